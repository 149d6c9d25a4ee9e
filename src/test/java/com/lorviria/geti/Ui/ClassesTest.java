/*
 * UI tests for a student's timetable, online-classes hub and class-video screens, each hosted in
 * MainActivity's frame after App.erpLogin links an enrolment. open builds each screen's argument
 * Bundle by its type and adds the screen. Tests then tap and wait, and check views and the intents
 * popped from the shadow activity. They also check the online_attendance records read back from
 * the shared backend by session. TODAY ties the expectations to the real current weekday, so
 * several assertions branch on it.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.TimeTableFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.ui.activities.ExoPlayerActivity;
import com.lorviria.geti.erp_module.ui.fragments.AttendanceFragment;
import com.lorviria.geti.erp_module.ui.fragments.OnlineClassQandAFragment;
import com.lorviria.geti.erp_module.ui.fragments.OnlineClassesLandingFragment;
import com.lorviria.geti.erp_module.ui.fragments.RunOnAnyDeviceDialogFragment;
import com.lorviria.geti.erp_module.ui.fragments.TodayOnlineVideoFragment;
import com.lorviria.geti.erp_module.ui.fragments.ZoomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import standin.StandInBackend;

/**
 * The tests share only static constants and helpers; each one launches its own MainActivity and
 * logs in its own enrolment.
 */
@RunWith(AppTestRunner.class)
public class ClassesTest {

    /**
     * The full English name of today's weekday, compared with the weekday label the screens show
     * for today.
     */
    private static final String TODAY = LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    /**
     * Class video URLs are expected under the backend's base URL followed by files/videos/.
     */
    private static final String VIDEOS = StandInBackend.shared().baseUrl() + "files/videos/";

