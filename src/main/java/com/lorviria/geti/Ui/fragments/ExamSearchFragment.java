/*
 * Searches entrance exams by name and shows the results page by page. Each text change resets the
 * list and paging state, bumps searchGeneration and requests page 1. Scrolling, as judged by
 * PaginationScrollListener, requests the next page. getTutorSearch captures the generation when a
 * request starts and drops any response whose generation is out of date, so only results for the
 * latest text are appended. Successful pages are appended to the list the adapter shares and
 * update the paging fields; a failure moves nextPage back one and shows a toast.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.ExamSearchAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.PaginationScrollListener;
import com.lorviria.geti.dto.EnterenceExamSearchResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamSearchFragment extends Fragment implements View.OnClickListener {

    private RecyclerView searchRecylerView;
    private EditText searchText;
    private Context context;
    private ProgressBar progressBar, progressBarMid;
    private ImageView backBtn;
    ExamSearchAdapter examSearchAdapter;
    /**
     * The adapter holds this exact list object, so the list is cleared and appended in place and
     * never reassigned.
     */
    private List<EnterenceExamSearchResult.DataItem> searchList = new ArrayList<>();
    /**
     * totalPageCount holds the server's last page and is given to the scroll listener. It stays 0
     * until the first successful response.
     */
    private int totalPageCount, currentPage;
    private Integer loadPerPage;
    /**
     * isLastPage and isLoading are reported to the scroll listener. isLastPage is reset on each
     * edit, and isLoading is cleared after each handled page or failure.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * The page requested most recently. It is advanced before each load-more request and moved
     * back by one when a request fails.
     */
    private int nextPage = 1;
    /**
     * Incremented on every edit. A request keeps the value it started with, and its response is
     * applied only if that value still matches.
     */
    private int searchGeneration = 0;

    public ExamSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_search, container, false);
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.VISIBLE);
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        getIDs(view);
        searchText.setHint("Search Exam by name");
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        searchRecylerView.setLayoutManager(linearLayoutManager);
        backBtn.setOnClickListener(this);

        examSearchAdapter = new ExamSearchAdapter(context, searchList);
        searchRecylerView.setAdapter(examSearchAdapter);
        // Any editor action, including enter, only hides the keyboard and consumes the event.
        // Searching is driven by the text watcher.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
                return true;
            }
        });
        // Each edit clears the list and requests page 1 of the new text once, after the change.
        // Responses to requests made before the latest edit are dropped.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Example: typing "ne" after "n" raises the generation from 1 to 2, clears the
                // list and requests page 1 for "ne". A late response for "n" carries generation 1
                // and is dropped.
                searchList.clear();
                searchGeneration++;
                isLastPage = false;
                nextPage = 1;
                getTypeHomePage(nextPage, searchText.getText().toString());

            }
        });
        searchRecylerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                progressBar.setVisibility(View.VISIBLE);
                // Example: after page 1 this becomes 2 and page 2 is requested. If that request
                // fails, onPageFailed sets it back to 1, so the next scroll asks for page 2 again.
                nextPage++;
                getTypeHomePage(nextPage, searchText.getText().toString());
            }

            @Override
            public long getTotalPageCount() {
                return totalPageCount;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        return view;
    }

    /**
     * Only forwards the call with the argument order swapped. Both callers pass the current
     * nextPage field.
     */
    private void getTypeHomePage(int nextPage, String query) {
        getTutorSearch(query, nextPage);
    }

    public void getTutorSearch(String query, int nextPage) {
        // Captured before the request so the callback can tell whether the text has changed since.
        final int generation = searchGeneration;
        RestClient.getClient().create(API.class).getEnternceSearchResults(query, nextPage)
                .enqueue(new Callback<EnterenceExamSearchResult>() {
                    @Override
                    public void onResponse(Call<EnterenceExamSearchResult> call, Response<EnterenceExamSearchResult> response) {

                        // The stale check comes first, so late responses, whether successful or
                        // not, never touch the list, the paging fields or the progress bars.
                        if (generation != searchGeneration) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            onPageFailed(nextPage);
                        }
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            progressBarMid.setVisibility(View.GONE);

                            // The body nests the result items under data.data, and they are
                            // appended after earlier pages.
                            searchList.addAll(response.body().getData().getData());

                            currentPage = response.body().getData().getCurrentPage();
                            loadPerPage = response.body().getData().getPerPage();
                            totalPageCount = response.body().getData().getLastPage();
                            examSearchAdapter.notifyDataSetChanged();

                            // The nextPage parameter is the requested page, not the field. If the
                            // server's last page is 4, loading page 4 stops further paging.
                            // isLastPage is reset by the text watcher.
                            if (nextPage == totalPageCount) {
                                isLastPage = true;
                            }
                            // isLoading is cleared once the page has been handled, including
                            // after a failure.
                            isLoading = false;

                        }
                    }

                    @Override
                    public void onFailure(Call<EnterenceExamSearchResult> call, Throwable t) {
                        if (generation == searchGeneration) {
                            onPageFailed(nextPage);
                        }
                    }
                });

    }

    /**
     * page is the page that failed. Example: if page 3 fails, nextPage becomes 2, so the next
     * load-more requests page 3 again.
     */
    private void onPageFailed(int page) {
        progressBar.setVisibility(View.GONE);
        progressBarMid.setVisibility(View.GONE);
        isLoading = false;
        nextPage = page - 1;
        Toast.makeText(context, "Could not load results", Toast.LENGTH_SHORT).show();
    }

    private void getIDs(View view) {

        searchRecylerView = view.findViewById(R.id.searchRecylerView);
        searchText = view.findViewById(R.id.searchEditText);

        progressBar = view.findViewById(R.id.progressBar);
        progressBarMid = view.findViewById(R.id.progressBarMid);
        backBtn = view.findViewById(R.id.searchBackBtn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // backBtn is the only view registered with this listener, in onCreateView.
            case R.id.searchBackBtn:
                ((AppCompatActivity) context).onBackPressed();
                break;


        }
    }
}
