/*
 * Robolectric tests of an online exam run end to end against the StandInBackend. Each test logs
 * in, opens MyExamDetailContainer from MainActivity, picks an exam card and starts it. It then
 * answers questions by clicking options, typing text or writing a photo where the camera was asked
 * to. Helpers wait on three sources: the nested question screen (container frame, then
 * instructions fragment, then its childFrame), the question rows that Room stores, and the
 * submission the backend receives once the exam ends. freshDevice runs before each test to reset
 * network, WorkManager, FileProvider and Room state, and closeScreens destroys every screen that
 * open built, so no state carries over between tests.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.fragments.AllQuestionMarkswiseFragment;
import com.lorviria.geti.Ui.fragments.McqExamResult;
import com.lorviria.geti.Ui.fragments.OnlineExamInstructionsFragment;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.db.AppDatabase;
import com.lorviria.geti.db.db_models.QuestionBankDbModel;
import com.lorviria.geti.dto.beans.TodayExam;
import com.lorviria.geti.erp_module.ui.activities.MyExamDetailContainer;
import com.lorviria.geti.screen_recording.NotificationReceiver;
import com.lorviria.geti.screen_recording.ScreenRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.StandInBackend;

/** Taking an online exam: answers in Room, the question bank, the background upload and the result. */
@RunWith(AppTestRunner.class)
public class ExamAnswersTest {

    /**
     * Bytes written as the camera's picture. The upload test compares the uploaded file's size
     * with this array's length, 8.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 'p', 'o', 'n', 'd', (byte) 0xFF, (byte) 0xD9};

    /**
     * Every controller built through open is kept here, so closeScreens can destroy all of them
     * after the test.
     */
    private final List<ActivityController<MyExamDetailContainer>> opened = new ArrayList<>();

