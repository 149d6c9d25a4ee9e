/*
 * Drives the home screen under Robolectric against the backend's data. Each test reaches home
 * through the intro's Skip and then checks one of four things: the sections' contents, where
 * tiles, links and cards lead, how Apply depends on login, or the forced-update path. home()
 * launches WelcomeActivity, taps Skip, launches the MainActivity that Skip started, and waits
 * until the grid and blogs have rows. A tap is observed in one of two ways: opened() sees a
 * fragment replacing home and then goes back to home, while started() reads the activity intent
 * the Robolectric shadow recorded.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.BlogsDetailActivity;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.activities.UpdateActivity;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.Ui.fragments.BlogsLandingFragment;
import com.lorviria.geti.Ui.fragments.CollegeLandingFragment;
import com.lorviria.geti.Ui.fragments.CollegesUniversitiesListingFragment;
import com.lorviria.geti.Ui.fragments.EnquiryFormFragment;
import com.lorviria.geti.Ui.fragments.EnquiryUniversityCollegeFragment;
import com.lorviria.geti.Ui.fragments.EntranceExamFragment;
import com.lorviria.geti.Ui.fragments.ExamLandingFragment;
import com.lorviria.geti.Ui.fragments.HomeFrag;
import com.lorviria.geti.Ui.fragments.LaunchingSoonFragment;
import com.lorviria.geti.Ui.fragments.MainUserProfileFragment;
import com.lorviria.geti.Ui.fragments.NewsLandingFragment;
import com.lorviria.geti.Ui.fragments.PlaySchoolLandingFragment;
import com.lorviria.geti.Ui.fragments.SamplePaperLandingFragment;
import com.lorviria.geti.Ui.fragments.SchoolBoardsLandingFragment;
import com.lorviria.geti.Ui.fragments.SchoolLandingFragment;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Ui.fragments.SearchFragment;
import com.lorviria.geti.Ui.fragments.UniversityLandingFragment;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HomeTest {

    /**
     * Number of explore tiles home must show. home() waits for exactly this many, and the loop in
     * tilesAndLinksOpenTheirScreens pairs each index with an entry of its class array, so that
     * array needs TILES entries.
     */
    private static final int TILES = 9;

    /** The app as the intro's Skip starts it, once home shows the backend's sections. */
    private static MainActivity home() {
        // A null intent launches the welcome screen with no extras.
        WelcomeActivity welcome = App.launch(WelcomeActivity.class, null);
        App.click(welcome, R.id.btn_skip);
        // Robolectric records startActivity instead of running it, so the activity Skip started is
        // read from the shadow and launched here by hand.
        MainActivity main = App.launch(MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        // The grid and the blog list are checked separately, so no test starts while either one is
        // still empty.
        App.waitFor(() -> App.count(main, R.id.rv_explore_grid) == TILES && App.count(main, R.id.rv_blog_home) > 0);
        return main;
    }

    /**
     * Gives the bound row at the given position of the list with the given id in main.
     */
    private static View row(MainActivity main, int list, int position) {
        return App.row(main.findViewById(list), position);
    }

    /** Taps a view of home and goes back to home; gives the screen that the tap opened. */
    private static Fragment opened(MainActivity main, View view) {
        App.click(view);
        // The fragment is read right after the click, because after the back press home is shown
        // again.
        Fragment shown = App.shownIn(main);
        // Settling before and after the back press keeps work pending from one screen out of the
        // next tap.
        App.settle();
        App.onMain(main::onBackPressed);
        // Waiting for the full grid, and not only for HomeFrag, lets the next loop pass in
        // tilesAndLinksOpenTheirScreens find a bound tile at any index.
        App.waitFor(() -> App.shownIn(main) instanceof HomeFrag && App.count(main, R.id.rv_explore_grid) == TILES);
        App.settle();
        return shown;
    }

    /**
     * Unlike opened(), this leaves main where it is and returns the intent Robolectric recorded
     * for the tap, or null if the tap started nothing.
     */
    private static Intent started(MainActivity main, View view) {
        App.click(view);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reads the tab's current text colour on the main thread; the selected tab is expected to be
     * drawn in colorPrimary.
     */
    private static int tabColour(MainActivity main, int tab) {
        return App.get(() -> ((TextView) main.findViewById(tab)).getCurrentTextColor());
    }

    @Test
    public void skipOpensHomeWithTheBackendsSections() {
        MainActivity main = home();
        assertTrue(App.shownIn(main) instanceof HomeFrag);
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), tabColour(main, R.id.tvTabHome));

        // Grid position 0 is University with a count of 2, and position 4 has a count of 16, as
        // the backend's data has them.
        View university = row(main, R.id.rv_explore_grid, 0);
        assertEquals("University", App.text(university, R.id.tv_category_name));
        assertEquals("2", App.text(university, R.id.tv_category_count));
        assertEquals("16", App.text(row(main, R.id.rv_explore_grid, 4), R.id.tv_category_count));
        // Trimming and checking only the start lets padding and any later headlines in the marquee
        // pass.
        assertTrue(App.text(main, R.id.tv_marquee_news).trim().startsWith("Scholarship applications open"));

        assertEquals(4, App.count(main, R.id.rv_popular_college_university));
        View college = row(main, R.id.rv_popular_college_university, 0);
        assertEquals("Westbrook University", App.text(college, R.id.tv_institute_name));
        // Rating, rating count and fees come out formatted, for example 90000 shown with Indian
        // digit grouping as "₹ 90,000".
        assertEquals("4.0", App.text(college, R.id.tv_rating));
        assertEquals("based on 1 ratings", App.text(college, R.id.tv_rating_count));
        assertEquals("₹ 90,000", App.text(college, R.id.tv_fees));
        assertEquals(4, App.count(main, R.id.rv_popular_school_playschool));
        assertEquals("Greenfield Public School", App.text(row(main, R.id.rv_popular_school_playschool, 0), R.id.tv_institute_name));

        // Government exams first, soonest first; the toggle switches to the competitive ones.
        assertEquals(5, App.count(main, R.id.rv_exam_home));
        View exam = row(main, R.id.rv_exam_home, 0);
        assertEquals("BPE", App.text(exam, R.id.tv_exam_short_name));
        assertEquals("Banking", App.text(exam, R.id.tv_category));
        // The toggle swaps the five government exams for eleven competitive ones, so row 0 changes
        // from BPE to UET.
        App.click(main, R.id.view_competitive_exam_button);
        assertEquals(11, App.count(main, R.id.rv_exam_home));
        assertEquals("UET", App.text(row(main, R.id.rv_exam_home, 0), R.id.tv_exam_short_name));

        assertEquals(6, App.count(main, R.id.rv_blog_home));
        View blog = row(main, R.id.rv_blog_home, 0);
        assertEquals("Five habits of top rankers", App.text(blog, R.id.tv_title));
        assertEquals("yesterday", App.text(blog, R.id.tv_time_ago));

        // This version is current: the app stays on home.
        App.settle();
        // A screen that is not finishing and has no recorded intent shows that the version check
        // sent nothing to UpdateActivity; compare
        // anOutdatedVersionOpensTheUpdateScreenWhoseButtonOpensTheStore.
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The bottom navigation leads away and back.
        App.click(main, R.id.tvTabProfile);
        assertTrue(App.shownIn(main) instanceof MainUserProfileFragment);
        App.click(main, R.id.tvTabHome);
        assertTrue(App.shownIn(main) instanceof HomeFrag);
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), tabColour(main, R.id.tvTabHome));
    }

    @Test
    public void tilesAndLinksOpenTheirScreens() {
        MainActivity main = home();
        // Expected landing fragment per grid position, in grid order; entry i must match tile i.
        Class<?>[] tiles = {UniversityLandingFragment.class, CollegeLandingFragment.class, SchoolLandingFragment.class,
                PlaySchoolLandingFragment.class, ExamLandingFragment.class, NewsLandingFragment.class,
                SchoolBoardsLandingFragment.class, SamplePaperLandingFragment.class, LaunchingSoonFragment.class};
        for (int i = 0; i < TILES; i++) {
            Fragment landing = opened(main, row(main, R.id.rv_explore_grid, i));
            assertEquals(tiles[i], landing.getClass());
            // Home brings back its bar and tab.
            assertTrue(App.shown(main.findViewById(R.id.clBottomNavBar)));
        }
        // The colleges quick-search link opens the same landing fragment as the college tile and
        // passes orgType "Colleges".
        Fragment colleges = opened(main, main.findViewById(R.id.tv_quick_search_colleges));
        assertTrue(colleges instanceof CollegeLandingFragment);
        assertEquals("Colleges", colleges.getArguments().getString("orgType"));
        assertTrue(opened(main, main.findViewById(R.id.tv_quick_search_school)) instanceof SchoolLandingFragment);
        assertTrue(opened(main, main.findViewById(R.id.tv_quick_search_entrance_exam)) instanceof ExamLandingFragment);
        Fragment allColleges = opened(main, main.findViewById(R.id.tv_view_all_popular_college_university));
        assertTrue(allColleges instanceof CollegesUniversitiesListingFragment);
        // The two View all links each put an int "type" into the listing's arguments, checked here
        // as 1 for colleges and 4 for schools.
        assertEquals(1, allColleges.getArguments().getInt("type"));
        Fragment allSchools = opened(main, main.findViewById(R.id.tv_view_all_popular_school_playschool));
        assertTrue(allSchools instanceof SchoolPlayschoolListingFragment);
        assertEquals(4, allSchools.getArguments().getInt("type"));
        assertTrue(opened(main, main.findViewById(R.id.tv_view_all_blog)) instanceof BlogsLandingFragment);
        Fragment search = opened(main, main.findViewById(R.id.cl_home_search));
        assertTrue(search instanceof SearchFragment);
        // Search opened from home carries the string "home" under the key "home".
        assertEquals("home", search.getArguments().getString("home"));

        // "View all" of the exams follows the toggle.
        Fragment exams = opened(main, main.findViewById(R.id.tv_view_all_exams));
        assertTrue(exams instanceof EntranceExamFragment);
        assertEquals("Govt Exams", exams.getArguments().getString("ExamType"));
        // opened() has returned to home, and the toggle state survives that round trip: the next
        // View all passes "Competitive Exams" instead of "Govt Exams".
        App.click(main, R.id.view_competitive_exam_button);
        assertEquals("Competitive Exams", opened(main, main.findViewById(R.id.tv_view_all_exams)).getArguments().getString("ExamType"));
    }

    @Test
    public void cardsOpenTheBackendsDetails() {
        MainActivity main = home();
        // Row 1 is used, not row 0, so the detail screen has to load Northfield and not Westbrook;
        // that proves it loads the tapped card's campus.
        Intent campus = started(main, row(main, R.id.rv_popular_college_university, 1));
        assertEquals(CampusInfoActivity.class.getName(), campus.getComponent().getClassName());
        // Launching the captured intent checks that the detail screen fetches the campus named in
        // it.
        CampusInfoActivity detail = App.launch(CampusInfoActivity.class, campus);
        App.waitFor(() -> "Northfield Institute of Technology".equals(App.text(detail, R.id.tv_institute_name)));
        // A school card passes its id as the int extra "id"; the default 0 would mean the extra is
        // missing.
        assertEquals(505, started(main, row(main, R.id.rv_popular_school_playschool, 0)).getIntExtra("id", 0));

        Intent exam = started(main, row(main, R.id.rv_exam_home, 0));
        assertEquals(ExamDetailActivity.class.getName(), exam.getComponent().getClassName());
        // An exam card passes its id as a string extra, "241" for the first government exam and
        // "201" after the toggle.
        assertEquals("241", exam.getStringExtra("examId"));
        ExamDetailActivity overview = App.launch(ExamDetailActivity.class, exam);
        App.waitFor(() -> App.count(overview, R.id.examOverviewRecyler) > 0);
        App.click(main, R.id.view_competitive_exam_button);
        assertEquals("201", started(main, row(main, R.id.rv_exam_home, 0)).getStringExtra("examId"));

        Intent blog = started(main, row(main, R.id.rv_blog_home, 0));
        // A blog card marks its detail with type "blogs".
        assertEquals("blogs", blog.getStringExtra("type"));
        BlogsDetailActivity post = App.launch(BlogsDetailActivity.class, blog);
        App.waitFor(() -> "Five habits of top rankers".equals(App.text(post, R.id.tv_blog_heading)));
    }

    @Test
    public void applyAsksAGuestToSignUpAndOpensTheEnquiryForAUser() {
        MainActivity main = home();
        // As a guest, Apply starts sign-up instead of opening the enquiry.
        Intent signUp = started(main, row(main, R.id.rv_popular_college_university, 0).findViewById(R.id.tv_apply_now));
        assertEquals(SignUpMobileActivity.class.getName(), signUp.getComponent().getClassName());

        // Only the id is set; the writes below switch the running MainActivity to logged in
        // without a relaunch.
        Login.Data user = new Login.Data();
        user.setId(1);
        // SharedPref is written on the main thread, where the app reads it.
        App.onMain(() -> {
            SharedPref.setMainAppLogInStatus(true);
            SharedPref.setMainLoginDetails(user);
        });
        App.click(row(main, R.id.rv_popular_college_university, 0).findViewById(R.id.tv_apply_now));
        // For a college, Apply opens EnquiryUniversityCollegeFragment inside main and fills in the
        // campus name.
        App.waitFor(() -> App.shownIn(main) instanceof EnquiryUniversityCollegeFragment
                && "Westbrook University".equals(App.text(main, R.id.tv_campus_name)));
        App.onMain(main::onBackPressed);
        App.waitFor(() -> App.shownIn(main) instanceof HomeFrag && App.count(main, R.id.rv_popular_school_playschool) == 4);

        // Row 2 of the school list is a playschool, whose Apply opens EnquiryFormFragment with
        // orgType "Playschool".
        App.click(row(main, R.id.rv_popular_school_playschool, 2).findViewById(R.id.tv_apply_now));
        App.waitFor(() -> App.shownIn(main) instanceof EnquiryFormFragment
                && "Little Steps Playschool".equals(App.text(main, R.id.tv_campus_name)));
        assertEquals("Playschool", App.shownIn(main).getArguments().getString("orgType"));
    }

    @Test
    public void anOutdatedVersionOpensTheUpdateScreenWhoseButtonOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installed versionCode in Robolectric's package manager before MainActivity
        // starts, so that its version check finds the app outdated, as the assertions below
        // require.
        App.onMain(() -> shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2);
        MainActivity main = App.launch(MainActivity.class, null);
        // MainActivity finishes after starting UpdateActivity, so waiting for finishing ensures
        // the intent has been recorded.
        App.waitFor(main::isFinishing);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        UpdateActivity screen = App.launch(UpdateActivity.class, update);
        App.click(screen, R.id.cv_update);
        // The update button fires an ACTION_VIEW intent whose host is the Play Store's.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
    }
}
