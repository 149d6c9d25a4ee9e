/*
 * Shows a choice between government and competitive exams. A tap on either card opens
 * EntranceExamFragment in the activity's "frame" container, and its "ExamType" argument says which
 * card was tapped. The transaction goes on the back stack, so Back returns here. The host
 * activity's app bar and back button are shown when the view is built.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;

/**
 * The "Entrance Exams" entry of the home screen: a choice between the government and the
 * competitive exam landings, which EntranceExamFragment shows by its "ExamType" argument.
 */
public class ExamLandingFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept from onAttach for the transaction in onClick. CommonUtils casts it to
     * AppCompatActivity, so the host must be one.
     */
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_landing, container, false);
        // These are static views of MainActivity, so they must already exist when this view is
        // created.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        view.findViewById(R.id.cv_govt_exams).setOnClickListener(this);
        view.findViewById(R.id.cv_competitive_exams).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Only the two cards have this listener, so any id other than the government card means
        // "Competitive Exams".
        bundle.putString("ExamType", view.getId() == R.id.cv_govt_exams ? "Govt Exams" : "Competitive Exams");
        CommonUtils.replaceFragmentWithBundle(context, new EntranceExamFragment(), R.id.frame, true, bundle);
    }
}
