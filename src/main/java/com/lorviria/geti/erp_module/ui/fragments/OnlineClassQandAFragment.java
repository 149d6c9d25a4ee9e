/*
 * Sets up the online-class question and answer screen: it inflates its layout and restyles the
 * toolbar views that MainActivity exposes as static fields, using the context saved in onAttach.
 */
package com.lorviria.geti.erp_module.ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;

public class OnlineClassQandAFragment extends Fragment {


    public OnlineClassQandAFragment() {
        // Required empty public constructor
    }


    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_online_class_qand_a, container, false);

        // These toolbar views belong to MainActivity and are shared with every fragment, so the
        // black heading, hidden logout, transparent background and black-tinted back arrow set
        // here stay until another screen restyles them.
        MainActivity.tvToolbarHeading.setText("Question & Answer");
        MainActivity.tvToolbarHeading.setTextColor(context.getResources().getColor(R.color.md_black_1000));
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_black_1000)));

        return rootView;
    }
}
