/*
 * Shows the sample papers of one category, fetched from the server. The arguments carry the
 * category's display name and an optional paper count. The display name is turned into a lowercase
 * key, which is sent with the request and also handed to the adapter. onCreateView fills the
 * headings, hooks the back icon and calls getData. The response callback replaces the list and
 * builds the adapter, with the loading overlay shown and hidden through static MainActivity
 * methods.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.SamplePaperListingAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.dto.SamplePaperListingDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamplePaperListingFragment extends Fragment {
    private Context context;
    private RecyclerView rvCategory;
    private ImageView ivBack;
    private TextView tvCount, tvCategory;
    private List<SamplePaperListingDTO.Datum> list = new ArrayList<>();
    /**
     * Holds "government", "competitive" or "schools", and stays null when there are no arguments
     * or the name contains none of the three words.
     */
    private String category;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample_paper_listing, container, false);
        setIds(view);
        MainActivity.clAppBar.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("count")) {
                // For example, a count of "120" shows "120+ Papers Available"; without the key,
                // the view keeps its layout text.
                tvCount.setText(String.format("%s+ Papers Available", bundle.getString("count")));
            }
            tvCategory.setText(bundle.getString("category"));
            // These are case-sensitive substring tests checked in this order. "Government Exams"
            // maps to "government", and a name containing both "Government" and "Schools" also
            // maps to "government" because the first test wins.
            if (bundle.getString("category").contains("Government")) {
                category = "government";
            } else if (bundle.getString("category").contains("Competitive")) {
                category = "competitive";
            } else if (bundle.getString("category").contains("Schools")) {
                category = "schools";
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });

        getData();

        return view;
    }

    private void getData() {
        MainActivity.showLoading();
        // The category key from the arguments is what selects the papers on the server side of
        // this call.
        RestClient.getClient().create(API.class).getSamplePaperListingCategoryWise(category).enqueue(new Callback<SamplePaperListingDTO>() {
            @Override
            public void onResponse(Call<SamplePaperListingDTO> call, Response<SamplePaperListingDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    if (response.body() != null) {
                        // Case is ignored here as well; a null body or a non-success status leaves
                        // the screen empty with no toast.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {

                            list = response.body().getData();
                            setUpCategoryAdapter(list);
                        }
                    }
                } else {
                    MainActivity.hideLoading();
                    // Both failure paths show the same message from the string resources.
                    Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SamplePaperListingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setIds(View view) {
        rvCategory = view.findViewById(R.id.rv_categories_sample_paper_listing);
        ivBack = view.findViewById(R.id.iv_back_sample_paper_listing);
        tvCategory = view.findViewById(R.id.tv_category_name);
        tvCount = view.findViewById(R.id.tv_count);
    }

    private void setUpCategoryAdapter(List<SamplePaperListingDTO.Datum> categoryList) {
        // Tells the RecyclerView that changes to its items won't change its own size, which lets
        // it skip some layout passes.
        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(new LinearLayoutManager(context));
        // The category key goes to the adapter along with the items.
        SamplePaperListingAdapter categoryAdapter = new SamplePaperListingAdapter(context, categoryList, category);
        rvCategory.setAdapter(categoryAdapter);
    }

}
