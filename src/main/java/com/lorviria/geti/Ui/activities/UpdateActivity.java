/*
 * Shows a single card that, when tapped, opens a fixed store-listing URL through an ACTION_VIEW
 * intent, which the system hands to an app that can handle it.
 */
package com.lorviria.geti.Ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorviria.geti.R;
import com.google.android.material.card.MaterialCardView;

public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        MaterialCardView cvUpdate = findViewById(R.id.cv_update);
        cvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing here finishes the activity, so returning from the opened app lands back
                // on this screen.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=dev.com.admission24student")));
            }
        });
    }
}
