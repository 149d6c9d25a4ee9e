/*
 * Collects a mobile number during sign-up and requests an OTP for it. If the request succeeds, the
 * number is saved in SharedPref and VerifyOtpFragment replaces this screen in the sign-up
 * container. The submit button runs valid() and then getResponse(); the back arrow triggers the
 * activity's back action.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.SignUpMobileActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.OtpResponse;
import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterMobileNumberFragment extends Fragment {

    private Context context;
    private TextView tvSubmit;
    private ImageView ivBack;
    private ProgressBar progressBar;
    private TextInputEditText etMobile;

    public EnterMobileNumberFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept for toasts, fragment replacement and casts to AppCompatActivity,
        // which assume that is the host type.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_enter_mobile_number, container, false);
        getIds(root);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid()) {
                    getResponse();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });

        return root;
    }

    private void getIds(View root) {
        tvSubmit = root.findViewById(R.id.tv_submit_sign_up);
        etMobile = root.findViewById(R.id.et_mobile_num);
        progressBar = root.findViewById(R.id.pb_sign_in);
        ivBack = root.findViewById(R.id.ic_back_login);
        // The submit button is shown when the screen opens, and the failure paths show it again.
        tvSubmit.setVisibility(View.VISIBLE);
    }

    private void getResponse() {
        CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
        // The loading overlay is static on SignUpMobileActivity; it is hidden on the error and
        // failure paths and before navigating to the OTP screen.
        SignUpMobileActivity.showLoading();
        RestClient.getClient().create(API.class).getOtpResponse(etMobile.getText().toString()).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(@NotNull Call<OtpResponse> call, @NotNull Response<OtpResponse> response) {
                // Only HTTP 200 counts as success; any other 2xx code, such as 204, falls into the
                // else branch and clears the field.
                if(response.isSuccessful() && response.code() == 200) {
                    if (response.body() != null) {
                        // The number is stored before the fragment swap, so the value is already
                        // saved when the next screen starts.
                        SharedPref.setMobileNum(etMobile.getText().toString());
                        SignUpMobileActivity.hideLoading();
                        CommonUtils.replaceFragment(context, new VerifyOtpFragment(), R.id.frame_sign_up, true);
                    }
                }
                else {
                    SignUpMobileActivity.hideLoading();
                    tvSubmit.setVisibility(View.VISIBLE);
                    // A rejected request clears the field and focuses it so the user can type the
                    // number again.
                    etMobile.setText("");
                    etMobile.requestFocus();
                }
            }
            @Override
            public void onFailure(@NotNull Call<OtpResponse> call, @NotNull Throwable t) {
                SignUpMobileActivity.hideLoading();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                tvSubmit.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean valid() {
        // Only the length is checked: "98765" is rejected, while any entry of ten or more
        // characters passes, such as an 11-character one.
        if (etMobile.getText().toString().length() < 10) {
            etMobile.setError("Invalid Number");
            etMobile.requestFocus();
            return false;
        }
        return true;
    }
}
