/*
 * Shows an intro carousel of six slides that advances on its own, with controls to sign up by
 * mobile, skip to the main screen, or open the terms or privacy fragments. onCreate binds the
 * views and opens the privacy fragment at once if the intent carries a "type" extra. It then fills
 * the adapter and starts a Handler loop that scrolls the carousel every second. Touch on the
 * carousel is taken over, so slides can be tapped but not dragged. onDestroy stops the loop by
 * clearing the Handler.
 */
package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.IntroAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.PrivacyPolicyFragment;
import com.lorviria.geti.Ui.fragments.TermsConditionsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.CustomLinearLayoutManager;
import com.lorviria.geti.dto.IntroModel;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity {

    private RecyclerView rvIntro;
    private IntroAdapter introAdapter;
    private NestedScrollView scrollView;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    private TextView btnSkip, btnNext;
    private List<IntroModel> list = new ArrayList<>();
    /**
     * llMobileSignIn is public static, so other classes can reach the sign-in bar; the terms and
     * privacy clicks hide it before adding their fragment.
     */
    public static ConstraintLayout llMobileSignIn;
    private TextView tvTermsOfService, tvContentePolicy, tvPrivacyPolicy;
    private static FrameLayout flLoadingAnimation;
    private Handler autoScrollHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, which changeStatusBarColor
        // then makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setIds();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The whole incoming bundle, including its "type" value, is passed to the fragment,
            // with false where the privacy link click below passes true.
            if (bundle.containsKey("type")) {
                CommonUtils.addFragmentWithBundle(WelcomeActivity.this, new PrivacyPolicyFragment(), R.id.frame_privacy_policy,false, bundle);
            }
        }

        // Both are set on every start, so the overlay begins hidden and the sign-in bar shown even
        // if a fragment hid the bar in an earlier instance.
        flLoadingAnimation.setVisibility(View.GONE);
        llMobileSignIn.setVisibility(View.VISIBLE);

        changeStatusBarColor();

        IntroModel slide_1_model = new IntroModel(R.drawable.colleges_universitiies, getResources().getString(R.string.slide_1_title));
        IntroModel slide_2_model = new IntroModel(R.drawable.schools_playschools, getResources().getString(R.string.slide_2_title));
        IntroModel slide_3_model = new IntroModel(R.drawable.coaching_institute, getResources().getString(R.string.slide_3_title));
        IntroModel slide_4_model = new IntroModel(R.drawable.govt_education_jobs, getResources().getString(R.string.slide_4_title));
        IntroModel slide_5_model = new IntroModel(R.drawable.govt_entrance_exam, getResources().getString(R.string.slide_5_title));
        IntroModel slide_6_model = new IntroModel(R.drawable.sample_papers, getResources().getString(R.string.slide_6_title));


        list.add(slide_1_model);
        list.add(slide_2_model);
        list.add(slide_3_model);
        list.add(slide_4_model);
        list.add(slide_5_model);
        list.add(slide_6_model);

        introAdapter = new IntroAdapter(this, list);
        // Nested scrolling is turned off so the carousel does not pass scroll distance to the
        // enclosing scroll container.
        rvIntro.setNestedScrollingEnabled(false);
        rvIntro.setFocusableInTouchMode(false);
        rvIntro.setAdapter(introAdapter);

        rvIntro.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only a press while the carousel is at rest triggers a click; a press during an
                // automatic scroll is ignored.
                if (e.getAction() == MotionEvent.ACTION_DOWN && rvIntro.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    View child = rvIntro.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        child.performClick();
                    }
                }
                // Returning true for every event claims the whole gesture, and onTouchEvent below
                // does nothing with it. Drags therefore never scroll the carousel, and children
                // get only the clicks performed above.
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });


        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping goes to MainActivity and finishes this activity.
                launchHomeScreen();
            }
        });

        llMobileSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WelcomeActivity.this, SignUpMobileActivity.class);
                startActivity(i);
            }
        });

        tvTermsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMobileSignIn.setVisibility(View.GONE);
                // Passes true here, the same flag the privacy link click passes.
                CommonUtils.addFragment(WelcomeActivity.this, new TermsConditionsFragment(), R.id.frame_privacy_policy, true);
            }
        });

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMobileSignIn.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("type", "Privacy Policy");
                CommonUtils.addFragmentWithBundle(WelcomeActivity.this, new PrivacyPolicyFragment(), R.id.frame_privacy_policy, true, bundle);
            }
        });

        final Handler handler = new Handler();
        autoScrollHandler = handler;
        // Advances one slide per second, and count only ever increases. With 6 slides it scrolls
        // to 1 through 5 over about 5 seconds. At index 5 the flag turns false, and it then keeps
        // re-posting, scrolling to 5 every second, until onDestroy removes it. With no slides it
        // stops on its first run.
        final Runnable runnable = new Runnable() {
            // count and flag are fields of the anonymous Runnable, so they keep their values
            // between runs of this one instance.
            int count = 0;
            boolean flag = true;

            @Override
            public void run() {
                if (count < introAdapter.getItemCount()) {
                    if (count == introAdapter.getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }

                    if (flag) count++;

                    rvIntro.smoothScrollToPosition(count);

                    handler.postDelayed(this, 1000);
                }
            }
        };

        // The first run comes one second later, which is after setLayoutManager below; a
        // RecyclerView needs a layout manager to smooth scroll.
        handler.postDelayed(runnable, 1000);

        rvIntro.setLayoutManager(new CustomLinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
    }

    @Override
    protected void onDestroy() {
        if (autoScrollHandler != null) {
            // A null token removes every pending callback and message on this Handler, which stops
            // the carousel loop from posting itself again.
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void setIds() {
        scrollView = (NestedScrollView) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (TextView) findViewById(R.id.btn_skip);
        btnNext = (TextView) findViewById(R.id.btn_next);
        rvIntro = findViewById(R.id.rv_welcome);
        llMobileSignIn = findViewById(R.id.ll_mobile_signin);
        tvTermsOfService = findViewById(R.id.avenirRegularTextView10);
        tvContentePolicy = findViewById(R.id.avenirRegularTextView12);
        tvPrivacyPolicy = findViewById(R.id.avenirRegularTextView11);
        flLoadingAnimation = findViewById(R.id.loadingAnimation);
    }

    private void launchHomeScreen() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        // finish removes this activity, so pressing Back in MainActivity does not return to the
        // intro.
        finish();
    }

    private void changeStatusBarColor() {
        // setStatusBarColor exists only from API 21, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
