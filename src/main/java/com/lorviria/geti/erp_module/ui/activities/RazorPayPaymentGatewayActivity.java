/*
 * Fetches a subscription for the plan id passed in the intent, opens Razorpay Checkout for it, and
 * shows the outcome in a result panel. getSubscriptionDetails stores subscriptionId and keyId from
 * the server response and only then calls startPayment, so both fields must be set before Checkout
 * opens. Checkout reports back through the PaymentResultListener callbacks. Success and error both
 * fill the same panel through showTransactionDetail. showLoading and hideLoading swap between a
 * loading view and that panel, and a success also schedules a status request to the server four
 * seconds later.
 */
package com.lorviria.geti.erp_module.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.subsription.packageSubscription.SubscribePackageDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPayPaymentGatewayActivity extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = RazorPayPaymentGatewayActivity.class.getSimpleName();
    /**
     * Both are set only by a successful subscription response and are read by startPayment;
     * subscriptionId is also sent in the later status check.
     */
    private String subscriptionId,keyId;
    /**
     * Starts as an empty DTO and is replaced by the response body once the server reports success.
     */
    private SubscribePackageDTO subscribePackageDTO=new SubscribePackageDTO();
    /**
     * loadingAnimation and rlPaymentInfo are shown alternately, one VISIBLE while the other is
     * GONE.
     */
    private View loadingAnimation,rlPaymentInfo,btnHome;
    private SimpleDraweeView ivTransactionStatus;
    private TextView tvTransactionStatus,tvTransactionStatusDetail,tvTransactionId,tvTransactionDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_gateway);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        rlPaymentInfo = findViewById(R.id.rlPaymentInfo);
        ivTransactionStatus=findViewById(R.id.ivTransactionStatus);
        tvTransactionStatus=findViewById(R.id.tvTransactionStatus);
        tvTransactionStatusDetail=findViewById(R.id.tvTransactionStatusDetail);
        tvTransactionId=findViewById(R.id.tvTransactionId);
        tvTransactionDate=findViewById(R.id.tvTransactionDate);
        btnHome=findViewById(R.id.btnHome);
        findViewById(R.id.icBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RazorPayPaymentGatewayActivity.this, MainActivity.class));
            }
        });
        // Preloads Checkout's resources while the subscription request is still in flight, so
        // opening it later is quicker.
        Checkout.preload(this);
        Intent intent = getIntent();
        // Without a planId extra no request is made and the screen stays as inflated.
        if (getIntent() != null && intent.hasExtra("planId"))
            getSubscriptionDetails(getIntent().getStringExtra("planId"));
    }


    private void getSubscriptionDetails(String planId) {
        showLoading();
        // Sends the partner id, the logged-in user's id, a fixed 1 and the plan id; Retrofit
        // delivers the callbacks on the main thread, so they may touch views directly.
        RestClient.getClient().create(API.class)
                .sendSubscriptionDetails(SharedPref.getPartnerId(),
                        SharedPref.getLoginDetails().getId(), 1,
                        planId).enqueue(new Callback<SubscribePackageDTO>() {
            @Override
            public void onResponse(Call<SubscribePackageDTO> call, Response<SubscribePackageDTO> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a "success" status goes on to payment; every other outcome falls
                    // through to hiding the loader and a failure toast.
                    if (response.body().getStatus().equals("success")) {
                        subscribePackageDTO=response.body();
                        subscriptionId = response.body().getData().getId();
                        keyId=response.body().getData().getKeyId();
                        startPayment();
                        // Returning here leaves the loader up while Checkout opens; the payment
                        // callbacks hide it later.
                        return;
                    }
                }
                hideLoading();
                Toast.makeText(RazorPayPaymentGatewayActivity.this,R.string.failure_message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SubscribePackageDTO> call, Throwable t) {
                hideLoading();
                Toast.makeText(RazorPayPaymentGatewayActivity.this,R.string.failure_message,Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Requires keyId and subscriptionId to be set already; it is called only from the success
     * branch of getSubscriptionDetails.
     */
    public void startPayment() {

        Checkout checkout = new Checkout();
        checkout.setKeyID(keyId);
        checkout.setImage(R.drawable.ic_admission_24_launcher_icon);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "EduPortal");
            options.put("image", "https://www.eduportal.example/public/assets/images/favicon-32x32.png");
            // The subscription id links this checkout to the subscription the server created, so
            // no amount is set in these options.
            options.put("subscription_id", subscriptionId);
            options.put("currency", "INR");
            checkout.open(RazorPayPaymentGatewayActivity.this, options);


        } catch (Exception e) {
            // A failure while building the options or opening Checkout is logged, and the
            // loading view gives way to the failure message.
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
            hideLoading();
            Toast.makeText(this,R.string.failure_message,Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * s is the payment id Razorpay returns; it is toasted, shown as the transaction id, and
     * followed 4000 ms later by a status request for subscriptionId.
     */
    @Override
    public void onPaymentSuccess(String s) {
            Toast.makeText(this,"Payment Successful"+s,Toast.LENGTH_SHORT).show();
            showTransactionDetail(s,true);
            // The no-argument Handler binds to the current thread's looper, which is the main
            // thread here, so the delayed request starts from the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                checkPaymentResultWithServer();
                }
            },4000);

    }

    private void checkPaymentResultWithServer() {
        RestClient.getClient().create(API.class).checkWithPaymentStatus(subscriptionId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    ResponseBody requestBody=response.body();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }
    /**
     * isSuccess picks the image, headline, headline colour and detail text together, so the panel
     * never mixes success and failure styling.
     */
    private void showTransactionDetail(String transactionId,Boolean isSuccess){
        hideLoading();
        ivTransactionStatus.setActualImageResource(isSuccess?R.drawable.transaction_success:R.drawable.transaction_failed);
        tvTransactionStatus.setText(isSuccess?R.string.transaction_completed:R.string.transaction_failed);
        tvTransactionStatus.setTextColor(ContextCompat.getColor(this,isSuccess? R.color.payment_success:R.color.red));
        tvTransactionStatusDetail.setText(isSuccess?R.string.confirmation_sent:R.string.transaction_failed_processed);
        tvTransactionId.setText(transactionId);
        // Stamps the panel with the device's current date as four-digit year, month and day, for
        // example in the form yyyy-MM-dd.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvTransactionDate.setText(simpleDateFormat.format(new Date()));
    }

    @Override
    public void onPaymentError(int i, String s) {
        // Codes 0, 2, 3 and 6 show a toast, and every code fills the failure panel, with s as
        // the transaction text.
        switch (i){
            case 0:Toast.makeText(this,"Payment canceled",Toast.LENGTH_LONG).show();
            showTransactionDetail(s,false); break;
            case 2:Toast.makeText(this,"Please Check your internet",Toast.LENGTH_LONG).show();
            showTransactionDetail(s,false); break;
            case 3:Toast.makeText(this,"Something went wrong. "+s,Toast.LENGTH_LONG).show();
            showTransactionDetail(s,false); break;
            case 6:Toast.makeText(this,"Device Not Supported,Please check our support team.",Toast.LENGTH_LONG).show();
            showTransactionDetail(s,false); break;

            default:
                showTransactionDetail(s,false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Swaps views only when the loader is GONE, so repeated calls do nothing; any exception, such
     * as views not yet bound, is printed and ignored.
     */
    public void showLoading(){
        try{
            if (loadingAnimation.getVisibility()==View.GONE){
                loadingAnimation.setVisibility(View.VISIBLE);
                rlPaymentInfo.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showLoading: it acts only while the loader is VISIBLE, so calling it after the
     * panel is already shown is harmless.
     */
    public void hideLoading(){
        try{
            if (loadingAnimation.getVisibility()==View.VISIBLE){
                loadingAnimation.setVisibility(View.GONE);
                rlPaymentInfo.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


}
