package com.google.android.libraries.places.api.model;

/** Stand-in for the Places SDK's session token (see Places); the stand-in bills no sessions. */
public class AutocompleteSessionToken {

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
