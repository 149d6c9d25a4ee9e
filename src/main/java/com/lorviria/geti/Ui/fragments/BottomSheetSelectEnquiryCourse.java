/*
 * Shows a bottom sheet listing the sub-categories of one fee course. The course comes from a
 * parcelled Data argument, at the index given by a second argument. The adapter reports a pick to
 * a local listener, which forwards the name and both positions to the parent fragment and closes
 * the sheet. onCreateDialog inflates the view, reads the arguments, binds the views and fills the
 * list. onStart then expands the sheet, which relies on mBehavior having been set in
 * onCreateDialog first.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.EnquiryCourseAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.enquiryForm.universityCollege.Data;
import com.lorviria.geti.dto.enquiryForm.universityCollege.FeesCourse;
import com.lorviria.geti.dto.enquiryForm.universityCollege.SubCategory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelectEnquiryCourse extends BottomSheetDialogFragment {

    public static final String TAG = "BottomSheetSelectEnquiryCourse";

    /**
     * Holds the parent fragment cast in onAttach and is cleared in onDetach, so it is only set
     * while the sheet is attached.
     */
    private ItemClickListener mListener;
    private BottomSheetBehavior mBehavior;
    private Context context;

    private Data departmentData = new Data();

    private RecyclerView rvCourse;
    private AppCompatImageView ivClose;
    private TextView tvHeading, tvDescription, tvSubmit;
    private List<SubCategory> courseList = new ArrayList<>();

    private int selectedDepartmentPosition = 0;

    public interface ItemClickListener {
        void onCourseSelected(String name, int parentPosition, int childPosition);
    }

    public static BottomSheetSelectEnquiryCourse newInstance() {
        return new BottomSheetSelectEnquiryCourse();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement this sheet's ItemClickListener, or this cast throws
        // ClassCastException on attach.
        mListener = (ItemClickListener) getParentFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_select_enquiry_course, null);
        // The content view must be set before the behavior is read on the next step, since
        // view.getParent() is only the sheet container after this call.
        dialog.setContentView(view);
        // init the bottom sheet behavior
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        // getting the arguments
        Bundle args = getArguments();
        if (args != null) {
            departmentData = args.getParcelable("feesCourseData");
            // getInt returns 0 when the key is absent, so a missing position shows the first fee
            // course.
            selectedDepartmentPosition = args.getInt("selectedDepartmentPosition");
        }

        // Views must be bound before the adapter setup, which uses rvCourse.
        getIds(view);
        setUpCoursesAdapter();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;

    }

    private void getIds(View view) {
        rvCourse = view.findViewById(R.id.rv_course);
        ivClose = view.findViewById(R.id.iv_close);
        tvHeading = view.findViewById(R.id.tv_heading);
    }

    private void setUpCoursesAdapter() {
        // The position must be within feesCourses: with three courses only 0 to 2 work, and 3
        // throws IndexOutOfBoundsException.
        FeesCourse feesCourse = departmentData.getFeesCourses().get(selectedDepartmentPosition);
        courseList = feesCourse.getSubCategory();

        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onCourseSelected(String itemName, int parentPosition, int childPosition) {
                // Each pick is forwarded with the adapter's positions unchanged, then the sheet
                // dismisses, so it closes after the first pick.
                mListener.onCourseSelected(itemName, parentPosition, childPosition);
                dismiss();
            }
        };

        rvCourse.setLayoutManager(new LinearLayoutManager(context));
        EnquiryCourseAdapter adapter = new EnquiryCourseAdapter(context, courseList, listener);
        rvCourse.setAdapter(adapter);
    }

}
