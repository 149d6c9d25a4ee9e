/*
 * Builds the campus list filter sheet. It loads filter groups for the category argument from the
 * API and shows them in a category RecyclerView and in an expandable list of options. Clicking a
 * category reloads everything with that item's query. Picking an option in the state group
 * collapses it and refetches, replacing group 1's options; picking any other option toggles its
 * ticked flag. Apply takes the state from group 0's picked name and the ticked names under the
 * city, board and class headings, and passes them to the parent listing fragment.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.FilterCategoriesAdapter;
import com.lorviria.geti.Adapter.FilterCategoryAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.filters.ApiSchoolFilterResponse;
import com.lorviria.geti.dto.filters.CategoryList;
import com.lorviria.geti.dto.filters.SchoolFilterData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampusListFilterFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "CampusListFilterFragment";

    private BottomSheetBehavior mBehavior;
    private Context context;

    private ImageView ivClose;
    private TextView tvApply;
    private ExpandableListView expandableListView;
    private List<SchoolFilterData> list = new ArrayList<>();
    private RecyclerView rvCategories;
    /**
     * Read from the "type" argument and sent with every filter request, both full loads and state
     * refreshes.
     */
    private String category;
    /**
     * Kept as a field so getStateData can push group 1's new options into the same adapter.
     */
    private FilterCategoryAdapter categoryAdapter;

    public static CampusListFilterFragment newInstance() {
        return new CampusListFilterFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_campus_list_filter, null);

        LinearLayout root = view.findViewById(R.id.root);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
        // The root is sized to the full screen height so the expanded sheet covers the screen.
        layoutParams.height = CommonUtils.getScreenHeight();
        root.setLayoutParams(layoutParams);

        setIds(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getString("type");
        }
        // Views are bound before this call because the response handler fills rvCategories and
        // expandableListView. The request is enqueued, so they are filled after this method has
        // returned.
        getData("");

        dialog.setContentView(view);
        // init the bottom sheet behavior
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        // This replaces the close listener set in setIds; both dismiss, so the effect is the same.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return dialog;
    }


    private void getData(String typeQuery) {
        // The loading indicator is shown here and hidden in both onResponse and onFailure.
        MainActivity.showLoading();
        API api = RestClient.getClient().create(API.class);
        Call<ApiSchoolFilterResponse> call = api.getSchoolFilter(category, typeQuery);
        call.enqueue(new Callback<ApiSchoolFilterResponse>() {
            @Override
            public void onResponse(@NotNull Call<ApiSchoolFilterResponse> call, @NotNull Response<ApiSchoolFilterResponse> response) {
                MainActivity.hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Each full load replaces list, then rebuilds both adapters and the touch
                        // and child listeners against it.
                        list = response.body().getData();
                        SelectedItemInterface listener = new SelectedItemInterface() {
                            @Override
                            public void OnItemClicked(String name, String typeQuery) {
                                // A category click reruns this whole load with that item's query,
                                // keeping the sheet's category.
                                getData(typeQuery);
                            }
                        };
                        FilterCategoriesAdapter adapter = new FilterCategoriesAdapter(context, list, listener);
                        rvCategories.setLayoutManager(new LinearLayoutManager(context));
                        rvCategories.setAdapter(adapter);

                        categoryAdapter = new FilterCategoryAdapter(context, list);
                        expandableListView.setAdapter(categoryAdapter);

                        // Each group's option list starts as its full category list, and its
                        // picked name starts as its heading. Apply treats group 0's picked name
                        // still equal to its heading as no state chosen.
                        for (SchoolFilterData schoolFilterData : list) {
                            schoolFilterData.setFilterCategoryList(schoolFilterData.getCategoryList());
                            schoolFilterData.setTempCategoryName(schoolFilterData.getCategory());
                            // A state picked in the category list stays the state group's choice.
                            if (schoolFilterData.getCategory().equalsIgnoreCase("Select State"))
                                schoolFilterData.filterStateData(typeQuery);
                        }
                        // Stops the bottom sheet from taking the gesture between finger down and
                        // up, so drags scroll the list instead of moving the sheet. The event is
                        // still passed to the list, and every event is reported as consumed.
                        expandableListView.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getAction();
                                switch (action) {
                                    case MotionEvent.ACTION_DOWN:
                                        // Disallow the parent to intercept touch events.
                                        v.getParent().requestDisallowInterceptTouchEvent(true);
                                        break;

                                    case MotionEvent.ACTION_UP:
                                        // Allow the parent to intercept touch events.
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                        break;
                                }

                                // Handle ListView touch events.
                                v.onTouchEvent(event);
                                return true;
                            }
                        });

                        expandableListView.setOnChildClickListener((expandableListView, view, groupPosition, childPosition, id) -> {
                            try {
                                // Every child click first records the child's name as its group's
                                // picked name.
                                list.get(groupPosition).setTempCategoryName(list.get(groupPosition).getFilterCategoryList().get(childPosition).getName());
                                if (list.get(groupPosition).getCategory().equalsIgnoreCase("Select State")) {
                                    expandableListView.collapseGroup(groupPosition);
                                    String state = list.get(groupPosition).getCategoryList().get(childPosition).getName();
                                    // getStateData writes group 1, so the refresh only runs when
                                    // there are at least two groups.
                                    if (list.size() >= 2) {
                                        getStateData(state, groupPosition, childPosition);
                                    }
                                } else {
                                    // Outside the state group, a click flips that option's ticked
                                    // flag, so a second click unticks it.
                                    list.get(groupPosition).getFilterCategoryList().get(childPosition).setSelected(!list.get(groupPosition).getFilterCategoryList().get(childPosition).getSelected());
                                }
                                // For example, picking option "A" under the heading "Select City"
                                // shows "Select City : A".
                                Toast.makeText(context, list.get(groupPosition).getCategory() + " : " + list.get(groupPosition).getFilterCategoryList().get(childPosition).getName(), Toast.LENGTH_SHORT).show();


                            } catch (Exception e) {
                                // Errors such as an out-of-range index are printed and the click
                                // is otherwise ignored; returning false leaves the click
                                // unconsumed.
                                e.printStackTrace();
                            }
                            return false;
                        });
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiSchoolFilterResponse> call, @NotNull Throwable t) {
                // On failure only the loader is hidden and a toast shown; the views keep their
                // previous contents.
                MainActivity.hideLoading();
                Toast.makeText(context, R.string.failure_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refreshes only group 1 from the response's group 1, for the sheet's own category. Failures
     * are ignored.
     */
    private void getStateData(String state, int groupPosition, int childPosition) {
        API api = RestClient.getClient().create(API.class);
        Call<ApiSchoolFilterResponse> call = api.getSchoolFilter(category, state);
        call.enqueue(new Callback<ApiSchoolFilterResponse>() {
            @Override
            public void onResponse(@NotNull Call<ApiSchoolFilterResponse> call, @NotNull Response<ApiSchoolFilterResponse> response) {
                if (response.body() != null) {
                    try {
                        // Only group 1's option list is swapped, so its heading and picked name
                        // stay, and ticks on its old options are replaced with them. An error,
                        // such as fewer than two groups in either list, is printed and the adapter
                        // is left as it was.
                        list.get(1).setFilterCategoryList(response.body().getData().get(1).getCategoryList());
                        categoryAdapter.updateList(list);
                        categoryAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ApiSchoolFilterResponse> call, @NotNull Throwable t) {
            }
        });
    }

    private void setIds(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        expandableListView = view.findViewById(R.id.elv_filter);
        rvCategories = view.findViewById(R.id.rv_filter_categories);
        tvApply = view.findViewById(R.id.tv_apply_filter);

        // Close and apply share the onClick below.
        ivClose.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_apply_filter:
                try {

                    int count = 0;
                    // The toast counts ticked options in group 1 only. A list with fewer than two
                    // groups throws here, and the catch below leaves the sheet open.
                    for (CategoryList list2 : list.get(1).getFilterCategoryList()) {
                        if (list2.getSelected()) {
                            count++;
                        }
                    }
                    Toast.makeText(context, count + " selected", Toast.LENGTH_SHORT).show();
                    // The choices go to the list that showed this sheet, which loads page 1 again
                    // with them, and the sheet closes. With nothing chosen it stays open.
                    String state = list.get(0).getTempCategoryName().equals(list.get(0).getCategory()) ? null : list.get(0).getTempCategoryName();
                    String cities = chosen("Select City"), boards = chosen("Select Board"), classes = chosen("Select Class");
                    // For example, with no state picked and two cities "A" and "B" ticked, the
                    // parent gets applyFilter(null, "A,B", null, null).
                    if (state != null || cities != null || boards != null || classes != null) {
                        ((SchoolPlayschoolListingFragment) getParentFragment()).applyFilter(state, cities, boards, classes);
                        dismiss();
                    }
                } catch (Exception e) {
                    // A parent that is not a SchoolPlayschoolListingFragment also lands here,
                    // after the count toast, and the sheet stays open.
                    e.printStackTrace();
                }
                break;
        }

    }

    /** The names ticked in the group with this heading, comma-separated, or null for none. */
    private String chosen(String category) {
        List<String> names = new ArrayList<>();
        // Every group whose heading matches, ignoring case, contributes in list order; ticks on
        // "A" and "C" give "A,C".
        for (SchoolFilterData group : list) {
            if (group.getCategory().equalsIgnoreCase(category)) {
                for (CategoryList item : group.getFilterCategoryList()) {
                    if (item.getSelected()) {
                        names.add(item.getName());
                    }
                }
            }
        }
        return names.isEmpty() ? null : String.join(",", names);
    }

    /**
     * Implemented inline in getData, where only the query is used, to reload the filters.
     */
    public interface SelectedItemInterface {
        void OnItemClicked(String name, String query);
    }
}
