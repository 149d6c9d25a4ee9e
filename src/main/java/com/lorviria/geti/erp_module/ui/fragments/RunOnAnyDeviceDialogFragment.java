package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorviria.geti.R;

/**
 * A live class that may run on any device: shows its join link, which the user opens here or
 * shares to another device. The link comes in the arguments under "joiningURL".
 */
public class RunOnAnyDeviceDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_on_any_device_dialog, container, false);
        String joiningURL = getArguments().getString("joiningURL");

        ((TextView) view.findViewById(R.id.tv_joining_url)).setText(joiningURL);
        view.findViewById(R.id.btn_open_class).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(joiningURL))));
        view.findViewById(R.id.btn_share_class).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, joiningURL);
            startActivity(Intent.createChooser(share, "Share class link"));
        });
        return view;
    }
}
