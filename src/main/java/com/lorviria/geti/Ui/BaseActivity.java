/*
 * Base for data-bound activities. onCreate asks the subclass for a layout id through
 * BaseInterFace, binds it, hands the binding to initUI, and only then registers a back-stack
 * listener. When the back stack changes and still holds entries, that listener calls onResume on
 * the fragment in R.id.frame, so a fragment revealed by a pop is refreshed. Back presses pop the
 * stack or finish the activity, and activity results are forwarded to every attached fragment.
 */
package com.lorviria.geti.Ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseInterFace, LifecycleOwner {

    private ViewDataBinding binding;
    /**
     * Fires after every back-stack change; with an empty stack it does nothing.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener =
            () -> {
                int index = getSupportFragmentManager().getBackStackEntryCount();
                if (index == 0) {
                } else {
                    FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(index - 1);
                    String tag = backEntry.getName();
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame);
                    if (currentFragment != null) {
                        // Calls the lifecycle method directly, so the fragment's onResume runs
                        // again while the activity itself stays resumed.
                        currentFragment.onResume();
                    }
                }
            };

    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = this.getLayout();
        // A layout of 0 skips binding, initUI and the back-stack listener, leaving the subclass to
        // set its own content.
        if (layout != 0) {
            this.binding = DataBindingUtil.setContentView(this, layout);
            this.initUI(this.binding);
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    public void replaceFragment(int frameId, Fragment fragment) {
        // frameId is passed through as given; fragments placed in a container other than
        // R.id.frame are not refreshed by the back-stack listener.
        CommonUtils.replaceFragment(this, fragment, frameId, true);
    }

    @Override
    public void onBackPressed() {
        // With entries on the stack, the default handling pops one; with none, the activity
        // finishes directly.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to every fragment currently added, whatever its request code, so each
        // fragment has to ignore codes it did not start.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
