/*
 * Exercises the student's assignment and homework screens inside MainActivity: counts and lists on
 * the landing screen, a subject's topics, an assignment's detail and the upload button it offers,
 * choosing, uploading and deleting files, a homework sheet that downloads and shares, and mailing
 * an assignment. Each test logs in with App.erpLogin, puts a fragment in R.id.frame with a bundle
 * through open, then waits on counts and texts with App.waitFor until the backend's answers are on
 * screen. Results are checked in three places: the views, what StandInBackend recorded (read back
 * as JSON by backendItem, or as files under target/standin-uploads), and what Robolectric
 * captured, such as queued downloads, started intents and toasts.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.EmailMeFragment;
import com.lorviria.geti.Ui.fragments.HomeworkFragment;
import com.lorviria.geti.Ui.fragments.HomeworkSubjectFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.erp_module.dto.assignmentResponse.AssignmentsDetail;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.ui.fragments.AssignmentSelectedFilesFragment;
import com.lorviria.geti.erp_module.ui.fragments.MyAssignmentDetailFragment;
import com.lorviria.geti.erp_module.ui.fragments.MyAssignmentLandingFragment;
import com.lorviria.geti.erp_module.ui.fragments.SubjectAssignmentTopicsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class AssignmentTest {

    /** Opens a screen in the app's frame with a bundle, as the student dashboard does. */
    private static MainActivity open(Fragment screen, Bundle bundle) {
        // A new MainActivity on every call; detail is called four times in one test, each time
        // with its own activity.
        MainActivity main = App.launch(MainActivity.class, null);
        // The fragment is placed on the main thread, and App.idle then lets the transaction run so
        // the screen exists when open returns.
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, screen, R.id.frame, true, bundle));
        App.idle();
        return main;
    }

    /** The dashboard's bundle for its "Homework/Assignment" item. */
    private static Bundle dashboard(SendInstitue.Data student) {
        Bundle bundle = new Bundle();
        // Keys and types are those the screens read from their arguments: the two ids go in as
        // ints, the enrollment id and partnerId as strings.
        bundle.putInt("student_id", student.getId());
        bundle.putString("enrollment_id", student.getEnrolId());
        bundle.putInt("class_id", student.getClassId());
        bundle.putString("partnerId", "57");
        return bundle;
    }

    /** An assignment's detail, as a subject's tile opens it. */
    private static MainActivity detail(int assignmentId, String subject) {
        // Only the id is set, so the title, files and status the tests check must come from the
        // backend, looked up by that id.
        AssignmentsDetail assignment = new AssignmentsDetail();
        assignment.setAssignmentId(assignmentId);
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        return open(new MyAssignmentDetailFragment(assignment), bundle);
    }

    private static String rowText(Activity root, int list, int row, int id) {
        // list and id are view ids, row is the position in the list.
        return App.text(App.row(root.findViewById(list), row), id);
    }

    /** A sheet shown by a fragment manager, once it has its view. */
    private static View sheet(FragmentManager manager, String tag) {
        // Both the fragment and its view are awaited: a sheet is added by a transaction,
        // findFragmentByTag returns null before it runs, and the view is made only after that.
        App.waitFor(() -> manager.findFragmentByTag(tag) != null && manager.findFragmentByTag(tag).getView() != null);
        return App.get(() -> manager.findFragmentByTag(tag).getView());
    }

    private static void grantStorage() {
        // Granted before actions that save or read files, so the app finds the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String downloaded(Activity activity) {
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query matches every queued download; moveToFirst asserts there is at least one,
        // and only the first one's URI is returned, so a test that queues several checks only the
        // first.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        return queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI));
    }

    /** Answers the system file picker the app opened with a file, as the picker would. */
    private static void pick(MainActivity main, File file) {
        // Takes the intent the app started for a result; this call consumes it, so each pick
        // answers one opening of the picker.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Delivers RESULT_OK with a file URI, matched to the request through the same intent.
        App.onMain(() -> shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
        App.idle();
    }

    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Written as UTF-8, so the uploaded copy can later be compared byte for byte with getBytes
        // of the same string.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static JsonObject backendItem(String list, String field, String value) {
        String item = StandInBackend.shared().item(list, field, value);
        // Null when StandInBackend holds no such item, which the tests use to show something was
        // never sent or was deleted.
        return item == null ? null : JsonParser.parseString(item).getAsJsonObject();
    }

    @Test
    public void myAssignmentsShowCountsTodayAndSubjectsAndOpenADetail() {
        // The student erpLogin returns feeds the dashboard bundle, so the landing screen shows
        // that student's data.
        MainActivity main = open(new MyAssignmentLandingFragment(), dashboard(App.erpLogin("ENR1001")));
        // Both counts are awaited in one condition, so neither list is read while still filling.
        App.waitFor(() -> App.count(main, R.id.rv_subject_wise_topics) == 3 && App.count(main, R.id.rv_today_assignments) == 2);
        assertEquals("3", App.get(() -> ((DonutProgress) main.findViewById(R.id.dp_completed)).getText()));
        assertEquals("4", App.get(() -> ((DonutProgress) main.findViewById(R.id.dp_pending)).getText()));
        assertEquals("Fractions worksheet", rowText(main, R.id.rv_today_assignments, 0, R.id.tv_title));
        assertEquals("Mathematics", rowText(main, R.id.rv_subject_wise_topics, 0, R.id.tv_subject_name));
        assertEquals("3 Topics", rowText(main, R.id.rv_subject_wise_topics, 0, R.id.tv_topics));
        assertEquals("1", rowText(main, R.id.rv_subject_wise_topics, 0, R.id.tv_assignment_topics));

        App.click(App.row(main.findViewById(R.id.rv_subject_wise_topics), 0));
        // Row 0 is Mathematics; its topics screen has one pending and two completed assignments
        // for this student.
        App.waitFor(() -> App.shownIn(main) instanceof SubjectAssignmentTopicsFragment
                && App.count(main, R.id.rvPendingAssignments) == 1 && App.count(main, R.id.rvCompletedAssignments) == 2);
        assertEquals("Mathematics", App.text(main, R.id.toolbarTitle));
        assertEquals("Algebra practice", rowText(main, R.id.rvCompletedAssignments, 0, R.id.assignmentTitle));
        // Made again by the system with its default constructor, the list finds its subject.
        SubjectAssignmentTopicsFragment restored = new SubjectAssignmentTopicsFragment();
        // The new instance gets only the shown fragment's arguments; if the list needed anything
        // passed in another way, it would stay empty and the wait below would time out.
        App.onMain(() -> {
            restored.setArguments(App.shownIn(main).getArguments());
            CommonUtils.replaceFragment(main, restored, R.id.frame, true);
        });
        // The identity check shows the new instance is the one on screen, not the earlier fragment
        // still in the frame.
        App.waitFor(() -> App.shownIn(main) == restored && App.count(main, R.id.rvCompletedAssignments) == 2);

        App.click(App.row(main.findViewById(R.id.rvCompletedAssignments), 0));
        // rc_assignments holds the assignment's own files, rc_my_assignments the student's
        // uploads, one here.
        App.waitFor(() -> App.shownIn(main) instanceof MyAssignmentDetailFragment && App.count(main, R.id.rc_my_assignments) == 1);
        assertEquals("Algebra practice", App.text(main, R.id.tv_homework_heading));
        assertEquals("Feedback awaited", App.text(main, R.id.statusTag));
        assertEquals("algebra-practice.pdf", rowText(main, R.id.rc_assignments, 0, R.id.assignmentName));
        assertEquals("algebra-answers.jpg", rowText(main, R.id.rc_my_assignments, 0, R.id.assignmentName));
        App.click(App.row(main.findViewById(R.id.rc_assignments), 0).findViewById(R.id.downloadAssignment));
        // The queued URI is StandInBackend's base URL followed by the file's path.
        assertEquals(StandInBackend.shared().baseUrl() + "files/assignments/algebra-practice.pdf", downloaded(main));
    }

    @Test
    public void uploadButtonFollowsTheStatusAndTheDate() {
        App.erpLogin("ENR1001");
        // Four assignments, each in its own MainActivity, with states set apart by the expected
        // texts: 303 completed with remarks, 302 past its date, 305 before its date, 301 not yet
        // submitted.
        MainActivity complete = detail(303, "Mathematics");
        App.waitFor(() -> "Good".equals(App.text(complete, R.id.statusRemarks)));
        // A completed assignment hides the upload button.
        assertFalse(App.get(() -> App.shown(complete.findViewById(R.id.tv_email_me))));

        MainActivity pastDate = detail(302, "Mathematics");
        App.waitFor(() -> "Feedback Awaited".equals(App.text(pastDate, R.id.tv_email_me)));
        // Past the date the button stays visible but disabled, unlike the hidden one above.
        assertFalse(App.get(() -> pastDate.findViewById(R.id.tv_email_me).isEnabled()));

        MainActivity beforeDate = detail(305, "Science");
        App.waitFor(() -> "Re-Submit".equals(App.text(beforeDate, R.id.tv_email_me)));
        // Before the date a submitted assignment can be submitted again.
        assertTrue(App.get(() -> beforeDate.findViewById(R.id.tv_email_me).isEnabled()));

        MainActivity pending = detail(301, "Mathematics");
        App.waitFor(() -> "Upload Assignment".equals(App.text(pending, R.id.tv_email_me)));
        assertTrue(App.get(() -> pending.findViewById(R.id.tv_email_me).isEnabled()));
    }

    @Test
    public void chosenFilesAreUploadedAndShowAsTheStudentsOwn() throws Exception {
        App.erpLogin("ENR1002");
        grantStorage();
        MainActivity main = detail(401, "Science");
        App.waitFor(() -> "Upload Assignment".equals(App.text(main, R.id.tv_email_me)));
        App.click(main, R.id.tv_email_me);
        MyAssignmentDetailFragment detail = (MyAssignmentDetailFragment) App.shownIn(main);
        // The upload sheet lives in the detail fragment's child fragment manager, not the
        // activity's, so it is looked up there by its tag.
        View sheet = sheet(detail.getChildFragmentManager(), "UploadAssignmentBottomSheetFragment");
        assertEquals("Light and shadows", App.text(sheet, R.id.tv_homework_heading));
        App.click(sheet.findViewById(R.id.tv_email_me));

        // The file goes into the cache directory; picking the same name again later overwrites it
        // with the same bytes.
        pick(main, file("shadow-log.jpg", "9am 120cm, noon 40cm"));
        App.waitFor(() -> App.shownIn(main) instanceof AssignmentSelectedFilesFragment && App.count(main, R.id.rv_selected_files) == 1);
        App.click(main, R.id.tv_add_more_files);
        pick(main, file("shadow-graph.pdf", "graph"));
        App.waitFor(() -> App.count(main, R.id.rv_selected_files) == 2);
        // Row 1 is the second file, so its removal leaves the first pick.
        App.click(App.row(main.findViewById(R.id.rv_selected_files), 1).findViewById(R.id.removeAssignment));
        assertEquals(1, App.count(main, R.id.rv_selected_files));
        assertEquals("shadow-log.jpg", rowText(main, R.id.rv_selected_files, 0, R.id.assignmentName));
        // With the last file removed there is nothing to submit, until a file is chosen again.
        App.click(App.row(main.findViewById(R.id.rv_selected_files), 0).findViewById(R.id.removeAssignment));
        // Read right after the click without waiting; removal needs no answer from the backend.
        assertFalse(App.shown(main.findViewById(R.id.cv_submit)));
        App.click(main, R.id.tv_add_more_files);
        pick(main, file("shadow-log.jpg", "9am 120cm, noon 40cm"));
        App.waitFor(() -> App.count(main, R.id.rv_selected_files) == 1);

        // A second tap while the file is on its way does not send it again.
        App.onMain(() -> {
            // Both clicks run in one main-thread task, so the second lands while the first upload
            // is still in progress.
            main.findViewById(R.id.cv_submit).performClick();
            main.findViewById(R.id.cv_submit).performClick();
        });
        App.waitFor(() -> App.shownIn(main) instanceof HomeworkSubjectFragment && App.count(main, R.id.rv_subject_homework) == 1);
        // The upload is found by file name; its id names the folder under target/standin-uploads
        // where StandInBackend stored the bytes.
        JsonObject upload = backendItem("assignment_uploads", "name", "shadow-log.jpg");
        assertEquals(401, upload.get("assignment_id").getAsInt());
        assertArrayEquals("9am 120cm, noon 40cm".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(Paths.get("target", "standin-uploads", upload.get("id").getAsString(), "shadow-log.jpg")));
        // The file removed from the list was never sent.
        assertNull(backendItem("assignment_uploads", "name", "shadow-graph.pdf"));

        // Two back presses lead from the subject's homework list back to the detail.
        App.onMain(main::onBackPressed);
        App.onMain(main::onBackPressed);
        App.waitFor(() -> App.shownIn(main) instanceof MyAssignmentDetailFragment && App.count(main, R.id.rc_my_assignments) == 1);
        assertEquals("shadow-log.jpg", rowText(main, R.id.rc_my_assignments, 0, R.id.assignmentName));
        assertEquals("Feedback awaited", App.text(main, R.id.statusTag));
        // With an upload present the button offers Re-Submit.
        assertEquals("Re-Submit", App.text(main, R.id.tv_email_me));
    }

    @Test
    public void resubmitListsTheUploadsAndDeletesOne() {
        App.erpLogin("ENR1002");
        grantStorage();
        MainActivity main = detail(402, "History");
        App.waitFor(() -> "Re-Submit".equals(App.text(main, R.id.tv_email_me)));
        App.click(main, R.id.tv_email_me);
        // Here the sheet is found through whichever fragment is shown, cast to Fragment to reach
        // its child manager.
        View sheet = sheet(((Fragment) App.shownIn(main)).getChildFragmentManager(), "UploadAssignmentBottomSheetFragment");
        assertEquals("Re-Submit", App.text(sheet, R.id.tv_email_me));
        App.click(sheet.findViewById(R.id.tv_email_me));

        // Re-Submit opens the selected-files screen already holding the two uploads StandInBackend
        // has for 402.
        App.waitFor(() -> App.shownIn(main) instanceof AssignmentSelectedFilesFragment && App.count(main, R.id.rv_selected_files) == 2);
        assertEquals("Resubmit Assignment", App.text(main, R.id.tv_submit));
        assertEquals("timeline-page1.jpg", rowText(main, R.id.rv_selected_files, 0, R.id.assignmentName));
        App.click(App.row(main.findViewById(R.id.rv_selected_files), 0).findViewById(R.id.deleteAssignment));
        // The delete asks for confirmation first; the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        App.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        App.waitFor(() -> App.count(main, R.id.rv_selected_files) == 1);
        assertEquals("timeline-page2.jpg", rowText(main, R.id.rv_selected_files, 0, R.id.assignmentName));
        // Upload 9101 is gone from StandInBackend, while 9102 stays with assignment 402.
        assertNull(backendItem("assignment_uploads", "id", "9101"));
        assertEquals(402, backendItem("assignment_uploads", "id", "9102").get("assignment_id").getAsInt());
    }

    @Test
    public void homeworkBySubjectOpensASheetThatDownloadsAndShares() {
        MainActivity main = open(new HomeworkFragment(), dashboard(App.erpLogin("ENR1001")));
        // Three subject rows; row 1, the second, has two topics and opens SCIENCE.
        App.waitFor(() -> App.count(main, R.id.rv_homework) == 3);
        assertEquals("Meera Nair", App.text(main, R.id.tv_student_name));
        assertEquals("7", App.text(main, R.id.tv_topic_count));
        assertEquals("2 Topics", rowText(main, R.id.rv_homework, 1, R.id.avenirRegularTextView45));

        App.click(App.row(main.findViewById(R.id.rv_homework), 1));
        App.waitFor(() -> App.shownIn(main) instanceof HomeworkSubjectFragment && App.count(main, R.id.rv_subject_homework) == 2);
        assertEquals("SCIENCE", App.text(main, R.id.avenirBlackTextView21));

        App.click(App.row(main.findViewById(R.id.rv_subject_homework), 0));
        // This sheet is shown through the activity's own fragment manager, unlike the upload sheet
        // of the detail.
        View sheet = sheet(main.getSupportFragmentManager(), "BottomSheetHomeworkDetails");
        assertEquals("Plant cell diagram", App.text(sheet, R.id.tv_homework_heading));
        assertEquals("Submit", App.text(sheet, R.id.tv_email_me));
        String url = StandInBackend.shared().baseUrl() + "files/assignments/plant-cell.png";
        // Granted only after the sheet opens, just before the download tap that needs it.
        grantStorage();
        App.click(sheet.findViewById(R.id.tv_download));
        assertEquals(url, downloaded(main));

        App.click(sheet.findViewById(R.id.iv_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser, so the ACTION_SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the same file URL the download used.
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emailRefusesABadAddressAndSendsAGoodOne() {
        App.erpLogin("ENR1001");
        // EmailMeFragment reads other keys than the dashboard bundle: assignmentId and
        // enrollmentId.
        Bundle bundle = new Bundle();
        bundle.putInt("assignmentId", 305);
        bundle.putString("partnerId", "57");
        bundle.putString("enrollmentId", "ENR1001");
        MainActivity main = open(new EmailMeFragment(), bundle);
        EditText email = main.findViewById(R.id.ti_et_email);

        // An address with no dot in its domain fails the app's check: the field gets the error and
        // no mail reaches StandInBackend.
        App.onMain(() -> email.setText("meera@mail"));
        App.click(main, R.id.tv_send_email);
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // value rather than throwing.
        assertEquals("Please enter a valid email", App.get(() -> String.valueOf(email.getError())));
        assertNull(backendItem("assignment_mails", "email", "meera@mail"));

        App.onMain(() -> email.setText("meera.nair@mail.example"));
        App.click(main, R.id.tv_send_email);
        // A valid address is sent; the toast names it, and StandInBackend records the mail against
        // assignment 305.
        App.waitFor(() -> "Assignment sent to meera.nair@mail.example".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(305, backendItem("assignment_mails", "email", "meera.nair@mail.example").get("assignment_id").getAsInt());
    }
}
