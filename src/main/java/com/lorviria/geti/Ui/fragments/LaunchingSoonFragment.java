/*
 * Shows a fixed page and has no behaviour beyond inflating its layout.
 */
package com.lorviria.geti.Ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;

/**
 * Placeholder page for features that are not out yet.
 */
public class LaunchingSoonFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_launching_soon, container, false);
    }
}
