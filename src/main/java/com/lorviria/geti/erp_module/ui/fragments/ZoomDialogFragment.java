package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lorviria.geti.R;

/**
 * Shown when a class can only be joined in the meeting app and that app is not installed: says so
 * and opens the app's store page.
 */
public class ZoomDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zoom_dialog, container, false);
        view.findViewById(R.id.btn_install_meeting_app).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.cisco.webex.meetings"))));
        return view;
    }
}
