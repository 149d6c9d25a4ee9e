/*
 * Shows a bottom sheet of class names from a parcelled school Data argument. Each pick the adapter
 * reports is forwarded to the parent fragment while the sheet stays open. The submit button is
 * hidden whenever the adapter reports an empty name and shown otherwise. Both the submit button
 * and the close icon only dismiss, since the parent already has every pick. The behavior is set up
 * in onCreateDialog and expanded in onStart.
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

import com.lorviria.geti.Adapter.SelectMultipleClassesAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.Data;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetSelectMultipleClass extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "BottomSheetSelectMultipleClass";

    private ItemClickListener mListener;
    private BottomSheetBehavior mBehavior;
    private Context context;

    private Data classData = new Data();

    private RecyclerView rvCLass;
    private AppCompatImageView ivClose;
    private TextView tvHeading, tvDescription, tvSubmit;
    private List<String> classList = new ArrayList<>();

    public interface ItemClickListener {
        void onClassSelected(String name);
    }

    public static BottomSheetSelectMultipleClass newInstance() {
        return new BottomSheetSelectMultipleClass();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement this sheet's ItemClickListener, or attaching throws
        // ClassCastException.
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
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_select_multiple_class, null);
        dialog.setContentView(view);
        // init the bottom sheet behavior
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        // getting the arguments
        Bundle args = getArguments();
        if (args != null) {
            // getParcelable returns null when the key is absent, and setUpClassesAdapter checks
            // for that.
            classData = args.getParcelable("data");
        }

        // getIds binds tvSubmit and rvCLass, which the setup on the next line and its listener
        // both use.
        getIds(view);
        setUpClassesAdapter();

        return dialog;

    }

    private void setUpClassesAdapter() {
        // With no data, classList keeps the empty list from its field initializer, and that empty
        // list is what the adapter gets.
        if (classData != null) {
            classList = classData.getClassNames();
        }
        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onClassSelected(String itemName) {
                // An empty name hides the submit button and any other name shows it. Either way
                // the name still goes to the parent, and the sheet does not close here.
                if (itemName.equals(""))
                    tvSubmit.setVisibility(View.GONE);
                else
                    tvSubmit.setVisibility(View.VISIBLE);
                mListener.onClassSelected(itemName);
            }
        };

        rvCLass.setLayoutManager(new LinearLayoutManager(context));
        SelectMultipleClassesAdapter adapter = new SelectMultipleClassesAdapter(context, classList, listener);
        rvCLass.setAdapter(adapter);
    }

    private void getIds(View view) {
        rvCLass = view.findViewById(R.id.rv_classes);
        ivClose = view.findViewById(R.id.iv_close);
        tvDescription = view.findViewById(R.id.tv_description);
        tvHeading = view.findViewById(R.id.tv_heading);
        tvSubmit = view.findViewById(R.id.tv_submit);

        // Both clicks are routed to this fragment's onClick below.
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close and submit both only dismiss; selections were passed to the parent as they were
        // made.
        if (v.getId() == R.id.iv_close)
            dismiss();
        else if (v.getId() == R.id.tv_submit)
            dismiss();
    }
}
