/*
 * Shows the terms page in an embedded WebView with JavaScript on, while a progress bar tracks
 * loading and hides at 100. Links clicked in the page load in the same WebView, and the back row
 * forwards to the activity's back handling. While this screen is resumed it hides
 * WelcomeActivity's mobile sign-in row, and it shows the row again when its view is destroyed.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.WelcomeActivity;

import java.util.Objects;

public class TermsConditionsFragment extends Fragment {


    private WebView browser;
    private ProgressBar progressBar;
    private Context context;
    private LinearLayout llBack;


    public TermsConditionsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_terms_conditions, container, false);

        getIDs(view);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is forwarded only on KITKAT (API 19) or newer; on older versions the tap
                // does nothing. requireNonNull throws if the fragment is no longer attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }
        });

        // The bar is reset to 0 and shown before loadUrl, so the first progress events start from
        // an empty bar.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only exactly 100 hides the bar; MyBrowser shows it again when a link starts a
                // new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        browser.setWebViewClient(new MyBrowser());

        browser.getSettings().setJavaScriptEnabled(true);

        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        browser.loadUrl("https://www.portal.example/app-terms-and-conditions");
        return view;
    }

    private void getIDs(View view) {
        browser = view.findViewById(R.id.webview_terms);
        progressBar = view.findViewById(R.id.progressbar_terms);
        llBack = view.findViewById(R.id.ll_back_terms_and_conditions);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Returning true tells the WebView the URL was handled here, and since the URL is loaded in
     * this view, links open inside this WebView instead of being handed elsewhere.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);

            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WelcomeActivity.llMobileSignIn.setVisibility(View.VISIBLE);

    }

    /**
     * Paired with onDestroyView: the sign-in row is hidden each time this screen resumes and
     * restored once its view is gone.
     */
    @Override
    public void onResume() {
        super.onResume();
        WelcomeActivity.llMobileSignIn.setVisibility(View.GONE);

    }
}