    /**
     * As on a device with a network, in a new process of a new install: Robolectric installs no
     * manifest provider and keeps statics between tests, so WorkManager's state and FileProvider's
     * cached folders are cleared and the WorkManagerInitializer that the manifest declares is
     * started here; the question bank is emptied; animations are off, as for UI tests.
     */
    @Before
    public void freshDevice() throws ClassNotFoundException {
        // A duration scale of 0 makes every animator jump to its end, so views reach their final
        // state without the clock being advanced.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The network is set both through the older NetworkInfo API and through the capabilities
        // of the active network. Either way of checking connectivity then sees a connected,
        // validated Wi-Fi link.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Both WorkManager singletons are nulled, so the initializer below builds a new instance
        // for this test's application instead of reusing the previous test's one.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // The provider declared under the package name plus ".workmanager-init" is looked up and
        // created by Robolectric, which runs its onCreate and so initializes WorkManager.
        ProviderInfo initializer = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".workmanager-init", 0);
        Robolectric.setupContentProvider(Class.forName(initializer.name).asSubclass(ContentProvider.class), initializer.authority);
        // FileProvider caches its path setup per authority in a static map. Clearing it makes the
        // next URI use this test's files folder.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // clearAllTables empties every Room table, not only the question bank, so stored answers
        // from an earlier test can't satisfy stored().
        AppDatabase.getDatabase(app).clearAllTables();
    }

    /**
     * Closes the exam screens this test opened: the Room singleton outlives Robolectric's app, and
     * a screen left open would take the next test's rows.
     */
    @After
    public void closeScreens() {
        // Lifecycle calls run on the main thread, in the order pause, stop, destroy.
        App.onMain(() -> opened.forEach(screen -> screen.pause().stop().destroy()));
    }

    private MyExamDetailContainer open(Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is recorded,
        // so the screen is destroyed after the test.
        ActivityController<MyExamDetailContainer> screen = App.get(() -> Robolectric.buildActivity(MyExamDetailContainer.class, intent).setup());
        opened.add(screen);
        return screen.get();
    }

    /**
     * The ERP login with enrolment "ENR1001" comes before MainActivity starts. The Intent that
     * MyExamDetailContainer.open records is then built through open, so the screen gets closed
     * later.
     */
    private MyExamDetailContainer landing() {
        App.erpLogin("ENR1001");
        MainActivity main = App.launch(MainActivity.class, null);
        App.onMain(() -> MyExamDetailContainer.open(main));
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens the exam from its card on the exam landing and starts it from its instructions; waits
     * until all its questions have come into Room and to the screen, as a user would.
     */
    private MyExamDetailContainer start(String subject, int questions) {
        MyExamDetailContainer exams = landing();
        App.click(card(exams, subject));
        App.waitFor(() -> subject.equals(App.text(exams, R.id.tv_exam_subject)));
        App.click(exams, R.id.tvExamStartTime);
        App.waitFor(() -> questions(exams) != null && section(exams) != null
                && ("Ques 1/" + questions).equals(App.text(section(exams), R.id.tv_question_number)));
        return exams;
    }

    /**
     * Waits until more than one card is listed, then returns the first card whose exam name equals
     * the subject.
     */
    private static View card(MyExamDetailContainer exams, String subject) {
        App.waitFor(() -> App.count(exams.findViewById(R.id.rvTodayExam)) > 1);
        for (int i = 0; ; i++) {
            View card = App.row(exams.findViewById(R.id.rvTodayExam), i);
            if (subject.equals(App.text(card, R.id.tv_exam_name))) {
                return card;
            }
        }
    }


    /**
     * Null-safe, so polling helpers can call it before the parent fragment exists.
     */
    private static Fragment child(Fragment parent) {
        return parent == null ? null : App.get(() -> parent.getChildFragmentManager().findFragmentById(R.id.childFrame));
    }

    /** The question screen, in the instructions' frame. */
    private static View questions(MyExamDetailContainer exams) {
        // Stays null until both the instructions fragment and its question child exist. start
        // waits on this before touching section.
        Fragment questions = child(App.get(() -> exams.getSupportFragmentManager().findFragmentById(R.id.frame)));
        return questions == null ? null : questions.getView();
    }

    /** The section of the question screen that shows: subjective, objective or objective answered. */
    private static View section(MyExamDetailContainer exams) {
        // The three sections are checked in this order and the first visible one is returned. null
        // means none shows yet, which keeps the waits polling. questions(exams) must not be null
        // here.
        for (int id : new int[]{R.id.subjectiveQuestionView, R.id.objectiveQuestionView, R.id.objectiveQuestionViewAttempted}) {
            View section = questions(exams).findViewById(id);
            if (section.getVisibility() == View.VISIBLE) {
                return section;
            }
        }
        return null;
    }

    /**
     * Returns null while no section shows, so waitForQuestion keeps polling instead of failing.
     */
    private static String question(MyExamDetailContainer exams) {
        return App.get(() -> section(exams) == null ? null : App.text(section(exams), R.id.tv_question));
    }

    private static void waitForQuestion(MyExamDetailContainer exams, String text) {
        App.waitFor(() -> text.equals(question(exams)));
    }

    /**
     * Only the unanswered objective section's option list is scanned, and the row whose option
     * text matches is clicked.
     */
    private static void choose(MyExamDetailContainer exams, String option) {
        View options = questions(exams).findViewById(R.id.objectiveQuestionView).findViewById(R.id.rv_mcq);
        for (int i = 0; ; i++) {
            View row = App.row(options, i);
            if (option.equals(App.text(row, R.id.tv_option))) {
                App.click(row);
                return;
            }
        }
    }

    /** Submits the chosen option; "Attempt" or "Skip" answers the reminder before a timed question. */
    private static void submit(MyExamDetailContainer exams, Integer reminder) {
        // reminder is a button id in the latest dialog, R.id.tvAttemptObjective or
        // R.id.tvSkipObjective. Pass null when no dialog is expected, for example for a question
        // without a timer or when no option was chosen and a toast shows instead.
        App.click(questions(exams).findViewById(R.id.tvSubmit));
        if (reminder != null) {
            App.click(App.get(() -> ShadowDialog.getLatestDialog().findViewById(reminder)));
        }
    }

    /** A question's row in Room, once it satisfies the condition. */
    private static QuestionBankDbModel stored(int id, Predicate<QuestionBankDbModel> condition) throws InterruptedException {
        // Room is written off the main thread, so the row is polled every 20 ms for up to 10
        // seconds. After that the assertion fails and names the question id.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            QuestionBankDbModel row = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).questionBankDao().loadAllByIds(new int[]{id}).stream().findFirst().orElse(null);
            if (row != null && condition.test(row)) {
                return row;
            }
            assertTrue("question " + id + " not stored as expected", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Types a subjective answer as text and goes on with Next. */
    private static void typeAnswer(MyExamDetailContainer exams, String answer) {
        View subjective = questions(exams).findViewById(R.id.subjectiveQuestionView);
        App.click(subjective.findViewById(R.id.tvChoiceText));
        // The mode, once stored, comes back with the rows and puts the chooser away.
        App.waitFor(() -> subjective.findViewById(R.id.rlChooseAnswerMode).getVisibility() == View.GONE);
        // The text is set on the main thread because the EditText belongs to the UI.
        App.onMain(() -> ((EditText) subjective.findViewById(R.id.et_answer)).setText(answer));
        App.click(questions(exams).findViewById(R.id.tv_next));
    }

    /** Plays the camera app: the photo goes where the app asked, then the camera returns. */
    private static void photograph(MyExamDetailContainer exams, boolean chooseImageMode) throws Exception {
        View subjective = questions(exams).findViewById(R.id.subjectiveQuestionView);
        // The first photo of a question comes from choosing image mode. Later photos come from the
        // last row of the image list, which is why the list always holds one row more than the
        // photos.
        if (chooseImageMode) {
            App.click(subjective.findViewById(R.id.tvChoiceImage));
        } else {
            App.click(App.row(subjective.findViewById(R.id.rvExamImages), App.count(subjective.findViewById(R.id.rvExamImages)) - 1));
        }
        Intent camera = shadowOf(exams).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app's FileProvider names its files under "exams", the app's external files.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.lorviria.geti.provider", output.getAuthority());
        // The URI path begins with "/exams/". The rest is the file's place under the app's
        // external files folder, so stripping the prefix gives the file the app will read.
        Files.write(new File(exams.getExternalFilesDir(null), output.getPath().replaceFirst("^/exams/", "")).toPath(), PHOTO);
        // The result carries no data Intent; the app finds the photo at the EXTRA_OUTPUT location
        // it chose.
        App.onMain(() -> shadowOf(exams).receiveResult(camera, Activity.RESULT_OK, null));
        App.idle();
    }

    /** The photos kept in an exam's folder or a question's. */
    private static List<File> photos(String folder) {
        ArrayList<File> photos = new ArrayList<>();
        // Used both for a whole exam folder ("Exam313") and for one question's folder
        // ("Exam313/3132").
        CommonUtils.getAllExamFiles(CommonUtils.getExamAppFolder(folder).getPath(), photos);
        return photos;
    }

    /** What the backend holds of the exam's submission, if any. */
    private static JsonObject submission(int examId) {
        // The backend's exam_submissions are looked up by exam_id. This is null until the exam has
        // been submitted.
        String found = StandInBackend.shared().item("exam_submissions", "exam_id", String.valueOf(examId));
        return found == null ? null : JsonParser.parseString(found).getAsJsonObject();
    }

    /**
     * Returns null both when the question is missing from the submission and when it was sent
     * without an answer.
     */
    private static String answerSent(JsonObject submission, int questionId) {
        for (com.google.gson.JsonElement item : submission.getAsJsonArray("questions")) {
            if (item.getAsJsonObject().get("id").getAsInt() == questionId) {
                return item.getAsJsonObject().has("answer") ? item.getAsJsonObject().get("answer").getAsString() : null;
            }
        }
        return null;
    }

    /** The result screen that the host opened, once the result has come. */
    private static View result(Fragment host, int id, String text) {
        // Both conditions are polled together, because the result fragment shows its values only
        // after the submission has been answered.
        App.waitFor(() -> child(host) instanceof McqExamResult && text.equals(App.text(child(host).requireView(), id)));
        return child(host).requireView();
    }

    private static Fragment questionScreen(MyExamDetailContainer exams) {
        // Returns the fragment in the instructions' childFrame; result screens then open as its
        // own child.
        return child(App.get(() -> exams.getSupportFragmentManager().findFragmentById(R.id.frame)));
    }

    @Test
    public void takingAnExamStoresTheChosenOptionTheTimeOutTheTypedTextAndThePhotoInRoom() throws Exception {
        // Exam 312 holds four questions: 3121 objective, 3122 timed objective, 3123 typed and 3124
        // photographed.
        MyExamDetailContainer exams = start("Environmental Studies", 4);
        assertEquals("Which gas do plants take in to make food?", question(exams));
        assertEquals(3, App.count(section(exams).findViewById(R.id.rv_mcq)));

        choose(exams, "Carbon dioxide");
        submit(exams, R.id.tvAttemptObjective);
        waitForQuestion(exams, "Which layer of the air keeps out most ultraviolet light?");
        // "b" is the stored key of the chosen option, kept beside its text.
        QuestionBankDbModel chosen = stored(3121, QuestionBankDbModel::getAttempted);
        assertEquals("b", chosen.getAnswer());
        assertEquals("Carbon dioxide", chosen.getSelectedOption());

        // The timed question runs out with nothing chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitForQuestion(exams, "Describe the water cycle.");
        assertEquals("Time's Up", stored(3122, QuestionBankDbModel::getAttempted).getAnswer());

        typeAnswer(exams, "Water evaporates, forms clouds and falls as rain.");
        waitForQuestion(exams, "Draw a food chain of a pond.");
        QuestionBankDbModel typed = stored(3123, QuestionBankDbModel::getAttempted);
        assertEquals("Water evaporates, forms clouds and falls as rain.", typed.getAnswer());
        assertEquals("TEXT", typed.getSubjectiveAttemptType());

        photograph(exams, true);
        View images = questions(exams).findViewById(R.id.subjectiveQuestionView).findViewById(R.id.rvExamImages);
        // One photo plus the row used to add another makes 2 rows.
        App.waitFor(() -> App.count(images) == 2);
        assertEquals("IMAGE", stored(3124, QuestionBankDbModel::getAttempted).getSubjectiveAttemptType());
        assertEquals(1, photos("Exam312/3124").size());
        // On the last question the Next button reads "Submit Exam".
        assertEquals("Submit Exam", App.text(exams, R.id.tv_next));

        App.click(exams, R.id.tv_previous);
        waitForQuestion(exams, "Describe the water cycle.");
        assertEquals("Water evaporates, forms clouds and falls as rain.", App.text(section(exams), R.id.et_answer));
        App.click(exams, R.id.tv_previous);
        waitForQuestion(exams, "Which layer of the air keeps out most ultraviolet light?");
        // Going back to the timed-out question shows the answered section, with "Time's Up" in
        // place of a chosen option.
        assertEquals(R.id.objectiveQuestionViewAttempted, section(exams).getId());
        assertEquals("Time's Up", App.text(section(exams), R.id.tv_option));
    }

    @Test
    public void theQuestionBankCountsByMarksAndSubmitsTheAnswersForTheirScore() {
        // Exam 311 has questions 3111, 3112 and 3113; the third is left unanswered.
        MyExamDetailContainer exams = start("General Knowledge", 3);
        waitForQuestion(exams, "How many continents are there?");
        choose(exams, "Seven");
        submit(exams, R.id.tvAttemptObjective);
        waitForQuestion(exams, "Which is the largest ocean?");
        choose(exams, "Atlantic");
        submit(exams, R.id.tvAttemptObjective);
        waitForQuestion(exams, "Which planet is called the red planet?");
        // Back on the answered question once the screen holds the stored answers.
        App.click(exams, R.id.tv_previous);
        App.waitFor(() -> section(exams).getId() == R.id.objectiveQuestionViewAttempted);
        assertEquals("Atlantic", App.text(section(exams), R.id.tv_option));

        App.click(exams, R.id.iv_question_bank);
        App.waitFor(() -> child(questionScreen(exams)) instanceof AllQuestionMarkswiseFragment);
        Fragment bank = child(questionScreen(exams));
        View view = bank.requireView();
        App.waitFor(() -> "Pending(1)".equals(App.text(view, R.id.tv_pending)) && "Completed(2)".equals(App.text(view, R.id.tv_completed)));
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. Page 0 groups pending
        // questions by marks and page 1 completed ones.
        RecyclerView pages = App.get(() -> (RecyclerView) ((ViewPager2) view.findViewById(R.id.view_pager)).getChildAt(0));
        View pending = App.row(App.row(pages, 0), 0);
        assertEquals("2 Marks", App.text(pending, R.id.tv_marks));
        assertEquals("3113", App.text(App.row(pending.findViewById(R.id.rv_question), 0), R.id.tv_question_num));
        View completed = App.row(App.row(pages, 1), 0);
        assertEquals("1 Marks", App.text(completed, R.id.tv_marks));
        // Both answered questions sit in the "1 Marks" group. With 1 correct and 1 incorrect, the
        // earned coins come to 1.0.
        assertEquals(2, App.count(completed.findViewById(R.id.rv_question)));

        App.click(view.findViewById(R.id.submitExam));
        View result = result(bank, R.id.tvCorrectAnswer, "1");
        assertEquals("1", App.text(result, R.id.tvInCorrectAnswer));
        assertEquals("1.0", App.text(result, R.id.tvEarnedCoins));
        assertEquals("1 Skipped Question out of 3", App.text(result, R.id.tvSkippedQuestion));
        JsonObject sent = submission(311);
        assertEquals("b", answerSent(sent, 3111));
        assertEquals("a", answerSent(sent, 3112));
        // The unanswered question is sent without an answer key.
        assertEquals(null, answerSent(sent, 3113));
        NotificationManager notifications = exams.getSystemService(NotificationManager.class);
        // The notification text is checked exactly, including its double space.
        assertEquals("Exam  submitted", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        App.click(result.findViewById(R.id.btnExitQuiz));
        assertEquals(MainActivity.class.getName(), shadowOf(exams).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittingFromTheLastQuestionSendsItsAnswerWithTheOthers() {
        // Exam 315 has two questions, 3151 and 3152.
        MyExamDetailContainer exams = start("Civics", 2);
        waitForQuestion(exams, "Who makes the laws of a country?");
        choose(exams, "Courts");
        // Skip has no question after the last to pass over to, so it lands on the last.
        submit(exams, R.id.tvSkipObjective);
        waitForQuestion(exams, "Which body runs a village?");
        choose(exams, "Panchayat");
        // Submitting on the last question with no reminder ends the exam, and its answer is sent
        // together with the earlier one.
        submit(exams, null);
        View result = result(questionScreen(exams), R.id.tvEarnedCoins, "2.0");
        assertEquals("1", App.text(result, R.id.tvCorrectAnswer));
        assertEquals("1", App.text(result, R.id.tvInCorrectAnswer));
        assertEquals("a", answerSent(submission(315), 3152));
    }

    @Test
    public void aPhotographedAnswerIsUploadedAfterTheExamAndItsResultIsAwaited() throws Exception {
        // Exam 313 has objective 3131 and photographed 3132.
        MyExamDetailContainer exams = start("Art", 2);
        waitForQuestion(exams, "Which two colours make green?");
        choose(exams, "Blue and yellow");
        submit(exams, null);
        waitForQuestion(exams, "Draw a landscape with a river.");
        photograph(exams, true);
        View images = questions(exams).findViewById(R.id.subjectiveQuestionView).findViewById(R.id.rvExamImages);
        App.waitFor(() -> App.count(images) == 2);
        // The photo's file name is kept to find it among the backend's uploads.
        String name = photos("Exam313/3132").get(0).getName();

        App.click(exams, R.id.tv_next);
        // With a photographed answer the result shows the "awaited" text in place of the coins
        // earned.
        result(questionScreen(exams), R.id.coinEarnedHead, App.get(() -> exams.getString(R.string.exam_result_awaited)));
        assertEquals("b", answerSent(submission(313), 3131));
        Path uploaded = Paths.get("target", "standin-uploads", "exams", "313", "11", "3132", name);
        assertTrue(Files.exists(uploaded));
        assertEquals(PHOTO.length, Files.size(uploaded));
        // Once uploaded, the exam's local photos are gone: 0 files under "Exam313".
        assertEquals(0, photos("Exam313").size());
    }

    @Test
    public void theExamIsSubmittedWhenItsTimeEndsAndThenOffersOnlyItsResult() {
        MyExamDetailContainer exams = start("Sanskrit", 2);
        waitForQuestion(exams, "Write the Sanskrit word for water.");
        // An answer longer than the 10240 bytes that WorkManager takes as a worker's input.
        String water = "Jalam. " + "Jalam is the Sanskrit word for water. ".repeat(300);
        typeAnswer(exams, water);
        waitForQuestion(exams, "Write five Sanskrit numbers.");
        App.click(exams, R.id.tv_previous);
        App.waitFor(() -> water.equals(App.text(section(exams), R.id.et_answer)));
        // Nothing is submitted while the exam's time is still running.
        assertEquals(null, submission(314));

        // Advancing two minutes ends the exam's time, which submits it. The long typed answer
        // arrives whole.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        result(questionScreen(exams), R.id.tvSkippedQuestion, "1 Skipped Question out of 2");
        assertEquals(water, answerSent(submission(314), 3141));

        // A new container, opened from the first one, reads the exam's state again from the
        // backend.
        MyExamDetailContainer again = open(new Intent(exams, MyExamDetailContainer.class));
        App.click(card(again, "Sanskrit"));
        App.waitFor(() -> "Sanskrit".equals(App.text(again, R.id.tv_exam_subject)));
        assertEquals("Exam Already Submitted", App.text(again, R.id.tvExamStartTime));
        assertEquals("View Result", App.text(again, R.id.tv_start_exam_instruction));
    }

    @Test
    public void aTimedQuestionNeedsAChoiceAndSkipPassesOverTheNextOne() throws InterruptedException {
        MyExamDetailContainer exams = start("Environmental Studies", 4);
        waitForQuestion(exams, "Which gas do plants take in to make food?");
        // With no option chosen, submit shows a toast and stays on the question; no dialog
        // appears.
        submit(exams, null);
        assertEquals("Please Select an option", ShadowToast.getTextOfLatestToast());
        assertEquals("Which gas do plants take in to make food?", question(exams));

        choose(exams, "Oxygen");
        submit(exams, R.id.tvSkipObjective);
        waitForQuestion(exams, "Describe the water cycle.");
        assertEquals("Ques 3/4", App.text(section(exams), R.id.tv_question_number));
        // The first question is stored as attempted. The skipped timed question 3122 gets a row
        // that is not attempted, and the screen jumps to question 3 of 4.
        stored(3121, QuestionBankDbModel::getAttempted);
        assertFalse(stored(3122, row -> true).getAttempted());
    }

    @Test
    public void switchingFromPhotosToTextDeletesThePhotos() throws Exception {
        MyExamDetailContainer exams = start("Environmental Studies", 4);
        waitForQuestion(exams, "Which gas do plants take in to make food?");
        choose(exams, "Oxygen");
        submit(exams, R.id.tvSkipObjective);
        waitForQuestion(exams, "Describe the water cycle.");
        photograph(exams, true);
        View subjective = questions(exams).findViewById(R.id.subjectiveQuestionView);
        App.waitFor(() -> App.count(subjective.findViewById(R.id.rvExamImages)) == 2);
        // The second photo raises the list to 3 rows: two photos plus the add row.
        photograph(exams, false);
        App.waitFor(() -> App.count(subjective.findViewById(R.id.rvExamImages)) == 3);

        // Switching to text deletes the question's photos, stores TEXT as the attempt type and
        // shows the answer field.
        App.click(subjective.findViewById(R.id.tvExamSwitchFromImages));
        App.waitFor(() -> photos("Exam312/3123").size() == 0);
        assertEquals("TEXT", stored(3123, row -> "TEXT".equals(row.getSubjectiveAttemptType())).getSubjectiveAttemptType());
        App.waitFor(() -> App.shown(subjective.findViewById(R.id.et_answer)));
    }

    @Test
    public void anEndedExamThatWasNotSubmittedHasNoResult() {
        // Exam 303 is opened with only its id in the bundle. The instructions fragment loads the
        // rest, and its subject is English.
        MyExamDetailContainer exams = landing();
        // As a today's-exam card or a schedule row opens it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("examDetail", new Gson().fromJson("{\"id\": 303}", TodayExam.class));
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(exams, new OnlineExamInstructionsFragment(), R.id.frame, true, bundle));
        App.waitFor(() -> "English".equals(App.text(exams, R.id.tv_exam_subject)));
        App.click(exams, R.id.tv_start_exam_instruction);
        // For this ended, unsubmitted exam the result request answers "Not Found", and the result
        // layout stays hidden.
        App.waitFor(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.shown(exams.findViewById(R.id.llQuizResult)));
    }

    @Test
    public void theRecorderNotificationStopsTheRecordingService() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver gets an Intent with no action or extras and still stops the recording
        // service.
        App.onMain(() -> new NotificationReceiver().onReceive(app, new Intent()));
        assertEquals(ScreenRecordService.class.getName(), shadowOf((android.app.Application) app).getNextStoppedService().getComponent().getClassName());
    }
}
