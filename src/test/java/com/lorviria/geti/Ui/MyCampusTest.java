/*
 * Robolectric tests that drive the app's campus flow through its UI: linking a student from the
 * profile tab's Set My Campus form, opening dashboard tiles, refusing a locked tile, logging out,
 * returning from a payment, the attendance and events screens, and being logged out after another
 * device links the same enrolment id. The helpers build on each other: profile() opens the tab,
 * pickCampus() fills the form through its bottom sheets, dashboard() logs in with App.erpLogin and
 * opens the dashboard, and item() finds a tile by its title. Assertions read screen text, the
 * fragment shown, SharedPref state and the student record that StandInBackend.shared() holds, so
 * the expected names and counts are the data that backend must return for ENR1001 and ENR1002.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.Ui.fragments.BottomSheetNotification;
import com.lorviria.geti.Ui.fragments.EventDetailFragment;
import com.lorviria.geti.Ui.fragments.TimeTableFragment;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.ui.activities.MyCampusDetailContainer;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.erp_module.ui.fragments.AttendanceFragment;
import com.lorviria.geti.erp_module.ui.fragments.EventsLandingFragment;
import com.lorviria.geti.erp_module.ui.fragments.FeePaymentHistoryFragment;
import com.lorviria.geti.erp_module.ui.fragments.FeesStatusFragment;
import com.lorviria.geti.erp_module.ui.fragments.MyAssignmentLandingFragment;
import com.lorviria.geti.erp_module.ui.fragments.OnlineClassesLandingFragment;
import com.lorviria.geti.erp_module.ui.fragments.SetMyCampusFragment;
import com.lorviria.geti.erp_module.ui.fragments.SubscriptionFragment;
import com.lorviria.geti.erp_module.ui.fragments.VerifyStudentFeeDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import standin.StandInBackend;

/**
 * Most tests start from profile() or dashboard() and read the results through App helpers and
 * Robolectric shadows.
 */
@RunWith(AppTestRunner.class)
public class MyCampusTest {

    /** The app's start screen, then the bottom navigation's profile tab. */
    private static MainActivity profile() {
        // A null intent starts the activity without extras, unlike the payment-return test, which
        // passes the feeStudentDashboard extra.
        MainActivity main = App.launch(MainActivity.class, null);
        App.click(main, R.id.tvTabProfile);
        return main;
    }

    /** The list of a sheet that a fragment showed, once it holds rows. */
    private static View sheetList(Fragment host, String tag) {
        // The sheet is found by tag in the host's child fragment manager, so the tag passed in
        // must be the one the fragment used when it showed the sheet.
        DialogFragment sheet = App.get(() -> (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag));
        View root = App.get(() -> sheet.getDialog().getWindow().getDecorView());
        // The rows load after the sheet opens, so the wait keeps a row lookup from running on an
        // empty list; all four sheets use the id rv_select_state, so one lookup serves country,
        // state, city and campus.
        App.waitFor(() -> App.count(root.findViewById(R.id.rv_select_state)) > 0);
        return root.findViewById(R.id.rv_select_state);
    }

    private static void type(MainActivity main, int field, String text) {
        // The text is set inside App.onMain, the same way the other view writes in these tests go
        // through App.
        App.onMain(() -> ((EditText) main.findViewById(field)).setText(text));
    }

    private static CharSequence error(MainActivity main, int field) {
        // Returns null when the field has no error; callers call toString on the result, so a
        // missing error throws NullPointerException instead of failing an assertion.
        return App.get(() -> ((TextView) main.findViewById(field)).getError());
    }

