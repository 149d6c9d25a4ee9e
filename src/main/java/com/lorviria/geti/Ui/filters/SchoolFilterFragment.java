/*
 * Shows the school filter as an animated sheet. setupDialog inflates the layout, hands its parts
 * to the sheet base class, then asks the server for filter categories. When a successful response
 * with a non-null body arrives, each category becomes one ViewPager2 page through
 * SchoolFilterAdapter, and each page gets a linked tab named after its category.
 */
package com.lorviria.geti.Ui.filters;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.filters.ApiSchoolFilterResponse;
import com.lorviria.geti.dto.filters.SchoolFilterData;
import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolFilterFragment extends AAH_FabulousFragment {

    private ViewPager2 viewPager2;
    private TabLayout tabLayout;

    public static SchoolFilterFragment newInstance() {
        SchoolFilterFragment f = new SchoolFilterFragment();
        return f;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        //get the Contentview
        View contentView = View.inflate(getContext(), R.layout.filter_sample_view, null);
        viewPager2 = contentView.findViewById(R.id.viewPager2);

        RelativeLayout rl_content = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        LinearLayout ll_buttons = (LinearLayout) contentView.findViewById(R.id.ll_buttons);

        //set animation duration
        setAnimationDuration(600);

        setPeekHeight(300);

        //set the background for views that you don't want to dim
        setViewgroupStatic(ll_buttons);

        //set the content you want to show, and the view you want to hide when its shown
        setViewMain(rl_content);
        setMainContentView(contentView);

        // The request runs its callback only later, on the main thread, so tabLayout is found
        // below before the callback uses it.
        getSchoolFilter();
        tabLayout = (TabLayout) contentView.findViewById(R.id.tab_layout);


        super.setupDialog(dialog, style);
    }

    private void getSchoolFilter() {

        // A failed call, or an unsuccessful or bodiless response, leaves the pager without an
        // adapter and the tabs empty.
        RestClient.getClient().create(API.class).getSchoolFilter("school", "").enqueue(new Callback<ApiSchoolFilterResponse>() {
            @Override
            public void onResponse(Call<ApiSchoolFilterResponse> call, Response<ApiSchoolFilterResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<SchoolFilterData> list = response.body().getData();
                    for (SchoolFilterData item : list) {
                        // Each category's filter list starts as its own full option list before
                        // any page is bound.
                        item.setFilterCategoryList(item.getCategoryList());
                    }
                    // The pager's own context stays valid if the sheet was dismissed before the
                    // response arrived.
                    viewPager2.setAdapter(new SchoolFilterAdapter(viewPager2.getContext(), list, viewPager2));
                    // The mediator is attached after the adapter is set, since attach needs an
                    // adapter; each tab's text is the category at the same position.
                    new TabLayoutMediator(tabLayout, viewPager2, ((tab, position) -> tab.setText(response.body().getData().get(position).getCategory()))).attach();
                }
            }

            @Override
            public void onFailure(Call<ApiSchoolFilterResponse> call, Throwable t) {

            }
        });
    }
}
