/*
 * Shows a university's categories, passed in as a serialized UniversityLandingDTO, in a
 * full-height bottom sheet. Tapping an entry hands the course id and position to the parent
 * fragment's ItemClickListener and then closes the sheet. onCreateDialog builds the sheet and
 * captures its BottomSheetBehavior, so that onStart can open it fully expanded.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.SelectCourseAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener{

    public static final String TAG = "SelectCourseBottomSheetFragment";
    private BottomSheetBehavior mBehavior;
    private RecyclerView rvSelectSchool;
    private AppCompatImageView ivClose;
    /**
     * mListener is the parent fragment; it is set on attach and cleared on detach.
     */
    private ItemClickListener mListener;
    private UniversityLandingDTO universityLandingDTO = new UniversityLandingDTO();
    private List<UniversityLandingDTO.Category> courseList = new ArrayList<>();
    private Context context;


    public static SelectCourseBottomSheetFragment newInstance() {
        return new SelectCourseBottomSheetFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement ItemClickListener, otherwise this cast throws
        // ClassCastException.
        mListener = (ItemClickListener) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_select_course_bottom_sheet, null);

        LinearLayout lLayout = (LinearLayout) view.findViewById(R.id.root);
        ViewGroup.LayoutParams params1 = lLayout.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) params1;
        // The root layout is stretched to the full display height so the sheet can cover the
        // screen.
        params.height = getScreenHeight();
        lLayout.setLayoutParams(params);

        getIds(view);
        Bundle bundle = getArguments();
        // Without arguments or a DTO, courseList keeps the empty list set at construction and the
        // sheet shows no entries.
        if (bundle != null) {
            universityLandingDTO  = (UniversityLandingDTO) bundle.getSerializable("universityLandingDTO");
            if(universityLandingDTO != null){
                courseList = universityLandingDTO.getData().getCategories();
            }
        }
        setUpAdapter();

        dialog.setContentView(view);

        // The sheet container becomes the content view's parent only after setContentView, so the
        // behavior must be taken after that call.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return dialog;
    }

    //set up adapter
    private void setUpAdapter() {
        // Wraps the parent callback so each selection is forwarded first and the sheet is
        // dismissed right after.
        ItemClickListener courseClickListener = new ItemClickListener() {
            @Override
            public void onCourseSelected(String courseId, int position) {
                mListener.onCourseSelected(courseId, position);
                dismiss();
            }
        };
        SelectCourseAdapter selectCourseAdapter = new SelectCourseAdapter(context, courseList, courseClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvSelectSchool.setLayoutManager(linearLayoutManager);
        rvSelectSchool.setAdapter(selectCourseAdapter);
    }

    private void getIds(View view) {
        ivClose = view.findViewById(R.id.ic_close);
        rvSelectSchool = view.findViewById(R.id.rv_select_state);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateDialog runs before onStart, so mBehavior is already set here. Expanding opens
        // the full-height sheet completely rather than at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface ItemClickListener {
        void onCourseSelected(String item, int pos);
    }

    /**
     * Uses the whole display's pixel height from the system resources, not the height of the app
     * window.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
