/*
 * Drives the phone-number login and sign-up screens and the main screen's menu from start to end,
 * checking what the app stores through SharedPref, which activity it starts next and what
 * StandInBackend recorded. askOtp submits a number and waits for the OTP boxes; the test then
 * reads the code StandInBackend sent to that number through sms and types it one digit per box.
 * After each action the tests wait on a condition rather than a fixed delay, since the screens
 * change only once the backend's answer has been handled.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * Boxes in the order the code's digits are typed; typeOtp indexes this array from 0 to 3, so
     * it must hold four ids.
     */
    private static final int[] OTP_BOXES = {R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};

    private SignUpMobileActivity askOtp(String phone) {
        SignUpMobileActivity signUp = App.launch(SignUpMobileActivity.class, null);
        type(signUp, R.id.et_mobile_num, phone);
        App.click(signUp, R.id.tv_submit_sign_up);
        // editText2 is the first OTP box and stays null until the number is accepted, so its
        // presence shows a code was sent.
        App.waitFor(() -> signUp.findViewById(R.id.editText2) != null);
        return signUp;
    }

    private static void typeOtp(SignUpMobileActivity signUp, String otp) {
        // Expects exactly four characters: a shorter code makes substring throw, and digits past
        // the fourth are ignored. For "4821" the boxes get "4", "8", "2" and "1".
        for (int i = 0; i < 4; i++) {
            type(signUp, OTP_BOXES[i], otp.substring(i, i + 1));
        }
    }

    private static void type(android.app.Activity activity, int id, String text) {
        // Views are changed on the main thread; the cast fails if the id is not an EditText.
        App.onMain(() -> ((EditText) activity.findViewById(id)).setText(text));
    }

    private static List<String> sms(String phone) {
        // Codes sent to the number, oldest first, so get(0) is the first code and get(1) the one
        // sent by resend.
        return StandInBackend.shared().smsTo(phone);
    }

    @Test
    public void registeredNumberLogsInWithTheOtp() {
        SignUpMobileActivity signUp = askOtp("9876543210");
        typeOtp(signUp, sms("9876543210").get(0));

        // peek leaves the intent in place; getNextStartedActivity below then consumes it.
        App.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPref.isMainAppLoggedIn());
        assertEquals("Asha", SharedPref.getMainLoginDetails().getName());
        // The stored user id for this registered number must be 1.
        assertEquals(1, SharedPref.getUserId());
    }

    @Test
    public void shortNumberIsRefusedAndSendsNothing() {
        SignUpMobileActivity signUp = App.launch(SignUpMobileActivity.class, null);
        type(signUp, R.id.et_mobile_num, "98765");
        App.click(signUp, R.id.tv_submit_sign_up);
        // Five digits fail the app's own check before any request: the field gets the error, no
        // SMS reaches StandInBackend and the OTP boxes never appear.
        assertEquals("Invalid Number", ((EditText) signUp.findViewById(R.id.et_mobile_num)).getError().toString());
        assertTrue(sms("98765").isEmpty());
        assertNull(signUp.findViewById(R.id.editText2));
    }

    @Test
    public void wrongOtpDoesNotLogInAndResendSendsANewOne() {
        SignUpMobileActivity signUp = askOtp("9123456780");
        String otp = sms("9123456780").get(0);
        // Adds one and wraps at 10000, keeping four digits so the code always differs: 9999 gives
        // "0000", 0420 gives "0421".
        String wrong = String.format("%04d", (Integer.parseInt(otp) + 1) % 10000);
        typeOtp(signUp, wrong);
        App.waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPref.isMainAppLoggedIn());
        assertNull(shadowOf(signUp).peekNextStartedActivity());
        // After a wrong code the boxes are cleared; the last box is checked once the toast shows
        // the refusal has been handled.
        assertEquals("", ((EditText) signUp.findViewById(R.id.editText5)).getText().toString());

        // Resend shows when the OTP's minute runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 61 seconds of main-looper time pass the minute with a second to spare, so the timer that
        // shows cl_resend has fired.
        assertTrue(App.shown(signUp.findViewById(R.id.cl_resend)));
        App.click(signUp, R.id.avenirBlackTextView12);
        // Resend sends a second SMS to the same number; the test waits for it and types that newer
        // code, at index 1.
        App.waitFor(() -> sms("9123456780").size() == 2);
        typeOtp(signUp, sms("9123456780").get(1));
        App.waitFor(SharedPref::isMainAppLoggedIn);
    }

    @Test
    public void unknownNumberRegistersAndLogsIn() {
        SignUpMobileActivity signUp = askOtp("9000000001");
        typeOtp(signUp, sms("9000000001").get(0));
        // An unknown number is not logged in; after the code the registration form appears
        // instead, with the number filled in.
        App.waitFor(() -> signUp.findViewById(R.id.et_first_name) != null);
        assertEquals("9000000001", ((TextView) signUp.findViewById(R.id.et_mobile_num_register)).getText().toString());

        type(signUp, R.id.et_first_name, "Meera");
        type(signUp, R.id.et_email_id, "meera@mail.example");
        App.click(signUp, R.id.tv_submit_sign_up_fragment);
        // With the last name empty the submit is refused on the spot and no login is stored.
        assertEquals("Cannot be empty", ((EditText) signUp.findViewById(R.id.et_last_name)).getError().toString());
        assertFalse(SharedPref.isMainAppLoggedIn());

        type(signUp, R.id.et_last_name, "Iyer");
        // Back before the answer comes: the new account still logs in.
        App.onMain(() -> {
            // Click and back run in one main-thread task, so the back press comes before any
            // answer can be handled between them.
            signUp.findViewById(R.id.tv_submit_sign_up_fragment).performClick();
            signUp.onBackPressed();
        });
        // Waits for the activity to finish; the checks after it need the registration's answer to
        // have been stored as well.
        App.waitFor(signUp::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        Login.Data user = SharedPref.getMainLoginDetails();
        assertEquals("Meera", user.getName());
        assertEquals("9000000001", user.getMobile());
        assertTrue(SharedPref.isMainAppLoggedIn());
    }

    private static void openMenuItem(MainActivity main, String label) {
        App.click(main, R.id.ivLogoToolbar);
        // The logo tap opens the menu as a dialog, the latest one, whose RecyclerView holds the
        // items.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_items);
        // Only the first five rows are searched; a label further down ends in the AssertionError
        // below.
        for (int i = 0; i < 5; i++) {
            View item = App.row(items, i);
            if (label.equals(App.text(item, R.id.tv_item_name))) {
                App.click(item);
                return;
            }
        }
        throw new AssertionError(label + " is not in the menu");
    }

    @Test
    public void appMenuLogsOutToTheIntroAndOpensInfoPages() {
        Login.Data user = new Login.Data();
        user.setName("Asha");
        // On the main thread, which runs the app's onCreate first.
        App.onMain(() -> {
            // Stores a logged-in user before MainActivity is launched, so Log Out has a session to
            // clear.
            SharedPref.setMainAppLogInStatus(true);
            SharedPref.setMainLoginDetails(user);
        });
        MainActivity main = App.launch(MainActivity.class, null);

        openMenuItem(main, "About Us");
        // Robolectric records started activities without starting them, so the intent is taken
        // here and launched by hand to check the page its type extra loads.
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals("About Us", about.getStringExtra("type"));
        WelcomeActivity info = App.launch(WelcomeActivity.class, about);
        assertEquals("https://www.portal.example/app-about-us", shadowOf((WebView) info.findViewById(R.id.webview_privacy)).getLastLoadedUrl());

        openMenuItem(main, "Log Out");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        App.onMain(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Lets the work queued by the confirm button run before the started intent is read.
        App.idle();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intro.getComponent().getClassName());
        // Tested as a bitmask because other flags may be set beside CLEAR_TASK, which drops the
        // task's earlier activities.
        assertTrue((intro.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPref.isMainAppLoggedIn());
        // Logging out clears both the status and the stored details.
        assertNull(SharedPref.getMainLoginDetails());
    }
}
