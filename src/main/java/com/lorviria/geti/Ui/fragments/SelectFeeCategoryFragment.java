/*
 * Shows four fee-category entries. For the college and school entries, a tap replaces the main
 * frame with FillStudentDetailsFragment and passes the chosen category under the "type" key. On
 * creation the fragment shows the toolbar logo and hides the back arrow through MainActivity's
 * static views.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;

public class SelectFeeCategoryFragment extends Fragment implements View.OnClickListener {
    private Context context;
    private LinearLayout llPLaySchool,llSchool,llUniversity,llCollege;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_fee_category, container, false);

        getIds(view);

        // These toolbar views are static fields of MainActivity, so this changes the activity's
        // shared toolbar directly.
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.GONE);

        return view;
    }

    private void getIds(View view) {
       llPLaySchool = view.findViewById(R.id.ll_playschool_fees);
       llSchool = view.findViewById(R.id.ll_school_fees);
       llUniversity = view.findViewById(R.id.ll_university_fees);
       llCollege = view.findViewById(R.id.ll_college_fees);

        // Every entry routes its clicks to this fragment's onClick, which switches on the view id.
        llSchool.setOnClickListener(this);
        llPLaySchool.setOnClickListener(this);
        llUniversity.setOnClickListener(this);
        llCollege.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_college_fees:
                Bundle bundle4 = new Bundle();
                bundle4.putString("type","college");
                // Passes "college" as the "type" argument and places the details form in the
                // R.id.frame container of the attached context.
                CommonUtils.replaceFragmentWithBundle(context,new FillStudentDetailsFragment(), R.id.frame, true,bundle4);
                break;

            case R.id.ll_playschool_fees:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type","playschool");
                break;

            case R.id.ll_school_fees:
            Bundle bundle2 = new Bundle();
            bundle2.putString("type","school");
            // Same navigation as the college entry, with "school" as the type.
            CommonUtils.replaceFragmentWithBundle(context,new FillStudentDetailsFragment(), R.id.frame, true,bundle2);
            break;

            case R.id.ll_university_fees:
                Bundle bundle = new Bundle();
                bundle.putString("type","university");
                break;
        }
    }
}
