/*
 * UI tests for the campus detail screen and two map screens. Each test launches an activity with
 * an Intent and waits for its asynchronous loads to finish. It then checks view text, list counts,
 * the intents the screen starts and the markers on the map. The private helpers are called in a
 * fixed order. open may first store a logged-in user in SharedPref, then launches the campus and
 * waits for its fee list. sheet taps a heading tile and waits for the bottom sheet's list. map
 * fetches the GoogleMap from a SupportMapFragment through its callback. started pops the next
 * intent the activity launched. The expected values are the backend's data for the campus ids in
 * the constants.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.CampusInfoActivity;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.MapsDetailPage;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.fragments.MapFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The tests keep no instance state: each one builds its own screen through the static helpers and
 * the campus id constants.
 */
@RunWith(AppTestRunner.class)
public class CampusTest {

    /**
     * Campus ids sent as the "id" extra. COLLEGE has placements and five heading tiles.
     * COLLEGE_WITHOUT_PLACEMENTS has an empty placements sheet. SCHOOL has four tiles and
     * class-wise fees. PLAYSCHOOL lists its three fee rows directly, without a department to
     * expand.
     */
    private static final int COLLEGE = 502, COLLEGE_WITHOUT_PLACEMENTS = 503, SCHOOL = 505, PLAYSCHOOL = 507;

    /** Opens a campus as every campus card does, after the seed's user 1 has logged in. */
    private static CampusInfoActivity open(int id, boolean loggedIn) {
        // The user is written to SharedPref before the launch, so it is already stored when the
        // screen first loads; the Applied labels and enquiry intents in the logged-in tests depend
        // on this.
        if (loggedIn) {
            Login.Data user = new Login.Data();
            user.setId(1);
            // The SharedPref writes run on the main thread through App.onMain, like the other UI
            // calls in these tests.
            App.onMain(() -> {
                SharedPref.setMainAppLogInStatus(true);
                SharedPref.setMainLoginDetails(user);
            });
        }
        // The Intent carries only the campus id, as a campus card would send it.
        CampusInfoActivity detail = App.launch(CampusInfoActivity.class, new Intent().putExtra("id", id));
        // Rows in rv_course_fee mark the load as done, and the assertions that follow read views
        // filled after it. A campus without fees would leave this wait unmet, so
        // unknownCampusShowsTheFailedLoad launches directly and waits on the toast instead.
        App.waitFor(() -> App.count(detail.findViewById(R.id.rv_course_fee)) > 0);
        return detail;
    }

