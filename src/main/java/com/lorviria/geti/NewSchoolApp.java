/*
 * Sets up process-wide state at startup and then takes over the main thread's message loop so it
 * can catch crashes. onCreate stores the application context for static access and initializes
 * Fresco and a repository. It also registers lifecycle callbacks that keep a weak reference to the
 * most recently created or resumed activity, and finally enters startCatcher. Uncaught exceptions
 * on other threads are rethrown on the main thread as BackgroundException, and crashes on either
 * thread are handed to showCrashDisplayActivity. That method records the trace locally, sends it
 * to Firebase Realtime Database and schedules the process to exit. showForceLogoutDialog depends
 * on the tracked activity to show its dialog.
 */
package com.lorviria.geti;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.Api.repo.MyCampusRepo;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.CustomCrashReport;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.lang.ref.WeakReference;
import java.util.Date;

public class NewSchoolApp extends Application {


    private static Context context;
    private static AlertDialog dialog;
    private static final String LOG_TAG = "NewSchoolApp";

    /**
     * Weak, so tracking the current activity here does not keep a destroyed one alive; the field
     * itself stays null until the first activity is created or resumed.
     */
    private static WeakReference<Activity> mActivity;

    public static Context getContext() {
        return context;
    }

    /**
     * Throws NullPointerException if called before any activity has been created or resumed,
     * because mActivity is still null; after the tracked activity is destroyed it returns null
     * instead.
     */
    public static Activity getActivity() {
        return mActivity.get();
    }


