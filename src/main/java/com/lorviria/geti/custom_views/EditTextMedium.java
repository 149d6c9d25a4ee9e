/*
 * An AppCompatEditText that sets a medium-weight font from the app's assets. Each of its three
 * constructors ends in init(), so XML-inflated and code-built fields look alike.
 */
package com.lorviria.geti.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * AppCompatEditText in the medium asset font.
 */
public class EditTextMedium extends AppCompatEditText {

    public EditTextMedium(Context context) {
        super(context);
        init();
    }

    public EditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each field loads its own Typeface from the asset file. If the path is wrong, the view
        // throws when it is constructed.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/AirbnbCerealMedium.ttf"));
    }
}
