package com.lorviria.geti;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.lorviria.geti.Api.RestClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import standin.StandInBackend;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Drives the running app from the test thread: the app's main looper runs on its own thread.
 */
public class App {

    public static void onMain(Runnable action) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(action);
    }

    public static <T> T get(Supplier<T> action) {
        AtomicReference<T> result = new AtomicReference<>();
        onMain(() -> result.set(action.get()));
        return result.get();
    }

    public static <A extends Activity> A launch(Class<A> activity, Intent intent) {
        return get(() -> Robolectric.buildActivity(activity, intent).setup().get());
    }

    public static void click(Activity activity, int id) {
        onMain(() -> activity.findViewById(id).performClick());
        idle();
    }

    public static void idle() {
        InstrumentationRegistry.getInstrumentation().waitForIdleSync();
    }

    /** Waits, within ten seconds, for what a network answer brings. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!get(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits, within ten seconds, until no request of the app's is on its way, and lets its answers in. */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) RestClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** The screen shown in an activity's frame. */
    public static Fragment shownIn(FragmentActivity activity) {
        return get(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** How many items a list (a RecyclerView or a pager) holds; 0 without a list or an adapter. */
    public static int count(View list) {
        return get(() -> {
            if (list instanceof ViewPager) {
                return ((ViewPager) list).getAdapter() == null ? 0 : ((ViewPager) list).getAdapter().getCount();
            }
            RecyclerView.Adapter<?> adapter = list instanceof ViewPager2 ? ((ViewPager2) list).getAdapter()
                    : list == null ? null : ((RecyclerView) list).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        });
    }

    /** How many items the list with this id under a view holds. */
    public static int count(View root, int list) {
        return count(get(() -> root == null ? null : root.findViewById(list)));
    }

    public static int count(Activity activity, int list) {
        return count(activity.getWindow().getDecorView(), list);
    }

    /** The item view at a position of a list, scrolled to and laid out. */
    public static View row(View list, int position) {
        return get(() -> {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
            recycler.measure(size, size);
            recycler.layout(0, 0, 2000, 2000);
            if (recycler.findViewHolderForAdapterPosition(position) == null) {
                // Data that changed during that layout is laid out by the next.
                recycler.requestLayout();
                recycler.measure(size, size);
                recycler.layout(0, 0, 2000, 2000);
            }
            return recycler.findViewHolderForAdapterPosition(position).itemView;
        });
    }

    public static String text(View root, int id) {
        return get(() -> ((TextView) root.findViewById(id)).getText().toString());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void click(View view) {
        onMain(view::performClick);
        idle();
    }

    public static boolean shown(View view) {
        return view != null && get(view::isShown);
    }

    /** Links the seed's student with this enrolment id to the ERP, as set-my-campus stores it. */
    public static SendInstitue.Data erpLogin(String enrolId) {
        JsonObject seed = JsonParser.parseString(StandInBackend.shared().item("students", "enrol_id", enrolId)).getAsJsonObject();
        SendInstitue.Data student = new Gson().fromJson(seed, SendInstitue.Data.class);
        onMain(() -> {
            SharedPref.setLoginDetails(student);
            SharedPref.setPartnerId(seed.get("partner_id").getAsString());
            SharedPref.setIsLogin(true);
        });
        return student;
    }
}
