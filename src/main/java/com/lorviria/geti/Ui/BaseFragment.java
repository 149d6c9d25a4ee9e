package com.lorviria.geti.Ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.dto.ApiGeneralResponse;

/**
 * Base of the data-bound screens: inflates getLayoutId through data binding and hands the binding
 * to onViewsInitialized once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    private ViewDataBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewsInitialized(binding, view);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void onViewsInitialized(ViewDataBinding binding, View view);

    /**
     * A body counts only when it came with status true. With showError, a body that does not count
     * is reported to the user.
     */
    public boolean isValidResponse(ApiGeneralResponse response, boolean showError) {
        boolean valid = response != null && response.getStatus();
        if (!valid && showError) {
            Toast.makeText(requireContext(), R.string.failure_message, Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    /** Goes back as the device's back key does in the host activity. */
    public void onBackPress() {
        requireActivity().onBackPressed();
    }
}
