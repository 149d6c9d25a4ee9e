/*
 * Shows one email field and a send button, and emails the assignment named by the fragment's
 * arguments to the typed address. Clicking the button hides the keyboard and checks the address
 * against a regular expression. Only a match starts the Retrofit request, which carries the
 * assignment, partner and enrollment ids read from the argument bundle in onCreateView. A progress
 * bar is visible while the request runs and is hidden in every callback. The outcome is reported
 * as a toast built with the Context saved in onAttach.
 */
package com.lorviria.geti.Ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.Api.API;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.R;
import com.lorviria.geti.dto.HomeworkEmailDTO;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EmailMeFragment extends Fragment {

    private int assignmentId;
    private String partnerId;
    private String enrollmentId;
    private TextInputEditText email;
    private TextView tvSendEmail;
    private Context context;
    private ProgressBar progressBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the asynchronous Retrofit callbacks below can build toasts after onCreateView
        // has returned.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_email_me, container, false);

        // Without arguments the ids keep their defaults, 0 for assignmentId and null for the two
        // strings, and those are the values the request would send.
        if (getArguments() != null) {
            assignmentId = getArguments().getInt("assignmentId");
            partnerId = getArguments().getString("partnerId");
            enrollmentId = getArguments().getString("enrollmentId");
        }

        // Must run before the listener is attached, because it is what fills tvSendEmail, email
        // and progressBar.
        setIds(v);
        tvSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if (emailValid(email.getText().toString())) {
                    sendHomeworkOnEmail();
                } else {
                    email.setError("Please enter a valid email");

                }
            }
        });
        return v;
    }

    private boolean emailValid(String email) {
        Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."+
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$");

        return email != null && emailPattern.matcher(email).matches();
    }

    private void sendHomeworkOnEmail() {
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = RestClient.getClient();
        API client = retrofit.create(API.class);
        client.sendAssignmentOnEmail(partnerId, assignmentId, enrollmentId, email.getText().toString()).enqueue(new Callback<HomeworkEmailDTO>() {
            @Override
            public void onResponse(Call<HomeworkEmailDTO> call, Response<HomeworkEmailDTO> response) {
                // A 2xx code alone is not enough: the body's status must also equal success
                // ignoring case, otherwise the generic Failure toast is shown.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Failure", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeworkEmailDTO> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setIds(View v) {
        email = v.findViewById(R.id.ti_et_email);
        tvSendEmail = v.findViewById(R.id.tv_send_email);
        progressBar = v.findViewById(R.id.progress_bar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard for whichever view of the host activity currently has focus; when
     * nothing is focused it does nothing.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
