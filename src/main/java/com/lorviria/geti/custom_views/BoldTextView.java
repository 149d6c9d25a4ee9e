/*
 * An AppCompatTextView that sets a bold font from the app's assets. Each of its three constructors
 * ends in init(), so views inflated from XML and views built in code get the same typeface.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView in the bold asset font.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A new Typeface is loaded from the asset file for every view. If the file is missing,
        // createFromAsset throws at construction.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealBold.ttf"));
    }
}
