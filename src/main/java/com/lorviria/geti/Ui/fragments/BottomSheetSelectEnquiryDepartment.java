/*
 * Shows a bottom sheet listing the fee courses in a parcelled Data argument so the user can pick a
 * department. The adapter's pick goes to a local listener, which passes the name and positions to
 * the parent fragment and then closes the sheet. The parent fragment must implement
 * ItemClickListener. The behavior is taken from the sheet container in onCreateDialog and expanded
 * in onStart, so onCreateDialog must have run first.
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

import com.lorviria.geti.Adapter.EnquiryDepartmentAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.enquiryForm.universityCollege.Data;
import com.lorviria.geti.dto.enquiryForm.universityCollege.FeesCourse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelectEnquiryDepartment extends BottomSheetDialogFragment {

    public static final String TAG = "BottomSheetSelectEnquiryDepartment";

    private ItemClickListener mListener;
    private BottomSheetBehavior mBehavior;
    private Context context;

    private Data departmentData = new Data();

    private RecyclerView rvDepartment;
    private AppCompatImageView ivClose;
    private TextView tvHeading, tvDescription, tvSubmit;
    private List<FeesCourse> feesCourseList = new ArrayList<>();

    public interface ItemClickListener {
        void onDepartmentSelected(String name, int parentPosition, int childPosition);
    }

    public static BottomSheetSelectEnquiryDepartment newInstance() {
        return new BottomSheetSelectEnquiryDepartment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // A parent fragment that does not implement this sheet's ItemClickListener makes this cast
        // throw ClassCastException on attach.
        mListener = (ItemClickListener) getParentFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach keeps the sheet from holding the parent fragment once it
        // is detached.
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_select_enquiry_department, null);
        // setContentView comes first so that view.getParent() on the next step is the sheet
        // container the behavior comes from.
        dialog.setContentView(view);
        // init the bottom sheet behavior
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        // getting the arguments
        Bundle args = getArguments();
        if (args != null) {
            // Unlike the course sheet, only the data is read here; the positions come from the
            // adapter's callback.
            departmentData = args.getParcelable("feesCourseData");
        }

        // Binding the views first matters because setUpDepartmentAdapter uses rvDepartment.
        getIds(view);
        setUpDepartmentAdapter();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    private void getIds(View view) {
        // The department list is looked up by the rv_classes id in this sheet's layout.
        rvDepartment = view.findViewById(R.id.rv_classes);
        ivClose = view.findViewById(R.id.iv_close);
        tvHeading = view.findViewById(R.id.tv_heading);
    }

    private void setUpDepartmentAdapter() {
        // The adapter is given the Data's fee course list as returned by getFeesCourses.
        feesCourseList = departmentData.getFeesCourses();
        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onDepartmentSelected(String itemName, int parentPosition, int childPosition) {
                // Forwards the pick unchanged, then dismisses, so the sheet closes on the first
                // pick.
                mListener.onDepartmentSelected(itemName, parentPosition, childPosition);
                dismiss();
            }
        };

        rvDepartment.setLayoutManager(new LinearLayoutManager(context));
        EnquiryDepartmentAdapter adapter = new EnquiryDepartmentAdapter(context, feesCourseList, listener);
        rvDepartment.setAdapter(adapter);
    }

}
