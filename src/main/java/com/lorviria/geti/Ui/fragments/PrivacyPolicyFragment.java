/*
 * Loads one of three web pages into a WebView, picked by the "type" string in the fragment
 * arguments, and shows a progress bar while it loads. onCreateView reads the argument and hooks
 * the back row to the host activity's back handling. It then installs one client that drives the
 * progress bar and another that keeps link clicks inside the WebView, and finally loads the page
 * for the matching type. The Context saved in onAttach serves as that host activity. When the view
 * is torn down, the mobile sign-in container on WelcomeActivity is made visible again.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.WelcomeActivity;

public class PrivacyPolicyFragment extends Fragment {
    /**
     * These three constants are the accepted values of the "type" argument; a value that matches
     * none of them loads no page at all.
     */
    private static final String ABOUT_US = "About Us";
    private static final String PRIVACY_POLICY = "Privacy Policy";
    private static final String CONTACT_US = "Contact Us";
    private Context context;
    private WebView browser;
    private ProgressBar progressBar;
    private LinearLayout llBack;
    private String type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        getIDs(view);
        Bundle bundle=getArguments();

        if(bundle!=null){
            if(bundle.containsKey("type")){
                type = bundle.getString("type");
            }
        }

        // The Context from onAttach is cast to AppCompatActivity, so the host must be one for the
        // back row to work.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity)context).onBackPressed();
            }
        });


        // The bar is reset and shown before any load starts, so it tracks the new page from zero.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        browser.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // 100 is the WebView's full-load value; the bar stays visible at any lower value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        browser.setWebViewClient(new MyBrowser());
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // The cases match exact, case-sensitive strings, so "privacy policy" matches nothing.
        switch (type){
            case PRIVACY_POLICY:
                browser.loadUrl("https://www.portal.example/app-privacy-policy");
                break;
            case CONTACT_US:
                browser.loadUrl("https://www.portal.example");
                break;
            case ABOUT_US:
                browser.loadUrl("https://www.portal.example/app-about-us");
                break;
        }

        return view;
    }

    private void getIDs(View view) {
        browser=(WebView)view.findViewById(R.id.webview_privacy);
        progressBar=(ProgressBar)view.findViewById(R.id.progressbar_privacy);
        llBack=(LinearLayout)view.findViewById(R.id.ll_back_privacy);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    /**
     * It loads each followed link into the same WebView and returns true, so navigation stays in
     * this screen. It re-shows the progress bar, which the chrome client hides again once progress
     * reaches 100.
     */
    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);;
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This reaches a view on WelcomeActivity through a static field and runs on every teardown
        // of this fragment's view, including back navigation.
        WelcomeActivity.llMobileSignIn.setVisibility(View.VISIBLE);
    }
}
