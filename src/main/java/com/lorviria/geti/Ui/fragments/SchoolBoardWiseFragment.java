/*
 * Shows one school board, loaded by its id from the server: its logo, a heading with its name, a
 * horizontal list of its classes and a vertical list of the latest news. onCreateView hides the
 * main app bar and bottom navigation, reads the "id" argument, starts the request and hooks the
 * back icon. The response callback fills the logo and heading, stores both lists and builds the
 * two adapters. The class adapter also receives the board id, and the loading overlay is handled
 * through static MainActivity methods.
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

import com.lorviria.geti.Adapter.SchoolBoardClassesAdapter;
import com.lorviria.geti.Adapter.SchoolBoardsLandingNewsAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.dto.schoolBoards.landing.LatestNews;
import com.lorviria.geti.dto.schoolBoards.listing.BoardClass;
import com.lorviria.geti.dto.schoolBoards.listing.SelectedBoardDTO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolBoardWiseFragment extends Fragment {
    private Context context;
    private RecyclerView rvClass, rvLatestNews;
    private SimpleDraweeView sdvBoard;
    private TextView tvCount, tvToolBarHeading, tvHeadingDownloadSamplePaper;
    /**
     * Stays 0 when the arguments carry no "id", and that 0 is still sent in the request.
     */
    private int id;
    private ImageView ivBack;
    private List<BoardClass> classList = new ArrayList<>();
    private List<LatestNews> newsList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_board_wise, container, false);
        // Both bars are hidden through static fields on MainActivity; this class doesn't show them
        // again.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);

        setIds(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                id = bundle.getInt("id");

            }
        }
        // The request is asynchronous, and its callback runs on the main thread after onCreateView
        // returns, so the back listener below is already set when any result is handled.
        getData();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });
        return view;
    }

    private void getData() {
        MainActivity.showLoading();
        RestClient.getClient().create(API.class).getSchoolBoardWiseListing(id).enqueue(new Callback<SelectedBoardDTO>() {
            @Override
            public void onResponse(Call<SelectedBoardDTO> call, Response<SelectedBoardDTO> response) {
                // Unlike the sample-paper screens, the overlay is hidden here before the status
                // check, so it closes on every HTTP response, whether it succeeded or not.
                MainActivity.hideLoading();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The comparison is case-sensitive, so only exactly "success" fills the
                        // screen; anything else leaves it empty and shows no toast.
                        if (response.body().getStatus().equals("success")) {
                            // The image string from the response is given straight to the Fresco
                            // view, which loads it.
                            sdvBoard.setImageURI(response.body().getData().getBorad().getImage());

                            // For example, a board named "cbse" becomes the heading "CBSE Board";
                            // toUpperCase uses the default locale.
                            tvToolBarHeading.setText(String.format("%s Board", response.body().getData().getBorad().getBoard().toUpperCase()));
                            classList = response.body().getData().getBoardClasses();
                            newsList = response.body().getData().getLatestNews();
                            // An empty class list hides both the class row and the download
                            // heading above it, but the adapters are still created below.
                            if (classList.size() == 0) {
                                rvClass.setVisibility(View.GONE);
                                tvHeadingDownloadSamplePaper.setVisibility(View.GONE);
                            }
                            // Both adapters are built from the lists just stored, so these calls
                            // must come after the two assignments above.
                            setBoardClassAdapter();
                            setLatestNewsAdapter();
                        }
                    }

                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SelectedBoardDTO> call, Throwable t) {
                MainActivity.hideLoading();
                Toast.makeText(context, context.getResources().getString(R.string.failure_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setBoardClassAdapter() {
        // The board id is passed along with the classes.
        SchoolBoardClassesAdapter boardClassesAdapter = new SchoolBoardClassesAdapter(context, classList, id);
        // A horizontal, non-reversed list, so the classes scroll sideways from the start edge.
        rvClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvClass.setAdapter(boardClassesAdapter);
    }

    private void setLatestNewsAdapter() {

        SchoolBoardsLandingNewsAdapter schoolBoardsLandingNewsAdapter = new SchoolBoardsLandingNewsAdapter(context, newsList);
        // The news list uses a plain vertical layout, unlike the sideways class row.
        rvLatestNews.setLayoutManager(new LinearLayoutManager(context));
        rvLatestNews.setAdapter(schoolBoardsLandingNewsAdapter);
    }

    private void setIds(View view) {
        rvClass = view.findViewById(R.id.rv_class_list);
        rvLatestNews = view.findViewById(R.id.rv_latest_news);
        tvToolBarHeading = view.findViewById(R.id.tv_toolbar_heading);
        tvHeadingDownloadSamplePaper = view.findViewById(R.id.tv_download_sample_papers);
        sdvBoard = view.findViewById(R.id.sdv_board);
        tvCount = view.findViewById(R.id.tv_count);
        ivBack = view.findViewById(R.id.iv_back);
    }

}
