package com.google.android.libraries.places.api.model;

/** Stand-in for the Places SDK's place types (see Places); the stand-in's places are addresses. */
public enum TypeFilter {
    ADDRESS
}
