package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/** Stand-in for a Places SDK prediction (see Places): one place name of the stand-in's list. */
public class AutocompletePrediction {

    private final String placeId;
    private final SpannableString text;

    public AutocompletePrediction(String placeId, SpannableString text) {
        this.placeId = placeId;
        this.text = text;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return text;
    }

    /** The name's first part, before its first comma. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        String name = text.toString();
        return new SpannableString(name.contains(",") ? name.substring(0, name.indexOf(',')) : name);
    }
}
