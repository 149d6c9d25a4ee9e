/*
 * Verifies a four-digit OTP typed into four single-character fields. Filling one field moves focus
 * to the next. A character in the last field joins all four and sends them, with the stored mobile
 * number, to the login API. A 60-second countdown starts in onCreateView and reveals the resend
 * layout when it ends; resending requests a new OTP and restarts the timer. A successful login
 * stores the OTP, then opens MainActivity for an existing account or adds SignUpFragment, and
 * SignUpMobileActivity's static loading methods bracket each request.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;
import com.lorviria.geti.dto.OtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpFragment extends Fragment {
    /**
     * Static, so these fields outlive the view and are shared by every instance; getIds reassigns
     * them on each onCreateView.
     */
    public static EditText etOtp1, etOtp2, etOtp3, etOtp4;

    private String otpChar1, otpChar2, otpChar3, otpChar4, fetchedOtp;
    private ConstraintLayout clResend;
    /**
     * Only one timer runs at a time: startOtpCountDown cancels the previous one, and onDestroyView
     * cancels the current one so its callbacks do not touch views after they are gone.
     */
    private CountDownTimer countDownTimer;
    private TextView tvCountDownTimer;
    private ProgressBar progressBar;
    private Context context;
    private TextView tvResend;
    private ImageView ivBack;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        getIds(view);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });
        // Also requests focus on etOtp1, which showSoftKeyboard then needs in order to succeed.
        startOtpCountDown();
        showSoftKeyboard(etOtp1);
        etOtp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's whole text is checked, so typing "7" into an empty field moves focus
                // on; deleting a character never moves focus back.
                if (etOtp1.getText().toString().length() == 1) {
                    etOtp2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etOtp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etOtp2.getText().toString().length() == 1) {
                    etOtp3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etOtp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etOtp3.getText().toString().length() == 1) {
                    etOtp4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etOtp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of the last field; each time it holds one character a
                // login request is sent, while clearing it to "" sends nothing.
                if (etOtp4.getText().toString().length() == 1) {
                    getResponse();
                }
            }
        });
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend layout is hidden at once, before getOtp's answer arrives; it
                // reappears on failure or when the new countdown ends.
                clResend.setVisibility(View.GONE);
                getOtp();
            }
        });
        return view;
    }

    /**
     * Restarts the countdown before sending, so the 60 seconds run even if the request fails.
     */
    private void getOtp() {
        startOtpCountDown();
        SignUpMobileActivity.showLoading();

        API api = RestClient.getClient().create(API.class);
        Call<OtpResponse> call = api.getOtpResponse(SharedPref.getMobileNum());

        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Requires exactly 200, not just any 2xx; every other status shows the resend
                // layout again.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body() != null) {
                        SignUpMobileActivity.hideLoading();
                        clResend.setVisibility(View.GONE);
                    }
                } else {
                    SignUpMobileActivity.hideLoading();
                    clResend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                SignUpMobileActivity.hideLoading();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                clResend.setVisibility(View.VISIBLE);
            }
        });

    }

    private void startOtpCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 60000 ms in total, ticking every 1000 ms; the text shows whole seconds, so 59400 ms left
        // displays 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvCountDownTimer.setVisibility(View.VISIBLE);
                tvCountDownTimer.setText("Your OTP will expire in " + millisUntilFinished / 1000 + " seconds ");
            }

            public void onFinish() {
                clResend.setVisibility(View.VISIBLE);
                tvCountDownTimer.setVisibility(View.GONE);
            }
        }.start();
        etOtp1.requestFocus();

    }



    /**
     * Hides the keyboard, shows the loading indicator, and joins the four fields in order, so "1",
     * "2", "3", "4" becomes "1234".
     */
    private void getResponse() {
        CommonUtils.hideSoftKeyboard((AppCompatActivity) context);

        SignUpMobileActivity.showLoading();
        String otp = etOtp1.getText().toString().concat(etOtp2.getText().toString().concat(etOtp3.getText().toString().concat(etOtp4.getText().toString())));

        API api = RestClient.getClient().create(API.class);
        Call<Login> call = api.getLogin(SharedPref.getMobileNum(), otp);
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {

                if (response.isSuccessful()) {
                    // The status must equal "success" exactly, case included.
                    if (response.body() != null && response.body().getStatus().equals("success")) {
                        SignUpMobileActivity.hideLoading();
                        // getIsExist 1 marks an existing account. Login status, details and the
                        // OTP are stored before MainActivity starts; any other value opens the
                        // sign-up form, which sends the stored OTP with the registration.
                        SharedPref.setOtp(otp);
                        if (response.body().getIsExist() == 1) {
                            SharedPref.setMainAppLogInStatus(true);
                            SharedPref.setMainLoginDetails(response.body().getData());
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                        } else {
                            CommonUtils.addFragment(context, new SignUpFragment(), R.id.frame_sign_up, true);
                        }
                    } else {
                        // On a rejected OTP the server's message is shown, all four fields are
                        // emptied with a "-" hint, and focus returns to the first field; emptying
                        // etOtp4 triggers its watcher with no text, so no new request is sent.
                        SignUpMobileActivity.hideLoading();
                        if (response.body() != null) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            etOtp1.setHint("-");
                            etOtp2.setHint("-");
                            etOtp3.setHint("-");
                            etOtp4.setHint("-");

                            etOtp1.setText("");
                            etOtp2.setText("");
                            etOtp3.setText("");
                            etOtp4.setText("");
                            etOtp1.requestFocus();

                        }
                    }
                } else {
                    // A non-2xx response only hides the loading indicator and shows a generic
                    // toast; the typed digits stay.
                    SignUpMobileActivity.hideLoading();
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // A network failure only hides the loading indicator, shows no message, and leaves
                // the digits in place.
                SignUpMobileActivity.hideLoading();
            }
        });
    }

    /**
     * Shows the keyboard only if the view actually took focus; SHOW_IMPLICIT makes this an
     * implicit request.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Binds all views; it runs first in onCreateView because the listeners, timer and keyboard
     * calls that follow use these fields.
     */
    private void getIds(View view) {
        clResend = view.findViewById(R.id.cl_resend);
        tvCountDownTimer = view.findViewById(R.id.tv_otp_count_down);
        etOtp1 = view.findViewById(R.id.editText2);
        etOtp2 = view.findViewById(R.id.editText3);
        etOtp3 = view.findViewById(R.id.editText4);
        etOtp4 = view.findViewById(R.id.editText5);
        progressBar = view.findViewById(R.id.pb_verify_otp);
        tvResend = view.findViewById(R.id.avenirBlackTextView12);
        ivBack = view.findViewById(R.id.ic_back_login);
    }

}
