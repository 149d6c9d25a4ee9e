/*
 * Drives the school and playschool discovery flows under Robolectric: the landings with their
 * boards or grades, states and popular campuses; the listing with its paging, sort and filter
 * sheet; and the enquiry form, sent either from a class fee row or from a popular card. Screens
 * are placed in MainActivity's frame with the bundle the home screen would pass, or MainActivity
 * is launched with extras for the apply path. listed() is the shared check: it waits for the
 * listing to hold one row more than the names given, then checks the count text and the order.
 * Sent enquiries and applications are read back from StandInBackend by field value.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.EnquiryFormFragment;
import com.lorviria.geti.Ui.fragments.PlaySchoolLandingFragment;
import com.lorviria.geti.Ui.fragments.SchoolLandingFragment;
import com.lorviria.geti.Ui.fragments.SchoolPlayschoolListingFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;
import com.lorviria.geti.dto.filters.CategoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class SchoolsTest {

    /** Opens a screen in the app's frame as the home screen does. */
    private static MainActivity open(Fragment screen, Bundle args) {
        // Launched with no intent, so it starts as a plain home screen before the wanted screen
        // replaces the frame.
        MainActivity main = App.launch(MainActivity.class, null);
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, screen, R.id.frame, true, args));
        // Idling lets the fragment transaction and the screen's first posted work run before the
        // test looks at any view.
        App.idle();
        return main;
    }

    /** The home screen's bundle for a landing. */
    private static Bundle home(String category) {
        // Carries the same keys the home screen passes to a landing: category, count and icon.
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putString("count", "2");
        args.putString("icon", "");
        return args;
    }

    /** The root of a sheet that a fragment showed. */
    private static View sheet(Fragment host, String tag) {
        // Finds the DialogFragment by tag in the host's child manager and returns its dialog
        // window's decor view. The sheet's own window is the only place its rows can be found and
        // clicked.
        DialogFragment sheet = App.get(() -> (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag));
        return App.get(() -> sheet.getDialog().getWindow().getDecorView());
    }

    /** Waits for the list to show all the campuses found, these, in this order. */
    private static void listed(MainActivity main, String... names) {
        // Waits for both conditions together: the listing fragment is in front and the list holds
        // names.length + 1 rows, for example three rows for two campuses.
        App.waitFor(() -> App.shownIn(main) instanceof SchoolPlayschoolListingFragment
                && App.count(main.findViewById(R.id.collegelistingRecyler)) == names.length + 1);
        // The count text shows only the number of names, for example "2 + Available".
        assertEquals(names.length + " + Available", App.text(main, R.id.tv_result_count));
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], App.text(App.row(main.findViewById(R.id.collegelistingRecyler), i), R.id.tv_listing_name));
        }
    }

    /**
     * The main-app login flag and user details are set on the main thread before any form opens.
     * The form then prefills the first and last name joined by a space (see
     * classFeeApplyOpensTheFormWithTheClassLockedWhichIsSentAndCloses) and sends the mobile as the
     * phone.
     */
    private static void logIn() {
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

    /**
     * Both submit flows need an address, so "river" is typed and the first suggestion is chosen.
     * The wait makes sure the adapter has suggestions before the list is opened.
     */
    private static void pickAddress(MainActivity main) {
        AutoCompleteTextView address = main.findViewById(R.id.place_autocomplete_fragment);
        App.onMain(() -> address.setText("river"));
        App.waitFor(() -> address.getAdapter().getCount() > 0);
        // Robolectric's window stays hidden, so the list that a device shows here is shown by hand.
        App.onMain(address::showDropDown);
        App.idle();
        // The first row of the newest popup list is clicked, as a user would pick the top
        // suggestion.
        App.onMain(() -> ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0));
        App.idle();
    }

    private static JsonObject enquiry(String campusId) {
        // Looks up a class_enquiries item whose campus_id matches. The null return lets a test
        // prove that nothing was sent.
        String found = StandInBackend.shared().item("class_enquiries", "campus_id", campusId);
        return found == null ? null : JsonParser.parseString(found).getAsJsonObject();
    }

    @Test
    public void schoolLandingShowsBoardsStatesAndPopularSchoolsAndABoardOpensItsSchools() {
        Bundle args = home("School");
        // orgType marks this landing as a school landing, on top of the home bundle.
        args.putString("orgType", "School");
        MainActivity main = open(new SchoolLandingFragment(), args);
        View popular = main.findViewById(R.id.rv_popular_section_landing);
        App.waitFor(() -> App.count(popular) == 2);
        assertEquals("2 Available", App.text(main, R.id.tv_count));
        assertEquals("Greenfield Public School", App.text(App.row(popular, 0), R.id.tv_institute_name));
        // The fee shows with the rupee sign and digit grouping.
        assertEquals("₹ 42,000", App.text(App.row(popular, 0), R.id.tv_fees));
        View states = main.findViewById(R.id.rv_popular_states);
        assertEquals(3, App.count(states));
        assertEquals("Eastland", App.text(App.row(states, 1), R.id.tv_state_name));
        assertEquals("How do I choose a school board?", App.text(main, R.id.tv_faq_question_1));
        View boards = main.findViewById(R.id.rv_category_landing);
        // The seed's third board has no school.
        assertEquals(2, App.count(boards));
        assertEquals("Central Board", App.text(App.row(boards, 0), R.id.tv_state_name));

        // The second board opens the listing with its single school, under the campus type
        // "Schools".
        App.click(App.row(boards, 1));
        listed(main, "Sunrise Convent School");
        assertEquals("Schools", App.text(main, R.id.tv_campus_type));
    }

    @Test
    public void playschoolLandingGradesAndStatesOpenTheirPlayschools() {
        MainActivity main = open(new PlaySchoolLandingFragment(), home("Play Schools"));
        View grades = main.findViewById(R.id.rv_category_landing);
        // A playschool landing lists grades in place of boards, here three of them.
        App.waitFor(() -> App.count(grades) == 3);
        assertEquals("LKG", App.text(App.row(grades, 1), R.id.tv_grade));
        assertEquals(2, App.count(main.findViewById(R.id.rv_popular_section_landing)));

        // LKG, the second grade, opens a listing that holds only its playschool.
        App.click(App.row(grades, 1));
        listed(main, "Little Steps Playschool");
        assertEquals("Playschools", App.text(main, R.id.tv_campus_type));

        // Back must bring the landing back with its states loaded again before the second state is
        // tapped.
        App.onMain(main::onBackPressed);
        View states = main.findViewById(R.id.rv_popular_states);
        App.waitFor(() -> App.shownIn(main) instanceof PlaySchoolLandingFragment && App.count(states) == 3);
        App.click(App.row(states, 1));
        listed(main, "Tiny Tots Playhouse");
    }

    @Test
    public void landingSearchNeedsAFieldAndListsTheSchoolsOfTheStateAndCity() {
        Bundle args = home("School");
        args.putString("orgType", "School");
        SchoolLandingFragment landing = new SchoolLandingFragment();
        MainActivity main = open(landing, args);
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_popular_section_landing)) == 2);
        // A search with neither state nor city chosen only shows a toast and keeps the landing.
        App.click(main, R.id.cl_search);
        assertEquals("Please select atleast one field", ShadowToast.getTextOfLatestToast());
        assertTrue(App.shownIn(main) instanceof SchoolLandingFragment);

        App.click(main, R.id.cl_search_state);
        // The city sheet reuses the rv_select_state list id, so both lookups use the same id under
        // different sheet tags.
        View states = sheet(landing, "SelectStateBottomSheetFragment").findViewById(R.id.rv_select_state);
        App.waitFor(() -> App.count(states) == 2);
        App.click(App.row(states, 1));
        assertEquals("Eastland", App.text(main, R.id.tv_select_state));
        App.click(main, R.id.cl_search_city);
        View cities = sheet(landing, "SelectCityBottomSheetFragment").findViewById(R.id.rv_select_state);
        App.waitFor(() -> App.count(cities) == 2);
        App.click(App.row(cities, 0));
        assertEquals("Lakeside", App.text(main, R.id.tv_select_city));
        // With Eastland and Lakeside chosen, the search lists that city's one school.
        App.click(main, R.id.cl_search);
        listed(main, "Sunrise Convent School");
    }

    @Test
    public void schoolListPagesAndReloadsInTheSortChosen() {
        Bundle args = new Bundle();
        // Type 4 is the list of all schools, as filterSheet's callers also use it.
        args.putInt("type", 4);
        args.putString("viewAll", "viewAll");
        MainActivity main = open(new SchoolPlayschoolListingFragment(), args);
        // One school a page: the second page follows the first.
        listed(main, "Greenfield Public School", "Sunrise Convent School");
        // Back from the search the list is made again, from page 1 on.
        App.click(main, R.id.ll_search);
        App.onMain(main::onBackPressed);
        listed(main, "Greenfield Public School", "Sunrise Convent School");

        // The sort choices appear in a dialog, and the second one, "Lowest Fee First", reloads the
        // list.
        App.click(main, R.id.ll_sort);
        View options = App.get(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alertRecyler));
        assertEquals("Lowest Fee First", App.text(App.row(options, 1), R.id.sortType));
        App.click(App.row(options, 1));
        // The reloaded list again holds two campuses plus the extra row, now with the cheaper
        // Sunrise first.
        App.waitFor(() -> App.count(main.findViewById(R.id.collegelistingRecyler)) == 3
                && "Sunrise Convent School".equals(App.text(App.row(main.findViewById(R.id.collegelistingRecyler), 0), R.id.tv_listing_name)));
        assertEquals("Greenfield Public School", App.text(App.row(main.findViewById(R.id.collegelistingRecyler), 1), R.id.tv_listing_name));
    }

    /** The filter sheet of a list of all schools (type 4) or playschools (3), once its groups are in. */
    private static View filterSheet(Fragment list, int type, int groups, String... listed) {
        // Opens the listing of the given type, waits for its campuses, opens the filter sheet, and
        // returns once rv_filter_categories shows the expected number of groups: four for schools
        // and three for playschools.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("viewAll", "viewAll");
        MainActivity main = open(list, args);
        listed(main, listed);
        App.click(main, R.id.ll_filter);
        View sheet = sheet(list, "CampusListFilterFragment");
        App.waitFor(() -> App.count(sheet.findViewById(R.id.rv_filter_categories)) == groups);
        return sheet;
    }

    /**
     * The sheet holds both a list of category rows and an expandable list of the same groups, and
     * the tests read and tap through either one.
     */
    private static ExpandableListAdapter groups(View sheet) {
        return App.get(() -> ((ExpandableListView) sheet.findViewById(R.id.elv_filter)).getExpandableListAdapter());
    }

    /**
     * Each child of the expandable adapter is a CategoryList, so its name is the option's text.
     */
    private static String option(View sheet, int group, int child) {
        return App.get(() -> ((CategoryList) groups(sheet).getChild(group, child)).getName());
    }

    /** Taps an option of the sheet's expandable list, its group opened first. */
    private static void tapOption(View sheet, int group, int child) {
        App.onMain(() -> {
            ExpandableListView list = sheet.findViewById(R.id.elv_filter);
            list.expandGroup(group);
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
        });
        App.idle();
    }

    @Test
    public void filterCategoriesReloadEveryGroupForTheStatePicked() {
        View sheet = filterSheet(new SchoolPlayschoolListingFragment(), 4, 4, "Greenfield Public School", "Sunrise Convent School");
        // Group 1 holds the cities, two of them before a state is picked.
        assertEquals(2, App.get(() -> groups(sheet).getChildrenCount(1)).intValue());
        View categories = sheet.findViewById(R.id.rv_filter_categories);
        // Ticking one city and then the other keeps both ticked.
        View cities = App.row(categories, 1);
        App.click(cities);
        View cityNames = cities.findViewById(R.id.rv_sub_category);
        App.click(App.row(cityNames, 0));
        App.click(App.row(cityNames, 1));
        assertTrue(((CheckBox) App.row(cityNames, 0).findViewById(R.id.materialCheckBox)).isChecked());
        assertTrue(((CheckBox) App.row(cityNames, 1).findViewById(R.id.materialCheckBox)).isChecked());
        View state = App.row(categories, 0);
        // The first category row is the state picker, labelled "Select State".
        assertEquals("Select State", App.text(state, R.id.tv_category));
        App.click(state);
        View names = state.findViewById(R.id.rv_sub_category);
        assertEquals("Eastland", App.text(App.row(names, 1), R.id.tv_subcategory));
        // Picking Eastland makes every group reload for that state.
        App.click(App.row(names, 1));
        // Eastland has one school: its city, board and classes are all that is left.
        App.waitFor(() -> groups(sheet).getChildrenCount(1) == 1);
        assertEquals("Lakeside", option(sheet, 1, 0));
        assertEquals("State Board", option(sheet, 2, 0));
        assertEquals(1, App.get(() -> groups(sheet).getChildrenCount(2)).intValue());
        // The state group itself keeps both states.
        assertEquals(2, App.get(() -> groups(sheet).getChildrenCount(0)).intValue());
    }

    @Test
    public void filterStatePicksItsCitiesAndApplyCountsTheCitiesChosen() {
        // Playschools have no boards: state, city and class.
        View sheet = filterSheet(new SchoolPlayschoolListingFragment(), 3, 3, "Little Steps Playschool", "Tiny Tots Playhouse");
        assertEquals("Riverton", option(sheet, 1, 0));
        // Nothing chosen: only the count, and the sheet stays.
        App.click(sheet.findViewById(R.id.tv_apply_filter));
        // With no city chosen, Apply only reports "0 selected" and the sheet stays open.
        assertEquals("0 selected", ShadowToast.getTextOfLatestToast());
        // Eastland is tapped through the expandable list this time, not through the category rows.
        tapOption(sheet, 0, 1);
        // The cities of Eastland's playschools, not of its schools.
        App.waitFor(() -> groups(sheet).getChildrenCount(1) == 1);
        // The state group's header now shows the chosen state's name.
        assertEquals("Eastland", App.get(() -> groups(sheet).getGroup(0)));
        assertEquals("Hillview", option(sheet, 1, 0));
        // One city and one class are chosen, and Apply then reports one selected.
        tapOption(sheet, 1, 0);
        tapOption(sheet, 2, 0);
        App.click(sheet.findViewById(R.id.tv_apply_filter));
        assertEquals("1 selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterApplyListsOnlyTheSchoolsOfBothTheCityAndTheBoardChosenAndCloses() {
        Fragment list = new SchoolPlayschoolListingFragment();
        View sheet = filterSheet(list, 4, 4, "Greenfield Public School", "Sunrise Convent School");
        // Lakeside is the second city and Central Board the first board.
        assertEquals("Lakeside", option(sheet, 1, 1));
        assertEquals("Central Board", option(sheet, 2, 0));
        tapOption(sheet, 1, 1);
        tapOption(sheet, 2, 0);
        App.click(sheet.findViewById(R.id.tv_apply_filter));
        assertEquals("1 selected", ShadowToast.getTextOfLatestToast());
        // Lakeside's school follows the State Board, Riverton's the Central Board: none has both.
        MainActivity main = (MainActivity) list.requireActivity();
        // The listing reloads with both filters and finds no school, and the sheet is then gone
        // from the child manager.
        App.waitFor(() -> "0 + Available".equals(App.text(main, R.id.tv_result_count)));
        assertEquals(0, App.count(main, R.id.collegelistingRecyler));
        assertNull(App.get(() -> list.getChildFragmentManager().findFragmentByTag("CampusListFilterFragment")));
    }

    @Test
    public void classFeeApplyOpensTheFormWithTheClassLockedWhichIsSentAndCloses() {
        logIn();
        // Launching MainActivity with a campus id, org type and chosen class goes straight to the
        // enquiry form for that class.
        Intent apply = new Intent().putExtra("campusId", 506).putExtra("orgType", "School").putExtra("selectedClass", "Class 1");
        MainActivity main = App.launch(MainActivity.class, apply);
        App.waitFor(() -> "Sunrise Convent School".equals(App.text(main, R.id.tv_campus_name)));
        assertEquals("Asha Verma", App.text(main, R.id.et_full_name));
        assertEquals("Class 1", App.text(main, R.id.tv_selected_class));
        // The class row is not clickable and its arrow is hidden, so the class passed in cannot be
        // changed.
        assertFalse(App.get(() -> main.findViewById(R.id.cl_select_class).isClickable()));
        assertFalse(App.shown(main.findViewById(R.id.iv_down_arrow_campus)));

        pickAddress(main);
        App.click(main, R.id.tv_submit);
        // Sending from this path finishes the activity. The enquiry carries the locked class and
        // the logged-in user's mobile.
        App.waitFor(main::isFinishing);
        JsonObject sent = enquiry("506");
        assertEquals("Class 1", sent.get("class_names").getAsString());
        assertEquals("9876543210", sent.get("phone").getAsString());
        // The class now shows as applied on the campus page.
        assertEquals("506", JsonParser.parseString(StandInBackend.shared().item("campus_applications", "course_id", "50611"))
                .getAsJsonObject().get("campus_id").getAsString());
    }

    @Test
    public void popularApplyRefusesAnEnquiryWithoutAClassAndSendsTheClassesChosen() {
        logIn();
        MainActivity main = open(new PlaySchoolLandingFragment(), home("Play Schools"));
        View popular = main.findViewById(R.id.rv_popular_section_landing);
        App.waitFor(() -> App.count(popular) == 2);
        // Apply Now on the first popular card opens the enquiry form for that playschool.
        App.click(App.row(popular, 0).findViewById(R.id.tv_apply_now));
        App.waitFor(() -> App.shownIn(main) instanceof EnquiryFormFragment && "Little Steps Playschool".equals(App.text(main, R.id.tv_campus_name)));
        pickAddress(main);
        // Submitting without a class puts a "Required Field" error on the class row, and no
        // enquiry for campus 507 exists.
        App.click(main, R.id.tv_submit);
        assertEquals("Required Field", App.get(() -> ((TextView) main.findViewById(R.id.tv_selected_class)).getError().toString()));
        assertNull(enquiry("507"));

        App.click(main, R.id.cl_select_class);
        // The class sheet is a child of the form fragment in front, not of the activity.
        View classes = sheet(App.shownIn(main), "BottomSheetSelectMultipleClass").findViewById(R.id.rv_classes);
        App.waitFor(() -> App.count(classes) == 3);
        App.click(App.row(classes, 0));
        App.click(App.row(classes, 2));
        // The sheet's own root view is searched, so this tv_submit is the sheet's button rather
        // than the form's button of the same id.
        App.click(classes.getRootView().findViewById(R.id.tv_submit));
        // The chosen classes are joined with ", " in list order, and that same text is sent as
        // class_names.
        assertEquals("Nursery, UKG", App.text(main, R.id.tv_selected_class));
        App.click(main, R.id.tv_submit);
        // Not started for a class: the form gives way to the landing.
        App.waitFor(() -> App.shownIn(main) instanceof PlaySchoolLandingFragment
                && App.count(main.findViewById(R.id.rv_popular_section_landing)) == 2);
        assertFalse(main.isFinishing());
        assertEquals("Nursery, UKG", enquiry("507").get("class_names").getAsString());
    }
}
