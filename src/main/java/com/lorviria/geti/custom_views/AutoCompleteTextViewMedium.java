/*
 * An auto-complete text input that loads a font file from the app's assets and applies it as its
 * typeface, so each constructor path ends in the same styling step.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewMedium extends AppCompatAutoCompleteTextView {

    public AutoCompleteTextViewMedium(Context context) {
        super(context);
        init();
    }

    public AutoCompleteTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompleteTextViewMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The asset is loaded through the view's context each time a view is constructed.
     */
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf");
        setTypeface(tf);
    }

}
