/*
 * UI tests for the college and university landings, listings, search and enquiry form. Each test
 * opens a screen in MainActivity's frame, or launches MainActivity with apply extras, and then
 * drives it by taps and text entry. Bottom sheets are shown by the hosting fragment, so sheetList
 * reads them through that fragment's child manager. fillEnquiry then steps through the department,
 * course, branch and address in that order. Results are checked on views, started intents, toasts
 * and the enquiry and application records saved to the shared backend.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.fragments.CollegeLandingFragment;
import com.lorviria.geti.Ui.fragments.CollegesUniversitiesListingFragment;
import com.lorviria.geti.Ui.fragments.EnquiryUniversityCollegeFragment;
import com.lorviria.geti.Ui.fragments.MapFragment;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Ui.fragments.SearchFragment;
import com.lorviria.geti.Ui.fragments.UniversityLandingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/**
 * The tests keep no instance state; the login written by logIn and the backend records are the
 * only things that persist across steps within a test.
 */
@RunWith(AppTestRunner.class)
public class CollegesTest {

    /** Opens a screen in the app's frame as the home screen does. */
    private static MainActivity open(Fragment screen, Bundle args) {
        // The fragment is added with true for the transaction's last argument, which the tests
        // rely on when onBackPressed returns to the previous screen.
        MainActivity main = App.launch(MainActivity.class, null);
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, screen, R.id.frame, true, args));
        App.idle();
        return main;
    }

    /** The list of a sheet that a fragment showed, once it holds rows. */
    private static View sheetList(Fragment host, String tag, int list) {
        // The sheet is shown by the fragment, not by the activity, so it is found in the host's
        // child fragment manager.
        DialogFragment sheet = App.get(() -> (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag));
        View root = App.get(() -> sheet.getDialog().getWindow().getDecorView());
        App.waitFor(() -> App.count(root.findViewById(list)) > 0);
        // Returns the list itself rather than the dialog root, since callers tap its rows.
        return root.findViewById(list);
    }

    private static String name(View list, int row) {
        return App.text(App.row(list, row), R.id.tv_listing_name);
    }

    @Test
    public void universityLandingSearchesAStateAndCity() {
        Bundle args = new Bundle();
        args.putString("category", "University");
        UniversityLandingFragment landing = new UniversityLandingFragment();
        MainActivity main = open(landing, args);
        // The landing is ready once its popular list holds both universities.
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_popular_section_landing)) == 2);
        assertEquals("2 Available", App.text(main, R.id.tv_count));
        assertEquals("Westbrook University", App.text(App.row(main.findViewById(R.id.rv_popular_section_landing), 0), R.id.tv_institute_name));
        assertEquals(3, App.count(main.findViewById(R.id.rv_category_landing)));
        assertEquals("Westland", App.text(App.row(main.findViewById(R.id.rv_popular_states), 0), R.id.tv_state_name));
        assertEquals(3, App.count(main.findViewById(R.id.rv_popular_states)));

        App.click(main, R.id.cl_search_state);
        // The state sheet lists two states; tapping row 1 selects Eastland.
        View states = sheetList(landing, "SelectStateBottomSheetFragment", R.id.rv_select_state);
        assertEquals(2, App.count(states));
        App.click(App.row(states, 1));
        assertEquals("Eastland", App.text(main, R.id.tv_select_state));
        App.click(main, R.id.cl_search_city);
        // The city sheet reuses the rv_select_state list id.
        View cities = sheetList(landing, "SelectCityBottomSheetFragment", R.id.rv_select_state);
        assertEquals(2, App.count(cities));
        App.click(App.row(cities, 0));
        assertEquals("Lakeside", App.text(main, R.id.tv_select_city));

        App.click(main, R.id.cl_search);
        // The search switches to the listing. Its two rows are the one Eastland university plus
        // the listing's loading row, which is why the count reads "1 + Available".
        App.waitFor(() -> App.shownIn(main) instanceof CollegesUniversitiesListingFragment
                && App.count(main.findViewById(R.id.collegelistingRecyler)) == 2);
        assertEquals("Eastland State University", name(main.findViewById(R.id.collegelistingRecyler), 0));
        assertEquals("1 + Available", App.text(main, R.id.tv_result_count));
    }

    private static void logIn() {
        // A full user record, so the enquiry form can prefill the name, mobile and email.
        Login.Data user = new Login.Data();
        user.setId(1);
        user.setName("Asha");
        user.setLastName("Verma");
        user.setMobile("9876543210");
        user.setEmail("asha.verma@mail.example");
        App.onMain(() -> {
            SharedPref.setMainAppLogInStatus(true);
            SharedPref.setMainLoginDetails(user);
        });
    }

    /** Picks a department, course and branches in the form's sheets, and an address. */
    private static void fillEnquiry(MainActivity main, Fragment form, int department, int course, int... branches) {
        // Each sheet must be opened and picked in turn, because the course sheet lists courses of
        // the chosen department and the branch sheet lists branches of the chosen course.
        App.click(main, R.id.cl_select_department);
        App.click(App.row(sheetList(form, "BottomSheetSelectEnquiryDepartment", R.id.rv_classes), department));
        App.click(main, R.id.cl_select_course);
        App.click(App.row(sheetList(form, "BottomSheetSelectEnquiryCourse", R.id.rv_course), course));
        App.click(main, R.id.cl_select_branch);
        View list = sheetList(form, "BottomSheetSelectEnquiryBranch", R.id.rv_course);
        // Indices are tapped in the order given, duplicates included, so a repeated index taps the
        // same row twice.
        for (int branch : branches) {
            App.click(App.row(list, branch));
        }
        // Submit is taken from the sheet's own window, since the activity also has a tv_submit,
        // the one that sends the form.
        App.click(list.getRootView().findViewById(R.id.tv_submit));
        AutoCompleteTextView address = main.findViewById(R.id.place_autocomplete_fragment);
        // Typing "river" fills the address field's adapter with suggestions.
        App.onMain(() -> address.setText("river"));
        App.waitFor(() -> address.getAdapter().getCount() > 0);
        // Robolectric's window stays hidden, so the list that a device shows here is shown by hand.
        App.onMain(address::showDropDown);
        App.idle();
        // Picks the first suggestion, which fills the address field.
        App.onMain(() -> ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0));
        App.idle();
    }

    @Test
    public void branchApplyOpensTheEnquiryWhichIsSentAndCloses() {
        logIn();
        // The same extras a campus page's branch Apply sends, here for Mechanical at campus 502.
        Intent apply = new Intent().putExtra("campusId", 502).putExtra("selectedBranch", "Mechanical").putExtra("selectedBranchId", 50212);
        MainActivity main = App.launch(MainActivity.class, apply);
        App.waitFor(() -> "Northfield Institute of Technology".equals(App.text(main, R.id.tv_campus_name)));
        assertEquals("Asha Verma", App.text(main, R.id.et_full_name));
        assertEquals("9876543210", App.text(main, R.id.tv_mobile_num));
        assertEquals("asha.verma@mail.example", App.text(main, R.id.et_email));

        // App.shownIn(main) is the enquiry form, whose child manager hosts the selection sheets.
        fillEnquiry(main, App.shownIn(main), 0, 0, 1, 2, 2);
        assertEquals("Mechanical", App.text(main, R.id.tv_selected_branch));
        assertEquals("12 River Road, Riverton, Westland", App.text(main, R.id.place_autocomplete_fragment));
        App.click(main, R.id.tv_submit);
        // Sent for a branch, the form's activity finishes once the enquiry is saved.
        App.waitFor(main::isFinishing);
        // The saved enquiry carries the phone and the chosen department, course and branch names.
        String enquiry = StandInBackend.shared().item("course_enquiries", "course_id", "50212");
        assertTrue(enquiry, enquiry.contains("\"phone\":\"9876543210\"") && enquiry.contains("\"category_name\":\"Engineering\"")
                && enquiry.contains("\"sub_category_name\":\"B.Tech\"") && enquiry.contains("\"course_name\":\"Mechanical\""));
        // The branch now shows as applied on the campus page.
        assertEquals("502", JsonParser.parseString(StandInBackend.shared().item("campus_applications", "course_id", "50212"))
                .getAsJsonObject().get("campus_id").getAsString());
    }

    @Test
    public void enquiryWithoutADepartmentIsRefused() {
        logIn();
        // The test submits without picking any department.
        Intent apply = new Intent().putExtra("campusId", 503).putExtra("selectedBranch", "Accounts").putExtra("selectedBranchId", 50311);
        MainActivity main = App.launch(MainActivity.class, apply);
        App.waitFor(() -> "Lakeside College of Commerce".equals(App.text(main, R.id.tv_campus_name)));
        App.click(main, R.id.tv_submit);
        // The department field shows a "Required Field" error, the activity stays open and no
        // enquiry is stored for campus 503.
        assertEquals("Required Field", App.get(() -> ((TextView) main.findViewById(R.id.tv_selected_department)).getError().toString()));
        assertFalse(main.isFinishing());
        assertNull(StandInBackend.shared().item("course_enquiries", "campus_id", "503"));
    }

    @Test
    public void popularApplySendsAGuestToSignUpAndAUserToTheForm() {
        Bundle args = new Bundle();
        args.putString("category", "University");
        MainActivity main = open(new UniversityLandingFragment(), args);
        View popular = main.findViewById(R.id.rv_popular_section_landing);
        App.waitFor(() -> App.count(popular) == 2);
        // A guest who taps Apply Now is sent to SignUpMobileActivity.
        App.click(App.row(popular, 0).findViewById(R.id.tv_apply_now));
        assertEquals(SignUpMobileActivity.class.getName(), App.get(() -> shadowOf(main).getNextStartedActivity().getComponent().getClassName()));

        // After logging in, the same row's button opens the enquiry form in the frame.
        logIn();
        App.click(App.row(popular, 0).findViewById(R.id.tv_apply_now));
        App.waitFor(() -> App.shownIn(main) instanceof EnquiryUniversityCollegeFragment && "Westbrook University".equals(App.text(main, R.id.tv_campus_name)));
        fillEnquiry(main, App.shownIn(main), 1, 0, 0);
        App.click(main, R.id.tv_submit);
        // Not started for a branch: the form gives way to the landing.
        App.waitFor(() -> App.shownIn(main) instanceof UniversityLandingFragment);
        assertFalse(main.isFinishing());
        // The enquiry is stored for branch 50113 at campus 501.
        assertEquals("501", JsonParser.parseString(StandInBackend.shared().item("course_enquiries", "course_id", "50113"))
                .getAsJsonObject().get("campus_id").getAsString());
    }

    @Test
    public void collegeListPagesSortsAndOpensARowOrItsMap() {
        Bundle args = new Bundle();
        // Type 1 lists colleges; viewAll lists all of them without filters.
        args.putInt("type", 1);
        args.putString("viewAll", "viewAll");
        MainActivity main = open(new CollegesUniversitiesListingFragment(), args);
        View list = main.findViewById(R.id.collegelistingRecyler);
        // One college a page: the second page follows the first (and the list keeps a loading row).
        App.waitFor(() -> App.count(list) == 3);
        assertEquals("Colleges", App.text(main, R.id.tv_campus_type));
        // The label shows "2 + Available" while the rows are two colleges plus the loading row.
        assertEquals("2 + Available", App.text(main, R.id.tv_result_count));
        assertEquals("Northfield Institute of Technology", name(list, 0));
        assertEquals("Lakeside College of Commerce", name(list, 1));

        App.click(main, R.id.ll_sort);
        // The sort options appear in a plain dialog, found as the latest dialog; it offers four
        // options.
        View options = App.get(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alertRecyler));
        assertEquals(4, App.count(options));
        assertEquals("Lowest Fee First", App.text(App.row(options, 1), R.id.sortType));
        App.click(App.row(options, 1));
        // After sorting by lowest fee, Lakeside (₹ 60000) comes before Northfield.
        App.waitFor(() -> App.count(list) == 3 && "Lakeside College of Commerce".equals(name(list, 0)));
        assertEquals("Northfield Institute of Technology", name(list, 1));
        assertEquals("\u20B9 60000", App.text(App.row(list, 0), R.id.tv_listing_fee));

        View lakeside = App.row(list, 0);
        App.click(lakeside);
        // Tapping a row starts the campus detail with its id.
        assertEquals(503, App.get(() -> shadowOf(main).getNextStartedActivity().getIntExtra("id", 0)).intValue());
        // The map icon opens MapFragment with the listing's name and coordinates; the name is
        // passed in title case.
        App.click(lakeside.findViewById(R.id.iv_map));
        App.waitFor(() -> App.shownIn(main) instanceof MapFragment);
        Bundle map = App.get(() -> App.shownIn(main).getArguments());
        assertEquals("Lakeside College Of Commerce", map.getString("listingName"));
        assertEquals(22.5726, map.getDouble("latitude"), 0);
        assertEquals(88.3639, map.getDouble("longitude"), 0);

        // Back from the map the list is made again, from page 1 on.
        App.onMain(main::onBackPressed);
        App.waitFor(() -> App.shownIn(main) instanceof CollegesUniversitiesListingFragment && App.count(main.findViewById(R.id.collegelistingRecyler)) == 3);
        assertEquals("Lakeside College of Commerce", name(main.findViewById(R.id.collegelistingRecyler), 0));

        // A school list left before its first page came adds none of its schools to this list.
        Bundle schools = new Bundle();
        schools.putInt("type", 4);
        schools.putString("viewAll", "viewAll");
        // The school listing is added and popped in one main-thread block, so it is gone before
        // its first page can load.
        App.onMain(() -> {
            CommonUtils.replaceFragmentWithBundle(main, new SchoolPlayschoolListingFragment(), R.id.frame, true, schools);
            main.onBackPressed();
        });
        // Settling lets any late responses land before the test checks that the college list is
        // unchanged.
        App.settle();
        App.waitFor(() -> App.shownIn(main) instanceof CollegesUniversitiesListingFragment && App.count(main.findViewById(R.id.collegelistingRecyler)) == 3);
        // Northfield is still second, so the list kept its sort and gained no school rows.
        assertEquals("Northfield Institute of Technology", name(main.findViewById(R.id.collegelistingRecyler), 1));
    }

    @Test
    public void collegeLandingTilesOpenTheListFilteredToThem() {
        Bundle args = new Bundle();
        // The landing is opened for colleges, so its tiles and popular heading refer to colleges.
        args.putString("orgType", "Colleges");
        MainActivity main = open(new CollegeLandingFragment(), args);
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_category_landing)) == 3);
        assertEquals("Popular\nColleges", App.text(main, R.id.tv_popular_heading));
        // Nothing chosen is no search, and cities need a state.
        App.click(main, R.id.cl_search);
        // A search with nothing selected only shows a toast.
        assertEquals("Please select atleast one of the above field", ShadowToast.getTextOfLatestToast());
        App.click(main, R.id.cl_search_city);
        // Tapping the city field before choosing a state shows a toast and opens no sheet, so the
        // landing stays shown.
        assertEquals("Please select a state first", ShadowToast.getTextOfLatestToast());
        assertTrue(App.shownIn(main) instanceof CollegeLandingFragment);

        View commerce = App.row(main.findViewById(R.id.rv_category_landing), 2);
        assertEquals("Commerce", App.text(commerce, R.id.tv_state_name));
        // A category tile opens the listing filtered to that category: one college plus the
        // loading row.
        App.click(commerce);
        App.waitFor(() -> App.shownIn(main) instanceof CollegesUniversitiesListingFragment && App.count(main.findViewById(R.id.collegelistingRecyler)) == 2);
        assertEquals("Lakeside College of Commerce", name(main.findViewById(R.id.collegelistingRecyler), 0));

        App.onMain(main::onBackPressed);
        // Back returns to the landing, which must reload its popular states before one is tapped.
        App.waitFor(() -> App.shownIn(main) instanceof CollegeLandingFragment && App.count(main.findViewById(R.id.rv_popular_states)) == 3);
        // Popular state 0, Westland, lists Northfield.
        App.click(App.row(main.findViewById(R.id.rv_popular_states), 0));
        App.waitFor(() -> App.shownIn(main) instanceof CollegesUniversitiesListingFragment && App.count(main.findViewById(R.id.collegelistingRecyler)) == 2);
        assertEquals("Northfield Institute of Technology", name(main.findViewById(R.id.collegelistingRecyler), 0));
    }

    @Test
    public void searchByLocationListsTheUniversitiesNearIt() {
        // As the landing's search sends a geocoded place.
        Bundle args = new Bundle();
        // Type 0 means universities. The state and city are empty, the coordinates are passed as
        // strings and category 0 applies no category filter.
        args.putInt("type", 0);
        args.putString("orgType", "university");
        args.putString("stateSearch", "");
        args.putString("citySearch", "");
        args.putString("latSearch", "22.57");
        args.putString("lngSearch", "88.36");
        args.putLong("categorySearch", 0);
        MainActivity main = open(new CollegesUniversitiesListingFragment(), args);
        // One university near those coordinates, plus the loading row.
        App.waitFor(() -> App.count(main.findViewById(R.id.collegelistingRecyler)) == 2);
        assertEquals("Eastland State University", name(main.findViewById(R.id.collegelistingRecyler), 0));
        assertEquals("1 + Available", App.text(main, R.id.tv_result_count));
    }

    @Test
    public void listSearchFindsItsKindOnlyAndOpensAResult() {
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("viewAll", "viewAll");
        MainActivity main = open(new CollegesUniversitiesListingFragment(), args);
        App.waitFor(() -> App.count(main.findViewById(R.id.collegelistingRecyler)) == 3);
        // Search opened from the college list finds only colleges: "e" matches two of them.
        App.click(main, R.id.ll_search);
        App.waitFor(() -> App.shownIn(main) instanceof SearchFragment);
        App.onMain(() -> ((EditText) main.findViewById(R.id.searchEditText)).setText("e"));
        View results = main.findViewById(R.id.searchRecylerView);
        App.waitFor(() -> App.count(results) == 2);
        View northfield = App.row(results, 0);
        assertEquals("Northfield Institute of Technology", App.text(northfield, R.id.collegeName));
        // City and state are joined by a comma with no space.
        assertEquals("Riverton,Westland", App.text(northfield, R.id.collegeCityState));
        App.click(App.row(results, 1));
        // A search result opens the campus detail with its id.
        assertEquals(503, App.get(() -> shadowOf(main).getNextStartedActivity().getIntExtra("id", 0)).intValue());
    }

    @Test
    public void homeSearchListsEveryKindAndPagesEachNewQuery() {
        Bundle args = new Bundle();
        // The "home" key makes the search cover every kind of campus.
        args.putString("home", "home");
        MainActivity main = open(new SearchFragment(), args);
        EditText query = main.findViewById(R.id.searchEditText);
        View results = main.findViewById(R.id.searchRecylerView);
        App.onMain(() -> query.setText("field"));
        // "field" matches a college and a school.
        App.waitFor(() -> App.count(results) == 2);
        assertEquals("College", App.text(App.row(results, 0), R.id.institute_Category));
        assertEquals("School", App.text(App.row(results, 1), R.id.institute_Category));

        App.onMain(() -> query.setText("university"));
        // A new query replaces the rows. The wait also checks the first name, so rows left over
        // from the previous query aren't read.
        App.waitFor(() -> App.count(results) == 2 && "Westbrook University".equals(App.text(App.row(results, 0), R.id.collegeName)));
        assertEquals("University", App.text(App.row(results, 1), R.id.institute_Category));
        App.click(App.row(results, 1));
        // Tapping the second university result starts the campus detail for id 504.
        assertEquals(504, App.get(() -> shadowOf(main).getNextStartedActivity().getIntExtra("id", 0)).intValue());
    }
}
