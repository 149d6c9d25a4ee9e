/*
 * Builds the home screen. onCreateView binds the views and wires their clicks through setIds, then
 * getData fetches one home payload with Retrofit. On a success status, getData stores each
 * section's list in a field and hands it to a matching RecyclerView setup method. The exam row is
 * shared by two adapters, which the government and competitive toggle buttons in onClick switch
 * between, and govJobViewAllClicked carries that choice into the exam view-all link. Grid items,
 * view-all links, quick-search labels and the search bar each replace the content of R.id.frame
 * through CommonUtils and add to the back stack, while onResume sets up the activity's shared
 * toolbar and bottom bar for this screen.
 */
package com.lorviria.geti.Ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lorviria.geti.Adapter.HomeBlogsAdapter;
import com.lorviria.geti.Adapter.HomeCompetitiveExamAdapter;
import com.lorviria.geti.Adapter.HomeExploreAdmission24GridAdapter;
import com.lorviria.geti.Adapter.HomeExploreAdmission24GridAdapter.SelectedExploreGridItemInterface;
import com.lorviria.geti.Adapter.HomeGovtExamAdapter;
import com.lorviria.geti.Adapter.HomePopularCollegeUniversityAdapter;
import com.lorviria.geti.Adapter.HomePopularSchoolPlayschoolAdapter;
import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.dto.HomeDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets onClick use R.id values as switch case labels, which this lint check would otherwise flag.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFrag extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach and used later for adapters, toasts, drawables and navigation, including
     * inside the network callback.
     */
    private Context context;
    private ConstraintLayout clHomeSearch;
    private RecyclerView rvPopularSchoolPlayschool, rvPopularCollegeUniversity, rvExploreAdmission24, rvExams, rvBlogs;
    private TextView tvMarqueeNews, tvViewAllExams;
    private TextView tvViewAllPopularSchoolPlayschool, tvViewAllPopularCollegeUniversity, tvViewAllBlogs;
    private View btnGovtExam, btnCompetitiveExam;
    private TextView tvQuickSearchCollege, tvQuickSearchSchool, tvQuickSearchEntranceExam;
    /**
     * Selects which adapter the shared exam row shows: true means government exams and false means
     * competitive exams.
     */
    private boolean isGovtExamSelected = true;
    /**
     * Rebuilt on every setExploreAdapter call and passed to the grid adapter so that item taps
     * reach launchRelatedFragment.
     */
    private SelectedExploreGridItemInterface gridItemInterface;

    /**
     * Each list starts empty and is replaced, not filled, by the matching list from the response
     * in getData, and the adapters keep these same references.
     */
    private List<HomeDTO.ExoloreItem> exploreList = new ArrayList<>();
    private List<HomeDTO.LatestNews> marqueeNewsList = new ArrayList<>();
    private List<HomeDTO.PopularSchoolplayschool> popularSchoolPlayschoolList = new ArrayList<>();
    private List<HomeDTO.PopularCollegeUniversity> popularCollegeUniversityList = new ArrayList<>();
    private List<HomeDTO.GovtExam> govtExamList = new ArrayList<>();
    private List<HomeDTO.UpcomingExam> compExamList = new ArrayList<>();
    private List<HomeDTO.Blog> blogsList = new ArrayList<>();

    /**
     * Decides which ExamType the "view all exams" link opens. The two exam toggle buttons change
     * it, and getData resets it to government when the exam row is rebuilt.
     */
    private boolean govJobViewAllClicked = true;

    public HomeFrag() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept in a field because the Retrofit callbacks and click handlers run later and need a
        // Context for toasts, resources and fragment transactions.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // setIds must run before getData, because the response callback writes to the views found
        // there and expects the exam row's layout manager to be set already.
        setIds(view);
        getData();
        return view;
    }

    /**
     * Shows the activity's loading indicator and enqueues the request without blocking. On
     * Android, Retrofit delivers the callback on the main thread, so the views can be updated
     * directly, and every path through the callback hides the indicator again.
     */
    private void getData() {
        MainActivity.showLoading();

        API apiInterface = RestClient.getClient().create(API.class);
        Call<HomeDTO> call = apiInterface.getHomeData();

        call.enqueue(new Callback<HomeDTO>() {
            @Override
            public void onResponse(Call<HomeDTO> call, Response<HomeDTO> response) {
                // Success needs an HTTP 2xx code, a body and a status exactly equal to "success".
                // The comparison is case-sensitive and is called on the literal, so a null status
                // counts as failure and leads to the toast.
                if(response.isSuccessful() && response.body() != null && "success".equals(response.body().getStatus())) {
                    MainActivity.hideLoading();
                    if(response.body() != null) {
                        // Each field now points to the payload's own list, and the setup calls
                        // below read these fields.
                        marqueeNewsList = response.body().getData().getLatestNews();
                        exploreList = response.body().getData().getExoloreItems();
                        popularCollegeUniversityList = response.body().getData().getPopularCollegeUniversity();
                        popularSchoolPlayschoolList = response.body().getData().getPopularSchoolplayschool();
                        govtExamList = response.body().getData().getGovtExams();
                        compExamList = response.body().getData().getUpcomingExam();
                        blogsList = response.body().getData().getBlogs();

                        setExploreAdapter();
                        setMarqueeList();
                        setPopularCollegeUniversityAdapter();
                        setSchoolPlayschoolAdapter();
                        // Both flags go back to government so that the exam row built next and the
                        // exam view-all link agree after a reload.
                        isGovtExamSelected = true;
                        govJobViewAllClicked = true;
                        setExamAdapter();
                        setBlogAdapter();
                    }
                }
                else {
                    MainActivity.hideLoading();
                    Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeDTO> call, Throwable t) {
                // Covers network and conversion errors, which never reach onResponse.
                Toast.makeText(context, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                MainActivity.hideLoading();
            }
        });
    }

    /**
     * Joins all news titles into one string, putting a fixed run of spaces before each title as a
     * gap in the scrolling text. For example, titles A and B give spaces, A, spaces, B. An empty
     * list gives empty text.
     */
    private void setMarqueeList() {
        String news = "";
        for(int i=0; i<marqueeNewsList.size(); ++i) {
            news += "               "+marqueeNewsList.get(i).getTitle();
        }
        tvMarqueeNews.setText(news);
        // A TextView with marquee ellipsizing scrolls only while it is selected or focused, so it
        // is selected here so that it scrolls without focus.
        tvMarqueeNews.setSelected(true);
        tvMarqueeNews.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * The exam row's layout manager and snap helper are set once in setIds, so this method and
     * setCompExamAdapter only swap the adapter.
     */
    private void setExamAdapter() {
        HomeGovtExamAdapter adapter = new HomeGovtExamAdapter(context, govtExamList);
        rvExams.setAdapter(adapter);
    }

    private void setCompExamAdapter() {
        HomeCompetitiveExamAdapter adapter = new HomeCompetitiveExamAdapter(context, compExamList);
        rvExams.setAdapter(adapter);
    }

    private void setBlogAdapter() {
        // Uses a horizontal grid two rows high, and PagerSnapHelper makes a fling stop at one page
        // at a time.
        rvBlogs.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBlogs);

        HomeBlogsAdapter adapter = new HomeBlogsAdapter(context, blogsList);
        rvBlogs.setAdapter(adapter);
    }

    private void setPopularCollegeUniversityAdapter() {
        // Uses a single-row horizontal list with page snapping, and the school and playschool row
        // below is set up the same way.
        rvPopularCollegeUniversity.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPopularCollegeUniversity);

        HomePopularCollegeUniversityAdapter adapter = new HomePopularCollegeUniversityAdapter(context, popularCollegeUniversityList);
        rvPopularCollegeUniversity.setAdapter(adapter);
    }

    private void setSchoolPlayschoolAdapter() {
        rvPopularSchoolPlayschool.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPopularSchoolPlayschool);

        HomePopularSchoolPlayschoolAdapter adapter = new HomePopularSchoolPlayschoolAdapter(context, popularSchoolPlayschoolList);
        rvPopularSchoolPlayschool.setAdapter(adapter);
    }

    private void setExploreAdapter() {
        // Uses a vertical grid three columns wide. The tap callback forwards only category, count
        // and icon, and does not use the adapter position.
        rvExploreAdmission24.setLayoutManager(new GridLayoutManager(context, 3));

        gridItemInterface = new SelectedExploreGridItemInterface() {
            @Override
            public void OnItemClicked(int adapterPosition, String category, String count, String icon) {
                launchRelatedFragment(category, count, icon);
            }
        };

        HomeExploreAdmission24GridAdapter adapter = new HomeExploreAdmission24GridAdapter(context, exploreList, gridItemInterface);
        rvExploreAdmission24.setAdapter(adapter);
    }

    /**
     * Puts category, count and icon into a bundle, maps the category text to an index and opens
     * the matching landing fragment. Matching is exact and case-sensitive, and the Boards label
     * includes its trailing space. An unknown category leaves navigateTo at -1, so nothing opens.
     */
    private void launchRelatedFragment(String category, String count, String icon) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("count", count);
        bundle.putString("icon", icon);
        // This call runs before the category is checked, so it happens even when no screen opens.
        if(context instanceof MainActivity) {
            ((MainActivity) context).setActiveTab(-1);
        }

        int navigateTo=-1;
        switch (category) {
            case "University":
                navigateTo=0;
                break;
            case "Colleges":
                navigateTo=1;
                break;
            case "School":
                navigateTo=2;
                break;
            case "Play Schools":
                navigateTo=3;
                break;
            case "News":
                navigateTo=4;
                break;
            case "Boards ":
                navigateTo=5;
                break;
            case "Jobs":
                navigateTo=6;
                break;
            case "Sample Papers":
                navigateTo=7;
                break;
            case "Entrance Exams":
                navigateTo=8;
                break;
            default:
                break;
        }

        // Only the University, Colleges, School and Play Schools cases pass the bundle, and
        // Colleges and School also add orgType. The other screens open without arguments.
        switch(navigateTo) {
            case 0://University
                CommonUtils.replaceFragmentWithBundle(context, new UniversityLandingFragment(), R.id.frame, true, bundle);
                break;
            case 1://Colleges
                bundle.putString("orgType", "Colleges");
                CommonUtils.replaceFragmentWithBundle(context, new CollegeLandingFragment(), R.id.frame, true, bundle);
                break;
            case 2://School
                bundle.putString("orgType", "School");
                CommonUtils.replaceFragmentWithBundle(context, new SchoolLandingFragment(), R.id.frame, true, bundle);
                break;
            case 3://Play Schools
                CommonUtils.replaceFragmentWithBundle(context, new PlaySchoolLandingFragment(), R.id.frame, true, bundle);
                break;
            case 4://News
                CommonUtils.replaceFragment(context, new NewsLandingFragment(), R.id.frame, true);
                break;
            case 5://Boards
                CommonUtils.replaceFragment(context, new SchoolBoardsLandingFragment(), R.id.frame, true);
                break;
            case 6://Jobs
                CommonUtils.replaceFragment(context, new LaunchingSoonFragment(), R.id.frame, true);
                break;
            case 7://Sample Papers
                CommonUtils.replaceFragment(context, new SamplePaperLandingFragment(), R.id.frame, true);
                break;
            case 8://Entrance Exams
                CommonUtils.replaceFragment(context, new ExamLandingFragment(), R.id.frame, true);
                break;
        }
    }

    /**
     * Finds every view and registers this fragment as the click listener for ten of them. It also
     * sets up the exam row's layout once, because the later exam toggles only replace its adapter.
     */
    private void setIds(View view) {
        rvExploreAdmission24 = view.findViewById(R.id.rv_explore_grid);
        rvPopularCollegeUniversity = view.findViewById(R.id.rv_popular_college_university);
        rvPopularSchoolPlayschool = view.findViewById(R.id.rv_popular_school_playschool);
        rvExams = view.findViewById(R.id.rv_exam_home);
        rvBlogs = view.findViewById(R.id.rv_blog_home);
        btnGovtExam = view.findViewById(R.id.view_govt_exam_button);
        btnCompetitiveExam = view.findViewById(R.id.view_competitive_exam_button);

        tvMarqueeNews = view.findViewById(R.id.tv_marquee_news);
        tvViewAllPopularSchoolPlayschool = view.findViewById(R.id.tv_view_all_popular_school_playschool);
        tvViewAllPopularCollegeUniversity = view.findViewById(R.id.tv_view_all_popular_college_university);
        tvViewAllBlogs = view.findViewById(R.id.tv_view_all_blog);
        tvQuickSearchCollege = view.findViewById(R.id.tv_quick_search_colleges);
        tvQuickSearchSchool = view.findViewById(R.id.tv_quick_search_school);
        tvQuickSearchEntranceExam = view.findViewById(R.id.tv_quick_search_entrance_exam);
        tvViewAllExams = view.findViewById(R.id.tv_view_all_exams);
        clHomeSearch = view.findViewById(R.id.cl_home_search);

        btnGovtExam.setOnClickListener(this);
        btnCompetitiveExam.setOnClickListener(this);
        tvViewAllPopularSchoolPlayschool.setOnClickListener(this);
        tvViewAllPopularCollegeUniversity.setOnClickListener(this);
        tvViewAllBlogs.setOnClickListener(this);
        tvQuickSearchCollege.setOnClickListener(this);
        tvQuickSearchSchool.setOnClickListener(this);
        tvQuickSearchEntranceExam.setOnClickListener(this);
        tvViewAllExams.setOnClickListener(this);
        clHomeSearch.setOnClickListener(this);

        // Uses a horizontal grid two rows high with page snapping, and it is shared by the
        // government and competitive adapters.
        rvExams.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false));
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvExams);
    }

    @Override
    public void onClick(View view) {

        // A new bundle is made for each click, and every navigation branch replaces R.id.frame and
        // adds to the back stack.
        Bundle bundle = new Bundle();
        boolean addToBackStack = true;
        switch (view.getId()) {
            // Highlights the government button with the gradient, gives the other button the
            // dashed border and shows government exams. It sets the flag so that view-all opens
            // "Govt Exams".
            case R.id.view_govt_exam_button:
                govJobViewAllClicked = true;
                isGovtExamSelected = true;
                if (isGovtExamSelected) {
                    btnGovtExam.setBackground(context.getResources().getDrawable(R.drawable.gradient_yellow_linear));
                    btnCompetitiveExam.setBackground(context.getResources().getDrawable(R.drawable.dashed_corner_border_fill_white));
                    setExamAdapter();
                }
                break;
            // Mirrors the government case: highlights this button, shows competitive exams and
            // makes view-all open "Competitive Exams".
            case R.id.view_competitive_exam_button:
                govJobViewAllClicked = false;
                isGovtExamSelected = false;
                if (!isGovtExamSelected) {
                    btnCompetitiveExam.setBackground(context.getResources().getDrawable(R.drawable.gradient_yellow_linear));
                    btnGovtExam.setBackground(context.getResources().getDrawable(R.drawable.dashed_corner_border_fill_white));
                    setCompExamAdapter();
                }
                break;
            case R.id.tv_view_all_popular_school_playschool:
                // The listing screen gets type 4 and the viewAll marker, while the college and
                // university link below sends type 1 with the same marker.
                bundle.putInt("type", 4);
                bundle.putString("viewAll", "viewAll");
                CommonUtils.replaceFragmentWithBundle(context, new SchoolPlayschoolListingFragment(), R.id.frame, addToBackStack, bundle);
                break;
            case R.id.tv_view_all_popular_college_university:
                bundle.putInt("type", 1);
                bundle.putString("viewAll", "viewAll");
                CommonUtils.replaceFragmentWithBundle(context, new CollegesUniversitiesListingFragment(), R.id.frame, addToBackStack, bundle);
                break;
            case R.id.tv_view_all_blog:
                CommonUtils.replaceFragment(context, new BlogsLandingFragment(), R.id.frame, addToBackStack);
                break;
            case R.id.tv_quick_search_colleges:
                bundle.putString("orgType", "Colleges");
                CommonUtils.replaceFragmentWithBundle(context, new CollegeLandingFragment(), R.id.frame, addToBackStack, bundle);
                break;
            case R.id.tv_quick_search_school:
                bundle.putString("orgType", "School");
                CommonUtils.replaceFragmentWithBundle(context, new SchoolLandingFragment(), R.id.frame, addToBackStack, bundle);
                break;
            case R.id.tv_quick_search_entrance_exam:
                CommonUtils.replaceFragment(context, new ExamLandingFragment(), R.id.frame, addToBackStack);
                break;
            case R.id.tv_view_all_exams:
                // The flag reflects the last exam toggle, or government after a fresh load, and
                // decides the ExamType passed to the same EntranceExamFragment.
                if (govJobViewAllClicked) {
                    bundle.putString("ExamType", "Govt Exams");
                    CommonUtils.replaceFragmentWithBundle(context, new EntranceExamFragment(), R.id.frame, addToBackStack, bundle);
                }
                else{
                    bundle.putString("ExamType", "Competitive Exams");
                    CommonUtils.replaceFragmentWithBundle(context, new EntranceExamFragment(), R.id.frame, addToBackStack, bundle);
                }
                break;
            case R.id.cl_home_search:
                // Passes a "home" key with the value "home" to SearchFragment.
                bundle.putString("home", "home");
                CommonUtils.replaceFragmentWithBundle(context, new SearchFragment(), R.id.frame, addToBackStack, bundle);
                break;
        }
    }

    /**
     * Runs on every return to this screen, including back navigation from a pushed fragment. It
     * marks tab 1 as active and sets the activity's static views: the app bar, the toolbar with
     * the primary colour, the logo and the bottom bar are shown, while logout, the heading and
     * back are hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(context instanceof MainActivity) {
            ((MainActivity) context).setActiveTab(1);
        }
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.llLogOut.setVisibility(View.GONE);
        MainActivity.tvToolbarHeading.setVisibility(View.GONE);
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setVisibility(View.GONE);
    }

}
