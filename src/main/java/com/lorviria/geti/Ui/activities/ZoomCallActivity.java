/*
 * Screen that, when created, only sets activity_zoom_call as its content view; onCreate attaches
 * no listeners and makes no requests, so the button, name and client strings below play no part in
 * it.
 */
package com.lorviria.geti.Ui.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.R;

public class ZoomCallActivity extends AppCompatActivity {
    private Button btnStartMeeting;
    private static final String DISPLAY_NAME = "Demo User";
    private static final String TAG = "Zoom Activity";

    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";
    String scope = "spark:all";
    String redirectUri = "Webexdemoapp://response";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_call);
    }
}
