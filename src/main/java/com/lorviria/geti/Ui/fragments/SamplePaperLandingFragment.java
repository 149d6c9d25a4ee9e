/*
 * Fetches the list of sample-paper categories from the server when the view is created and shows
 * it as a vertical list. onCreateView hides the main activity's app bar through a static field,
 * hooks the back icon to the host's back handling and starts the request. A successful response
 * replaces categoryList and builds a new adapter over it. The loading overlay is shown and hidden
 * through static methods on MainActivity, and the Context saved in onAttach is used for the
 * toasts, the adapter and the back action.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.SamplePaperCategoryAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.dto.SamplePaperLandingDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SamplePaperLandingFragment extends Fragment {
    private Context context;
    /**
     * Starts empty and is replaced, not appended to, by each successful response.
     */
    private List<SamplePaperLandingDTO.Datum> categoryList=new ArrayList<>();
    private RecyclerView rvCategory;
    private ImageView ivBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_sample_paper_landing, container, false);
        setIds(view);
        // Hidden through a static field on MainActivity; this class never shows it again.
        MainActivity.clAppBar.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity)context).onBackPressed();
            }
        });
        getData();
        return view;
    }

    private void getData() {
        // The loading overlay is hidden when any HTTP response or a network failure arrives.
        MainActivity.showLoading();
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        RestClient.getClient().create(API.class).getSamplePaperLandingResponse().enqueue(new Callback<SamplePaperLandingDTO>() {
            @Override
            public void onResponse(Call<SamplePaperLandingDTO> call, Response<SamplePaperLandingDTO> response) {
                if (response.isSuccessful()) {
                    MainActivity.hideLoading();
                    if (response.body() != null) {
                        // The check ignores case, so "Success" passes too. A null body or any
                        // other status leaves the list unchanged and shows no message.
                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                            categoryList = response.body().getData();

                            setUpCategoryAdapter(categoryList);
                        }
                    }
                } else {
                    MainActivity.hideLoading();
                    // An HTTP error status such as 404 or 500 lands here and gets a short toast.
                    Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SamplePaperLandingDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call builds a new layout manager and adapter, and the adapter is handed the response
     * list itself.
     */
    private void setUpCategoryAdapter(List<SamplePaperLandingDTO.Datum> categoryList) {
        rvCategory.setLayoutManager(new LinearLayoutManager(context));
        SamplePaperCategoryAdapter categoryAdapter=new SamplePaperCategoryAdapter(context,categoryList);
        rvCategory.setAdapter(categoryAdapter);
    }

    private void setIds(View view) {
        rvCategory=view.findViewById(R.id.rv_categories_sample_paper);
        ivBack=view.findViewById(R.id.iv_back_sample_paper_landing);
    }
}