    /**
     * A null msg falls back to a default device-login message. The dialog cannot be cancelled, so
     * OK is the only way out, and it starts MainActivity in a fresh task with the back stack
     * cleared. Any failure, such as having no current activity, is caught and only printed.
     */
    public static void showForceLogoutDialog(String msg) {
        try {
            String message = msg == null ? "A new device logged in using this credentials,Please Login Again if you want to continue with this device." : msg;
            // Kept in the static field so onActivityDestroyed can dismiss it along with its
            // activity.
            dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme).setMessage(message).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(intent);
            }).create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // SharedPref reads its context from this static field, so it is set before any SharedPref
        // call, including those made during crash handling.
        SharedPref.context = this;
        Fresco.initialize(this);
        initializeRepos(context);
        activityListerner();
        // Must come last: startCatcher loops forever around the main looper and never returns, so
        // any statement placed after it in onCreate would not run.
        startCatcher();

    }

    private void activityListerner() {
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                mActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the reference; destroying an older activity
                // that has already been replaced leaves it untouched.
                if (mActivity == null || mActivity.get() != activity) {
                    return;
                }
                // The dialog is dismissed together with the activity whose window it was built on.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // After this, getActivity returns null until the next activity is created or resumed.
                mActivity.clear();
            }
        });
    }

    private void initializeRepos(Context context) {
        API api = RestClient.getClient().create(API.class);
        MyCampusRepo myCampusRepo = new MyCampusRepo(context, api);
    }

    /**
     * Writes a CustomCrashReport under the crashReport node: under a name_enrolId child when
     * logged in, otherwise directly under crashReport, and then under a per-build child and a
     * child keyed by the current time. SharedPref.resetCrashLog runs only when the write completes
     * with no error.
     */
    private void reportCrashUser(String thread) {

        try {
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
            DatabaseReference databaseCrash;
            if (SharedPref.getIsLogin()) {
                // String.format joins the login name and enrolment id with an underscore to form
                // the child key.
                String key = String.format("%s_%s", SharedPref.getLoginDetails().getName(), SharedPref.getLoginDetails().getEnrolId());
                databaseCrash = firebaseDatabase.getReference("crashReport").child(key);
            } else {
                databaseCrash = firebaseDatabase.getReference("crashReport");
            }


            databaseCrash.child(String.format("Version_Build_%s", 3)).child(String.valueOf(new Date())).setValue(new CustomCrashReport(thread, SharedPref.getLoginDetails(), "1.0.03", false, String.format("%s-%s-%s", Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT)), (error, reference) -> {
                if (error == null) {
                    SharedPref.resetCrashLog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs UncaughtHandler as the default handler, then runs Looper.loop directly inside
     * onCreate's call. An exception thrown by any main-thread message therefore escapes loop and
     * lands in these catch blocks. Each pass of the while loop restarts the looper after the crash
     * is handled. If loop ever returns normally, the previous default handler is restored and a
     * RuntimeException is thrown and caught the same way.
     */
    private void startCatcher() {
        final Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The no-argument Handler binds to the current thread's looper, which is the main looper
        // because onCreate runs on the main thread.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(new Handler()));
        while (true) {
            try {
                Log.v(LOG_TAG, "Starting crash catch Looper");
                Looper.loop();
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
                throw new RuntimeException("Main thread loop unexpectedly exited");
            } catch (BackgroundException e) {
                Log.e(LOG_TAG, "Caught the exception in the background thread " + e.threadName + ", TID: " + e.tid, e.getCause());
                showCrashDisplayActivity(e.getCause());
            } catch (Throwable e) {
                Log.e(LOG_TAG, "Caught the exception in the UI thread, e:", e);
                showCrashDisplayActivity(e);
            }
        }
    }

    /**
     * Runs on the crashing thread and hands the exception to the main thread through the Handler,
     * instead of letting that thread's failure end the process directly.
     */
    static class UncaughtHandler implements Thread.UncaughtExceptionHandler {
        private static final String LOG_TAG = "H.S";
        private final Handler mHandler;

        UncaughtHandler(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable e) {
            Log.v(LOG_TAG, "Caught the exception in the background " + thread + " propagating it to the UI thread, e:", e);
            // myTid returns the calling thread's id, which is the crashed thread, because the
            // default handler is invoked on the thread that threw.
            final int tid = android.os.Process.myTid();
            final String threadName = thread.getName();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Thrown from a posted message, so it escapes Looper.loop in startCatcher and
                    // is caught by the BackgroundException branch.
                    throw new BackgroundException(e, tid, threadName);
                }
            });
        }
    }


    /**
     * Builds a text report of the exception and its direct cause, stores it in SharedPref, uploads
     * it, and exits the process after 1.5 seconds. Only one level of cause is included. If
     * anything here throws before the exit is posted, the exception is ignored, no exit is
     * scheduled, and startCatcher resumes the looper.
     */
    void showCrashDisplayActivity(Throwable e) {

        try {
            final StackTraceElement[] stack = e.getStackTrace();
            final String msg = e.toString();
            final StringBuilder trace = new StringBuilder(e.toString() + "\n\n");
            trace.append("--------- Stack trace ---------\n\n");
            trace.append(msg);
            for (int i = 0; i < stack.length; i++) {
                trace.append("    ");
                trace.append(stack[i].toString());
                trace.append("\n");
            }
            trace.append("-------------------------------\n\n");

            // The underlying exception, if any, is found with getCause
            trace.append("--------- Cause ---------\n\n");
            final Throwable cause = e.getCause();
            if (cause != null) {
                trace.append(cause.toString());
                trace.append("\n\n");
                final StackTraceElement[] causeStack = cause.getStackTrace();
                for (int i = 0; i < causeStack.length; i++) {
                    trace.append("    ");
                    trace.append(causeStack[i].toString());
                    trace.append("\n");
                }
            }
            trace.append("-------------------------------\n\n");
            SharedPref.setIsCrash(true);
            // Every newline is replaced with a run of five asterisks, so the stored detail is a
            // single line.
            SharedPref.setCrashDetail(String.format("Title %s,\n trace %s", e.getMessage(), trace).replaceAll("\n", "*****"));


            reportCrashUser(trace.toString());

            final Handler handler = new Handler();
            // Posted to the main looper, which startCatcher restarts once this method returns, so
            // the exit runs 1.5 seconds later while messages keep flowing.
            handler.postDelayed(() -> System.exit(2), 1500);
        } catch (Exception ignored) {

        }
    }



    /**
     * Carries a background crash to the main thread, keeping the original throwable as its cause
     * along with the crashed thread's id and name for logging.
     */
    static class BackgroundException extends RuntimeException {
        final int tid;
        final String threadName;

        BackgroundException(Throwable throwable, int tid, String threadName) {
            super(throwable);
            this.tid = tid;
            this.threadName = threadName;
        }
    }
}
