/*
 * Collects a new user's first name, last name and e-mail, with the mobile number prefilled from
 * SharedPref and not typeable, and sends them with the stored OTP as a registration request.
 * Submit first runs valid(), and the request is enqueued only when every check passes. A 200
 * response with a body saves the login state and details, opens MainActivity and finishes the host
 * activity. Network failures are ignored, so the form simply stays on screen.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Utils.CommonUtils;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends Fragment {

    private EditText etFirstName, etLastName, etMobileNum, etEmail;
    private TextView tvSubmit;
    private Context context;
    private ImageView ivBack;

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, because the back button, the keyboard hiding and
        // finish() all cast this context to it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        getIds(view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) context).onBackPressed();

            }
        });

        // TYPE_NULL opens no soft keyboard for the number, so its value comes from SharedPref. If
        // nothing is stored, the field stays empty and valid() stops at the mobile check.
        etMobileNum.setInputType(InputType.TYPE_NULL);
        if (SharedPref.getMobileNum() != null) {
            etMobileNum.setText(SharedPref.getMobileNum());
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valid())
                    getResponse();
            }
        });

        return view;
    }

    //sends the registration request
    private void getResponse() {
        CommonUtils.hideSoftKeyboard((AppCompatActivity) context);
        API api = RestClient.getClient().create(API.class);
        // Field values are read at submit time, after valid() has passed, and the OTP sent is
        // whatever SharedPref holds at that moment.
        Call<Login> call =
                api.getRegister(etFirstName.getText().toString(), etLastName.getText().toString(),
                        etEmail.getText().toString(),
                        etMobileNum.getText().toString(), SharedPref.getOtp());
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // Only a 200 with a non-null body logs the user in; any other code, or an empty
                // body, leaves the form as it is with no message.
                if (response.isSuccessful() && response.code() == 200) {
                    if (response.body() != null) {
                        // Login status and details are saved before MainActivity starts, so they
                        // are in place when the new screen reads them.
                        SharedPref.setMainAppLogInStatus(true);
                        SharedPref.setMainLoginDetails(response.body().getData());
                        // The host activity is finished after the launch, so pressing back does
                        // not return to the form. It starts MainActivity itself, as this form may
                        // have been left while the request was pending.
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                        ((AppCompatActivity) context).finish();
                    }
                }
            }

            // Left empty: a failed request shows nothing, and the user can press submit again.
            @Override
            public void onFailure(Call<Login> call, Throwable t) {

            }
        });


    }



    /**
     * method for checking that all fields are filled and the e-mail is valid
     * @return true/false
     */
    private boolean valid() {
        // Checks run in field order and stop at the first failure, which gets the error text and
        // the focus. The emptiness test is exact, so a name made only of spaces passes.
        if (etFirstName.getText().toString().equals("")) {
            etFirstName.setError("Cannot be empty");
            etFirstName.requestFocus();
            return false;
        } else if (etLastName.getText().toString().equals("")) {
            etLastName.setError("Cannot be empty");
            etLastName.requestFocus();
            return false;
        } else if (etMobileNum.getText().toString().equals("")) {
            etMobileNum.setError("Cannot be empty");
            etMobileNum.requestFocus();
            return false;
        } else if (etEmail.getText().toString().equals("")) {
            etEmail.setError("Cannot be empty");
            etEmail.requestFocus();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError("Invalid E-mail Address");
            etEmail.requestFocus();
            return false;
        } else
            return true;
    }

    //for setting id's
    private void getIds(View view) {
        tvSubmit = view.findViewById(R.id.tv_submit_sign_up_fragment);
        etMobileNum = view.findViewById(R.id.et_mobile_num_register);
        etFirstName = view.findViewById(R.id.et_first_name);
        etLastName = view.findViewById(R.id.et_last_name);
        etEmail = view.findViewById(R.id.et_email_id);
        ivBack = view.findViewById(R.id.ic_back_login);
    }

}
