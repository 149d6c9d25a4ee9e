/*
 * Shows a bottom sheet dialog that lists one campus's placement entries in a two-column grid.
 * onCreateDialog reads the campus id and icon URI from the fragment arguments, binds the views and
 * stores the sheet behavior. It then starts getData, which fetches placements through Retrofit and
 * switches between the grid and an empty-state panel. onStart expands the sheet fully, and the
 * close icon only dismisses it.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.CollegePlacementAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.GetCollegePlacements;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheetCampusPlacement extends BottomSheetDialogFragment {
    public static final String TAG = "BottomSheetCampusPlacement";
    /**
     * Set in onAttach and used later by the response callbacks for the layout manager, the adapter
     * and the toasts.
     */
    private Context context;
    /**
     * Assigned in onCreateDialog, which runs before onStart, so onStart can use it.
     */
    private BottomSheetBehavior mBehavior;
    private AppCompatImageView ivClose;
    private int campusId;
    private String iconUri;
    private RecyclerView rvPlacements;
    private TextView tvDescription;
    /**
     * Starts empty and is replaced wholesale by the list from the response, not appended to.
     */
    private List<GetCollegePlacements.DataItem> placementsList = new ArrayList<>();
    private SimpleDraweeView sdvCategory, sdvEmptyState;
    private FrameLayout loadingAnimation;
    private ConstraintLayout clEmptyState;

    public BottomSheetCampusPlacement() {
    }

    public static BottomSheetCampusPlacement newInstance() {
        return new BottomSheetCampusPlacement();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet at full height rather than at its default peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated with no parent because setContentView below supplies the container.
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.fragment_bottom_sheet_campus_placement, null);

        // Without arguments, campusId stays 0 and iconUri stays null; getInt also falls back to 0
        // when only the key is missing.
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            campusId = mArgs.getInt("campusId", 0);
            iconUri = mArgs.getString("iconUri", null);
        }
        // Must run before the listener and image calls below, because those fields are null until
        // the views are bound.
        getIds(view);
        dialog.setContentView(view);

        // The content view has a parent only after setContentView, so this line has to follow it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The same icon is shown in the header and in the empty-state panel.
        sdvCategory.setImageURI(iconUri);
        sdvEmptyState.setImageURI(iconUri);
        // The request starts while the dialog is being built, and the views are updated later when
        // the callback returns.
        getData();

        return dialog;
    }

    private void getData() {
        // The spinner stays visible until one of the callback branches hides it.
        loadingAnimation.setVisibility(View.VISIBLE);
        API apiService = RestClient.getClient().create(API.class);
        Call<GetCollegePlacements> call = apiService.getPlacementCollege(campusId);
        call.enqueue(new Callback<GetCollegePlacements>() {
            @Override
            public void onResponse(@NonNull Call<GetCollegePlacements> call, @NonNull Response<GetCollegePlacements> response) {
                // Only status 200 counts as success here, so a 204 or other 2xx status goes to the
                // error toast.
                if (response.isSuccessful() && response.code() == 200) {
                    loadingAnimation.setVisibility(View.GONE);
                    // A 200 response with no body hides the spinner but leaves the grid and the
                    // empty state untouched.
                    if (response.body() != null) {
                        placementsList = response.body().getData();

                        // The adapter is attached even for an empty list, and the visibility block
                        // below decides what is shown. For example, 0 items shows only the
                        // empty-state panel, while 3 items show the grid as two rows of two
                        // columns with one cell empty.
                        rvPlacements.setLayoutManager(new GridLayoutManager(context, 2));
                        CollegePlacementAdapter placementAdapter = new CollegePlacementAdapter(context, placementsList);
                        rvPlacements.setAdapter(placementAdapter);

                        if (placementsList.size() == 0) {
                            tvDescription.setVisibility(View.GONE);
                            sdvCategory.setVisibility(View.GONE);
                            rvPlacements.setVisibility(View.GONE);
                            clEmptyState.setVisibility(View.VISIBLE);
                        } else {
                            tvDescription.setVisibility(View.VISIBLE);
                            sdvCategory.setVisibility(View.VISIBLE);
                            rvPlacements.setVisibility(View.VISIBLE);
                            clEmptyState.setVisibility(View.GONE);
                        }
                    }
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCollegePlacements> call, @NonNull Throwable t) {
                // Retrofit calls this when the request cannot complete or the response cannot be
                // converted, and it reacts the same way as to a bad status.
                loadingAnimation.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each id must exist in the inflated layout, or the matching field stays null.
     */
    private void getIds(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        sdvCategory = view.findViewById(R.id.sdv_category);
        sdvEmptyState = view.findViewById(R.id.sdv_empty_state);
        rvPlacements = view.findViewById(R.id.rv_placements);
        tvDescription = view.findViewById(R.id.tv_description);
        loadingAnimation = view.findViewById(R.id.loadingAnimation);
        clEmptyState = view.findViewById(R.id.cl_empty_state);
    }
}
