/*
 * Robolectric tests of student fees: the fee status totals, paying a tenure through the CCAvenue
 * web checkout, payment history with invoice downloads, and the Razorpay subscription checkout.
 * PostingWebView keeps the form the app posts instead of loading it. browse() then submits that
 * form to CCAvenueGateway, fetches the page the gateway redirects to, fires the WebView callbacks
 * and hands the page to the app's JavaScript bridge, after which the app starts StatusActivity.
 * The static CCAvenueGateway.paid flag picks the gateway's answer and is reset in a finally block.
 * PaidCheckout is installed only on the test that wants a paid Razorpay result.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.ui.activities.CCAvenueWebViewActivity;
import com.lorviria.geti.erp_module.ui.activities.RazorPayPaymentGatewayActivity;
import com.lorviria.geti.erp_module.ui.activities.StatusActivity;
import com.lorviria.geti.erp_module.ui.fragments.BottomSheetInstructions;
import com.lorviria.geti.erp_module.ui.fragments.DownloadInvoiceBottomFragment;
import com.lorviria.geti.erp_module.ui.fragments.FeePaymentHistoryFragment;
import com.lorviria.geti.erp_module.ui.fragments.FeePaymentSuccessfulFragment;
import com.lorviria.geti.erp_module.ui.fragments.FeesStatusFragment;
import com.lorviria.geti.erp_module.ui.fragments.PayFeeFragment;
import com.lorviria.geti.erp_module.ui.fragments.SubscriptionFragment;
import com.lorviria.geti.erp_module.ui.fragments.TransactionFailedFragment;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.CCAvenueGateway;
import standin.StandInBackend;

@RunWith(AppTestRunner.class)
@Config(shadows = FeesTest.PostingWebView.class)
public class FeesTest {

    /** The WebView keeps the form that the app posts; the test hands it on as a browser would. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until the app posts; browse reads them through Shadow.extract and
         * waits on posted.
         */
        private String postedUrl;
        private byte[] posted;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // No page is loaded here, so nothing reaches the network until browse hands the form
            // on.
            postedUrl = url;
            posted = postData;
        }
    }

    /** Test code sets Razorpay's checkout to paid: it answers with a payment id. */
    @Implements(Checkout.class)
    public static class PaidCheckout {
        @Implementation
        protected void open(Activity activity, JSONObject options) {
            // The success callback is posted to the main looper rather than called at once, so it
            // arrives after open returns. The activity must implement PaymentResultListener or the
            // cast fails.
            new Handler(Looper.getMainLooper()).post(() ->
                    ((PaymentResultListener) activity).onPaymentSuccess("pay_for_" + options.optString("subscription_id")));
        }
    }

    private static MainActivity open(Fragment fragment, Bundle args) {
        MainActivity main = App.launch(MainActivity.class, null);
        // Unlike the exam tests, the fragment gets its arguments from the Bundle passed through
        // replaceFragmentWithBundle.
        App.onMain(() -> CommonUtils.replaceFragmentWithBundle(main, fragment, R.id.frame, true, args));
        App.idle();
        return main;
    }

    /** Opens Fee Status as the dashboard's "Pay Fees" item does, with the student's fee tenure. */
    private static MainActivity feeStatus(String enrolId) {
        // erpLogin signs the student in and returns their record; the Bundle then carries the same
        // keys the dashboard's "Pay Fees" item sends.
        SendInstitue.Data student = App.erpLogin(enrolId);
        Bundle args = new Bundle();
        args.putInt("student_id", student.getId());
        args.putString("enrollment_id", student.getEnrolId());
        args.putInt("class_id", student.getClassId());
        args.putString("tenure", student.getTenure());
        // The partner id is read from SharedPref on the main thread, after the login above has
        // stored it.
        args.putString("partnerId", App.get(SharedPref::getPartnerId));
        return open(new FeesStatusFragment(), args);
    }

    /** Fee Status, then a tenure row's fee heads. */
    private static View payFee(MainActivity main, int row, int heads) {
        // Waits for more than row entries so the index exists: row 1 needs at least two tenure
        // rows.
        App.waitFor(() -> App.count(main, R.id.rv_fee_status) > row);
        App.click(App.row(main.findViewById(R.id.rv_fee_status), row));
        App.waitFor(() -> App.shownIn(main) instanceof PayFeeFragment && App.count(main, R.id.rv_tenure_details) == heads);
        // The root view of whichever fragment is now shown is returned, that is the PayFeeFragment
        // just opened.
        return App.get(() -> App.shownIn(main).getView());
    }

    private static Intent started(Activity activity) {
        // Peeking waits without consuming; getNextStartedActivity then takes the intent off the
        // queue, so a later call sees only newer starts.
        App.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Plays the WebView: posts the app's form to the gateway, loads the page the gateway sends it
     * to, and runs the script the app injects there, which hands the page to the app's bridge.
     */
    private static void browse(CCAvenueWebViewActivity payment) throws Exception {
        WebView web = payment.findViewById(R.id.webview);
        PostingWebView browser = Shadow.extract(web);
        App.waitFor(() -> browser.posted != null);
        assertEquals("https://secure.ccavenue.com/transaction/initTrans", browser.postedUrl);
        // The posted bytes are the form body as UTF-8. The gateway answers with the URL it
        // redirects the browser to.
        String page = CCAvenueGateway.submit(new String(browser.posted, StandardCharsets.UTF_8));
        assertTrue(page.startsWith(StandInBackend.shared().baseUrl() + "ccavenue/get-response?"));
        String html;
        // The response page is fetched from the backend, so the app later reads the markup the
        // backend really served.
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        App.onMain(() -> {
            // Both callbacks run in the order of a real load. The app injects its script on page
            // finish, which the next assertion checks through the last loaded URL.
            browser.getWebViewClient().onPageStarted(web, page, null);
            browser.getWebViewClient().onPageFinished(web, page);
        });
        assertTrue(browser.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        // The bridge object is the one the app registered under "HTMLOUT"; its class may not be
        // public, hence setAccessible.
        Object bridge = browser.getJavascriptInterface("HTMLOUT");
        Method processHtml = bridge.getClass().getMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        // Adding 6 skips the "<html>" tag itself; the markup between the outer tags is passed to
        // the bridge wrapped in head tags.
        String inner = html.substring(html.indexOf("<html>") + 6, html.lastIndexOf("</html>"));
        App.onMain(() -> {
            try {
                processHtml.invoke(bridge, "<head>" + inner + "</head>");
            } catch (ReflectiveOperationException e) {
                // A failed reflective call is rethrown as an AssertionError, so the test fails
                // instead of the error being lost on the main thread.
                throw new AssertionError(e);
            }
        });
    }

    /** Pay Now on a fee screen, through the gateway, to the status screen the app opens. */
    private static StatusActivity payThroughGateway(MainActivity main, View payFee, String payable) throws Exception {
        App.click(payFee.findViewById(R.id.tv_pay_now));
        Intent gateway = started(main);
        assertEquals(CCAvenueWebViewActivity.class.getName(), gateway.getComponent().getClassName());
        // The payable amount travels as a string extra, so callers pass values such as "11730.0".
        assertEquals(payable, gateway.getStringExtra("payableAmount"));
        CCAvenueWebViewActivity payment = App.launch(CCAvenueWebViewActivity.class, gateway);
        browse(payment);
        // The intent the gateway screen starts after the bridge call is launched as it is, so
        // StatusActivity sees the gateway's extras.
        return App.launch(StatusActivity.class, started(payment));
    }

    private static Fragment statusShown(StatusActivity status) {
        return App.get(() -> status.getSupportFragmentManager().findFragmentById(R.id.frame_transaction_status));
    }

    @Test
    public void feeStatusShowsTotalsAndATenuresHeads() {
        MainActivity main = feeStatus("ENR1001");
        // ENR1001 has four tenure rows. Its due total of 49,800 is paid 14,500 plus balance
        // 35,300.
        App.waitFor(() -> App.count(main, R.id.rv_fee_status) == 4);
        assertEquals("₹ 49,800", App.text(main, R.id.tv_due_fee));
        assertEquals("₹ 14,500", App.text(main, R.id.tv_fee_paid));
        assertEquals("₹ 35,300", App.text(main, R.id.tv_balance_fee));
        assertEquals("₹ 800", App.text(main, R.id.tv_dev_fee));
        assertEquals("Pay", App.text(main, R.id.tv_devfee_pay_status));
        assertTrue(App.shown(main.findViewById(R.id.cv_partial_devFee)));
        assertEquals("PAID", App.text(App.row(main.findViewById(R.id.rv_fee_status), 0), R.id.tv_fee_pay_status));
        View july = App.row(main.findViewById(R.id.rv_fee_status), 1);
        assertEquals("July - September", App.text(july, R.id.tv_date_fee_status));
        assertEquals("UNPAID", App.text(july, R.id.tv_fee_pay_status));

        View payFee = payFee(main, 1, 3);
        assertEquals("Fees for July - September", App.text(payFee, R.id.avenirRegularTextView26));
        // The three heads of July - September add up to 11,500.
        assertEquals("₹ 11,500**", App.text(payFee, R.id.tv_total_fee));
        View tuition = App.row(payFee.findViewById(R.id.rv_tenure_details), 0);
        // Tuition offers no remove control, while the transport head does.
        assertFalse(App.shown(tuition.findViewById(R.id.ll_remove_class_fee)));
        View transport = App.row(payFee.findViewById(R.id.rv_tenure_details), 2);
        assertEquals("Transport Fee", App.text(transport, R.id.tv_fee_type));
        // Removing the 1,500 transport head takes the total from 11,500 to 10,000; clicking again
        // puts it back.
        App.click(transport.findViewById(R.id.ll_remove_class_fee));
        assertEquals("₹ 10,000**", App.text(payFee, R.id.tv_total_fee));
        App.click(transport.findViewById(R.id.ll_remove_class_fee));
        assertEquals("₹ 11,500**", App.text(payFee, R.id.tv_total_fee));
    }

    @Test
    public void gatewayAnswersUnpaidAndTheFailureScreenShows() throws Exception {
        MainActivity main = feeStatus("ENR1001");
        View payFee = payFee(main, 2, 3);
        // 11500 and the campus's 2% commission.
        StatusActivity status = payThroughGateway(main, payFee, "11730.0");
        // With CCAvenueGateway.paid left false the gateway answers unpaid, and the status screen
        // shows the failure fragment.
        assertEquals("Transaction Cancelled!", status.getIntent().getStringExtra("transStatus"));
        assertTrue(statusShown(status) instanceof TransactionFailedFragment);

        App.click(status, R.id.tv_go_back_to_home);
        // Going home starts an intent whose "feeStudentDashboard" extra holds that same word.
        assertEquals("feeStudentDashboard", shadowOf(status).getNextStartedActivity().getStringExtra("feeStudentDashboard"));
    }

    @Test
    public void paidGatewayGivesAReceiptAndTheBackendMarksTheHeadsPaid() throws Exception {
        // The static flag is set before any gateway call and reset in finally, so a failure here
        // cannot leave later tests paid.
        CCAvenueGateway.paid = true;
        try {
            MainActivity main = feeStatus("ENR1002");
            View payFee = payFee(main, 0, 2);
            // The optional transport fee is left out of this payment.
            App.click(App.row(payFee.findViewById(R.id.rv_tenure_details), 1).findViewById(R.id.ll_remove_class_fee));
            // The 20,000 left after removing transport plus 2% commission gives 20400.0; the
            // receipt shows the 20,000 without commission.
            StatusActivity status = payThroughGateway(main, payFee, "20400.0");
            assertTrue(statusShown(status) instanceof FeePaymentSuccessfulFragment);
            int receipt = status.getIntent().getIntExtra("receiptId", 0);
            assertTrue(receipt > 0);
            assertEquals("Receipt Id : #" + receipt, App.text(status, R.id.tv_receipt_id));
            assertEquals("₹ 20000", App.text(status, R.id.avenirBlackTextView14));
            assertEquals("Greenfield Public School", App.text(status, R.id.avenirBlackTextView15));

            // Fee status is opened again to read the backend after payment. The tenure becomes
            // PARTIAL with 3,000 still owed, which is the head left out.
            MainActivity again = feeStatus("ENR1002");
            App.waitFor(() -> App.count(again, R.id.rv_fee_status) == 2);
            View paid = App.row(again.findViewById(R.id.rv_fee_status), 0);
            assertEquals("PARTIAL", App.text(paid, R.id.tv_fee_pay_status));
            assertEquals("₹ 3,000", App.text(paid, R.id.tv_fee_amount));
            assertEquals("₹ 20,000", App.text(again, R.id.tv_fee_paid));
        } finally {
            CCAvenueGateway.paid = false;
        }
    }

    @Test
    public void paidTenureOffersNoPayment() {
        View payFee = payFee(feeStatus("ENR1001"), 0, 3);
        // Row 0 of ENR1001 is fully paid, so its fee screen offers the invoice but no Pay Now.
        assertEquals("PAID", App.text(payFee, R.id.tv_fee_pay_status));
        assertFalse(App.shown(payFee.findViewById(R.id.tv_pay_now)));
        assertTrue(App.shown(payFee.findViewById(R.id.tv_download_invoice)));
    }

    @Test
    public void historyListsPaymentsAndAnInvoiceGoesToTheDownloads() {
        // As the dashboard's "History" item opens it.
        SendInstitue.Data student = App.erpLogin("ENR1001");
        Bundle args = new Bundle();
        args.putInt("student_id", student.getId());
        args.putString("enrollment_id", student.getEnrolId());
        args.putInt("class_id", student.getClassId());
        // Unlike feeStatus, no tenure is put in these arguments.
        args.putString("partnerId", App.get(SharedPref::getPartnerId));
        MainActivity main = open(new FeePaymentHistoryFragment(), args);
        App.waitFor(() -> App.count(main, R.id.rv_download_invoice) == 2);
        View newest = App.row(main.findViewById(R.id.rv_download_invoice), 0);
        assertEquals("#7002", App.text(newest, R.id.tv_order_id));
        assertEquals("₹ 3,000", App.text(newest, R.id.tv_transaction_amount));
        assertEquals("UPI", App.text(newest, R.id.tv_payment_mode));

        // The permission is granted before the click so the invoice can go to the download
        // manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        App.click(newest.findViewById(R.id.iv_download_invoice));
        Cursor queued = ((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The queued URI is the invoice file named by order id 7002 under the backend's base URL.
        assertEquals(StandInBackend.shared().baseUrl() + "files/invoices/7002.pdf",
                queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void partlyPaidAnnualChargesListTheirInvoiceOnlyAndPayTheRest() {
        MainActivity main = feeStatus("ENR1001");
        // The annual charges row shows only once fee status has loaded, so the test waits for it
        // before clicking.
        App.waitFor(() -> App.shown(main.findViewById(R.id.cl_development_fee)));
        App.click(main, R.id.cl_development_fee);
        App.waitFor(() -> App.shownIn(main) instanceof PayFeeFragment && App.count(main, R.id.rv_tenure_details) == 2);
        View payFee = App.get(() -> App.shownIn(main).getView());
        assertEquals("Partial", App.text(payFee, R.id.tv_fee_pay_status));
        // The annual charges are partly paid, so 800 remains to pay and Pay Now still shows.
        assertEquals("₹ 800**", App.text(payFee, R.id.tv_total_fee));
        assertTrue(App.shown(payFee.findViewById(R.id.tv_pay_now)));

        App.click(payFee.findViewById(R.id.tv_download_invoice));
        DownloadInvoiceBottomFragment sheet = App.get(() -> (DownloadInvoiceBottomFragment)
                main.getSupportFragmentManager().findFragmentByTag("DownloadInvoiceBottomFragment"));
        // The invoice sheet lists only the one invoice for these charges, #7002, the same order
        // the history shows first.
        App.waitFor(() -> App.count(sheet.getView(), R.id.rv_download_invoice) == 1);
        assertEquals("#7002", App.text(App.row(sheet.getView().findViewById(R.id.rv_download_invoice), 0), R.id.tv_order_id));

        // Back before the order comes: the gateway still opens.
        App.onMain(() -> {
            // The click and the back press run in one main-thread block, so the fragment is gone
            // before its order response comes back. The gateway must start all the same.
            payFee.findViewById(R.id.tv_pay_now).performClick();
            main.getSupportFragmentManager().popBackStackImmediate();
        });
        assertEquals(CCAvenueWebViewActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private static MainActivity subscription(String enrolId) {
        App.erpLogin(enrolId);
        MainActivity main = open(new SubscriptionFragment(), null);
        // The plan list holds three packages before any test reads it.
        App.waitFor(() -> App.count(main, R.id.rv_subscription_packages) == 3);
        return main;
    }

    @Test
    public void checkoutAnswersUnpaidAndTheAppSaysSo() {
        MainActivity main = subscription("ENR1001");
        // Before any choice the pay button shows the six-month package.
        assertEquals("get 6 months / ₹999", App.text(main, R.id.cv_pay_amount));
        assertEquals(4, App.count(main, R.id.rv_features));
        assertEquals(2, App.count(main, R.id.rv_faqs_subscription));
        // Choosing row 2 switches the button to the twelve-month package and its plan id.
        App.click(App.row(main.findViewById(R.id.rv_subscription_packages), 2));
        assertEquals("get 12 months / ₹1799", App.text(main, R.id.cv_pay_amount));

        App.click(main, R.id.cv_pay_amount);
        Intent checkout = started(main);
        assertEquals("plan_lr57_12m", checkout.getStringExtra("planId"));
        RazorPayPaymentGatewayActivity pay = App.launch(RazorPayPaymentGatewayActivity.class, checkout);
        // Without PaidCheckout the checkout ends in the failed state, shown in rlPaymentInfo along
        // with a "Payment canceled" toast.
        App.waitFor(() -> App.shown(pay.findViewById(R.id.rlPaymentInfo)));
        assertEquals("Transaction failed", App.text(pay, R.id.tvTransactionStatus));
        assertEquals("Payment canceled", App.get(ShadowToast::getTextOfLatestToast));
    }

    @Test
    @Config(shadows = PaidCheckout.class)
    public void paidCheckoutOfTheOfferIsVerified() {
        MainActivity main = subscription("ENR1002");
        App.waitFor(() -> "ACTIVATE YOUR PLAN NOW".equals(App.text(main, R.id.tvAvailEventSubscription)));
        App.click(main, R.id.tvAvailEventSubscription);
        BottomSheetInstructions sheet = App.get(() -> (BottomSheetInstructions)
                App.shownIn(main).getChildFragmentManager().findFragmentByTag("BottomSheetInstructions"));
        assertEquals(3, App.count(sheet.getView(), R.id.rv_instructions));
        // Made again by the system with its default constructor, the sheet finds its event.
        BottomSheetInstructions restored = new BottomSheetInstructions();
        App.onMain(() -> {
            restored.setArguments(sheet.getArguments());
            restored.show(App.shownIn(main).getChildFragmentManager(), "restored");
        });
        App.idle();
        assertEquals(3, App.count(restored.getView(), R.id.rv_instructions));
        // The copy is dismissed before Continue is clicked on the first sheet, which then starts
        // checkout with the offer plan.
        App.onMain(restored::dismiss);
        App.click(sheet.getView().findViewById(R.id.btnContinue));
        Intent checkout = started(main);
        assertEquals("plan_lr57_offer", checkout.getStringExtra("planId"));

        RazorPayPaymentGatewayActivity pay = App.launch(RazorPayPaymentGatewayActivity.class, checkout);
        App.waitFor(() -> App.shown(pay.findViewById(R.id.rlPaymentInfo)));
        assertEquals("Transaction completed", App.text(pay, R.id.tvTransactionStatus));
        // Four seconds of main-looper time run the delayed work after the success callback, before
        // the wait for the subscription with student_id 12 to be marked verified.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        App.waitFor(() -> StandInBackend.shared().item("subscriptions", "student_id", "12").contains("\"verified\":true"));
    }
}
