/*
 * Bottom sheet that shows a heading and either plain text or a list, chosen by the "details"
 * argument. The values "Centre", "Fees", "Reservation" and "MockTest" each bind a static list from
 * ExamOverviewFragment to the recycler view and hide the text. Any other value is shown as the
 * text itself. The close icon dismisses the sheet in every case.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.ExamCentersAdapter;
import com.lorviria.geti.Adapter.ExamFeesAdapter;
import com.lorviria.geti.Adapter.ExamReservationAdapter;
import com.lorviria.geti.Adapter.MockTestAdapter;
import com.lorviria.geti.R;
import com.lorviria.geti.custom_views.HeadingTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExamDetailsBottomDialogFragment extends BottomSheetDialogFragment {

    public static final String TAG = "ExamDetailsBottomDialogFragment";
    private HeadingTextView tvHeading;
    private TextView tvDetails;
    private ImageView ivClose;
    private RecyclerView rvBottomSheet;
    private ExamCentersAdapter examCentersAdapter;
    private Context mContext;

    /**
     * Returns an instance with no arguments. A bundle with "heading" and "details" must be set on
     * it before it is shown, or only the close button is wired.
     */
    public static ExamDetailsBottomDialogFragment newInstance() {
        return new ExamDetailsBottomDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_details_bottom_dialog, container, false);

        ivClose = view.findViewById(R.id.iv_close_bottom_sheet);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The heading, text and list views are looked up only inside this branch, so they stay
        // null when no arguments are given.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String heading = bundle.getString("heading");
            String details = bundle.getString("details");
            tvHeading = view.findViewById(R.id.htv_heading);
            tvDetails = view.findViewById(R.id.tv_details);
            rvBottomSheet = view.findViewById(R.id.rv_bottom_sheet);

            // Matching is exact and case-sensitive; for example, "fees" falls through to the text
            // branch and displays "fees". The lists are static fields, so the sheet shows whatever
            // ExamOverviewFragment last stored there.
            if (details != null && details.equals("Centre")) {
                examCentersAdapter = new ExamCentersAdapter(mContext, ExamOverviewFragment.centerList);
                rvBottomSheet.setLayoutManager(new LinearLayoutManager(mContext));
                rvBottomSheet.setAdapter(examCentersAdapter);

                tvDetails.setVisibility(View.GONE);
                rvBottomSheet.setVisibility(View.VISIBLE);
            } else if (details != null && details.equals("Fees")) {
                ExamFeesAdapter examFeesAdapter = new ExamFeesAdapter(mContext, ExamOverviewFragment.feesList);
                rvBottomSheet.setLayoutManager(new LinearLayoutManager(mContext));
                rvBottomSheet.setAdapter(examFeesAdapter);
                // Nested scrolling is turned off in every list branch except the centres branch.
                rvBottomSheet.setNestedScrollingEnabled(false);

                tvDetails.setVisibility(View.GONE);
                rvBottomSheet.setVisibility(View.VISIBLE);
            } else if (details != null && details.equals("Reservation")) {
                ExamReservationAdapter examReservationAdapter = new ExamReservationAdapter(mContext, ExamOverviewFragment.reservationlist);
                rvBottomSheet.setLayoutManager(new LinearLayoutManager(mContext));
                rvBottomSheet.setAdapter(examReservationAdapter);
                rvBottomSheet.setNestedScrollingEnabled(false);

                tvDetails.setVisibility(View.GONE);
                rvBottomSheet.setVisibility(View.VISIBLE);
            }else if(details != null && details.equals("MockTest")){
                MockTestAdapter  mockTestAdapter =new MockTestAdapter(mContext,ExamOverviewFragment.mocktestList);
                rvBottomSheet.setLayoutManager(new LinearLayoutManager(mContext));
                rvBottomSheet.setAdapter(mockTestAdapter);
                rvBottomSheet.setNestedScrollingEnabled(false);

                tvDetails.setVisibility(View.GONE);
                rvBottomSheet.setVisibility(View.VISIBLE);
            } else {
                tvDetails.setVisibility(View.VISIBLE);
                rvBottomSheet.setVisibility(View.GONE);
            }

            tvHeading.setText(heading);
            // The text is set in every branch, so in the list branches the hidden text view holds
            // the key word, such as "Fees".
            tvDetails.setText(details);
        }

        return view;
    }
}