    /** Set My Campus from the profile tab, with campus, state and city picked from their sheets. */
    private static SetMyCampusFragment pickCampus(MainActivity main, int type, int state, int city, int campus) {
        App.click(main, R.id.tv_set_now);
        SetMyCampusFragment setCampus = (SetMyCampusFragment) App.shownIn(main);
        // The form counts as ready once rv_features holds exactly four entries; clicking the type
        // before that could hit a list that is not filled yet.
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_features)) == 4);
        // type is a view id for the kind of institution, R.id.cl_school or R.id.cl_college in
        // these tests.
        App.click(main, type);
        App.click(main, R.id.cl_select_country);
        // Country is always row 0; state, city and campus come from the row indexes passed in, so
        // (0, 0, 0) picks the first of each. The order matters because the form refuses a city
        // until a state is picked.
        App.click(App.row(sheetList(setCampus, "SelectCountryBottomSheetFragment"), 0));
        App.click(main, R.id.cl_select_state);
        App.click(App.row(sheetList(setCampus, "SelectStateBottomSheetFragment"), state));
        App.click(main, R.id.cl_select_city);
        App.click(App.row(sheetList(setCampus, "SelectCityBottomSheetFragment"), city));
        App.click(main, R.id.cl_select_campus);
        App.click(App.row(sheetList(setCampus, "SelectCampusBottomSheetFragment"), campus));
        return setCampus;
    }

    /** The linked student's dashboard, from the profile tab's "View Now". */
    private static MainActivity dashboard(String enrolId) {
        App.erpLogin(enrolId);
        MainActivity main = profile();
        // Checks that erpLogin left the profile tab in its linked state before the same button is
        // used to open the dashboard.
        assertEquals("View Now", App.text(main, R.id.tv_set_now));
        App.click(main, R.id.tv_set_now);
        return main;
    }

    /** A dashboard tile by its title, from the server's sections (not "Recent"). */
    private static View item(MainActivity main, String title) {
        // Waits for the dashboard fragment and at least four category rows, so the search below
        // does not run over a half-filled list.
        App.waitFor(() -> App.shownIn(main) instanceof VerifyStudentFeeDetailsFragment
                && App.count(main.findViewById(R.id.rv_categories)) >= 4);
        View categories = main.findViewById(R.id.rv_categories);
        for (int i = 0; i < App.count(categories); i++) {
            View row = App.row(categories, i);
            // Skips the "Recent" row, so a tile is always taken from its server section and never
            // from the recently opened copies.
            if (!"Recent".equals(App.text(row, R.id.tv_category))) {
                View items = row.findViewById(R.id.rv_category_item);
                for (int j = 0; j < App.count(items); j++) {
                    if (title.equals(App.text(App.row(items, j), R.id.tv_category_name))) {
                        return App.row(items, j);
                    }
                }
            }
        }
        // Fails the test with the missing title when no section holds it.
        throw new AssertionError("No dashboard item " + title);
    }

    /** Links a student as set-my-campus does, from another device. */
    private static void linkElsewhere(String enrolId) throws IOException {
        // Posts the same form fields that set-my-campus sends, straight to fees/student, so the
        // backend's record for the student changes without this app taking part.
        HttpURLConnection link = (HttpURLConnection) new URL(StandInBackend.shared().baseUrl() + "fees/student").openConnection();
        link.setDoOutput(true);
        link.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = link.getOutputStream()) {
            // partner_id 57 is the same partner id the first test expects SharedPref to hold after
            // linking.
            out.write(("state=1&city=Hillview&partner_id=57&enrollment_id=" + enrolId).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = link.getInputStream()) {
            // Only checks that the reply contains the quoted word "success"; the rest of the body
            // is not parsed.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"success\""));
        }
    }

    @Test
    public void setMyCampusLinksTheStudentAndOpensTheDashboard() {
        MainActivity main = profile();
        assertEquals("Set My Campus", App.text(main, R.id.tv_set_my_campus));
        // School, first state, first city and first campus; the asserts below expect these to be
        // Westland, Hillview and Greenfield Public School.
        pickCampus(main, R.id.cl_school, 0, 0, 0);
        assertEquals("Westland", App.text(main, R.id.tv_select_state));
        assertEquals("Hillview", App.text(main, R.id.tv_selected_city));
        assertEquals("Greenfield Public School", App.text(main, R.id.tv_selected_campus));
        type(main, R.id.et_enrollment_id, "ENR1001");
        App.click(main, R.id.mcv_add_campus);

        App.waitFor(() -> App.shownIn(main) instanceof VerifyStudentFeeDetailsFragment);
        assertEquals("Meera Nair", App.text(main, R.id.tv_student_name));
        assertEquals("ENR1001", App.text(main, R.id.tv_enrollment_id));
        assertTrue(SharedPref.getIsLogin());
        assertEquals("57", SharedPref.getPartnerId());
        // The token the app stored must equal the token saved on the backend's ENR1001 record,
        // which ties the app's session to that record.
        String token = SharedPref.getLoginDetails().getToken();
        assertEquals(token, JsonParser.parseString(StandInBackend.shared().item("students", "enrol_id", "ENR1001"))
                .getAsJsonObject().get("token").getAsString());
        assertTrue(App.shown(main.findViewById(R.id.iv_change_user)));

        // Subscribing to the student's notifications shows them.
        App.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(BottomSheetNotification.TAG) != null);
        // The sheet's view is read only after the wait above has found the fragment by its tag, so
        // the lookup cannot return null here.
        View notifications = App.get(() -> main.getSupportFragmentManager().findFragmentByTag(BottomSheetNotification.TAG).getView());
        assertEquals(2, App.count(notifications.findViewById(R.id.rv_notification)));
        assertEquals("Fees for the next quarter are due on the 10th",
                App.text(App.row(notifications.findViewById(R.id.rv_notification), 0), R.id.tv_achievement));
        // The lookup doubles as a check that the dashboard has an Attendance tile, since item()
        // throws when no tile matches.
        item(main, "Attendance");
    }

    @Test
    public void setMyCampusRefusesEmptyFieldsAndAnUnknownEnrollmentId() {
        MainActivity main = profile();
        App.click(main, R.id.tv_set_now);
        App.waitFor(() -> App.shownIn(main) instanceof SetMyCampusFragment);
        // Picking a city with no state chosen is refused with a toast instead of opening the city
        // sheet.
        App.click(main, R.id.cl_select_city);
        assertEquals("Please select a state first", ShadowToast.getTextOfLatestToast());
        App.click(main, R.id.mcv_add_campus);
        // With every field empty, the error shows on the state field.
        assertEquals("Please select state", error(main, R.id.tv_select_state).toString());

        // Back leaves the form, so pickCampus can open it again from tv_set_now.
        App.onMain(main::onBackPressed);
        pickCampus(main, R.id.cl_college, 0, 0, 0);
        assertEquals("Eastland College of Arts", App.text(main, R.id.tv_selected_campus));
        App.click(main, R.id.mcv_add_campus);
        assertEquals("Please fill enrollment number", error(main, R.id.et_enrollment_id).toString());

        // The same id that links under the school in the first test is refused here, where the
        // college was picked.
        type(main, R.id.et_enrollment_id, "ENR1001");
        App.click(main, R.id.mcv_add_campus);
        App.waitFor(() -> "Enrollment Id does not exist".equals(ShadowToast.getTextOfLatestToast()));
        // A refused id leaves the login flag false and the form still on screen.
        assertFalse(SharedPref.getIsLogin());
        assertTrue(App.shownIn(main) instanceof SetMyCampusFragment);
    }

    @Test
    public void dashboardItemsOpenTheirScreens() {
        MainActivity main = dashboard("ENR1001");
        // LinkedHashMap keeps insertion order, so the tiles are clicked in this order and Date
        // Sheet is opened last.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Timetable", TimeTableFragment.class);
        screens.put("Online Classes", OnlineClassesLandingFragment.class);
        screens.put("Attendance", AttendanceFragment.class);
        screens.put("Homework", MyAssignmentLandingFragment.class);
        screens.put("Pay Fees", FeesStatusFragment.class);
        screens.put("Fee History", FeePaymentHistoryFragment.class);
        screens.put("Plans", SubscriptionFragment.class);
        screens.put("Events", EventsLandingFragment.class);
        screens.put("Online Exams", MyExamDetailContainer.class);
        screens.put("Date Sheet", MyCampusDetailContainer.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            App.click(item(main, screen.getKey()));
            // Fragment screens are waited for and closed with back; activity screens are checked
            // through the next started intent, so main never has to come back from a paused state.
            if (Fragment.class.isAssignableFrom(screen.getValue())) {
                App.waitFor(() -> screen.getValue().isInstance(App.shownIn(main)));
                App.onMain(main::onBackPressed);
            } else {
                assertEquals(screen.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // The recent list puts the latest tile first, and Date Sheet is stored under the key
        // "Datesheet".
        assertEquals("Datesheet", SharedPref.getRecentDashboard().get(0).getKey());
        // Each of the ten tiles adds one recent entry, so the list holds ten, one per map entry.
        assertEquals(screens.size(), SharedPref.getRecentDashboard().size());
    }

    @Test
    public void lockedItemIsRefused() {
        MainActivity main = dashboard("ENR1001");
        // Library carries the lock icon and Events, checked next, does not.
        View library = item(main, "Library");
        assertTrue(App.shown(library.findViewById(R.id.ic_locked)));
        assertFalse(App.shown(item(main, "Events").findViewById(R.id.ic_locked)));
        App.click(library);
        assertEquals("Feature is locked", ShadowToast.getTextOfLatestToast());
        // A refused tile leaves the dashboard on screen and adds nothing to the recent list.
        assertTrue(App.shownIn(main) instanceof VerifyStudentFeeDetailsFragment);
        assertTrue(SharedPref.getRecentDashboard().isEmpty());
    }

    @Test
    public void changeUserAndLogOutEndTheCampusLogin() {
        MainActivity main = dashboard("ENR1002");
        // Waits for the dashboard to fill before the change-user icon is clicked.
        item(main, "Events");
        App.click(main, R.id.iv_change_user);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the change of user.
        App.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        App.waitFor(() -> App.shownIn(main) instanceof SetMyCampusFragment);
        assertFalse(SharedPref.getIsLogin());
        // Logging out clears both the login flag and the stored login details.
        assertNull(SharedPref.getLoginDetails());

        // The app bar's Log Out does the same.
        App.erpLogin("ENR1002");
        // A new MainActivity is started after logging in again, so Log Out is tested on a fresh
        // screen.
        MainActivity again = App.launch(MainActivity.class, null);
        App.click(again, R.id.llLogOut);
        assertFalse(SharedPref.getIsLogin());
        assertTrue(App.shownIn(again) instanceof SetMyCampusFragment);
    }

    @Test
    public void returnFromAPaymentOpensTheDashboardOrSetMyCampus() {
        // The feeStudentDashboard extra marks a return from a payment; with no login it lands on
        // Set My Campus, and after erpLogin it opens the student's dashboard.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("feeStudentDashboard", "feeStudentDashboard");
        assertTrue(App.shownIn(App.launch(MainActivity.class, back)) instanceof SetMyCampusFragment);
        App.erpLogin("ENR1002");
        MainActivity main = App.launch(MainActivity.class, back);
        item(main, "Pay Fees");
        // ENR1002 is Arjun Rao, so the dashboard shows the student who was logged in, not the one
        // from another test.
        assertEquals("Arjun Rao", App.text(main, R.id.tv_student_name));
    }

    @Test
    public void attendanceShowsPercentageTodayAndMonths() {
        MainActivity main = dashboard("ENR1001");
        App.click(item(main, "Attendance"));
        // Waits for the three monthly rows before any value is read, since the screen fills them
        // after loading.
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_monthly_attendance)) == 3);
        assertEquals("94%", App.get(() -> ((DonutProgress) main.findViewById(R.id.arcProgress)).getText()));
        assertEquals("Meera Nair", App.text(main, R.id.avenirBlackTextView16));
        assertEquals(String.valueOf(LocalDate.now().getYear()), App.text(main, R.id.avenirRegularTextView40));
        assertEquals("3", App.text(main, R.id.avenirBlackTextView17));
        assertEquals("P", App.text(main, R.id.imageView32));
        View month = App.row(main.findViewById(R.id.rv_monthly_attendance), 1);
        // Row 1 is the previous month, named in full in English with its year;
        // YearMonth.minusMonths rolls over the year, so in January this row reads December with
        // the year before.
        assertEquals(YearMonth.now().minusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)
                + " " + YearMonth.now().minusMonths(1).getYear(), App.text(month, R.id.avenirRegularTextView43));
        assertEquals("20 Attended", App.text(month, R.id.avenirRegularTextView44));
        assertEquals("2 Missed", App.text(month, R.id.avenirRegularTextView57));
    }

    @Test
    public void eventsOfTheMonthShowAndAnotherMonthLoads() {
        MainActivity main = dashboard("ENR1002");
        App.click(item(main, "Events"));
        // The current month has two events, and the first is the parent-teacher meeting.
        App.waitFor(() -> App.count(main.findViewById(R.id.rv_events)) == 2);
        assertEquals("2 Events", App.text(main, R.id.tv_event_count));
        assertEquals("Parent-Teacher Meeting", App.text(App.row(main.findViewById(R.id.rv_events), 0), R.id.tv_event_heading));

        App.click(main, R.id.ll_month);
        View months = main.findViewById(R.id.rv_months);
        // The month picker offers three months, and row 2 is the one the next assert expects to be
        // the following month.
        assertEquals(3, App.count(months));
        App.click(App.row(months, 2));
        // plusMonths rolls over the year, so in December the expected name is January.
        String next = YearMonth.now().plusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        assertEquals(next, App.text(main, R.id.tv_month));
        // Waits for the count to change to the singular "1 Event" once the next month's events
        // have loaded.
        App.waitFor(() -> "1 Event".equals(App.text(main, R.id.tv_event_count)));
        View sportsDay = App.row(main.findViewById(R.id.rv_events), 0);
        assertEquals("Annual Sports Day", App.text(sportsDay, R.id.tv_event_heading));
        App.click(sportsDay);
        assertTrue(App.shownIn(main) instanceof EventDetailFragment);
    }

    @Test
    public void linkingOnAnotherDeviceLogsThisOneOut() throws IOException {
        // The first link makes sure the student is linked on the backend before this app logs in
        // as the same student.
        linkElsewhere("ENR1002");
        ActivityController<WelcomeActivity> intro = App.get(() -> Robolectric.buildActivity(WelcomeActivity.class).setup());
        MainActivity main = dashboard("ENR1002");
        assertNotNull(SharedPref.getLoginDetails().getToken());
        View attendance = item(main, "Attendance");
        // The intro, left once the app opened, goes after the main screen has come.
        App.onMain(() -> intro.pause().stop().destroy());

        // The second link comes after this app's login, so the app's next request for the student
        // is made with a token the backend no longer holds.
        linkElsewhere("ENR1002");
        App.click(attendance);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new device logged in using this credentials,Please Login Again if you want to continue with this device.",
                App.text(dialog.getWindow().getDecorView(), android.R.id.message));
        // The login flag is already cleared when the dialog shows, before the user presses its
        // button.
        assertFalse(SharedPref.getIsLogin());
        App.click(((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the equality fails if any other
        // flag is set on the restart intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
