/*
 * Runs a live, paged search whose result source is chosen from the fragment arguments. A "home"
 * value of "home" uses the dashboard search, a "category" value uses the campus search, and
 * otherwise the "type" value drives the general search. Every text change clears the active list,
 * resets nextPage to 1 and requests page 1. When the PaginationScrollListener asks for more items,
 * nextPage goes up by one and the next page is requested. The three branches share nextPage,
 * isLoading, isLastPage and totalPageCount, but only one branch is wired per view. Replies for a
 * query that no longer matches the search box are dropped, and onPageFailed rolls the page counter
 * back.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.Adapter.HomePageSearchAdapter;
import com.lorviria.geti.Adapter.SearchAdapter;
import com.lorviria.geti.Adapter.SetCampusSearchAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.PaginationScrollListener;
import com.lorviria.geti.dto.DashboardSearchModel;
import com.lorviria.geti.dto.GetCampussearchModel;
import com.lorviria.geti.dto.SearchSuccessResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one list per search source, and the adapter built in onCreateView is bound to the matching
 * list object. Replies are added into that same object before notifyDataSetChanged is called, so
 * the lists are cleared and appended to but never reassigned.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    private RecyclerView searchRecylerView;
    private EditText searchText;
    private Context context;
    private SearchAdapter searchAdapter;
    HomePageSearchAdapter homePageSearchAdapter;
    SetCampusSearchAdapter setCampusSearchAdapter;
    /**
     * currentPage, loadPerPage and totalPageCount are overwritten from each accepted reply.
     * totalPageCount is the server's last page and feeds both getTotalPageCount and the last-page
     * check.
     */
    private int currentPage;
    private Integer loadPerPage;
    String type = "";
    private ProgressBar progressBar, progressBarMid;
    private List<SearchSuccessResponse.DataItem> searchList = new ArrayList<>();
    private List<DashboardSearchModel.DataItem> searchListHomePage = new ArrayList<>();
    private List<GetCampussearchModel.DataItem> searchCampusList = new ArrayList<>();
    /**
     * The scroll listeners read isLastPage and isLoading to decide whether to request another
     * page; each new query resets isLastPage to false.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * nextPage is the page most recently requested. The request methods take a parameter of the
     * same name, so inside them the value is the page that request asked for, not the field's
     * current value.
     */
    private int totalPageCount, nextPage = 1;
    private ImageView backBtn, ivClose;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context is used for the layout manager, the adapters, the toasts, the
        // keyboard service and the back-button cast in onClick.
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // The activity's app bar and bottom navigation are static views on MainActivity; hiding
        // them lets the search screen fill the window.
        MainActivity.clAppBar.setVisibility(View.GONE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        // Views must be looked up before the branches below attach listeners to searchText and
        // ivClose.
        getIDs(view);

        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        searchRecylerView.setLayoutManager(linearLayoutManager);

        //setting hint for edtxt
        if (getArguments() == null || getArguments().getString("type") == null) {
            searchText.setHint("Search for colleges, schools, institutes...");
        } else {
            searchText.setHint("Search " + getArguments().getString("type"));
        }

        // setting adapter according to screen
        if (getArguments() != null && getArguments().getString("home") != null
                && getArguments().getString("home").equals("home")) { // if identify home fragment
            homePageSearchAdapter = new HomePageSearchAdapter(context, searchListHomePage);
            searchRecylerView.setAdapter(homePageSearchAdapter);
            //search action listener
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes the keyboard action, so the action key only hides
                    // the keyboard. Searching itself is driven by the text watcher.
                    hideSoftKeyboard(searchText);
                    return true;
                }
            });
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // count is the number of characters just inserted, so any insertion shows the
                    // clear icon and any deletion hides it, even when text remains. For example,
                    // deleting one letter of "abc" gives count 0 and hides the icon.
                    ivClose.setVisibility(View.VISIBLE);
                    if (count == 0) {
                        ivClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing the list and resetting nextPage and isLastPage before the request
                    // makes page 1 of the new query replace the old results instead of being
                    // appended to them.
                    searchListHomePage.clear();
                    nextPage = 1;
                    isLastPage = false;
                    getTypeHomePage(nextPage, searchText.getText().toString());
                }
            });
            // Each branch adds its own scroll listener on the same layout manager, and each
            // listener reports the shared paging fields.
            searchRecylerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is set before the request so the scroll listener does not ask for
                    // the same page again. A successful response or a failure sets it back to false.
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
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
        } else if (getArguments() != null && getArguments().getString("category") != null) {
            // The category string goes to the adapter as given; it is lowercased only when sent to
            // the campus search API.
            setCampusSearchAdapter = new SetCampusSearchAdapter(context, searchCampusList, getArguments().getString("category"));
            searchRecylerView.setAdapter(setCampusSearchAdapter);
            //search action listener
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    hideSoftKeyboard(searchText);
                    return true;
                }
            });
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    ivClose.setVisibility(View.VISIBLE);
                    if (count == 0) {
                        ivClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchCampusList.clear();
                    nextPage = 1;
                    isLastPage = false;
                    getCampusSearch(searchText.getText().toString(),
                            getArguments().getString("category"), nextPage);
                }
            });
            searchRecylerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    nextPage++;
                    getCampusSearch(searchText.getText().toString(),
                            getArguments().getString("category"), nextPage);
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
        } else {
            // The general adapter gets the type read above, which stays an empty string when no
            // "type" argument was passed.
            searchAdapter = new SearchAdapter(context, searchList, type);
            searchRecylerView.setAdapter(searchAdapter);
            //search action listener
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    hideSoftKeyboard(searchText);
                    return true;
                }
            });
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    ivClose.setVisibility(View.VISIBLE);
                    if (count == 0) {
                        ivClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    searchList.clear();
                    nextPage = 1;
                    isLastPage = false;
                    getType(nextPage, searchText.getText().toString());
                }
            });
            searchRecylerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    isLoading = true;
                    progressBar.setVisibility(View.VISIBLE);
                    nextPage++;
                    getType(nextPage, searchText.getText().toString());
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
        }

        return view;
    }

    /**
     * A request is sent only when a "type" argument exists; without one, the list stays cleared
     * and nothing is fetched. The type is read again from the arguments on every call.
     */
    private void getType(int nextPage, String query) {
        if (getArguments() != null && getArguments().getString("type") != null) {
            type = getArguments().getString("type");
            getSearchResults(type, query, nextPage);
        }
    }

    /**
     * Forwards to getHomepageSearch with the arguments reordered, since the home search takes no
     * type.
     */
    private void getTypeHomePage(int nextPage, String query) {
        getHomepageSearch(query, nextPage);
    }


    //get search results
    private void getSearchResults(String type, String query, int nextPage) {
        // The bottom spinner is shown here. Both spinners are hidden when the response or a
        // failure arrives.
        progressBar.setVisibility(View.VISIBLE);
        RestClient.getClient().create(API.class).getSearchResults(type, query, nextPage).enqueue(new Callback<SearchSuccessResponse>() {
            @Override
            public void onResponse(Call<SearchSuccessResponse> call, Response<SearchSuccessResponse> response) {
                // The query captured at request time is compared with the current box text. If the
                // user typed "ab" and then "abc", the reply for "ab" returns here and leaves the
                // list, spinners and paging fields untouched.
                if (!query.equals(searchText.getText().toString())) return;
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    progressBarMid.setVisibility(View.GONE);
                    // Results are appended, so page 2 follows page 1 in the same list; the text
                    // watcher cleared the list when the query changed.
                    searchList.addAll(response.body().getData().getData());
                    currentPage = response.body().getData().getCurrentPage();
                    loadPerPage = response.body().getData().getPerPage();
                    totalPageCount = response.body().getData().getLastPage();
                    searchAdapter.notifyDataSetChanged();
                    // The page this request asked for is compared with the server's last page.
                    // With a last page of 3, the reply to page 3 sets isLastPage and the scroll
                    // listener stops asking.
                    if (nextPage == totalPageCount) {
                        isLastPage = true;
                    }
                    isLoading = false;
                } else {
                    // An unsuccessful HTTP status gets the same rollback as a network failure, but
                    // without the toast.
                    onPageFailed(nextPage);
                }
            }

            @Override
            public void onFailure(Call<SearchSuccessResponse> call, Throwable t) {
                if (!query.equals(searchText.getText().toString())) return;
                onPageFailed(nextPage);
                Toast.makeText(context, "Somthing went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // homepage search
    public void getHomepageSearch(String query, int nextPage) {
        // Same paging rules as getSearchResults, but the request does not show the spinner itself,
        // and responses for an earlier query are ignored.
        RestClient.getClient().create(API.class).getHomePageSearchResult(query, nextPage).enqueue(new Callback<DashboardSearchModel>() {
            @Override
            public void onResponse(Call<DashboardSearchModel> call, Response<DashboardSearchModel> response) {
                // Success and a matching query are checked together, and a reply that fails either
                // test changes nothing.
                if (response.isSuccessful() && query.equals(searchText.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    progressBarMid.setVisibility(View.GONE);
                    searchListHomePage.addAll(response.body().getData().getData());
                    currentPage = response.body().getData().getCurrentPage();
                    loadPerPage = response.body().getData().getPerPage();
                    totalPageCount = response.body().getData().getLastPage();
                    homePageSearchAdapter.notifyDataSetChanged();
                    if (nextPage == totalPageCount) {
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<DashboardSearchModel> call, Throwable t) {
                if (query.equals(searchText.getText().toString())) {
                    onPageFailed(nextPage);
                    Toast.makeText(context, "Somthing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // campus search by category
    private void getCampusSearch(String searchQuery, String type, int nextPage) {
        // The category is lowercased before the call, and only the category and the query are
        // sent. nextPage is used here only for the last-page comparison below.
        RestClient.getClient().create(API.class).getCampusSearch(type.toLowerCase(), searchQuery).enqueue(new Callback<GetCampussearchModel>() {
            @Override
            public void onResponse(Call<GetCampussearchModel> call, Response<GetCampussearchModel> response) {
                if (!searchQuery.equals(searchText.getText().toString())) return;
                // A successful reply with an empty result list is skipped like a stale one,
                // leaving the list and the paging fields as they were.
                if (response.isSuccessful() && response.body().getData().getData().size() > 0) {
                    progressBar.setVisibility(View.GONE);
                    progressBarMid.setVisibility(View.GONE);
                    searchCampusList.addAll(response.body().getData().getData());
                    currentPage = response.body().getData().getCurrentPage();
                    loadPerPage = response.body().getData().getPerPage();
                    totalPageCount = response.body().getData().getLastPage();
                    setCampusSearchAdapter.notifyDataSetChanged();
                    if (nextPage == totalPageCount) {
                        isLastPage = true;
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<GetCampussearchModel> call, Throwable t) {
                if (!searchQuery.equals(searchText.getText().toString())) return;
                onPageFailed(nextPage);
                Toast.makeText(context, "Somthing went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rolls the page counter back so the next scroll retries the page that failed. For example,
     * loadMoreItems moves nextPage from 2 to 3, the request fails, nextPage returns to 2, and the
     * following scroll asks for 3 again. Page 1 is never rolled back, and the counter is left
     * alone when another request has already moved it away from page.
     */
    private void onPageFailed(int page) {
        progressBar.setVisibility(View.GONE);
        progressBarMid.setVisibility(View.GONE);
        isLoading = false;
        if (page > 1 && nextPage == page) {
            nextPage = page - 1;
        }
    }

    // hiding the Soft keyboard
    protected void hideSoftKeyboard(EditText input) {
        // Asks the input method service to hide the keyboard bound to the search box's window;
        // flag 0 requests no special hide behavior.
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                input.getWindowToken(), 0);
    }


    /**
     * Binds the views and routes the back and clear icon clicks to this fragment's onClick.
     */
    private void getIDs(View view) {
        searchRecylerView = view.findViewById(R.id.searchRecylerView);
        searchText = view.findViewById(R.id.searchEditText);
        progressBar = view.findViewById(R.id.progressBar);
        progressBarMid = view.findViewById(R.id.progressBarMid);
        backBtn = view.findViewById(R.id.searchBackBtn);
        ivClose = view.findViewById(R.id.iv_close_search);
        backBtn.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBackBtn:
                ((AppCompatActivity) context).onBackPressed();
                break;
            case R.id.iv_close_search:
                try {
                    // Only the home list is cleared directly. Setting the text to empty then fires
                    // the active text watcher, which clears the active list and requests page 1
                    // for the empty query.
                    searchListHomePage.clear();
                    searchText.setText("");
                    // Only the adapter built for this instance's branch is non-null, so these
                    // checks skip the other two.
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                    if (homePageSearchAdapter != null) {
                        homePageSearchAdapter.notifyDataSetChanged();
                    }
                    if (setCampusSearchAdapter != null) {
                        setCampusSearchAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // An exception thrown while resetting is only printed, and the click handling
                    // continues.
                    e.printStackTrace();
                }
                break;
        }
    }
}
