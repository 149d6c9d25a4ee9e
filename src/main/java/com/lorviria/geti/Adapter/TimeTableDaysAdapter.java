/*
 * Supplies a ViewPager2 with six weekday timetable pages, Monday to Saturday, one prebuilt
 * fragment instance per day. When the pager asks for a page, createFragment gives that day's
 * fragment a new Bundle holding partnerId and className, records it in mCurrentFragment and
 * returns it. getCurrentFragment reads that record back. The page count comes from the titles
 * array.
 */
package com.lorviria.geti.Adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorviria.geti.Ui.fragments.FridayTimeTableFragment;
import com.lorviria.geti.Ui.fragments.MondayTimeTableFragment;
import com.lorviria.geti.Ui.fragments.SaturdayTimeTableFragment;
import com.lorviria.geti.Ui.fragments.ThursdayTimeTableFragment;
import com.lorviria.geti.Ui.fragments.TuesdayTimeTableFragment;
import com.lorviria.geti.Ui.fragments.WednesdayTimeTableFragment;

public class TimeTableDaysAdapter extends FragmentStateAdapter {

    /**
     * Holds the fragment most recently handed out by createFragment, which need not be the page on
     * screen; it is null until createFragment first runs, and getCurrentFragment dereferences it,
     * so callers must wait for at least one page to be created.
     */
    private Fragment mCurrentFragment;
    /**
     * Each day's fragment is built once with the adapter, so every createFragment call for a
     * position returns the same instance with its arguments replaced.
     */
    private MondayTimeTableFragment mondayTimeTableFragment = new MondayTimeTableFragment();
    private TuesdayTimeTableFragment tuesdayTimeTableFragment = new TuesdayTimeTableFragment();
    private WednesdayTimeTableFragment wednesdayTimeTableFragment = new WednesdayTimeTableFragment();
    private ThursdayTimeTableFragment  thursdayTimeTableFragment= new ThursdayTimeTableFragment();
    private FridayTimeTableFragment fridayTimeTableFragment = new FridayTimeTableFragment();
    private SaturdayTimeTableFragment saturdayTimeTableFragment = new SaturdayTimeTableFragment();
    /**
     * Both strings stay null when the one-argument constructor is used, and those nulls are then
     * what every page's bundle carries.
     */
    private String partnerId;
    private String className;


    /**
     * Only the length is read here: six entries give six pages at positions 0 to 5.
     */
    private String[] titles = {"MON", "TUE", "WED", "THU", "FRI", "SAT"};

    public TimeTableDaysAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * The two values given here are copied into the arguments of whichever day page is created.
     */
    public TimeTableDaysAdapter(@NonNull Fragment fragment, String partnerId, String className) {
        super(fragment);
        this.partnerId = partnerId;
        this.className = className;
    }

    /**
     * Logs and returns the last created page rather than the visible one.
     */
    public Fragment getCurrentFragment() {
        Log.e("Current Frag", mCurrentFragment.toString());
        return mCurrentFragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Each case copies partnerId and className into a fresh Bundle under fixed keys before
        // returning; for example position 3 returns the Thursday fragment with both strings set.
        switch (position) {
            case 0:
                Bundle b0 = new Bundle();
                b0.putString("partnerId", partnerId);
                b0.putString("className", className);
                mCurrentFragment = mondayTimeTableFragment;
                mondayTimeTableFragment.setArguments(b0);
                return mondayTimeTableFragment;
            case 1:
                Bundle b1 = new Bundle();
                b1.putString("partnerId", partnerId);
                b1.putString("className", className);
                mCurrentFragment = tuesdayTimeTableFragment;
                tuesdayTimeTableFragment.setArguments(b1);
                return tuesdayTimeTableFragment;
            case 2:
                Bundle b2 = new Bundle();
                b2.putString("partnerId", partnerId);
                b2.putString("className", className);
                mCurrentFragment = wednesdayTimeTableFragment;
                wednesdayTimeTableFragment.setArguments(b2);
                return wednesdayTimeTableFragment;
            case 3:
                Bundle b3 = new Bundle();
                b3.putString("partnerId", partnerId);
                b3.putString("className", className);
                mCurrentFragment = thursdayTimeTableFragment;
                thursdayTimeTableFragment.setArguments(b3);
                return thursdayTimeTableFragment;
            case 4:
                Bundle b4 = new Bundle();
                b4.putString("partnerId", partnerId);
                b4.putString("className", className);
                mCurrentFragment = fridayTimeTableFragment;
                fridayTimeTableFragment.setArguments(b4);
                return fridayTimeTableFragment;
            case 5:
                Bundle b5 = new Bundle();
                b5.putString("partnerId", partnerId);
                b5.putString("className", className);
                mCurrentFragment = saturdayTimeTableFragment;
                saturdayTimeTableFragment.setArguments(b5);
                return saturdayTimeTableFragment;
        }
        // A position outside 0 to 5 falls back to the Monday instance without new arguments and
        // without updating mCurrentFragment; getItemCount keeps the pager within range.
        return mondayTimeTableFragment;
    }

    @Override
    public int getItemCount() {

        return titles.length;
    }

    @Override
    public long getItemId(int position) {

        // The default id from FragmentStateAdapter is the position itself.
        return super.getItemId(position);
    }


}
