/*
 * Shows a transaction-failed screen whose one button starts MainActivity with the extra
 * "feeStudentDashboard", whose key and value are the same string.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;

public class TransactionFailedFragment extends Fragment {

    /**
     * Kept from onAttach so the click listener can build the Intent.
     */
    private Context context;

    public TransactionFailedFragment() {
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
        View view = inflater.inflate(R.layout.fragment_transaction_failed, container, false);

        TextView tv_go_back_to_home = view.findViewById(R.id.tv_go_back_to_home);

        tv_go_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set, so how the existing MainActivity is reused depends on
                // its launch configuration.
                startActivity(new Intent(context, MainActivity.class).putExtra("feeStudentDashboard", "feeStudentDashboard"));
            }
        });

        return view;
    }

}
