/*
 * Base for data-bound bottom-sheet dialogs. onCreateView inflates the subclass's layout with
 * DataBindingUtil and returns its root. onViewCreated then passes that binding and view to
 * onViewsInitialized before the superclass step runs.
 */
package com.lorviria.geti.Ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    private ViewDataBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view itself.
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onCreateView always runs before this, so binding is already set.
        this.onViewsInitialized(this.binding, view);
        super.onViewCreated(view, savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void onViewsInitialized(ViewDataBinding binding, View view);
}
