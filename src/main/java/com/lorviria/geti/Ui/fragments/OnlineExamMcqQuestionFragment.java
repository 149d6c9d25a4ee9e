/*
 * Shows the multiple-choice question screen: it inflates its layout, hides the host MainActivity's
 * app bar and bottom navigation through static fields, then looks up the options RecyclerView and
 * gives it a vertical LinearLayoutManager.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;

public class OnlineExamMcqQuestionFragment extends Fragment {
    private Context context;
    private RecyclerView rvMcqOptions;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_online_exam_mcq_question,container,false);
        // These bars are static views of MainActivity, so hiding them affects the whole activity
        // and not just this fragment.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        // setIds must run first, because setOptionsAdapter reads the rvMcqOptions field that it
        // fills.
        setIds(view);
        setOptionsAdapter();
        return view;
    }

    private void setOptionsAdapter()
    {
        rvMcqOptions.setLayoutManager(new LinearLayoutManager(context));
    }

    private void setIds(View view) {
        rvMcqOptions=view.findViewById(R.id.rv_mcq);
    }
}
