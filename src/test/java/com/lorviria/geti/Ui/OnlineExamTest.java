/*
 * Drives the online-exam screens under Robolectric: the exam landing with today's exams, the
 * month-by-month schedule, the campus date sheet with its download and detail sheet, the
 * instruction screen for exams at each stage of their timing, and the result screen. Each test
 * links a student by enrolment id, launches MainActivity, lets a static opener start the host
 * activity, and then launches that host with the intent the opener actually sent, so routing is
 * checked along the way. The helpers shown() and childOf() read the fragment in R.id.frame and its
 * child in R.id.childFrame to tell which screen is up. Exams are picked by the ids 301 to 305 and
 * students by ENR1001 and ENR1002, whose data the assertions expect.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.McqExamResult;
import com.lorviria.geti.Ui.fragments.MyCampusOnlineExamSchedules;
import com.lorviria.geti.Ui.fragments.OnlineExamInstructionsFragment;
import com.lorviria.geti.Ui.fragments.OnlineExamSubjectiveQuestionFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.erp_module.ui.activities.MyCampusDetailContainer;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.erp_module.ui.fragments.BottomSheetExamDateSheetDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.Consumer;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class OnlineExamTest {

    /**
     * Animations off, as for UI tests on a device: Robolectric advances its clock frame by frame
     * while an animation runs, and the question screen's progress bar runs until the exam ends.
     */
    @Before
    public void animationsOff() {
        // setDurationScale is a hidden static method, so it is reached through reflection. A scale
        // of 0 makes every animator jump to its end, so idling the looper never has to step
        // through the progress bar's frames.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    /** Links the student and starts a host as its opener does, through the intent the opener sends. */
    private static <A extends Activity> A open(String enrolId, Class<A> host, Consumer<Context> opener) {
        // The student is linked before any activity is launched.
        App.erpLogin(enrolId);
        MainActivity main = App.launch(MainActivity.class, null);
        // The opener runs on the main thread with MainActivity as its Context; the activity it
        // starts is only recorded by Robolectric, not shown.
        App.onMain(() -> opener.accept(main));
        // getNextStartedActivity hands back that recorded intent, and the next line fails at once
        // if the opener routed to a different host class.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(host.getName(), intent.getComponent().getClassName());
        // Launching with the same intent keeps whatever extras the opener put on it.
        return App.launch(host, intent);
    }

    /**
     * The exam landing, reached through MyExamDetailContainer's own opener.
     */
    private static MyExamDetailContainer exams(String enrolId) {
        return open(enrolId, MyExamDetailContainer.class, MyExamDetailContainer::open);
    }

    /** Opens an exam's instructions as a today's-exam card or a schedule row does. */
    private static MyExamDetailContainer instructions(String enrolId, int examId, String subject) {
        MyExamDetailContainer exams = exams(enrolId);
        // Only the id is set. Everything the instruction screen later shows arrives afterwards,
        // which is why the wait below watches for the subject text.
        TodayExam exam = new Gson().fromJson("{\"id\": " + examId + "}", TodayExam.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("examDetail", exam);
        // The bundle key "examDetail" is the one read back from the question fragment's arguments
        // in anExamStartingSoonCountsDownAndThenOpensTheQuestions.
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(exams, new OnlineExamInstructionsFragment(), R.id.frame, true, bundle));
        // A null subject is passed for an exam the student may not sit
        // (anExamOfAnotherClassIsRefused), where no subject ever appears and a wait for one could
        // never end.
        if (subject != null) {
            App.waitFor(() -> subject.equals(App.text(exams, R.id.tv_exam_subject)));
        }
        return exams;
    }

    private static Fragment shown(FragmentActivity host) {
        // Read through App.get so the fragment manager is queried on the main thread.
        return App.get(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    private static Fragment childOf(Fragment parent) {
        return App.get(() -> parent.getChildFragmentManager().findFragmentById(R.id.childFrame));
    }

    /**
     * Scans only the rows App.count reports, top to bottom, and returns the first whose
     * tv_exam_name equals the subject. Failing with an AssertionError that names the subject makes
     * a missing card read as a test failure.
     */
    private static View card(View root, int list, String subject) {
        for (int i = 0; i < App.count(root, list); i++) {
            View row = App.row(root.findViewById(list), i);
            if (subject.equals(App.text(row, R.id.tv_exam_name))) {
                return row;
            }
        }
        throw new AssertionError(subject + " is not shown");
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Calendar.add carries the year over, so an offset of 1 from December gives January of the
     * next year. The "MMMM-yyyy" pattern, in the default locale, is the form tvCurrentMonthYear is
     * compared against.
     */
    private static String month(int offset) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("MMMM-yyyy").format(month.getTime());
    }

    @Test
    public void landingShowsTodaysExamsWithTheLiveBadgeAndACardOpensItsInstructions() {
        MyExamDetailContainer exams = exams("ENR1001");
        // More than one card is needed, because the test checks both a live card and one without
        // the badge.
        App.waitFor(() -> App.count(decor(exams), R.id.rvTodayExam) > 1);
        assertEquals("Today Exam", App.text(exams, R.id.tvTodayExam));
        // Science is exam 302, which starts a few minutes after now (see
        // anExamStartingSoonCountsDownAndThenOpensTheQuestions), so it is the next one named.
        assertTrue(App.text(exams, R.id.tvUpcomingExamInfo).startsWith("Next exam: Science, "));
        View live = card(decor(exams), R.id.rvTodayExam, "Mathematics");
        assertTrue(App.shown(live.findViewById(R.id.tv_live)));
        // At least one card must hide tv_live, which proves the badge is not simply shown on every
        // card.
        boolean anyNotLive = false;
        for (int i = 0; i < App.count(decor(exams), R.id.rvTodayExam); i++) {
            anyNotLive |= !App.shown(App.row(exams.findViewById(R.id.rvTodayExam), i).findViewById(R.id.tv_live));
        }
        assertTrue(anyNotLive);
        assertTrue(!App.shown(exams.findViewById(R.id.loader)));

        // The rows looked at since may have taken the card's view: it is found again.
        App.click(card(decor(exams), R.id.rvTodayExam, "Mathematics"));
        App.waitFor(() -> "Mathematics".equals(App.text(exams, R.id.tv_exam_subject)));
        assertTrue(shown(exams) instanceof OnlineExamInstructionsFragment);
        assertEquals("Greenfield Public School", App.text(exams, R.id.tv_campus_name));
        assertEquals("Class 8-A", App.text(exams, R.id.tv_class));
        // The three instruction rows of exam 301.
        assertEquals(3, App.count(decor(exams), R.id.rv_instructions));

        // The back arrow on the instructions returns to the landing, and the wait confirms that
        // today's cards are listed again.
        App.click(exams, R.id.iv_back_expand);
        App.waitFor(() -> App.count(decor(exams), R.id.rvTodayExam) > 1);
    }

    /** The day rows of the shown month with this exam among their cards; null when none has it. */
    private static View dayWith(View schedule, String subject) {
        for (int i = 0; i < App.count(schedule, R.id.rvExamSchedule); i++) {
            View day = App.row(schedule.findViewById(R.id.rvExamSchedule), i);
            for (int j = 0; j < App.count(day, R.id.rvExamDetail); j++) {
                if (subject.equals(App.text(App.row(day.findViewById(R.id.rvExamDetail), j), R.id.tv_exam_name))) {
                    return day;
                }
            }
        }
        // The null result lets waits poll until a month has loaded, and it proves that an exam of
        // another month is no longer listed.
        return null;
    }

    @Test
    public void scheduleShowsTheMonthByDateAndLoadsTheNextAndPreviousMonths() {
        MyExamDetailContainer exams = exams("ENR1001");
        App.waitFor(() -> App.count(decor(exams), R.id.rvTodayExam) > 1);
        // rlScoreBoard opens the schedule as a child fragment of the landing, not as a new screen
        // in R.id.frame.
        App.click(exams, R.id.rlScoreBoard);
        App.waitFor(() -> childOf(shown(exams)) instanceof MyCampusOnlineExamSchedules);
        // The same root view is kept across month changes, so the checks below rely on the
        // schedule updating its list in place.
        View schedule = childOf(shown(exams)).requireView();
        App.waitFor(() -> dayWith(schedule, "Computer Science") != null);
        assertEquals(month(0), App.text(schedule, R.id.tvCurrentMonthYear));
        assertEquals("Carry your school ID card to every exam.", App.text(schedule, R.id.tvNotice));

        // The month label changes at once and is asserted without a wait, while the rows of the
        // new month arrive later and are waited for.
        App.click(schedule.findViewById(R.id.nextBtn));
        assertEquals(month(1), App.text(schedule, R.id.tvCurrentMonthYear));
        App.waitFor(() -> dayWith(schedule, "Biology") != null);
        View sixth = dayWith(schedule, "Physics");
        // Physics and Chemistry fall on the same day, so both lookups return one row.
        assertEquals(sixth, dayWith(schedule, "Chemistry"));
        // For a month named January the expected ending is " 06 Jan", taken from the first three
        // letters of the formatted month name.
        assertTrue(App.text(sixth, R.id.tvDate).endsWith(" 06 " + month(1).substring(0, 3)));
        assertEquals(null, dayWith(schedule, "Computer Science"));
        // The date-sheet notification card keeps its space but is not visible.
        assertEquals(View.INVISIBLE, schedule.findViewById(R.id.cardDateSheetNotification).getVisibility());

        // The wait between the two steps back makes sure the current month has loaded again before
        // moving to the previous one.
        App.click(schedule.findViewById(R.id.previousBtn));
        App.waitFor(() -> dayWith(schedule, "Computer Science") != null);
        App.click(schedule.findViewById(R.id.previousBtn));
        assertEquals(month(-1), App.text(schedule, R.id.tvCurrentMonthYear));
        App.waitFor(() -> dayWith(schedule, "Hindi") != null);

        // A card on the schedule opens the same instruction screen as a card on today's list.
        App.click(App.row(dayWith(schedule, "Hindi").findViewById(R.id.rvExamDetail), 0));
        App.waitFor(() -> "Hindi".equals(App.text(exams, R.id.tv_exam_subject)));
    }

    @Test
    public void backFromTheScheduleReturnsToTheLanding() {
        MyExamDetailContainer exams = exams("ENR1001");
        App.waitFor(() -> App.count(decor(exams), R.id.rvTodayExam) > 1);
        App.click(exams, R.id.rlScoreBoard);
        App.waitFor(() -> childOf(shown(exams)) instanceof MyCampusOnlineExamSchedules);
        // ivBack belongs to the schedule's own view, not the activity's.
        App.click(childOf(shown(exams)).requireView().findViewById(R.id.ivBack));
        // A null child means the schedule was removed from the landing.
        App.waitFor(() -> childOf(shown(exams)) == null);
        // Back closed only the child fragment, not the whole activity.
        assertTrue(!exams.isFinishing());
    }

    @Test
    public void dateSheetShowsRowsAndNoticeARowOpensItsSheetAndDownloadsGoToTheDownloadManager() {
        // Date sheets live in MyCampusDetailContainer, which has its own opener.
        MyCampusDetailContainer sheets = open("ENR1001", MyCampusDetailContainer.class, MyCampusDetailContainer::open);
        App.waitFor(() -> App.count(decor(sheets), R.id.rvExamDateSheet) == 2);
        assertEquals("Reach the exam hall 15 minutes before the paper starts.", App.text(sheets, R.id.tvNotice));
        assertTrue(!App.shown(sheets.findViewById(R.id.noExamDateSheet)));
        View paper = App.row(sheets.findViewById(R.id.rvExamDateSheet), 0);
        assertEquals("Half-yearly examination", App.text(paper, R.id.tvTitle));
        assertEquals("Class 8", App.text(paper, R.id.tvDesc));
        View practicals = App.row(sheets.findViewById(R.id.rvExamDateSheet), 1);
        // The second sheet has no file, so its download icon is removed from the layout rather
        // than only hidden.
        assertEquals(View.GONE, practicals.findViewById(R.id.ivDownload).getVisibility());

        // The download is enqueued with DownloadManager. Querying it with an empty Query returns
        // every queued entry, and the first one must carry the file's full URL, built from the
        // backend's base URL.
        App.click(paper.findViewById(R.id.ivDownload));
        String file = StandInBackend.shared().baseUrl() + "files/datesheets/class8-half-yearly.pdf";
        Cursor queued = ((DownloadManager) sheets.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(file, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));

        // A tap on the row itself, rather than its icon, shows BottomSheetExamDateSheetDetail
        // inside the shown fragment's child manager, under the sheet's TAG.
        App.click(paper);
        BottomSheetExamDateSheetDetail sheet = App.get(() -> (BottomSheetExamDateSheetDetail) shown(sheets)
                .getChildFragmentManager().findFragmentByTag(BottomSheetExamDateSheetDetail.TAG));
        View detail = sheet.requireView();
        assertEquals("Half-yearly examination", App.text(detail, R.id.tvBottomSheetHead));
        assertTrue(App.text(detail, R.id.bottomSheetDesc).startsWith("Written papers"));
        // Share fires an ACTION_VIEW intent for the same URL with the PDF MIME type, leaving the
        // choice of viewer to the system.
        App.click(detail.findViewById(R.id.btnShare));
        Intent shared = shadowOf(sheets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shared.getAction());
        assertEquals(file, shared.getDataString());
        assertEquals("application/pdf", shared.getType());
    }

    @Test
    public void aSheetWithoutAFileOffersNoAttachment() {
        MyCampusDetailContainer sheets = open("ENR1001", MyCampusDetailContainer.class, MyCampusDetailContainer::open);
        App.waitFor(() -> App.count(decor(sheets), R.id.rvExamDateSheet) == 2);
        App.click(App.row(sheets.findViewById(R.id.rvExamDateSheet), 1));
        // The second row opens the same kind of sheet, with its attachment row gone.
        View detail = App.get(() -> shown(sheets).getChildFragmentManager().findFragmentByTag(BottomSheetExamDateSheetDetail.TAG).requireView());
        assertEquals("Science practicals", App.text(detail, R.id.tvBottomSheetHead));
        assertEquals(View.GONE, detail.findViewById(R.id.llAttachment).getVisibility());
    }

    @Test
    public void anEmptyDateSheetShowsTheEmptyViewWhoseBackClosesIt() {
        // ENR1002 has no date sheets, so the empty view shows and the list stays at zero rows.
        MyCampusDetailContainer sheets = open("ENR1002", MyCampusDetailContainer.class, MyCampusDetailContainer::open);
        App.waitFor(() -> App.shown(sheets.findViewById(R.id.noExamDateSheet)));
        assertEquals(0, App.count(decor(sheets), R.id.rvExamDateSheet));
        // Back on the empty view finishes the activity.
        App.click(sheets, R.id.icBack);
        assertTrue(sheets.isFinishing());
    }

    @Test
    public void anExamStartingSoonCountsDownAndThenOpensTheQuestions() {
        // Exam 302 starts two to three minutes from now, so the countdown reads 00:02 or 00:03
        // minutes with any seconds. The details stay invisible and no question screen is attached
        // yet.
        MyExamDetailContainer exams = instructions("ENR1001", 302, "Science");
        String timer = App.text(exams, R.id.tv_timer);
        assertTrue(timer, timer.matches("00:0[23]:\\d\\d"));
        assertEquals(View.INVISIBLE, exams.findViewById(R.id.cl_exam_details).getVisibility());
        assertTrue(childOf(shown(exams)) == null);

        // Advancing the main looper's clock by four minutes runs the countdown past the start.
        // App.idle then lets the work that this posted finish before the child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        App.idle();
        Fragment questions = childOf(shown(exams));
        assertTrue(questions instanceof OnlineExamSubjectiveQuestionFragment);
        // The question screen gets the same examDetail, still carrying id 302.
        assertEquals(302, App.get(() -> ((TodayExam) questions.requireArguments().getParcelable("examDetail")).getId()).intValue());
    }

    @Test
    public void anExamMoreThanFiveMinutesAwayShowsItsDetailsAndWaits() {
        // Exam 305 is more than five minutes away, so a toast says so, the details are shown, and
        // no start is offered.
        MyExamDetailContainer exams = instructions("ENR1001", 305, "Geography");
        assertEquals("More than 5", ShadowToast.getTextOfLatestToast());
        assertTrue(App.shown(exams.findViewById(R.id.cl_exam_details)));
        assertTrue(App.text(exams, R.id.tvExamStartTime).startsWith("Exam starts at :"));
        assertEquals("Exam Duration:60 minutes", App.text(exams, R.id.tv_exam_duration));
    }

    @Test
    public void anExamInProgressOffersALateStartThatOpensTheQuestions() {
        // Exam 301 has already begun, so the start label becomes a "Start Now" action with a late
        // notice.
        MyExamDetailContainer exams = instructions("ENR1001", 301, "Mathematics");
        assertEquals("Start Now", App.text(exams, R.id.tvExamStartTime));
        assertEquals("You are already late,Start Now", App.text(exams, R.id.tv_start_exam_instruction));
        App.click(exams, R.id.tvExamStartTime);
        App.waitFor(() -> childOf(shown(exams)) instanceof OnlineExamSubjectiveQuestionFragment);
        // The question screen is given the loaded instruction detail under "instructionDetail",
        // and its subject is checked there.
        assertEquals("Mathematics", App.get(() -> ((com.lorviria.geti.dto.remote.McqExamDetailResponse) childOf(shown(exams))
                .requireArguments().getParcelable("instructionDetail")).getData().getSubject()));
    }

    @Test
    public void anEndedExamOffersItsResult() {
        // Exam 303 has ended, so only the result is offered.
        MyExamDetailContainer exams = instructions("ENR1001", 303, "English");
        assertEquals("Exam Ended", App.text(exams, R.id.tvExamStartTime));
        viewsResult(exams, 303);
    }

    @Test
    public void aSubmittedExamInProgressOffersOnlyItsResult() {
        // Exam 304 is still running but already submitted, so it too offers only the result.
        MyExamDetailContainer exams = instructions("ENR1001", 304, "History");
        assertEquals("Exam Already Submitted", App.text(exams, R.id.tvExamStartTime));
        viewsResult(exams, 304);
        // The seeded answers: 1918 is wrong, the Nile (2 marks) right.
        App.waitFor(() -> "2.0".equals(App.text(childOf(shown(exams)).requireView(), R.id.tvEarnedCoins)));
        assertEquals("1", App.text(childOf(shown(exams)).requireView(), R.id.tvCorrectAnswer));
        assertEquals("1", App.text(childOf(shown(exams)).requireView(), R.id.tvInCorrectAnswer));
    }

    /**
     * Shared by both result paths: the instruction line reads "View Result", a tap shows
     * McqExamResult as the child, and the exam id reaches it as the int argument "ExamId".
     */
    private static void viewsResult(MyExamDetailContainer exams, int examId) {
        assertEquals("View Result", App.text(exams, R.id.tv_start_exam_instruction));
        App.click(exams, R.id.tv_start_exam_instruction);
        App.waitFor(() -> childOf(shown(exams)) instanceof McqExamResult);
        assertEquals(examId, App.get(() -> childOf(shown(exams)).requireArguments().getInt("ExamId")).intValue());
    }

    @Test
    public void anExamOfAnotherClassIsRefused() {
        // Exam 301 belongs to ENR1001's class, so for ENR1002 the screen shows a "Not Found"
        // toast, hides the loader and never reveals the details.
        MyExamDetailContainer exams = instructions("ENR1002", 301, null);
        App.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!App.shown(exams.findViewById(R.id.loader)));
        assertEquals(View.INVISIBLE, exams.findViewById(R.id.cl_exam_details).getVisibility());
    }

    @Test
    public void clearingTheQuestionBankEmptiesIt() throws InterruptedException {
        // The landing is opened only so that tvClearDb is on screen.
        MyExamDetailContainer exams = exams("ENR1001");
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The row, with id 9001 for exam 301, is written straight through the DAO from the test
        // thread, so the clear has something to remove.
        db.questionBankDao().insert(new QuestionBankDbModel(9001, 301, "subjective", "Prove it", 0, 5, new ArrayList<>(), null));
        App.click(exams, R.id.tvClearDb);
        // Room reads off the main thread, so this waits here rather than through App.waitFor.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!db.questionBankDao().loadAllByIds(new int[]{9001}).isEmpty()) {
            // Each poll fails with "not cleared" once ten seconds have passed, instead of looping
            // for ever.
            assertTrue("not cleared", System.currentTimeMillis() < deadline);
            // A 20 ms pause between polls gives the background delete time to run.
            Thread.sleep(20);
        }
    }
}
