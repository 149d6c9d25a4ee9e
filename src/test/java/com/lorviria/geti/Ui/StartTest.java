/*
 * Two Robolectric tests of the first screens. The first checks that the welcome carousel shows the
 * six slide titles in order and wraps back to the first. It then checks that the skip button
 * starts MainActivity and finishes the welcome screen. It launches MainActivity from that same
 * intent and checks the app bar, the bottom bar and a HomeFrag in the frame. The second checks
 * that two links on the welcome screen load the terms and privacy pages in their WebViews, hide
 * the sign-in layout, and that back brings the layout back.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.lorviria.geti.Ui.activities.WelcomeActivity;
import com.lorviria.geti.Ui.fragments.HomeFrag;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Expected titles in slide order; carousel position i is checked against TITLES[i % 6].
     */
    private static final int[] TITLES = {R.string.slide_1_title, R.string.slide_2_title, R.string.slide_3_title,
            R.string.slide_4_title, R.string.slide_5_title, R.string.slide_6_title};

    @Test
    public void introShowsSixSlidesAndSkipOpensTheApp() {
        WelcomeActivity welcome = App.launch(WelcomeActivity.class, null);
        RecyclerView slides = welcome.findViewById(R.id.rv_welcome);
        // Eight positions are read, two more than there are titles, so 6 % 6 = 0 and 7 % 6 = 1
        // test the wrap against the first and second titles.
        for (int i = 0; i < 8; i++) {
            // The carousel loops: the seventh slide is the first again.
            assertEquals(welcome.getString(TITLES[i % 6]), App.text(App.row(slides, i), R.id.tv_intro));
        }

        App.click(welcome, R.id.btn_skip);
        // Robolectric records the intent instead of starting it; if skip started nothing, next is
        // null and the next line fails with a NullPointerException rather than an assertion.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // MainActivity is started from exactly the intent the welcome screen built, not a fresh
        // one.
        MainActivity main = App.launch(MainActivity.class, next);
        assertTrue(App.shown(main.findViewById(R.id.clAppBar)));
        assertTrue(App.shown(main.findViewById(R.id.clBottomNavBar)));
        // instanceof is false for null, so this also fails when no fragment sits in R.id.frame.
        assertTrue(App.get(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame)) instanceof HomeFrag);
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesAndBackReturns() {
        WelcomeActivity welcome = App.launch(WelcomeActivity.class, null);
        // Taken once before any click, so the same view is checked hidden while each page is open
        // and shown again after back.
        View signIn = welcome.findViewById(R.id.ll_mobile_signin);

        App.click(welcome, R.id.avenirRegularTextView10);
        WebView terms = welcome.findViewById(R.id.webview_terms);
        // ShadowWebView keeps the last URL passed to loadUrl, so nothing is fetched from the
        // network.
        assertEquals("https://www.portal.example/app-terms-and-conditions", shadowOf(terms).getLastLoadedUrl());
        assertFalse(App.shown(signIn));
        App.onMain(welcome::onBackPressed);
        App.idle();
        assertTrue(App.shown(signIn));

        // This half relies on the back press above having shown the sign-in layout again, so the
        // assertFalse below proves the privacy page hid it.
        App.click(welcome, R.id.avenirRegularTextView11);
        WebView privacy = welcome.findViewById(R.id.webview_privacy);
        assertEquals("https://www.portal.example/app-privacy-policy", shadowOf(privacy).getLastLoadedUrl());
        assertFalse(App.shown(signIn));
        App.onMain(welcome::onBackPressed);
        App.idle();
        assertTrue(App.shown(signIn));
    }
}