    private static boolean shown(Activity activity, int id) {
        // The lookup and getVisibility run on the main thread through App.get; only VISIBLE counts
        // as shown, so INVISIBLE and GONE both return false.
        return App.get(() -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static GoogleMap map(FragmentManager fragments) {
        // getMapAsync hands the map to a callback, so the map is captured in an AtomicReference
        // that the waiting thread can poll until the callback has set it.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // R.id.map must be a SupportMapFragment in the given manager. That is the activity's
        // manager for the detail pages, and the fragment's child manager when the map sits inside
        // MapFragment.
        App.onMain(() -> ((SupportMapFragment) fragments.findFragmentById(R.id.map)).getMapAsync(map::set));
        App.waitFor(() -> map.get() != null);
        return map.get();
    }

    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // or null; a tap that starts nothing therefore asserts null here.
        return App.get(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** Taps a heading tile and waits for the sheet's list. */
    private static View sheet(CampusInfoActivity detail, int heading, String tag, int list) {
        // heading is the tile's position in rv_headings, and tile order differs by campus: a
        // school's tiles start at Scholarships because it has no placements tile.
        App.click(App.row(detail.findViewById(R.id.rv_headings), heading));
        // The sheet is found by tag in the activity's own fragment manager, because the detail
        // activity shows it; CollegesTest's sheetList uses a fragment's child manager instead.
        DialogFragment sheet = App.get(() -> (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(tag));
        // The sheet's views live in its dialog window, not in the activity's hierarchy, so later
        // lookups start from the dialog's decor view.
        View root = App.get(() -> sheet.getDialog().getWindow().getDecorView());
        // The sheet counts as loaded only once the loading animation is gone and the list holds at
        // least one row. An empty result still passes when the sheet adds a placeholder row, as
        // the school's Events sheet does.
        App.waitFor(() -> root.findViewById(R.id.loadingAnimation).getVisibility() == View.GONE
                && App.count(root.findViewById(list)) > 0);
        return root;
    }

    private static void close(View sheet) {
        // Closing before the next sheet() call matters because several headings reuse one tag, so
        // the lookup by that tag meets only the newly shown sheet.
        App.click(sheet.findViewById(R.id.iv_close));
    }

    @Test
    public void campusDetailShowsTheBackendsCampus() {
        // A guest view of the college; every field below comes from the backend's record for
        // campus 502.
        CampusInfoActivity detail = open(COLLEGE, false);
        assertEquals("Northfield Institute of Technology", App.text(detail, R.id.tv_institute_name));
        assertEquals("Riverton, Westland", App.text(detail, R.id.tv_city_state));
        assertEquals("4.0", App.text(detail, R.id.tv_campus_rating));
        assertEquals("2 Ratings", App.text(detail, R.id.tv_rating_count));
        assertEquals("150000", App.text(detail, R.id.tv_starting_fee));
        assertEquals("National Technical Council", App.text(detail, R.id.tv_approved_by));
        assertEquals("Rate this College", App.text(detail, R.id.tv_rate_this_campus));
        // The loading animation is hidden once the campus has loaded.
        assertFalse(shown(detail, R.id.loadingAnimation));
        // All twelve sections of the page must be visible for a college that has data for each of
        // them.
        for (int section : new int[]{R.id.ll_about_us, R.id.ll_fee_courses, R.id.cl_admission_procedure, R.id.cl_campus_faculty,
                R.id.cl_chairman_message, R.id.ll_facilities, R.id.ll_campus_news, R.id.ll_job_openings,
                R.id.ll_forms_and_application, R.id.cl_reviews, R.id.cl_campus_location, R.id.cl_bottom}) {
            assertTrue(shown(detail, section));
        }
        assertEquals(3, App.count(detail.findViewById(R.id.vp2_banner)));
        assertEquals(2, App.count(detail.findViewById(R.id.rv_faculty)));
        assertEquals(4, App.count(detail.findViewById(R.id.rv_facilities)));
        assertEquals(5, App.count(detail.findViewById(R.id.rv_headings)));
        assertEquals(2, App.count(detail.findViewById(R.id.vp_reviews)));
        // One dot view per review page, so the two dots match the two pages in vp_reviews.
        assertEquals(2, (int) App.get(() -> ((android.view.ViewGroup) detail.findViewById(R.id.ll_dots_reviews)).getChildCount()));
        View news = App.row(detail.findViewById(R.id.rv_campus_news), 1);
        assertEquals("New data science lab opens", App.text(news, R.id.tv_news_title));
        assertEquals("The lab has forty new workstations.", App.text(news, R.id.tv_news_content));
        View job = App.row(detail.findViewById(R.id.rv_jobs), 0);
        // The qualification is shown behind the "Qualification : " prefix, and the posting date is
        // shown as relative time.
        assertEquals("Qualification : M.Tech with a doctorate", App.text(job, R.id.tv_qualification));
        assertEquals("3 days ago", App.text(job, R.id.tv_time_ago));
        assertEquals("northfield-hostel.docx", App.text(App.row(detail.findViewById(R.id.rv_forms_and_application), 1), R.id.assignmentName));
        View education = App.row(detail.findViewById(R.id.rv_rating_progressbar), 0);
        assertEquals("Education", App.text(education, R.id.tv_rating_category));
        // The category score is shown as a float with one decimal and a percent sign.
        assertEquals("90.0%", App.text(education, R.id.tv_percentage_progress));

        // The two tab bars hold the server's sections and follow each other.
        TabLayout tabs = detail.findViewById(R.id.tab_headings);
        TabLayout toolbarTabs = detail.findViewById(R.id.tabs_toolbar);
        // The toolbar's tab bar holds eleven tabs, one per section of the page.
        assertEquals(11, (int) App.get(toolbarTabs::getTabCount));
        assertEquals("REVIEWS", App.get(() -> tabs.getTabAt(9).getText().toString()));
        // Selecting tab 9 on the main thread and then idling lets the tab listeners run; the
        // toolbar bar then reporting position 9 shows that the two bars stay in step.
        App.onMain(() -> tabs.getTabAt(9).select());
        App.idle();
        assertEquals(9, (int) App.get(toolbarTabs::getSelectedTabPosition));

        GoogleMap map = map(detail.getSupportFragmentManager());
        // Exactly one marker is placed, at the campus coordinates and titled with its address, and
        // the camera is zoomed to 16.
        assertEquals(1, map.markers.size());
        assertEquals(18.5204, map.markers.get(0).position.latitude, 0);
        assertEquals(73.8567, map.markers.get(0).position.longitude, 0);
        assertEquals("12 River Road, Riverton", map.markers.get(0).getTitle());
        assertEquals(16, map.camera.zoom, 0);

        // Rate this College opens the BottomSheetInstructions sheet even for a guest.
        App.click(detail, R.id.view_rate_this_campus);
        assertNotNull(App.get(() -> detail.getSupportFragmentManager().findFragmentByTag("BottomSheetInstructions")));
    }

    @Test
    public void unknownCampusShowsTheFailedLoad() {
        // Campus 999 is not in the backend; the test launches directly because open would wait on
        // fee rows that never arrive.
        CampusInfoActivity detail = App.launch(CampusInfoActivity.class, new Intent().putExtra("id", 999));
        // The "Failure" toast is the sign that the load failed; the name stays empty and the
        // loading animation is hidden afterwards.
        App.waitFor(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", App.text(detail, R.id.tv_institute_name));
        assertFalse(shown(detail, R.id.loadingAnimation));
    }

    @Test
    public void loggedInUserSeesAppliedBranchesAndAppliesForAnother() {
        CampusInfoActivity detail = open(COLLEGE, true);
        View engineering = App.row(detail.findViewById(R.id.rv_course_fee), 0);
        // The department row labels how many courses it holds, here two for Engineering.
        assertEquals("2 Courses", App.text(engineering, R.id.tv_class_count));
        // Tapping the department row expands it to show its two courses and the three branches of
        // the first course.
        App.click(engineering);
        assertEquals(2, App.count(engineering.findViewById(R.id.rv_course)));
        View branches = engineering.findViewById(R.id.rv_course_branch);
        assertEquals(3, App.count(branches));

        View computerScience = App.row(branches, 0);
        // A branch the user has already applied for reads "Applied", and tapping it starts no
        // activity, so started returns null.
        assertEquals("Applied", App.text(computerScience, R.id.tv_apply));
        App.click(computerScience.findViewById(R.id.tv_apply));
        assertNull(started(detail));
        View civil = App.row(branches, 2);
        // The Civil branch shows "-" in its seats field.
        assertEquals("-", App.text(civil, R.id.tv_seats));
        App.click(civil.findViewById(R.id.tv_apply));
        // Applying for a branch opens MainActivity with the campus id, branch name and branch id.
        // CollegesTest launches MainActivity with these same extras to reach the enquiry form.
        Intent enquiry = started(detail);
        assertEquals(MainActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals(COLLEGE, enquiry.getIntExtra("campusId", 0));
        assertEquals("Civil", enquiry.getStringExtra("selectedBranch"));
        assertEquals(50213, enquiry.getIntExtra("selectedBranchId", 0));

        // Another course of the department shows its own branches.
        App.click(App.row(engineering.findViewById(R.id.rv_course), 1));
        // The same branch list view is refilled: it now holds the one branch of the second course.
        assertEquals(1, App.count(branches));
        assertEquals("Data Science", App.text(App.row(branches, 0), R.id.tv_class_name));
    }

    @Test
    public void schoolClassApplyCarriesTheClassAndType() {
        CampusInfoActivity detail = open(SCHOOL, true);
        View primary = App.row(detail.findViewById(R.id.rv_course_fee), 0);
        // A school's stage row expands to a class-wise fee list instead of courses and branches.
        App.click(primary);
        View classes = primary.findViewById(R.id.rv_class_wise_fee);
        assertEquals(2, App.count(classes));
        View classOne = App.row(classes, 0);
        // Fees carry a rupee prefix, and an absent meal fee shows "-".
        assertEquals("₹ 42000", App.text(classOne, R.id.tv_fee));
        assertEquals("₹ 9000", App.text(classOne, R.id.tv_transport_fee));
        assertEquals("-", App.text(classOne, R.id.tv_meal_fee));
        // The second class is already applied for by user 1.
        assertEquals("Applied", App.text(App.row(classes, 1), R.id.tv_apply));
        App.click(classOne.findViewById(R.id.tv_apply));
        Intent enquiry = started(detail);
        assertEquals(MainActivity.class.getName(), enquiry.getComponent().getClassName());
        assertEquals(SCHOOL, enquiry.getIntExtra("campusId", 0));
        // For a school, the intent carries orgType and the class name, with no branch extras.
        assertEquals("School", enquiry.getStringExtra("orgType"));
        assertEquals("Class 1", enquiry.getStringExtra("selectedClass"));
        // Schools have no placements tile.
        assertEquals(4, App.count(detail.findViewById(R.id.rv_headings)));
    }

    @Test
    public void guestApplyingAtAPlayschoolIsSentToSignUp() {
        // For the playschool, the three fee rows are listed straight away, each with its own Apply
        // button.
        CampusInfoActivity detail = open(PLAYSCHOOL, false);
        assertEquals(3, App.count(detail.findViewById(R.id.rv_course_fee)));
        View nursery = App.row(detail.findViewById(R.id.rv_course_fee), 0);
        assertEquals("₹ 35000", App.text(nursery, R.id.tv_fee));
        App.click(nursery.findViewById(R.id.tv_apply));
        // A guest who taps Apply is sent to SignUpMobileActivity rather than to an enquiry.
        assertEquals(SignUpMobileActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void placementsSheetListsTheCompaniesOrItsEmptyState() {
        CampusInfoActivity detail = open(COLLEGE, false);
        // Tile 0 is placements for a college; the sheet's company list must load before the
        // checks.
        View sheet = sheet(detail, 0, "BottomSheetCampusPlacement", R.id.rv_placements);
        assertEquals(3, App.count(sheet.findViewById(R.id.rv_placements)));
        assertEquals("Keystone Motors", App.text(App.row(sheet.findViewById(R.id.rv_placements), 1), R.id.tv_company_name));
        // The empty state stays hidden when companies exist.
        assertFalse(App.shown(sheet.findViewById(R.id.cl_empty_state)));

        // A second campus is opened in the same test to check the empty case.
        CampusInfoActivity other = open(COLLEGE_WITHOUT_PLACEMENTS, false);
        // This test does not use sheet(), which waits for list rows. With no placements the list
        // stays empty, so the test waits for cl_empty_state instead.
        App.click(App.row(other.findViewById(R.id.rv_headings), 0));
        View empty = App.get(() -> ((DialogFragment) other.getSupportFragmentManager()
                .findFragmentByTag("BottomSheetCampusPlacement")).getDialog().getWindow().getDecorView());
        App.waitFor(() -> empty.findViewById(R.id.cl_empty_state).getVisibility() == View.VISIBLE);
        // In the empty state the placements list itself is GONE.
        assertEquals(View.GONE, (int) App.get(() -> empty.findViewById(R.id.rv_placements).getVisibility()));
    }

    @Test
    public void headingSheetsLoadScholarshipsActivitiesEventsAndAchievements() {
        CampusInfoActivity detail = open(COLLEGE, false);
        // Scholarships, activities, events and achievements share one sheet tag and one list id,
        // so tv_heading tells them apart.
        String tag = "BottomSheetCampusScholarships";
        View scholarships = sheet(detail, 1, tag, R.id.rv_scholarships);
        assertEquals("Scholarships", App.text(scholarships, R.id.tv_heading));
        View merit = App.row(scholarships.findViewById(R.id.rv_scholarships), 0);
        // Tapping a scholarship row expands its answer text; the assertion trims the text before
        // comparing it.
        App.click(merit);
        assertEquals("Half the tuition fee for the top ten rankers.", App.text(merit, R.id.tv_answer).trim());
        assertTrue(App.get(() -> merit.findViewById(R.id.tv_answer).getVisibility() == View.VISIBLE));
        close(scholarships);

        View activities = sheet(detail, 2, tag, R.id.rv_scholarships);
        assertEquals("Activities", App.text(activities, R.id.tv_heading));
        View clubs = App.row(activities.findViewById(R.id.rv_scholarships), 0);
        // Tapping an activity row expands its nested rv_sub_category list.
        App.click(clubs);
        assertEquals("Drama club", App.text(App.row(clubs.findViewById(R.id.rv_sub_category), 1), R.id.tv_sub_heading));
        close(activities);

        View events = sheet(detail, 3, tag, R.id.rv_scholarships);
        View festival = App.row(events.findViewById(R.id.rv_scholarships), 0);
        assertEquals("Tech fest", App.text(festival, R.id.tv_title));
        // The event date is shown as the day over the month, on two lines.
        assertEquals("05\nMar", App.text(festival, R.id.tv_date));
        close(events);

        View achievements = sheet(detail, 4, tag, R.id.rv_scholarships);
        assertEquals("Achievements", App.text(achievements, R.id.tv_heading));
        assertEquals("Ranked among the top twenty engineering colleges of the state.",
                App.text(App.row(achievements.findViewById(R.id.rv_scholarships), 0), R.id.tv_achievement));
    }

    @Test
    public void headingSheetWithNothingShowsThePlaceholder() {
        CampusInfoActivity detail = open(SCHOOL, false);
        // The school's tiles start at Scholarships: its third is Events, of which it has none.
        View events = sheet(detail, 2, "BottomSheetCampusScholarships", R.id.rv_scholarships);
        assertEquals("Events", App.text(events, R.id.tv_heading));
        // The placeholder is a single row with a logo view and a hidden description.
        assertEquals(1, App.count(events.findViewById(R.id.rv_scholarships)));
        assertNotNull(App.row(events.findViewById(R.id.rv_scholarships), 0).findViewById(R.id.sdv_logo));
        assertFalse(App.shown(events.findViewById(R.id.tv_description)));
    }

    @Test
    public void listingMapShowsTheCampusAtItsCoordinates() {
        // MainActivity is launched with no intent only to host the fragment in its frame.
        MainActivity main = App.launch(MainActivity.class, null);
        // These are the same keys the college list's map button puts in MapFragment's arguments.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", 18.5204);
        bundle.putDouble("longitude", 73.8567);
        bundle.putString("listingName", "Northfield Institute Of Technology");
        MapFragment shown = new MapFragment();
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, shown, R.id.frame, true, bundle));
        // Idling before map() lets the fragment transaction run, so the nested SupportMapFragment
        // exists when it is looked up.
        App.idle();
        // The map sits inside MapFragment, so it is found through the fragment's child manager.
        GoogleMap map = map(shown.getChildFragmentManager());
        // A second idle lets the work queued by the map callback finish before the map type,
        // marker and camera are read.
        App.idle();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType);
        Marker marker = map.markers.get(0);
        assertEquals(18.5204, marker.position.latitude, 0);
        assertEquals(73.8567, marker.position.longitude, 0);
        assertEquals("Northfield Institute Of Technology", marker.getTitle());
        // The listing map opens the marker's info window at once and centres the camera on the
        // listing.
        assertTrue(marker.infoWindowShown);
        assertEquals(73.8567, map.camera.target.longitude, 0);
        assertEquals(16, map.camera.zoom, 0);
    }

    @Test
    public void mapsDetailPageDropsAMarkerPerTapAndRemovesATappedOne() {
        // An empty Intent is enough, since this page takes no extras.
        MapsDetailPage maps = App.launch(MapsDetailPage.class, new Intent());
        GoogleMap map = map(maps.getSupportFragmentManager());
        App.idle();
        LatLng first = new LatLng(18.52, 73.85);
        // Both taps run in one main-thread block, so their markers are added in tap order.
        App.onMain(() -> {
            map.tap(first);
            map.tap(new LatLng(18.53, 73.86));
        });
        assertEquals(2, map.markers.size());
        // Each marker is titled with its point's LatLng.toString and drawn with the green hue.
        assertEquals(first.toString(), map.markers.get(0).getTitle());
        assertEquals(BitmapDescriptorFactory.HUE_GREEN, map.markers.get(0).icon.hue, 0);
        Marker tapped = map.markers.get(0);
        // Tapping a marker removes it, leaving one marker, and its info window is not left
        // showing.
        App.onMain(() -> map.tapMarker(tapped));
        assertEquals(1, map.markers.size());
        assertFalse(tapped.infoWindowShown);
    }
}
