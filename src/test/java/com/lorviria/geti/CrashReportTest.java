package com.lorviria.geti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.google.firebase.database.FirebaseDatabase;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.erp_module.dto.beans.CustomCrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class CrashReportTest {

    @Test
    @SuppressWarnings("unchecked")
    public void crashOnABackgroundThreadIsReportedAndTheLogCleared() throws Exception {
        App.launch(WelcomeActivity.class, null);
        // Paused, the main looper's clock stands still, so the catcher's System.exit(2), 1.5 s
        // later, never comes.
        shadowOf(Looper.getMainLooper()).pause();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        worker.join();

        // The app's handler has posted the crash to the main thread, to be thrown into the
        // catcher's loop. Robolectric's looper would swallow it, so the test takes the message
        // and hands the crash on as that loop does.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        Message message = (Message) head.get(Looper.getMainLooper().getQueue());
        while (message.getCallback() == null || !message.getCallback().getClass().getName().startsWith(NewSchoolApp.class.getName())) {
            message = (Message) next.get(message);
        }
        Runnable crashToMain = message.getCallback();
        message.getTarget().removeCallbacks(crashToMain);
        Throwable posted = null;
        try {
            crashToMain.run();
        } catch (RuntimeException e) {
            posted = e;
        }
        assertTrue(posted instanceof NewSchoolApp.BackgroundException);
        NewSchoolApp app = (NewSchoolApp) RuntimeEnvironment.getApplication();
        Throwable crash = posted.getCause();
        App.onMain(() -> app.showCrashDisplayActivity(crash));

        Map<String, Object> reports = (Map<String, Object>) FirebaseDatabase.getInstance().getReference("crashReport").getValue();
        CustomCrashReport report = (CustomCrashReport) reports.values().iterator().next();
        assertTrue(report.getCrashDetail().contains("worker failed"));
        assertEquals("1.0.03", report.getCrashVersion());
        assertTrue(report.getDevice().endsWith("-35"));
        // The write's completion cleared the stored crash flag and detail.
        assertTrue(app.getSharedPreferences("geti", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
