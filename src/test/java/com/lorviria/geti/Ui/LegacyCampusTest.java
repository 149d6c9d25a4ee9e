/*
 * Tests the campus detail screen AbroadCollegeInfoActivity for colleges, schools and playschools
 * against the backend: content, fee tables, reviews, map, co-curricular lists, applying and asking
 * for a brochure. open() builds the bundle the listing cards use, optionally logs USER in through
 * SharedPref, launches the screen and waits until the campus name is bound. Stored results are
 * read back from the backend's shared store through StandInBackend.shared().item, and appliedAt()
 * turns a stored application into its campus id. tapOffline() points RestClient at an address it
 * cannot reach and checks the failure toast and the unchanged label. It then restores the URL and
 * client in finally, so later taps reach the backend again.
 */
package com.lorviria.geti.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.Api.RestClient;
import com.lorviria.geti.App;
import com.lorviria.geti.AppTestRunner;
import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.AbroadCollegeInfoActivity;
import com.lorviria.geti.Ui.fragments.CocuricularActivityListFragment;
import com.lorviria.geti.Ui.fragments.ReviewReadMoreFragment;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.dto.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import standin.StandInBackend;

@RunWith(AppTestRunner.class)
public class LegacyCampusTest {

    /**
     * Whole text expected in the Read More sheet; the test compares full strings, so a single
     * differing character fails it.
     */
    private static final String LONG_REVIEW = "Our daughter joined in Class 1 and has grown in confidence every year. "
            + "The teachers know every child by name and write to the parents each week. The library is small but well "
            + "chosen, the playground is safe, and the annual day gives every class a part to play.";

    /** The seed's user who applies here; the campus detail tests use user 1. */
    private static final int USER = 3;

    /** Opens a campus as the listing cards build their bundle, after USER logged in or as a guest. */
    private static AbroadCollegeInfoActivity open(String id, String type, boolean loggedIn) {
        // The login is stored before the launch so the screen sees it from its first read.
        if (loggedIn) {
            Login.Data user = new Login.Data();
            user.setId(USER);
            App.onMain(() -> {
                SharedPref.setMainAppLogInStatus(true);
                SharedPref.setMainLoginDetails(user);
            });
        }
        // The keys id, type and position follow the listing cards' bundle; id and type are
        // strings, for example "502" and "college".
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putInt("position", 0);
        AbroadCollegeInfoActivity detail = App.launch(AbroadCollegeInfoActivity.class, new Intent().putExtras(bundle));
        // The name view can be missing or empty while loading; a non-empty name is the sign the
        // campus response has been bound.
        App.waitFor(() -> {
            TextView name = detail.findViewById(R.id.listingName);
            return name != null && name.length() > 0;
        });
        // Idling afterwards lets the rest of the response handling, such as lists and tabs, run
        // before the assertions.
        App.idle();
        return detail;
    }


