/*
 * Robolectric tests of the exam screens: the landing categories, category lists with paging,
 * search, exam detail sections, reminders and brochure downloads. Helpers either place a fragment
 * in MainActivity's frame or launch ExamDetailActivity. Tests then click views, wait for list
 * counts and check texts, started intents, toasts and the rows kept by StandInBackend.shared().
 * Tests that need a user call logIn before opening a screen, since the reminder and brochure paths
 * check the login state. Guest tests do not log in and expect the sign-up screen.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.lorviria.geti.Adapter.UpcomingExamAdapter;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.ExamDetailActivity;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.fragments.EntranceExamFragment;
import com.lorviria.geti.Ui.fragments.ExamLandingFragment;
import com.lorviria.geti.Ui.fragments.ExamSearchFragment;
import com.lorviria.geti.Ui.fragments.UpcomingExamsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class ExamTest {

    /** Opens a screen in the app's frame as the home screen does. */
    private static MainActivity open(Fragment screen) {
        // The activity is launched with no intent. The fragment swap is then run on the main
        // thread, because fragment transactions must be made there.
        MainActivity main = App.launch(MainActivity.class, null);
        App.onMain(() -> CommonUtils.replaceFragment(main, screen, R.id.frame, true));
        // Idling lets the fragment transaction commit, so callers can find the fragment's views as
        // soon as this returns.
        App.idle();
        return main;
    }

    /** The category's exam list, opened with the Bundle that a landing card sends. */
    private static MainActivity openCategory(int id, String name) {
        // These keys must match the ones UpcomingExamsFragment reads. With other keys the list
        // would open with no category id or name.
        Bundle bundle = new Bundle();
        bundle.putInt("examCatID", id);
        bundle.putString("examCat", name);
        UpcomingExamsFragment exams = new UpcomingExamsFragment();
        exams.setArguments(bundle);
        return open(exams);
    }

    /**
     * Only the id is set, so a stored reminder carries this id as its user id. For example,
     * logIn(2) leads to the "user_id":"2" check in the reminder test.
     */
    private static void logIn(int userId) {
        Login.Data user = new Login.Data();
        user.setId(userId);
        // Both preferences are written on the main thread, before any screen that reads them is
        // opened.
        App.onMain(() -> {
            SharedPref.setMainAppLogInStatus(true);
            SharedPref.setMainLoginDetails(user);
        });
    }

    /**
     * Returns the stored reminder row for the exam id as text, or null when none exists. Tests
     * poll it until it appears after setting a reminder and until it is gone after removing one.
     */
    private static String saved(String examId) {
        return StandInBackend.shared().item("exam_reminders", "exam_id", examId);
    }

    private static ExamDetailActivity detail(String examId) {
        // The exam id travels as the "examId" extra, the same extra the list rows put on the
        // intents they start.
        ExamDetailActivity detail = App.launch(ExamDetailActivity.class,
                new Intent().putExtra("examId", examId));
        // Loading is taken as done once the shimmer placeholder is hidden. That also holds for an
        // unknown exam, so the error test can use this helper too.
        App.waitFor(() -> !App.shown(detail.findViewById(R.id.shimmer_view_container)));
        return detail;
    }

    /** The sheet a section card opened. */
    private static View sheet(ExamDetailActivity detail) {
        // Each section card shows its sheet under this one tag. Callers therefore call this again
        // after every card click rather than keeping the view.
        return App.get(() -> detail.getSupportFragmentManager().findFragmentByTag("ExamDetailsBottomDialogFragment").getView());
    }

    /**
     * Scrolls a view. Robolectric draws no frames, so this runs what a second of them runs: the
     * view moves on, and the window's scroll listeners hear of each move.
     */
    private static void scroll(View view, Runnable scroll) {
        // The last Y the listeners were told of is kept in a one-element array, so the lambda
        // below can update it.
        int[] drawn = {App.get(view::getScrollY)};
        App.onMain(scroll);
        // 60 steps of 16 ms come to 960 ms, about one second of frames at 60 per second.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            App.onMain(() -> {
                // computeScroll advances the scroller that smoothScrollTo started, moving the view
                // one frame's worth.
                view.computeScroll();
                // Listeners are told only when the Y really changed, so they hear each move once
                // and hear nothing once the scroll has stopped.
                if (view.getScrollY() != drawn[0]) {
                    drawn[0] = view.getScrollY();
                    ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnScrollChanged");
                }
            });
        }
        // A last idle runs whatever the scroll listeners posted, such as a request for the next
        // page.
        App.idle();
    }

    @Test
    public void competitiveCategoryListsItsExamsAndPagesOnScroll() {
        MainActivity main = open(new ExamLandingFragment());
        App.click(main, R.id.cv_competitive_exams);
        // The competitive card swaps in EntranceExamFragment, whose list holds one row per exam
        // group: three here.
        App.waitFor(() -> App.shownIn(main) instanceof EntranceExamFragment && App.count(main, R.id.upcomingExamRecyler) == 3);
        assertEquals("Competitive Entrance Exams", App.text(main, R.id.title).trim());
        assertEquals("11 Exams", App.text(main, R.id.subTitle));
        View engineering = App.row(main.findViewById(R.id.upcomingExamRecyler), 0);
        assertEquals("Engineering", App.text(engineering, R.id.examName));
        assertEquals("5+ Exams", App.text(engineering, R.id.moreExam));
        // Each group row nests its own list of exams; clicking one starts the detail screen for
        // that exam.
        View first = App.row(engineering.findViewById(R.id.enterenceRecyler), 0);
        assertEquals("UET", App.text(first, R.id.nicName));
        App.click(first);
        assertEquals("201", shadowOf(main).getNextStartedActivity().getStringExtra("examId"));

        // Clicking the group row itself opens that group's full list, five rows to a page.
        App.click(engineering);
        App.waitFor(() -> App.shownIn(main) instanceof UpcomingExamsFragment && App.count(main, R.id.upcomingExamRecyler) == 5);
        assertEquals("Engineering Entrance Exam", App.text(main, R.id.title).trim());
        NestedScrollView scroll = main.findViewById(R.id.naste);
        // Scrolling to the bottom of the scroll view's only child is what asks for page 2. Two
        // more exams then bring the count from 5 to 7.
        scroll(scroll, () -> scroll.smoothScrollTo(0, scroll.getChildAt(0).getBottom()));
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 7);
        // Back from the search the list is made again from page 1, and pages on again.
        App.click(main, R.id.searchLayout1);
        App.onMain(main::onBackPressed);
        App.waitFor(() -> App.shownIn(main) instanceof UpcomingExamsFragment && App.count(main, R.id.upcomingExamRecyler) == 5);
        // The scroll view is looked up again because the list screen was made anew after the back
        // press.
        NestedScrollView again = main.findViewById(R.id.naste);
        scroll(again, () -> again.smoothScrollTo(0, again.getChildAt(0).getBottom()));
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 7);
        // Index 6 is the seventh row, the last one from page 2.
        View last = App.row(main.findViewById(R.id.upcomingExamRecyler), 6);
        assertEquals("DET", App.text(last, R.id.exam_short_name));
        App.click(last);
        assertEquals("207", shadowOf(main).getNextStartedActivity().getStringExtra("examId"));
    }

    @Test
    public void governmentChoiceOpensTheGovernmentLanding() {
        MainActivity main = open(new ExamLandingFragment());
        // The government card lists two groups covering five exams.
        App.click(main, R.id.cv_govt_exams);
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 2);
        assertEquals("Government Entrance Exams", App.text(main, R.id.title).trim());
        assertEquals("5 Exams", App.text(main, R.id.subTitle));
        assertEquals("Civil Services", App.text(App.row(main.findViewById(R.id.upcomingExamRecyler), 0), R.id.examName));
        // Banking names both its exams, so no "more" count shows.
        View banking = App.row(main.findViewById(R.id.upcomingExamRecyler), 1);
        assertFalse(App.shown(banking.findViewById(R.id.moreExam)));
    }

    @Test
    public void loggedInUserSetsAReminderOnAnExam() {
        // The user must be logged in before the list opens, or the reminder click goes to sign-up
        // instead.
        logIn(2);
        MainActivity main = openCategory(1, "Engineering");
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 5);
        View row = App.row(main.findViewById(R.id.upcomingExamRecyler), 1);
        assertEquals("SET", App.text(row, R.id.exam_short_name));
        // A date the seed leaves out shows as "-".
        assertEquals("-", App.text(App.row(main.findViewById(R.id.upcomingExamRecyler), 4), R.id.exam_ApplicationDate));

        App.click(row.findViewById(R.id.setReminderExamOverview));
        // The label flips at once on the click; the backend write is awaited after it.
        assertEquals("REMOVE REMINDER", App.text(row, R.id.setReminderExamOverview));
        App.waitFor(() -> saved("202") != null);
        assertTrue(saved("202").contains("\"user_id\":\"2\""));
        App.waitFor(() -> "SET saved, we will remind you".equals(ShadowToast.getTextOfLatestToast()));

        // Recycled for PET, which has no logo, the row shows neither SET's label nor its logo.
        RecyclerView list = main.findViewById(R.id.upcomingExamRecyler);
        // The row's holder is rebound to other positions to act out recycling. The label must come
        // from each exam's own data, not from what the view showed last.
        UpcomingExamAdapter.MyViewHolder holder = App.get(() -> (UpcomingExamAdapter.MyViewHolder) list.getChildViewHolder(row));
        App.onMain(() -> list.getAdapter().bindViewHolder(holder, 4));
        assertEquals("SET REMINDER", App.text(row, R.id.setReminderExamOverview));
        assertNull(((SimpleDraweeView) row.findViewById(R.id.exam_Logo)).getController());
        App.onMain(() -> list.getAdapter().bindViewHolder(holder, 1));
        assertEquals("REMOVE REMINDER", App.text(row, R.id.setReminderExamOverview));
        // Removing the reminder removes it from the user's exams.
        App.click(row.findViewById(R.id.setReminderExamOverview));
        App.waitFor(() -> saved("202") == null);
    }

    @Test
    public void guestAskedToSignUpForAReminder() {
        // No logIn here, so the reminder click is taken as coming from a guest.
        MainActivity main = openCategory(2, "Medical");
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 3);
        View row = App.row(main.findViewById(R.id.upcomingExamRecyler), 2);
        App.click(row.findViewById(R.id.setReminderExamOverview));
        assertEquals(SignUpMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A guest's click starts sign-up and leaves both the label and the backend unchanged.
        assertEquals("SET REMINDER", App.text(row, R.id.setReminderExamOverview));
        assertNull(saved("213"));
    }

    @Test
    public void searchListsMatchingExamsAndOpensOne() {
        MainActivity main = open(new ExamLandingFragment());
        App.click(main, R.id.cv_competitive_exams);
        App.waitFor(() -> App.count(main, R.id.upcomingExamRecyler) == 3);
        App.click(main, R.id.searchFab);
        App.waitFor(() -> App.shownIn(main) instanceof ExamSearchFragment);

        // Typing alone starts the search; no button is pressed.
        App.onMain(() -> ((EditText) main.findViewById(R.id.searchEditText)).setText("medical"));
        App.waitFor(() -> App.count(main, R.id.searchRecylerView) == 2);
        // After idling the count is checked again, so work still pending after the first match
        // cannot change the result.
        App.idle();
        assertEquals(2, App.count(main, R.id.searchRecylerView));
        View row = App.row(main.findViewById(R.id.searchRecylerView), 1);
        assertEquals("VMT", App.text(row, R.id.collegeName));
        assertEquals("Veterinary Medical Test", App.text(row, R.id.collegeCityState));
        App.click(row);
        assertEquals("212", shadowOf(main).getNextStartedActivity().getStringExtra("examId"));
    }

    @Test
    public void examDetailShowsOverviewTabsAndSheets() {
        ExamDetailActivity detail = detail("201");
        // Exam 201 fills ten overview rows; the fourth row (index 3) is the exam mode.
        assertEquals(10, App.count(detail, R.id.examOverviewRecyler));
        View mode = App.row(detail.findViewById(R.id.examOverviewRecyler), 3);
        assertEquals("Mode Of The Exam", App.text(mode, R.id.examOverviewHeadingtext));
        assertEquals("Online", App.text(mode, R.id.examOverviewDatatext));

        TabLayout tabs = detail.findViewById(R.id.tabLayout_ScrollContent);
        assertEquals(10, (int) App.get(tabs::getTabCount));
        assertEquals("Exam Fees", App.get(() -> tabs.getTabAt(7).getText().toString()));
        NestedScrollView scroll = detail.findViewById(R.id.mNestedScrollView);
        // Selecting the tab starts the section scroll, which the scroll helper then plays out
        // frame by frame.
        scroll(scroll, () -> tabs.getTabAt(7).select());
        // The tab scrolls its section into sight.
        int y = App.get(scroll::getScrollY);
        int top = App.get(() -> detail.findViewById(R.id.cv_exam_fees).getTop());
        // The fees card's top must lie between the new scroll Y and one screen height below it,
        // and the view must have moved at all.
        assertTrue(y > 0 && top >= y && top < y + scroll.getHeight());

        App.click(detail, R.id.cv_exam_syllabus);
        assertEquals("Exam Syllabus", App.text(sheet(detail), R.id.htv_heading));
        assertEquals("Mathematics, physics and chemistry of the senior secondary years.", App.text(sheet(detail), R.id.tv_details).trim());

        App.click(detail, R.id.cv_exam_centres);
        // The centres and fees sheets both hold their rows in rv_bottom_sheet, each read from the
        // sheet shown by the last click.
        RecyclerView centres = sheet(detail).findViewById(R.id.rv_bottom_sheet);
        assertEquals(2, (int) App.get(() -> centres.getAdapter().getItemCount()));
        assertEquals("14 Station Road, Nagpur", App.text(App.row(centres, 0), R.id.job_data));
        assertEquals("Pune", App.text(App.row(centres, 1), R.id.jobtitle_jobdescription));

        App.click(detail, R.id.cv_exam_fees);
        RecyclerView fees = sheet(detail).findViewById(R.id.rv_bottom_sheet);
        assertEquals("SC/ST", App.text(App.row(fees, 2), R.id.examOverviewHeadingtext));
        assertEquals("750", App.text(App.row(fees, 2), R.id.examOverviewDatatext));
    }

    @Test
    public void sectionsAnExamLacksStayHidden() {
        ExamDetailActivity detail = detail("211");
        // Exam 211 has six overview rows. Only its eligibility and centre cards show, and the six
        // cards checked in the loop stay hidden.
        assertEquals(6, App.count(detail, R.id.examOverviewRecyler));
        assertTrue(App.shown(detail.findViewById(R.id.cv_exam_eligiblity)));
        assertTrue(App.shown(detail.findViewById(R.id.cv_exam_centres)));
        for (int card : new int[]{R.id.cv_how_to_prepare, R.id.cv_admit_card, R.id.cv_exam_cut_off, R.id.cv_exam_fees,
                R.id.cv_exam_reservation, R.id.cv_mock_test}) {
            assertFalse(App.shown(detail.findViewById(card)));
        }
    }

    @Test
    public void unknownExamShowsAnError() {
        // An unknown id still ends loading, so detail() returns. The screen then shows only the
        // error toast and an empty overview.
        ExamDetailActivity detail = detail("999");
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.count(detail, R.id.examOverviewRecyler));
    }

    @Test
    public void detailReminderIsSetAndRemovedAgain() {
        logIn(3);
        ExamDetailActivity detail = detail("203");
        // On the detail screen the same card toggles: its label reads "Remove" while a reminder
        // exists and "Set Exam" once it is gone.
        App.click(detail, R.id.cv_set_reminder);
        assertEquals("Remove", App.text(detail, R.id.tv_set_reminder));
        App.waitFor(() -> saved("203") != null);

        App.click(detail, R.id.cv_set_reminder);
        assertEquals("Set Exam", App.text(detail, R.id.tv_set_reminder));
        App.waitFor(() -> saved("203") == null);
    }

    @Test
    public void brochureGoesToTheDownloadManager() {
        logIn(1);
        // The storage permission is granted before the click so the brochure can be handed to the
        // download manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExamDetailActivity detail = detail("201");
        App.click(detail, R.id.cv_download_brochure);
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        // The first row of the download manager's query is the request the click enqueued; its URI
        // is the brochure file under the backend's base URL.
        assertTrue(queued.moveToFirst());
        assertEquals(StandInBackend.shared().baseUrl() + "files/exams/uet-brochure.pdf",
                queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The click also records a brochure request keyed by the exam's id as organization_id.
        App.waitFor(() -> StandInBackend.shared().item("brochure_requests", "organization_id", "201") != null);
    }

    @Test
    public void brochureWithoutAFileIsMailedAndAGuestSignsUpFirst() {
        // The guest's click comes first, while no one is logged in. Logging in before it would
        // skip the sign-up screen.
        ExamDetailActivity guest = detail("211");
        App.click(guest, R.id.cv_download_brochure);
        assertEquals(SignUpMobileActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        logIn(2);
        // A fresh detail screen is opened after logIn, so it reads the new login state.
        ExamDetailActivity detail = detail("211");
        App.click(detail, R.id.cv_download_brochure);
        // Exam 211 has no brochure file, so the click records a request and answers with a
        // thank-you toast instead of a download.
        App.waitFor(() -> StandInBackend.shared().item("brochure_requests", "organization_id", "211") != null);
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("Thank you"));
    }
}
