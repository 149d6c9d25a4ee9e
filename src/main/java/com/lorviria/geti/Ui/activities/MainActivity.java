package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseActivity;
import com.lorviria.geti.Ui.fragments.Admission24IconBottomSheetFragment;
import com.lorviria.geti.Ui.fragments.EnquiryFormFragment;
import com.lorviria.geti.Ui.fragments.EnquiryUniversityCollegeFragment;
import com.lorviria.geti.Ui.fragments.HomeFrag;
import com.lorviria.geti.Ui.fragments.MainUserProfileFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.CheckUpdateDTO;
import com.lorviria.geti.erp_module.ui.fragments.SetMyCampusFragment;
import com.lorviria.geti.erp_module.ui.fragments.VerifyStudentFeeDetailsFragment;
import com.lorviria.geti.erp_module.ui.fragments.TodayOnlineVideoFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shell every screen runs in: an app bar, the fragment container R.id.frame, a bottom
 * navigation bar and a loader over everything. Screens reach the chrome through the static views.
 */
public class MainActivity extends BaseActivity {

    public static ConstraintLayout clAppBar;
    public static ConstraintLayout clBottomNavBar;
    public static Toolbar toolbar;
    public static ImageView ivBack;
    public static ImageView ivLogoToolbar;
    public static ImageView ivTimer;
    public static TextView tvToolbarHeading;
    public static LinearLayout llLogOut;
    private static FrameLayout flLoader;

    /** Set when the activity was started for an enquiry to one branch or class. */
    public String selectedBranch;
    public String selectedClass;

    /** The bottom navigation's tabs by index: 1 = Home, 5 = Profile. */
    private final TextView[] tabs = new TextView[6];

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initUI(ViewDataBinding binding) {
        clAppBar = findViewById(R.id.clAppBar);
        clBottomNavBar = findViewById(R.id.clBottomNavBar);
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.ivBack);
        ivLogoToolbar = findViewById(R.id.ivLogoToolbar);
        ivTimer = findViewById(R.id.ivTimer);
        tvToolbarHeading = findViewById(R.id.tvToolbarHeading);
        llLogOut = findViewById(R.id.llLogOut);
        flLoader = findViewById(R.id.flLoader);
        tabs[1] = findViewById(R.id.tvTabHome);
        tabs[5] = findViewById(R.id.tvTabProfile);
        checkUpdate();

        ivBack.setOnClickListener(v -> onBackPressed());
        // The logo opens the app menu: info pages, rating, log in and log out.
        ivLogoToolbar.setOnClickListener(v -> Admission24IconBottomSheetFragment.newInstance()
                .show(getSupportFragmentManager(), Admission24IconBottomSheetFragment.TAG));
        // The timer shows only on the class videos, where it brings back their day's pop-up.
        ivTimer.setOnClickListener(v -> TodayOnlineVideoFragment.clPopUp.setVisibility(View.VISIBLE));
        // Started by a campus's branch "Apply": the enquiry form for that campus opens at once.
        if (getIntent().hasExtra("selectedBranch")) {
            selectedBranch = getIntent().getStringExtra("selectedBranch");
            Bundle args = new Bundle();
            args.putInt("campusId", getIntent().getIntExtra("campusId", 0));
            args.putInt("selectedBranchId", getIntent().getIntExtra("selectedBranchId", 0));
            CommonUtils.replaceFragmentWithBundle(this, new EnquiryUniversityCollegeFragment(), R.id.frame, false, args);
        }
        tabs[1].setOnClickListener(v -> CommonUtils.replaceFragment(this, new HomeFrag(), R.id.frame, false));
        tabs[5].setOnClickListener(v -> CommonUtils.replaceFragment(this, new MainUserProfileFragment(), R.id.frame, false));
        // The ERP log-out: the campus login ends, and set-my-campus opens to link a student again.
        llLogOut.setOnClickListener(v -> {
            new SharedPref(this).setLogout();
            llLogOut.setVisibility(View.GONE);
            CommonUtils.replaceFragment(this, new SetMyCampusFragment(), R.id.frame, false);
        });
        // Back from a fee payment: the student dashboard, or set-my-campus when no student is linked.
        if (getIntent().hasExtra("feeStudentDashboard")) {
            CommonUtils.replaceFragment(this, SharedPref.getIsLogin() ? new VerifyStudentFeeDetailsFragment() : new SetMyCampusFragment(), R.id.frame, false);
        }
        // Started by a campus's class "Apply" with {campusId, orgType, selectedClass}: the enquiry
        // form opens with that class locked.
        if (getIntent().hasExtra("selectedClass")) {
            selectedClass = getIntent().getStringExtra("selectedClass");
            CommonUtils.replaceFragmentWithBundle(this, new EnquiryFormFragment(), R.id.frame, false, getIntent().getExtras());
        }
        // Started for none of those (the intro's Skip, a log-in, ...): the home dashboard.
        if (!getIntent().hasExtra("selectedBranch") && !getIntent().hasExtra("feeStudentDashboard") && !getIntent().hasExtra("selectedClass")) {
            CommonUtils.replaceFragment(this, new HomeFrag(), R.id.frame, false);
        }
    }

    /** The backend says whether this version code is still current; an outdated app only offers the update. */
    private void checkUpdate() {
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        RestClient.getClient().create(API.class).checkUpdate("android", getString(R.string.app_name), versionCode).enqueue(new Callback<CheckUpdateDTO>() {
            @Override
            public void onResponse(Call<CheckUpdateDTO> call, Response<CheckUpdateDTO> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isUpdateRequired()) {
                    startActivity(new Intent(MainActivity.this, UpdateActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CheckUpdateDTO> call, Throwable t) {
            }
        });
    }

    public void setActiveTab(int index) {
        // Any index without a tab, such as -1, leaves every tab unselected.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.md_black_1000));
            }
        }
    }

    public static void showLoading() {
        flLoader.setVisibility(View.VISIBLE);
    }

    public static void hideLoading() {
        flLoader.setVisibility(View.GONE);
    }

    public static void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }
}
