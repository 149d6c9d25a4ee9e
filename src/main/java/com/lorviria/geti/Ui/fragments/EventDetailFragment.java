/*
 * Inflates the student dashboard layout and finds the categories list view, attaching no adapter
 * or data to it. It reads an optional integer "eventId" argument, which stays 0 when there are no
 * arguments or the key is missing.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;

public class EventDetailFragment extends Fragment {

    private RecyclerView rvCategories;
    private RecyclerView rvRecent;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erp_student_dashboard, container, false);

        int eventId = 0;
        Bundle args = getArguments();
        if (args != null) {
            eventId = args.getInt("eventId", 0);
        }

        rvCategories = view.findViewById(R.id.rv_categories);
        return view;
    }
}
