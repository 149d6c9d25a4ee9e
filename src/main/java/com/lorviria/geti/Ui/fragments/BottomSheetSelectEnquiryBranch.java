/*
 * Lets the user pick a branch from the course fees of one department and course passed in as a
 * parcelable with two positions. onCreateDialog reads the arguments, binds the views and builds
 * the list. Each selection made in the adapter goes through a local listener that shows or hides
 * the submit button and forwards the choice to the parent fragment. Submit and close both only
 * dismiss the sheet.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.EnquiryBranchAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.enquiryForm.universityCollege.CourseFee;
import com.lorviria.geti.dto.enquiryForm.universityCollege.Data;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelectEnquiryBranch extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "BottomSheetSelectEnquiryBranch";
    private Context context;
    private BottomSheetBehavior mBehavior;
    private RecyclerView rvCourse;
    private AppCompatImageView ivClose;
    private TextView tvHeading, tvDescription, tvSubmit;
    /**
     * Replaced by the "feesCourseData" parcelable when arguments are present.
     */
    private Data departmentData = new Data();
    private List<CourseFee> branchList = new ArrayList<>();
    /**
     * Index into getFeesCourses() and into that department's getSubCategory(); both default to 0.
     */
    private int selectedDepartmentPosition = 0, selectedCoursePosition = 0;
    private ItemClickListener mListener;

    public BottomSheetSelectEnquiryBranch() {
    }

    public static BottomSheetSelectEnquiryBranch newInstance() {
        return new BottomSheetSelectEnquiryBranch();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the sheet keeps no reference to the parent fragment.
        mListener = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The sheet must be shown from a fragment that implements ItemClickListener, because the
        // cast throws ClassCastException otherwise.
        mListener = (ItemClickListener) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_select_enquiry_branch, null);
        dialog.setContentView(view);

        // The content view has a parent only after setContentView, so this line has to follow it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        Bundle mArgs = getArguments();
        if (mArgs != null) {
            departmentData = mArgs.getParcelable("feesCourseData");
            // getInt returns 0 when a key is missing.
            selectedDepartmentPosition = mArgs.getInt("selectedDepartmentPosition");
            selectedCoursePosition = mArgs.getInt("selectedCoursePosition");
        }

        getIds(view);
        setUpCoursesAdapter();

        return dialog;
    }

    private void getIds(View view) {
        rvCourse = view.findViewById(R.id.rv_course);
        ivClose = view.findViewById(R.id.iv_close);
        tvHeading = view.findViewById(R.id.tv_heading);
        tvSubmit = view.findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    private void setUpCoursesAdapter() {
        // For example, positions 1 and 0 select the course fees of the second department's first
        // subcategory. Both positions must be inside their list sizes, or get throws
        // IndexOutOfBoundsException.
        branchList = departmentData.getFeesCourses().get(selectedDepartmentPosition).getSubCategory().get(selectedCoursePosition).getCourseFee();

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onBranchSelected(String branchId, String branchName) {
                // An empty branch id hides the submit button and any other id shows it. In both
                // cases the choice is still forwarded to the parent.
                if (branchId.equals("")) {
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
                mListener.onBranchSelected(branchId, branchName);
            }
        };

        rvCourse.setLayoutManager(new LinearLayoutManager(context));
        EnquiryBranchAdapter enquiryBranchAdapter = new EnquiryBranchAdapter(context, branchList, listener);
        rvCourse.setAdapter(enquiryBranchAdapter);
    }

    @Override
    public void onClick(View v) {
        // Submit needs no extra step because each selection has already reached the parent through
        // the listener.
        switch (v.getId()) {
            case R.id.tv_submit:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the parent fragment and called once for every selection made in the adapter.
     */
    public interface ItemClickListener {
        void onBranchSelected(String id, String branchName);
    }
}