    /**
     * Reads visibility on the main thread; the id must exist in the layout.
     */
    private static boolean shown(AbroadCollegeInfoActivity detail, int id) {
        return App.get(() -> detail.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** The campus of the backend's application for this course, which only USER applies for here. */
    private static int appliedAt(int course) {
        // Finds the one application stored for the course; with none it returns 0, which the
        // withdrawal and guest checks rely on.
        String found = StandInBackend.shared().item("campus_applications", "course_id", String.valueOf(course));
        if (found == null) {
            return 0;
        }
        JsonObject application = JsonParser.parseString(found).getAsJsonObject();
        // A found application from any user other than USER fails here and does not count as
        // applied.
        assertEquals(USER, application.get("user_id").getAsInt());
        return application.get("campus_id").getAsInt();
    }

    /** Waits for the app's requests to be answered and their answers handled. */
    private static void answered() {
        // Retrofit's call factory is cast to OkHttpClient to reach its dispatcher; zero running
        // calls means every request has come back.
        OkHttpClient client = (OkHttpClient) RestClient.getClient().callFactory();
        App.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        // Idling then runs the response callbacks posted to the main thread.
        App.idle();
    }

    private static void waitForToast(String text) {
        // ShadowToast keeps only the latest toast's text, so this waits until that exact text is
        // the latest.
        App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps an apply button while the backend is out of reach: the app says so and the button keeps its label. */
    private static void tapOffline(View row, int button) {
        // The working base URL is saved so it can be restored afterwards.
        String backend = RestClient.getBaseUrl();
        System.setProperty(RestClient.BASE_URL_PROPERTY, "http://localhost:1/");
        // Rebuilding the client makes the changed property take effect; a client kept from before
        // would still reach the backend.
        RestClient.resetClient();
        try {
            String label = App.text(row, button);
            App.click(row.findViewById(button));
            waitForToast("Unable to apply. Please try again.");
            // An unchanged label shows that a failed apply is not displayed as applied.
            assertEquals(label, App.text(row, button));
        } finally {
            // Restoring in finally keeps other taps and tests online even when an assertion above
            // fails.
            System.setProperty(RestClient.BASE_URL_PROPERTY, backend);
            RestClient.resetClient();
        }
    }

    @Test
    public void collegePageShowsTheCampus() {
        AbroadCollegeInfoActivity detail = open("502", "college", false);
        assertEquals("Northfield Institute of Technology", App.text(detail, R.id.listingName));
        // City and state are joined by a comma with no space.
        assertEquals("Riverton,Westland", App.text(detail, R.id.stateText));
        assertEquals("4.0", App.text(detail, R.id.tv_rating_listing));
        assertEquals("2 votes", App.text(detail, R.id.textView3));
        assertEquals("₹ 1,50,000", App.text(detail, R.id.listingFees));
        // Gallery position over total images: 1 of 3 here, "0/0" for a campus without images.
        assertEquals("1/3", App.text(detail, R.id.galleryCount));
        assertEquals("About The College", App.text(detail, R.id.htv_about_college).trim());
        assertEquals("We teach our students to build things that last.", App.text(detail, R.id.organization_chairman_message).trim());
        assertFalse(shown(detail, R.id.shimmer_view_container));

        // Two departments appear; overview_subfees below shows the courses of department 0.
        assertEquals(2, App.count(detail.findViewById(R.id.overview_fees)));
        View engineering = App.row(detail.findViewById(R.id.overview_fees), 0);
        assertEquals("Engineering", App.text(engineering, R.id.courseName));
        assertEquals("2 Courses", App.text(engineering, R.id.courseCount));
        View bTech = App.row(detail.findViewById(R.id.overview_subfees), 0);
        assertEquals("Bachelor of Technology", App.text(bTech, R.id.fullCourseName));
        // Branch 2 of Bachelor of Technology shows fee, seats and duration; "-" stands for a seat
        // count with no value.
        View civil = App.row(bTech.findViewById(R.id.recylersubcategory), 2);
        assertEquals("₹1,50,000", App.text(civil, R.id.fee));
        assertEquals("-", App.text(civil, R.id.seat));
        assertEquals("4 Years", App.text(civil, R.id.avenirRegularTextView30));

        assertEquals(4, App.count(detail.findViewById(R.id.facility_overview)));
        assertEquals("Library", App.text(App.row(detail.findViewById(R.id.facility_overview), 0), R.id.facility_name));
        assertEquals("Head, Computer Science", App.text(App.row(detail.findViewById(R.id.overviewFacilties), 1), R.id.facultySpeclization));
        View news = App.row(detail.findViewById(R.id.overview_campus_news), 1);
        assertEquals("New data science lab opens", App.text(news, R.id.viewHeadline));
        assertEquals("The lab has forty new workstations.", App.text(news, R.id.viewText).trim());
        assertEquals(2, App.count(detail.findViewById(R.id.collegeReview_overview)));
        // One dot per review page, matching the two reviews counted just above.
        assertEquals(2, (int) App.get(() -> ((ViewGroup) detail.findViewById(R.id.layoutDots)).getChildCount()));
        assertEquals(5, App.count(detail.findViewById(R.id.rv_achievement_placement_scholarship)));

        // One tab per section that has data, in page order; this college has no admission eligibility.
        TabLayout tabs = detail.findViewById(R.id.tabLayout_ScrollContent);
        assertEquals("Our Location", App.get(() -> tabs.getTabAt(tabs.getTabCount() - 1).getText().toString()));
        // A section without data is hidden, as its tab is left out.
        assertFalse(shown(detail, R.id.orgPlacements));
        // The first marker carries the campus latitude and name.
        GoogleMap map = map(detail);
        assertEquals(18.5204, map.markers.get(0).position.latitude, 0);
        assertEquals("Northfield Institute of Technology", map.markers.get(0).getTitle());
    }

    private static GoogleMap map(AbroadCollegeInfoActivity detail) {
        // getMapAsync answers later through a callback, so the map is kept in an AtomicReference
        // and the wait returns once the reference is set.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // The SupportMapFragment sits inside the fragment held in compareFrame, so it is looked up
        // in that fragment's child manager.
        App.onMain(() -> ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.compareFrame)
                .getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set));
        App.waitFor(() -> map.get() != null);
        return map.get();
    }

    @Test
    public void applyingForACourseStoresTheApplication() {
        AbroadCollegeInfoActivity detail = open("502", "college", true);
        // Department 0, course 0, branch 1 is Mechanical.
        View mechanical = App.row(App.row(detail.findViewById(R.id.overview_subfees), 0).findViewById(R.id.recylersubcategory), 1);
        // The offline tap comes first; because it leaves the label unchanged, the online tap that
        // follows starts from Apply.
        tapOffline(mechanical, R.id.radiofees);
        App.click(mechanical.findViewById(R.id.radiofees));
        waitForToast("Applied for Mechanical");
        // Course 50212 is stored as applied at campus 502.
        assertEquals(502, appliedAt(50212));
        assertEquals("APPLIED", App.text(mechanical, R.id.radiofees));
        // A second tap takes the application back.
        App.click(mechanical.findViewById(R.id.radiofees));
        waitForToast("Application for Mechanical withdrawn");
        // After withdrawal no application remains, so appliedAt returns 0 and the label reads
        // Apply again.
        assertEquals(0, appliedAt(50212));
        assertEquals("Apply", App.text(mechanical, R.id.radiofees));

        // Opening a department shows its courses below, with Apply on each; closing it hides them.
        View management = App.row(detail.findViewById(R.id.overview_fees), 1);
        // A tap on a department row toggles its course list open or closed.
        App.click(management);
        assertTrue(App.shown(management.findViewById(R.id.recyler_courses)));
        View mba = App.row(detail.findViewById(R.id.overview_subfees), 0);
        assertEquals("Master of Business Administration", App.text(mba, R.id.fullCourseName));
        // The department's own cards apply for this college as well.
        View finance = App.row(management.findViewById(R.id.rv_course_branch), 0);
        App.click(finance.findViewById(R.id.radiofees));
        waitForToast("Applied for Finance");
        assertEquals(502, appliedAt(50215));
        // A second tap closes the department and hides overview_subfees.
        App.click(management);
        assertFalse(shown(detail, R.id.overview_subfees));
    }

    @Test
    public void brochureIsAskedForAndTheUserThanked() {
        AbroadCollegeInfoActivity detail = open("502", "college", true);
        App.click(detail, R.id.lisingApplyButton);
        waitForToast("Thank you for showing interest . We will send you the brouchure on your email shortly.");
        // The request is found by user_id, and its organization_id is stored as the string "502".
        String request = StandInBackend.shared().item("brochure_requests", "user_id", String.valueOf(USER));
        assertEquals("502", JsonParser.parseString(request).getAsJsonObject().get("organization_id").getAsString());
    }

    @Test
    public void guestsApplicationAndBrochureAreRefused() {
        AbroadCollegeInfoActivity detail = open("503", "college", false);
        View row = App.row(App.row(detail.findViewById(R.id.overview_subfees), 0).findViewById(R.id.recylersubcategory), 0);
        // The guest taps both apply and brochure; answered() waits for every request, so the
        // absent records below do not reflect a race.
        App.click(row.findViewById(R.id.radiofees));
        App.click(detail, R.id.lisingApplyButton);
        answered();
        assertNull(StandInBackend.shared().item("brochure_requests", "organization_id", "503"));
        assertEquals(0, appliedAt(50311));
        // A guest gets no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A college without an email or website leaves those rows out.
        assertFalse(shown(detail, R.id.emailLay));
        assertFalse(shown(detail, R.id.websiteLay));
    }

    @Test
    public void schoolPageShowsFeesByClassAndAppliesForOne() {
        AbroadCollegeInfoActivity detail = open("505", "school", true);
        assertEquals("Greenfield Public School", App.text(detail, R.id.listingName));
        assertEquals("₹ 42,000", App.text(detail, R.id.listingFees));
        // "0/0" shows that this school has no gallery images.
        assertEquals("0/0", App.text(detail, R.id.galleryCount));
        assertEquals("Every child learns at their own pace.", App.text(detail, R.id.organization_chairman_message).trim());
        assertEquals(2, App.count(detail.findViewById(R.id.overview_fees)));
        View primary = App.row(detail.findViewById(R.id.overview_fees), 0);
        assertEquals("2 courses", App.text(primary, R.id.courseCount));
        // A tap on the class group lists its classes in the nested recyler list.
        App.click(primary);
        View classOne = App.row(primary.findViewById(R.id.recyler), 0);
        assertEquals("Class 1", App.text(classOne, R.id.courseName));
        assertEquals("₹ 42,000", App.text(classOne, R.id.fee));
        assertEquals("₹ 5,000", App.text(classOne, R.id.classFee));
        assertEquals("₹ 9,000", App.text(classOne, R.id.admissionFee));
        // "-" is shown for a meal fee with no value.
        assertEquals("-", App.text(classOne, R.id.mealFee));
        tapOffline(classOne, R.id.applyNowBtn);
        App.click(classOne.findViewById(R.id.applyNowBtn));
        waitForToast("Applied for Class 1");
        // Class 1 is stored as course 50511, applied at campus 505.
        assertEquals(505, appliedAt(50511));
        assertEquals(4, App.count(detail.findViewById(R.id.rv_achievement_co_curricular)));
    }

    @Test
    public void playschoolListsTheFeeOfEachClass() {
        AbroadCollegeInfoActivity detail = open("507", "playschool", true);
        // A playschool lists one row per class with its fee, three here.
        assertEquals(3, App.count(detail.findViewById(R.id.overview_fees)));
        View lkg = App.row(detail.findViewById(R.id.overview_fees), 1);
        assertEquals("LKG", App.text(lkg, R.id.course));
        assertEquals("₹ 37,000", App.text(lkg, R.id.fees));
        tapOffline(lkg, R.id.radiofees);
        App.click(lkg.findViewById(R.id.radiofees));
        waitForToast("Applied for LKG");
        assertEquals(507, appliedAt(50712));
        // A playschool shows "Applied", while the college course card above shows "APPLIED".
        assertEquals("Applied", App.text(lkg, R.id.radiofees));
        View activities = App.row(detail.findViewById(R.id.rv_achievement_co_curricular), 1);
        // The count text puts the number before fixed words, even when the number is 1.
        assertEquals("1 types of cocurricular activities", App.text(activities, R.id.tv_count));
    }

    /** A long review is cut to four lines, text measured as on a device; its "Read More" shows it whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reviewReadMoreShowsTheWholeReview() {
        // NATIVE graphics mode measures text with real glyphs, so the four-line cut and the
        // appended link appear as they would on a device.
        AbroadCollegeInfoActivity detail = open("505", "school", false);
        ViewPager reviews = detail.findViewById(R.id.playschoolReview_overview);
        // Selecting page 1 ensures the second review's page is attached before its views are
        // searched.
        App.onMain(() -> reviews.setCurrentItem(1));
        App.idle();
        assertEquals(2, (int) App.get(() -> ((ViewGroup) detail.findViewById(R.id.layoutDots)).getChildCount()));
        // Pages are matched by reviewer name, since the ViewPager's child order need not follow
        // page order.
        TextView review = App.get(() -> {
            for (int i = 0; i < reviews.getChildCount(); i++) {
                View page = reviews.getChildAt(i);
                if ("Meera Joshi".equals(((TextView) page.findViewById(R.id.name)).getText().toString())) {
                    return page.findViewById(R.id.review);
                }
            }
            return null;
        });
        // The " Read More" link is added only after layout, so it is waited for.
        App.waitFor(() -> review.getText().toString().endsWith(" Read More"));
        // The link is a ClickableSpan inside the text, so its onClick is called directly instead
        // of clicking the view.
        App.onMain(() -> ((Spanned) review.getText()).getSpans(0, review.length(), ClickableSpan.class)[0].onClick(review));
        App.idle();
        // The sheet is found by the tag it was shown with.
        ReviewReadMoreFragment sheet = App.get(() -> (ReviewReadMoreFragment) detail.getSupportFragmentManager().findFragmentByTag("ReviewReadMoreFragment"));
        View shown = App.get(sheet::getView);
        assertEquals("Meera Joshi", App.text(shown, R.id.name));
        assertEquals(LONG_REVIEW, App.text(shown, R.id.review));
        assertEquals("4.5", App.text(shown, R.id.tv_rating));
    }

    @Test
    public void coCurricularAndAchievementListsOpenFromTheirHeadings() {
        AbroadCollegeInfoActivity detail = open("502", "college", false);
        // Row 2 of the combined list opens the co-curricular list in compareFrame, replacing the
        // page content.
        App.click(App.row(detail.findViewById(R.id.rv_achievement_placement_scholarship), 2));
        assertTrue(App.get(() -> detail.getSupportFragmentManager().findFragmentById(R.id.compareFrame)) instanceof CocuricularActivityListFragment);
        RecyclerView items = detail.findViewById(R.id.rv_cocurricular_items_heading);
        // The adapter is set only once the list data has arrived.
        App.waitFor(() -> items.getAdapter() != null);
        assertEquals("Cocurricular Activities", App.text(detail, R.id.tv_category_heading));
        assertFalse(shown(detail, R.id.shimmer_view_container));
        assertEquals(2, App.count(items));
        View clubs = App.row(items, 0);
        assertEquals("Clubs", App.text(clubs, R.id.tv_category));
        // A tap on a category expands its sub-items, where row 1 of Clubs is the drama club.
        App.click(clubs);
        assertEquals("Drama club", App.text(App.row(clubs.findViewById(R.id.rv_sub_category), 1), R.id.tv_sub_heading));

        // Back returns to the detail page so the next row can be tapped.
        App.click(detail, R.id.iv_back_cocurricular);
        App.click(App.row(detail.findViewById(R.id.rv_achievement_placement_scholarship), 4));
        // The list is looked up again because each heading opens a new fragment.
        RecyclerView achievements = detail.findViewById(R.id.rv_cocurricular_items_heading);
        App.waitFor(() -> achievements.getAdapter() != null);
        assertEquals("Achievements", App.text(detail, R.id.tv_category_heading));
        assertEquals("Ranked among the top twenty engineering colleges of the state.", App.text(App.row(achievements, 0), R.id.tv_achievement));

        App.click(detail, R.id.iv_back_cocurricular);
        App.click(App.row(detail.findViewById(R.id.rv_achievement_placement_scholarship), 3));
        RecyclerView events = detail.findViewById(R.id.rv_cocurricular_items_heading);
        App.waitFor(() -> App.count(events) == 2);
        assertEquals("Events", App.text(detail, R.id.tv_category_heading));
        assertFalse(shown(detail, R.id.shimmer_view_container));
    }

    @Test
    public void schoolsLocationRowScrollsToTheMap() {
        AbroadCollegeInfoActivity detail = open("507", "playschool", false);
        NestedScrollView page = detail.findViewById(R.id.neste);
        // The page starts at the top; tapping the location row has to scroll it down to the map.
        assertEquals(0, (int) App.get(page::getScrollY));
        App.click(detail, R.id.linearLayout3);
        App.waitFor(() -> page.getScrollY() > 0);

        // The call button starts ACTION_DIAL with the campus phone number as a tel: URI.
        App.click(detail, R.id.callnowBottom);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9822000507", dial.getDataString());
    }
}
