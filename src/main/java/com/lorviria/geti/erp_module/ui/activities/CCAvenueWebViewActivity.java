/*
 * Runs a fee payment through a hosted payment gateway inside a WebView, then reports the outcome
 * to the backend. onCreate reads the amount, order and fee details from the launching intent and
 * calls get_RSA_key. That method posts the access code and order id to the backend and keeps the
 * returned key text in vResponse. RenderView encrypts the amount and currency with that key off
 * the main thread, then posts the gateway form into the WebView with the redirect and cancel
 * addresses both set to RESPONSE_URL. When that page finishes loading, its markup goes through the
 * HTMLOUT JavaScript bridge to processHTML, which reads the receipt id, classifies the result and
 * either reports it through one of the two send methods or opens StatusActivity directly.
 */
package com.lorviria.geti.erp_module.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.LoadingDialog;
import com.lorviria.geti.R;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.RSAUtility;
import com.lorviria.geti.Utils.ServiceUtility;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.AnnualFeeTransactionDTO;
import com.lorviria.geti.erp_module.dto.beans.FeeTransactionResponse;
import com.lorviria.geti.erp_module.dto.beans.PaymentResponseStatus;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CCAvenueWebViewActivity extends AppCompatActivity {
    ImageView ivBack;
    /**
     * Stays 0 until processHTML parses a receipt id from the response page; a value of 0 sends an
     * outcome straight to StatusActivity without the backend report.
     */
    int receiptId = 0;
    String orderId, partnerId;
    String accessCode;
    String merchantId;
    String payableAmount;
    /**
     * Raw body of the key request. It is used unchanged as the key argument to RSAUtility.encrypt,
     * and it is the alert text when encryption produced nothing.
     */
    String vResponse;
    /**
     * Stays null unless RenderView's background step encrypts; onPostExecute treats null as
     * failure.
     */
    String encVal;
    String tenure;
    Float commissionAmount;
    int studentId;
    int actualTotalFee;
    SharedPref sharedPref;
    /**
     * Parallel lists built from selectedItemList in onCreate: index i of each describes the same
     * selected item, and both send methods pass all three unchanged.
     */
    ArrayList<String> feesCategory;
    ArrayList<String> fees;
    ArrayList<String> feeStatus;
    ArrayList<PaymentResponseStatus> selectedItemList;
    private ShimmerFrameLayout shimmer;
    // Built on the backend's host, which RestClient takes from its setting.
    private static final String RESPONSE_URL = RestClient.getBaseUrl() + "ccavenue/get-response";
    /**
     * Set only in onPageFinished and cleared in onPageStarted, so it names a page only once that
     * page has fully loaded. It is volatile because JavascriptInterface methods such as
     * processHTML run on a WebView background thread, not on the main thread that runs the client
     * callbacks.
     */
    private volatile String currentPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_web_view);
        Intent mainIntent = getIntent();
        // Every extra is read without a check, so the launching intent must carry a bundle that
        // includes selectedCategoryList. Missing int extras read as 0, and a missing
        // commissionAmount reads as 0.0 and is sent as "0.0".
        payableAmount = mainIntent.getExtras().getString("payableAmount");
        merchantId = mainIntent.getExtras().getString("merchantId");
        accessCode = mainIntent.getExtras().getString("accessCode");
        tenure = mainIntent.getExtras().getString("tenure");
        orderId = mainIntent.getExtras().getString("orderId");
        partnerId = mainIntent.getExtras().getString("partnerId");
        commissionAmount = mainIntent.getExtras().getFloat("commissionAmount");
        studentId = mainIntent.getExtras().getInt("studentId");
        actualTotalFee = mainIntent.getExtras().getInt("actualTotalFee");
        selectedItemList = mainIntent.getExtras().getParcelableArrayList("selectedCategoryList");
        Log.e("Recieve PA , AA", payableAmount + " , " + actualTotalFee + "tenure : " + tenure);

        feesCategory = new ArrayList<>();
        fees = new ArrayList<>();
        feeStatus = new ArrayList<>();

        // An empty selection gives three empty lists, which are still sent with the report.
        for (int i = 0; i < selectedItemList.size(); i++) {
            feesCategory.add(selectedItemList.get(i).getFeesCategory());
            fees.add(selectedItemList.get(i).getFees());
            feeStatus.add(selectedItemList.get(i).getFeesStatus());
        }

        sharedPref = new SharedPref(this);
        ivBack = findViewById(R.id.ic_back_webView);
        shimmer = findViewById(R.id.shimmer_view_container);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts the whole payment chain; the WebView stays empty until this key request returns
        // and RenderView finishes.
        get_RSA_key(accessCode, orderId);
    }

    /**
     * Reports the outcome for regular fees, identified by receiptId and partnerId, and opens
     * StatusActivity with the invoice the backend returns.
     */
    private void sendResponseStatus(String transStatus) {
        API api = RestClient.getClient().create(API.class);
        Call<FeeTransactionResponse> call = api.sendFeeTransactionResponse(receiptId, partnerId, feesCategory, fees, feeStatus);
        call.enqueue(new Callback<FeeTransactionResponse>() {
            @Override
            public void onResponse(Call<FeeTransactionResponse> call, Response<FeeTransactionResponse> response) {
                if (response.isSuccessful()) {
                    // Only a body whose status equals "success", in any case, opens StatusActivity
                    // with the organization and invoice details. A non-2xx HTTP response falls
                    // through both branches and leaves the screen as it is.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        String org_name = response.body().getOrganization().getOrganizationName();
                        String branch_name = response.body().getOrganization().getBranchName();
                        Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                        intent.putExtra("transStatus", transStatus);
                        intent.putExtra("organizationName", org_name);
                        intent.putExtra("branchName", branch_name);
                        intent.putExtra("logo", response.body().getOrganization().getThumbImg());
                        intent.putExtra("paidAmount", response.body().getInvoice().getPaidFees());
                        intent.putExtra("tenure", response.body().getInvoice().getTenure());
                        intent.putExtra("downloadUrl", response.body().getInvoice().getUrl());
                        intent.putExtra("receiptId", receiptId);
                        Log.e("transStatus", transStatus);
                        startActivity(intent);
                    } else {
                        // For a successful HTTP call with another status, the status text itself
                        // becomes the toast message.
                        String msg = (response.body() != null) ? response.body().getStatus() : null;
                        Toast.makeText(CCAvenueWebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeeTransactionResponse> call, Throwable t) {
                Toast.makeText(CCAvenueWebViewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as sendResponseStatus, but against the annual fee endpoint. processHTML picks it
     * when tenure equals exactly "annual charges", and unlike the other method it passes no
     * branchName extra.
     */
    private void sendAnnualFeeResponseStatus(String transStatus) {
        API api = RestClient.getClient().create(API.class);
        Call<AnnualFeeTransactionDTO> call = api.sendAnnualFeeTransactionResponse(receiptId, partnerId, feesCategory, fees, feeStatus);
        call.enqueue(new Callback<AnnualFeeTransactionDTO>() {
            @Override
            public void onResponse(Call<AnnualFeeTransactionDTO> call, Response<AnnualFeeTransactionDTO> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                        String org_name = response.body().getOrganization().getOrganizationName();
                        Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                        intent.putExtra("transStatus", transStatus);
                        intent.putExtra("organizationName", org_name);
                        intent.putExtra("logo", response.body().getOrganization().getThumbImg());
                        intent.putExtra("paidAmount", response.body().getInvoice().getPaidFees());
                        intent.putExtra("tenure", response.body().getInvoice().getTenure());
                        intent.putExtra("downloadUrl", response.body().getInvoice().getUrl());
                        intent.putExtra("receiptId", receiptId);
                        Log.e("transStatus", transStatus);
                        startActivity(intent);
                    } else {
                        String msg = (response.body() != null) ? response.body().getStatus() : null;
                        Toast.makeText(CCAvenueWebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AnnualFeeTransactionDTO> call, Throwable t) {
                Toast.makeText(CCAvenueWebViewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the key text for this order from the backend, with a loading dialog shown until
     * Volley answers either way.
     */
    public void get_RSA_key(final String access_code, final String order_id) {
        LoadingDialog.showLoadingDialog(CCAvenueWebViewActivity.this, "Loading...");
        String url = RestClient.getBaseUrl() + "ccavenue/get-rsa";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.cancelLoading();
                        // An empty body, or a body containing !ERROR!, ends in show_alert, whose
                        // OK button closes the activity. Anything else is taken as the key and
                        // handed to RenderView.
                        if (response != null && !response.equals("")) {
                            vResponse = response;
                            Log.e("vResponse", vResponse);
                            if (vResponse.contains("!ERROR!")) {
                                show_alert(vResponse);
                            } else {
                                new RenderView().execute();
                            }
                        } else {
                            show_alert("No response");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.cancelLoading();
                        // On a network or HTTP error only a toast appears; the activity stays open
                        // with nothing loaded in the WebView.
                        Toast.makeText(CCAvenueWebViewActivity.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_code", access_code);
                params.put("order_id", order_id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The stored login token is sent as the Authorization header of the key request.
                params.put("Authorization", SharedPref.getLoginDetails().getToken());
                return params;
            }
        };
        // Allows 30000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh queue is built for this one request, and the finished listener stops it once the
        // request completes or fails, so its worker threads do not outlive the call.
        final RequestQueue requestQueue = Volley.newRequestQueue(CCAvenueWebViewActivity.this);
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);

    }

    /**
     * Shows a titled error dialog whose only button finishes the activity, so every path through
     * here ends the payment screen.
     */
    public void show_alert(String msg) {
        AlertDialog ad = new AlertDialog.Builder(this).create();
        ad.setTitle("Error!!!");
        if (msg.contains("\n")) {
            // The pattern is an escaped newline, so every line break is removed: "Invalid\norder"
            // becomes "Invalidorder".
            msg = msg.replaceAll("\\\n", "");
        }
        ad.setMessage(msg);
        ad.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        ad.show();
    }

    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(CCAvenueWebViewActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Checks the key text more broadly than get_RSA_key does: any occurrence of ERROR, not
            // only !ERROR!, skips encryption and leaves encVal null.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer();
                vEncVal.append(ServiceUtility.addToPostParams("amount", payableAmount));
                vEncVal.append(ServiceUtility.addToPostParams("currency", "INR"));
                // The plain text is the amount and INR currency pairs joined by ServiceUtility,
                // with the last character of the joined string dropped, then encrypted using
                // vResponse as the key.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
            // Without an encrypted value the form cannot be posted, so the raw key response is
            // shown as the error.
            if (encVal == null) {
                show_alert(vResponse);
                return;
            }

            final WebView webview = (WebView) findViewById(R.id.webview);
            // JavaScript must be on for the javascript: URL in onPageFinished to reach the bridge.
            webview.getSettings().setJavaScriptEnabled(true);
            @SuppressLint("JavascriptInterface") MyJavaScriptInterface myJavaScriptInterface = new MyJavaScriptInterface(CCAvenueWebViewActivity.this);
            // Exposes processHTML to page scripts under the name HTMLOUT, the same name the
            // javascript: URL below calls.
            webview.addJavascriptInterface(myJavaScriptInterface, "HTMLOUT");
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    // Recorded before the check below so processHTML can confirm the bridge call
                    // came while the response page was the loaded page.
                    currentPageUrl = url;
                    LoadingDialog.cancelLoading();
                    shimmer.stopShimmer();
                    shimmer.setVisibility(View.GONE);
                    // startsWith lets the response page match even when query text follows
                    // RESPONSE_URL; other pages only hide the loading indicators.
                    if (url != null && url.startsWith(RESPONSE_URL)) {
                        // Hand the response page's markup to processHTML for parsing
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        shimmer.stopShimmer();
                        shimmer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Cleared on every navigation, so a bridge call made during a load is ignored
                    // by processHTML.
                    currentPageUrl = null;
                    LoadingDialog.showLoadingDialog(CCAvenueWebViewActivity.this, "Loading...");
                    shimmer.startShimmer();
                    shimmer.setVisibility(View.VISIBLE);
                }
            });
            try {
                // The student id is sent both as customer_identifier and as merchant_param3.
                String customerId = String.valueOf(studentId);
                // Each value is URL-encoded, so a tenure of "annual charges" goes out as
                // annual+charges. Redirect and cancel both use RESPONSE_URL, so either way the
                // gateway returns to the page onPageFinished inspects.
                String postData = "access_code=" + URLEncoder.encode(accessCode, "UTF-8")
                        + "&merchant_id=" + URLEncoder.encode(merchantId, "UTF-8")
                        + "&order_id=" + URLEncoder.encode(orderId, "UTF-8")
                        + "&redirect_url=" + URLEncoder.encode(RESPONSE_URL, "UTF-8")
                        + "&cancel_url=" + URLEncoder.encode(RESPONSE_URL, "UTF-8")
                        + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8")
                        + "&merchant_param1=" + URLEncoder.encode(tenure, "UTF-8")
                        + "&merchant_param2=" + URLEncoder.encode(partnerId, "UTF-8")
                        + "&merchant_param3=" + URLEncoder.encode(String.valueOf(studentId), "UTF-8")
                        + "&merchant_param4=" + URLEncoder.encode(String.valueOf(actualTotalFee), "UTF-8")
                        + "&merchant_param5=" + URLEncoder.encode(String.valueOf(commissionAmount), "UTF-8")
                        + "&customer_identifier=" + URLEncoder.encode(customerId, "UTF-8")
                        + "&sub_id=" + URLEncoder.encode(partnerId, "UTF-8");
                // Posts the form body to the gateway's transaction page; because every value is
                // URL-encoded, the bytes from the default charset are plain ASCII.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bridge object added to the WebView; ctx is the activity and is used only to build the
     * StatusActivity intents.
     */
    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        @JavascriptInterface
        public void processHTML(String html) {
            // Reads the volatile field once into a local, so the check and the rest of the method
            // see the same value; a call made while any other page is loaded returns here.
            String pageUrl = currentPageUrl;
            if (pageUrl == null || !pageUrl.startsWith(RESPONSE_URL)) {
                return;
            }
            Log.e("html", html);
            // After stripHtml the text is expected to be JSON with a data object holding
            // receipt_id. On a parse error receiptId keeps its earlier value, 0 on first use, and
            // a toast shows the exception.
            String jsonString = CommonUtils.stripHtml(html);
            Log.e("json", jsonString);

            try {
                JSONObject obj = new JSONObject(jsonString);
                JSONObject object2 = obj.getJSONObject("data");
                receiptId = object2.getInt("receipt_id");
                Log.e("receipt_id", String.valueOf(receiptId));
            } catch (JSONException exp) {
                Toast.makeText(CCAvenueWebViewActivity.this, exp.toString(), Toast.LENGTH_SHORT).show();
                Log.d("Error", exp.toString());
            }

            String status = null;
            // Keywords are tested on the raw markup in this order, so a page containing both
            // Failure and Success counts as declined. For declined, cancelled and unknown results,
            // a nonzero receiptId reports to the endpoint chosen by tenure, while 0 opens
            // StatusActivity with transStatus alone.
            if (html.contains("Failure")) {
                status = "Transaction Declined!";
                Log.e("status", "Failure " + status);
                if (receiptId != 0) {
                    Log.e("receiptId!=0", "true");
                    // The match is exact and case-sensitive: "Annual Charges" takes the regular
                    // endpoint. tenure must not be null here.
                    if (tenure.equals("annual charges")) {
                        Log.e("failure :", tenure);
                        sendAnnualFeeResponseStatus(status);
                    } else {
                        Log.e("failure :", tenure);
                        sendResponseStatus(status);
                    }
                } else {
                    Log.e("receiptId!=0", "false");
                    Intent intent = new Intent(ctx, StatusActivity.class);
                    intent.putExtra("transStatus", status);
                    startActivity(intent);
                }
            } else if (html.contains("Success")) {
                status = "Transaction Successful!";
                Log.e("status", "Success " + status);
                if (receiptId != 0) {
                    Log.e("receiptId!=0", "true");
                    if (tenure.equals("annual charges")) {
                        Log.e("Success :", tenure);
                        sendAnnualFeeResponseStatus(status);
                    } else {
                        Log.e("Success :", tenure);
                        sendResponseStatus(status);
                    }
                }
            } else if (html.contains("Aborted")) {
                status = "Transaction Cancelled!";
                Log.e("status", "Aborted " + status);
                if (receiptId != 0) {
                    if (tenure.equals("annual charges")) {
                        sendAnnualFeeResponseStatus(status);
                    } else {
                        sendResponseStatus(status);
                    }
                } else {
                    Intent intent = new Intent(ctx, StatusActivity.class);
                    intent.putExtra("transStatus", status);
                    startActivity(intent);
                }

            } else {
                // Reached when the markup contains none of the three keywords, for example when
                // the page shows only an error.
                status = "Status Not Known!";
                if (receiptId != 0) {
                    if (tenure.equals("annual charges")) {
                        sendAnnualFeeResponseStatus(status);
                    } else {
                        sendResponseStatus(status);
                    }
                } else {
                    Intent intent = new Intent(ctx, StatusActivity.class);
                    intent.putExtra("transStatus", status);
                    startActivity(intent);
                }
                Log.e("status", "Status Not Known! " + status);
            }
            // The toast shows for every branch, right after any asynchronous report has been
            // started.
            Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
        }
    }
}