    /**
     * Links the student and opens a screen in the app's frame with the keys the dashboard sends:
     * the timetable gets "studentId" and the class type, the online-classes hub "student_id",
     * "enrollment_id" and "class_id"; the hub gives the class videos the partner and class alone.
     */
    private static MainActivity open(String enrolId, Fragment screen, String classType) {
        // The activity is launched before erpLogin, and getPartnerId is read after it, so the
        // bundle sees whatever that login stored.
        MainActivity main = App.launch(MainActivity.class, null);
        SendInstitue.Data student = App.erpLogin(enrolId);
        Bundle args = new Bundle();
        args.putString("partnerId", App.get(SharedPref::getPartnerId));
        args.putString("className", student.getClassName());
        // Only the timetable and the hub get a class type and a student id. Any other screen, such
        // as TodayOnlineVideoFragment, receives only partnerId and className, so the classType it
        // is passed is unused.
        if (screen instanceof TimeTableFragment) {
            args.putString("classType", classType);
            args.putInt("studentId", student.getId());
        } else if (screen instanceof OnlineClassesLandingFragment) {
            args.putString("classType", classType);
            args.putInt("student_id", student.getId());
            args.putString("enrollment_id", student.getEnrolId());
            args.putInt("class_id", student.getClassId());
        }
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, screen, R.id.frame, true, args));
        App.idle();
        return main;
    }

    private static View row(MainActivity main, int list, int position) {
        return App.row(main.findViewById(list), position);
    }

    private static boolean shown(MainActivity main, int id) {
        return App.get(() -> App.shown(main.findViewById(id)));
    }

    /** Taps a day's tab and waits for that day's periods. */
    private static void day(MainActivity main, int tab, String day, int periods) {
        // The tab id is a weekday's view. The wait checks both the label and the period count,
        // because the previous day's list may still be showing for a moment.
        App.click(main, tab);
        App.waitFor(() -> day.equals(App.text(main, R.id.tv_weekday_name)) && App.count(main, R.id.rv_timetable) == periods);
    }

    private static JsonObject attendance(String session) {
        // Finds the attendance record by session. It returns null when none exists, so a test can
        // assert that no attendance was marked.
        String record = StandInBackend.shared().item("online_attendance", "session", session);
        return record == null ? null : JsonParser.parseString(record).getAsJsonObject();
    }

    @Test
    public void timetableShowsTodayThenAnotherDay() {
        // Enrolment ENR1001 with the offline class type, which shows classroom periods as well as
        // online ones.
        MainActivity main = open("ENR1001", new TimeTableFragment(), "offline");
        App.waitFor(() -> App.count(main, R.id.rv_timetable) > 0);
        assertEquals(TODAY, App.text(main, R.id.tv_weekday_name));
        assertTrue(shown(main, R.id.cv_today));
        assertEquals("Mathematics", App.text(row(main, R.id.rv_timetable, 0), R.id.tv_subject_name));
        // Today's first period is labelled LIVE.
        assertEquals("LIVE", App.text(row(main, R.id.rv_timetable, 0), R.id.tv_live));

        // The class timetable has the classroom periods and the lunch break too.
        boolean monday = TODAY.equals("Monday");
        // The test taps a day other than today: Tuesday when today is Monday, otherwise Monday.
        // This way the list really changes and the today card hides.
        day(main, monday ? R.id.tv_tueday : R.id.tv_monday, monday ? "Tuesday" : "Monday", 4);
        assertFalse(shown(main, R.id.cv_today));
        assertEquals(monday ? "English" : "Science", App.text(row(main, R.id.rv_timetable, 1), R.id.tv_subject_name));
        // Row 2 is the lunch break, read from its start-time view rather than a subject name.
        assertEquals("11:00 AM", App.text(row(main, R.id.rv_timetable, 2), R.id.tv_lunch_start_time));
        assertEquals("History", App.text(row(main, R.id.rv_timetable, 3), R.id.tv_subject_name));
    }

    @Test
    public void aDayWithoutClassesShowsThePlaceholder() {
        // ENR1002 has no Sunday classes, so its Sunday list holds one placeholder row.
        MainActivity main = open("ENR1002", new TimeTableFragment(), "online");
        App.waitFor(() -> App.count(main, R.id.rv_timetable) > 0);
        day(main, R.id.tv_sunday, "Sunday", 1);
        // The placeholder row is itself a TextView rather than a period layout.
        assertEquals("No classes on this day", App.get(() -> ((TextView) row(main, R.id.rv_timetable, 0)).getText().toString()));
    }

    @Test
    public void aLiveClassThatRunsAnywhereOffersItsLinkAndMarksAttendance() {
        MainActivity main = open("ENR1001", new TimeTableFragment(), "online");
        App.waitFor(() -> App.count(main, R.id.rv_timetable) > 0);
        // The timetable date is read before the tap, so it can be compared with the date stored in
        // the attendance record.
        String date = App.text(main, R.id.tv_date_time_table);
        App.click(row(main, R.id.rv_timetable, 0));

        // A class that runs on any device opens RunOnAnyDeviceDialogFragment, which shows its
        // joining URL.
        App.waitFor(() -> App.shownIn(main) instanceof RunOnAnyDeviceDialogFragment);
        assertEquals("https://meet.example/j/class8a-maths", App.text(main, R.id.tv_joining_url));
        App.click(main, R.id.btn_share_class);
        // Sharing goes through a chooser: the started intent wraps the ACTION_SEND intent in
        // EXTRA_INTENT, which carries the link as text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://meet.example/j/class8a-maths", share.getStringExtra(Intent.EXTRA_TEXT));

        // Attendance for session 101 is written asynchronously, with student id 11 and the
        // timetable's date.
        App.waitFor(() -> attendance("101") != null);
        assertEquals(11, attendance("101").get("student_id").getAsInt());
        assertEquals(date, attendance("101").get("date").getAsString());
    }

    @Test
    public void aClassOnlyForTheMeetingAppAsksToInstallItOrOpensInIt() {
        MainActivity main = open("ENR1001", new TimeTableFragment(), "online");
        App.waitFor(() -> App.count(main, R.id.rv_timetable) > 0);
        // The online timetable leaves out the classroom periods.
        day(main, R.id.tv_monday, "Monday", 2);
        // Several teachers are joined with newlines in one view.
        assertEquals("A. Khan\nS. Iyer", App.text(row(main, R.id.rv_timetable, 1), R.id.tv_teacher_name));
        App.click(row(main, R.id.rv_timetable, 1));
        App.waitFor(() -> App.shownIn(main) instanceof ZoomDialogFragment);
        // With the meeting app not installed, the install button opens the app's store page.
        App.click(main, R.id.btn_install_meeting_app);
        assertEquals("https://play.google.com/store/apps/details?id=com.cisco.webex.meetings",
                shadowOf(main).getNextStartedActivity().getDataString());

        String link = "https://meet.example/j/class8a-science";
        // The test installs the package and registers an activity that resolves the class link,
        // then goes back to the timetable. All of it runs in one main-thread block.
        App.onMain(() -> {
            PackageInfo meetingApp = new PackageInfo();
            meetingApp.packageName = "com.cisco.webex.meetings";
            shadowOf(main.getPackageManager()).installPackage(meetingApp);
            ResolveInfo meeting = new ResolveInfo();
            meeting.activityInfo = new ActivityInfo();
            meeting.activityInfo.packageName = meetingApp.packageName;
            meeting.activityInfo.name = "Meeting";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), meeting);
            main.onBackPressed();
        });
        // Back returns to the timetable, which shows Monday's two online periods again.
        App.waitFor(() -> "Monday".equals(App.text(main, R.id.tv_weekday_name)) && App.count(main, R.id.rv_timetable) == 2);
        App.click(row(main, R.id.rv_timetable, 1));
        // With the app present, the same tap starts an activity viewing the link directly instead
        // of showing the dialog.
        App.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRecordedClassPlaysWithoutMarkingAttendance() {
        MainActivity main = open("ENR1001", new TimeTableFragment(), "online");
        App.waitFor(() -> App.count(main, R.id.rv_timetable) > 0);
        day(main, R.id.tv_tueday, "Tuesday", 2);
        // Tuesday's second period is a recording, labelled RECORDED.
        assertEquals("RECORDED", App.text(row(main, R.id.rv_timetable, 1), R.id.tv_live));
        App.click(row(main, R.id.rv_timetable, 1));

        App.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The captured intent is launched for real, so the VideoView's URI can be read from the
        // player.
        ExoPlayerActivity player = App.launch(ExoPlayerActivity.class, play);
        assertEquals(VIDEOS + "class8a-english.mp4",
                App.get(() -> shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString()));
        // Playing a recording leaves no attendance record for session 103.
        assertNull(attendance("103"));
    }

    /**
     * Taps a hub card, waits for the expected screen, then goes back and waits for the hub's list
     * of today's classes to refill. Each following call therefore starts from a loaded hub.
     */
    private static void opens(MainActivity main, int card, Class<? extends Fragment> screen) {
        App.click(main, card);
        App.waitFor(() -> screen.isInstance(App.shownIn(main)));
        App.onMain(main::onBackPressed);
        App.waitFor(() -> App.shownIn(main) instanceof OnlineClassesLandingFragment && App.count(main, R.id.rv_today_classes) > 0);
    }

    @Test
    public void onlineClassesHubShowsTodayAndTheLatestVideosAndOpensEachScreen() {
        MainActivity main = open("ENR1001", new OnlineClassesLandingFragment(), "online");
        App.waitFor(() -> App.count(main, R.id.rv_today_classes) > 0);
        assertTrue(App.text(main, R.id.tv_today_date_day).startsWith(TODAY + ", "));
        // ENR1001 has one class on Sunday and two on every other day.
        assertEquals(TODAY.equals("Sunday") ? 1 : 2, App.count(main, R.id.rv_today_classes));
        assertEquals("Mathematics", App.text(row(main, R.id.rv_today_classes, 0), R.id.tv_subject_name));
        // The past week's videos, newest first.
        assertEquals(4, App.count(main, R.id.rv_latest_released_videos));
        // The third video is English, stamped "yesterday".
        assertEquals("English", App.text(row(main, R.id.rv_latest_released_videos, 2), R.id.tv_subject));
        assertEquals("yesterday", App.text(row(main, R.id.rv_latest_released_videos, 2), R.id.tv_time_stamp));

        App.click(row(main, R.id.rv_latest_released_videos, 0));
        // Tapping a video starts the player with its URL in "video_uri".
        assertEquals(VIDEOS + "class8a-maths-d0.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("video_uri"));

        opens(main, R.id.cv_class_videos, TodayOnlineVideoFragment.class);
        opens(main, R.id.tv_view_all_latest_releases, TodayOnlineVideoFragment.class);
        opens(main, R.id.cv_q_and_a, OnlineClassQandAFragment.class);
        opens(main, R.id.cv_view_attendance, AttendanceFragment.class);
        opens(main, R.id.cv_join_class, TimeTableFragment.class);
        // A row in today's classes opens the timetable on today.
        App.click(row(main, R.id.rv_today_classes, 0));
        App.waitFor(() -> App.shownIn(main) instanceof TimeTableFragment && App.count(main, R.id.rv_timetable) > 0);
        assertEquals(TODAY, App.text(main, R.id.tv_weekday_name));
    }

    @Test
    public void classVideosShowTheDaysVideosAndPlayOne() {
        // The class-video screen gets no class type.
        MainActivity main = open("ENR1001", new TodayOnlineVideoFragment(), null);
        App.waitFor(() -> App.count(main, R.id.rv_today_classes) == 2);
        assertEquals(TODAY, App.text(main, R.id.tv_weekday));
        assertEquals("Science", App.text(row(main, R.id.rv_today_classes, 1), R.id.tv_subject));

        // The day's pop-up goes on a tap and comes back from the toolbar's timer.
        App.click(main, R.id.cl_pop_up);
        // The pop-up hides on a tap and shows again from the timer icon.
        assertFalse(shown(main, R.id.cl_pop_up));
        App.click(main, R.id.ivTimer);
        assertTrue(shown(main, R.id.cl_pop_up));

        App.click(row(main, R.id.rv_today_classes, 0));
        assertEquals(VIDEOS + "class8a-maths-d0.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("video_uri"));
    }

    @Test
    public void aDayWithoutVideosShowsTheEmptyView() {
        MainActivity main = open("ENR1002", new TodayOnlineVideoFragment(), null);
        // ENR1002 has no videos today, so the empty view shows and the list is hidden.
        App.waitFor(() -> shown(main, R.id.cv_empty_view));
        assertFalse(shown(main, R.id.rv_today_classes));
    }
}
