package com.lorviria.geti.erp_module.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.BaseActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.databinding.ActivityDetailContainerBinding;
import com.lorviria.geti.erp_module.ui.fragments.FragmentExamDateSheet;

/**
 * Host of the student's exam date sheet, opened from the ERP dashboard, with a loader over it.
 */
public class MyCampusDetailContainer extends BaseActivity {

    private ActivityDetailContainerBinding binding;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MyCampusDetailContainer.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail_container;
    }

    @Override
    public void initUI(ViewDataBinding binding) {
        this.binding = (ActivityDetailContainerBinding) binding;
        // Not on the back stack: back from the date sheet closes this screen.
        CommonUtils.replaceFragment(this, FragmentExamDateSheet.create(), R.id.frame, false);
    }

    public void showLoading() {
        binding.loader.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.loader.setVisibility(View.GONE);
    }
}
