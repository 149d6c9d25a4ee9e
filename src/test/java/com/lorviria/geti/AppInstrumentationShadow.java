package com.lorviria.geti;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * NewSchoolApp.onCreate ends in a Looper.loop() that never returns, as on a device, where onCreate
 * runs from a message of the main looper. Robolectric calls it inline and waits for it, so here it
 * is posted to the front of the main looper's queue instead.
 */
@Implements(Instrumentation.class)
public class AppInstrumentationShadow extends ShadowInstrumentation {

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(app::onCreate);
    }
}
