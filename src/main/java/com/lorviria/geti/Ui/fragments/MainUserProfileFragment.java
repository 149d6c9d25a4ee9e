/*
 * Profile screen hosted by MainActivity. It hides the shared app bar, shows the bottom navigation
 * and tints the status bar, then routes taps on its rows. onResume refreshes the screen each time
 * it becomes visible: it highlights tab 5, shows the main-app user's full name or a generic
 * greeting, and switches the campus labels between "View" and "Set". onClick first clears the tab
 * highlight. It then replaces R.id.frame with another fragment, opens a text share, or goes back.
 * The same SharedPref.getIsLogin flag picks both the labels and the destination of "Set now", so
 * the text always matches where the tap leads.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.ui.fragments.SetMyCampusFragment;
import com.lorviria.geti.erp_module.ui.fragments.VerifyStudentFeeDetailsFragment;

public class MainUserProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * tvSetMyCampus only has its text changed; it gets no click listener, so tvSetNow is the view
     * that navigates.
     */
    private TextView tvSetNow, tvSetMyCampus, tvProfileName;
    private View viewExamResults, viewMyDocuments, viewNotifications, viewMyFavourites;
    private ConstraintLayout clInviteAFriend, clHelp;
    private ImageView ivBack;
    /**
     * Host context from onAttach. It is cast to AppCompatActivity and MainActivity below, so those
     * casts need a host of that type.
     */
    private Context context;

    public MainUserProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student_profile, container,
                false);

        // These are static views on MainActivity: this screen hides the top bar and keeps the
        // bottom bar visible.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.VISIBLE);
        CommonUtils.setStatusBarColor((AppCompatActivity) context, context.getResources().getColor(R.color.transparent_amber));
        setIds(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Index 5 marks the profile entry in the host's bottom bar. The instanceof check skips
        // hosts that are not MainActivity.
        if(context instanceof MainActivity) {
            ((MainActivity) context).setActiveTab(5);
        }

        // The name comes from two getMainLoginDetails calls joined with a space, so a name "A"
        // with last name "B" shows as "A B".
        if (SharedPref.isMainAppLoggedIn()) {
            tvProfileName.setText(String.format("%s %s", SharedPref.getMainLoginDetails().getName(), SharedPref.getMainLoginDetails().getLastName()));
        } else {
            tvProfileName.setText(context.getResources().getString(R.string.hi_user));
        }

        // This flag is separate from the main-app login check above. It also decides where
        // tv_set_now leads in onClick, so the labels match the destination.
        if (SharedPref.getIsLogin()) {
            tvSetMyCampus.setText("View My Campus");
            tvSetNow.setText("View Now");
        } else {
            tvSetMyCampus.setText("Set My Campus");
            tvSetNow.setText("Set Now");
        }
    }

    private void setIds(View view) {
        tvSetNow = view.findViewById(R.id.tv_set_now);
        tvSetMyCampus = view.findViewById(R.id.tv_set_my_campus);
        tvProfileName = view.findViewById(R.id.tv_profile_name);
        viewExamResults = view.findViewById(R.id.view_exam_results);
        viewMyDocuments = view.findViewById(R.id.view_my_documents);
        viewNotifications = view.findViewById(R.id.view_notifications);
        viewMyFavourites = view.findViewById(R.id.view_my_favourites);
        clInviteAFriend = view.findViewById(R.id.cl_invite_a_friend);
        clHelp = view.findViewById(R.id.cl_help);
        ivBack = view.findViewById(R.id.iv_back_profile);

        // Every listener is this fragment, so all taps arrive in onClick, which switches on the
        // tapped view's id.
        tvSetNow.setOnClickListener(this);
        viewExamResults.setOnClickListener(this);
        viewMyDocuments.setOnClickListener(this);
        viewNotifications.setOnClickListener(this);
        viewMyFavourites.setOnClickListener(this);
        clInviteAFriend.setOnClickListener(this);
        clHelp.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clears the bottom-bar highlight because each action leaves this screen; onResume sets
        // tab 5 again on return.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setActiveTab(-1);
        }
        switch (view.getId()) {
            case R.id.tv_set_now:
                // Mirrors the onResume labels: with the flag set the tap opens fee verification,
                // otherwise campus setup.
                if (SharedPref.getIsLogin())
                    CommonUtils.replaceFragment(context, new VerifyStudentFeeDetailsFragment(), R.id.frame, true);
                else
                    CommonUtils.replaceFragment(context, new SetMyCampusFragment(), R.id.frame, true);
                break;
            // Exam results, documents, notifications, favourites and help all open the same
            // LaunchingSoonFragment in the frame container.
            case R.id.view_exam_results:
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            case R.id.view_my_documents:
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            case R.id.view_notifications:
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            case R.id.view_my_favourites:
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            case R.id.cl_invite_a_friend:
                // Builds a plain-text ACTION_SEND intent; startActivity lets the system offer apps
                // that can receive shared text.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this awesome app at: https://play.google.com/store/apps/details?id=com.lorviria.geti");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            case R.id.cl_help:
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            // The back arrow delegates to the host activity's back handling, which pops the back
            // stack or finishes the activity.
            case R.id.iv_back_profile:
                ((AppCompatActivity) context).onBackPressed();
                break;
        }
    }
}
