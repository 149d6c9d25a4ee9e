package com.lorviria.geti.Utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helpers shared by the screens: fragment transactions into a container of the host activity,
 * and the soft keyboard.
 */
public class CommonUtils {

    public static void replaceFragment(Context context, Fragment fragment, int frameId, boolean addToBackStack) {
        replaceFragmentWithFragManager(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack);
    }

    public static void replaceFragmentWithBundle(Context context, Fragment fragment, int frameId, Boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        replaceFragment(context, fragment, frameId, Boolean.TRUE.equals(addToBackStack));
    }

    public static void replaceFragmentWithBundleAllowingStateLoss(Context context, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        transaction(((AppCompatActivity) context).getSupportFragmentManager(), fragment, addToBackStack)
                .replace(frameId, fragment).commitAllowingStateLoss();
    }

    public static void replaceFragmentWithFragManager(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack) {
        transaction(fragmentManager, fragment, addToBackStack).replace(frameId, fragment).commit();
    }

    public static void replaceFragmentWithFragManagerBundle(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        replaceFragmentWithFragManager(fragmentManager, fragment, frameId, addToBackStack);
    }

    public static void addFragment(Context context, Fragment fragment, int frameId, boolean addToBackStack) {
        addFragmentWithFragManagerBundle(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack, fragment.getArguments());
    }

    public static void addFragmentWithBundle(Context context, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        addFragmentWithFragManagerBundle(((AppCompatActivity) context).getSupportFragmentManager(), fragment, frameId, addToBackStack, bundle);
    }

    public static void addFragmentWithFragManagerBundle(FragmentManager fragmentManager, Fragment fragment, int frameId, boolean addToBackStack, Bundle bundle) {
        fragment.setArguments(bundle);
        transaction(fragmentManager, fragment, addToBackStack).add(frameId, fragment).commit();
    }

    public static void hideSoftKeyboard(AppCompatActivity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    private static FragmentTransaction transaction(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        return transaction;
    }
}
