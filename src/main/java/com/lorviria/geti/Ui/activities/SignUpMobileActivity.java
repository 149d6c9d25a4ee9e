/*
 * Hosts the mobile-number sign-up flow, starting with EnterMobileNumberFragment. It exposes a
 * loading overlay through static methods, so other code can show or hide it without holding a
 * reference to the activity.
 */
package com.lorviria.geti.Ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.fragments.EnterMobileNumberFragment;
import com.lorviria.geti.Utils.CommonUtils;

public class SignUpMobileActivity extends AppCompatActivity {

    /**
     * Static so that showLoading and hideLoading can reach it; it is null before onCreate and
     * after onDestroy clears it.
     */
    public static FrameLayout loadingAnimation;

    public static void showLoading() {
        try {
            // Only a GONE overlay is made visible, and an INVISIBLE one stays as it is. If the
            // field is null, the NullPointerException is caught and printed.
            if (loadingAnimation.getVisibility() == View.GONE) {
                loadingAnimation.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideLoading() {
        try {
            if (loadingAnimation.getVisibility() == View.VISIBLE) {
                loadingAnimation.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_mobile);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        CommonUtils.replaceFragment(SignUpMobileActivity.this, new EnterMobileNumberFragment(), R.id.frame_sign_up,false);
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points to this instance's view, so a newer instance
        // that has already stored its own overlay keeps it.
        if (loadingAnimation == findViewById(R.id.loadingAnimation)) {
            loadingAnimation = null;
        }
        super.onDestroy();
    }
}
