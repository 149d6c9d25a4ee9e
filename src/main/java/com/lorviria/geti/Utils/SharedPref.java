/*
 * Keeps the app's login, sign-up and selection state in one private SharedPreferences file, with
 * objects stored as Gson JSON. Every method, static or not, goes through prefs(), which reads the
 * static context field. So an instance must be created, or context assigned, before the first
 * call, or prefs() throws a NullPointerException. Writes use apply(), so a value is readable in
 * memory at once while the disk write finishes later. Object getters return null when nothing is
 * stored, and plain getters return their defaults (false, 0 or null).
 */
package com.lorviria.geti.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorviria.geti.dto.Login;
import com.lorviria.geti.dto.studentDashboard.dashboard.Item;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.dto.subsription.checkSubscriptionStatus.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored state in Android SharedPreferences: the main-app login, the campus (ERP) login,
 * the sign-up steps, the fee-category picks and the crash log. Objects are stored as JSON.
 */
public class SharedPref {

    /** Set by NewSchoolApp before anything reads or writes. */
    public static Context context;

    /**
     * All keys live in this one file name. Changing it, or any key below, leaves values written
     * under the old name unreadable.
     */
    private static final String PREFS = "geti";
    private static final String MAIN_LOGGED_IN = "main_logged_in";
    private static final String MAIN_LOGIN = "main_login";
    private static final String IS_LOGIN = "is_login";
    private static final String LOGIN = "login";
    private static final String PARTNER_ID = "partner_id";
    private static final String MOBILE = "mobile";
    private static final String OTP = "otp";
    private static final String RECENT_DASHBOARD = "recent_dashboard";
    private static final String SUBSCRIPTION = "subscription";
    private static final String IS_CRASH = "is_crash";
    private static final String CRASH_DETAIL = "crash_detail";
    private static final String STUDENT_ID = "student_id";
    private static final String STATE_ID = "selected_state_id";
    private static final String STATE_NAME = "selected_state_name";
    private static final String CITY_NAME = "selected_city_name";
    private static final String INSTITUTE_NAME = "selected_institute_name";

    private static final Gson gson = new Gson();

    /**
     * Only the application context is kept, so the static field never holds an activity that has
     * been destroyed.
     */
    public SharedPref(Context context) {
        SharedPref.context = context.getApplicationContext();
    }

    /**
     * Opens the file on each call. SharedPreferences caches it per name, so repeated calls share
     * one in-memory map.
     */
    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isMainAppLoggedIn() {
        return prefs().getBoolean(MAIN_LOGGED_IN, false);
    }

    public static void setMainAppLogInStatus(boolean loggedIn) {
        prefs().edit().putBoolean(MAIN_LOGGED_IN, loggedIn).apply();
    }

    public static Login.Data getMainLoginDetails() {
        // Gson returns null for a null string, so this is null until setMainLoginDetails has
        // stored something.
        return gson.fromJson(prefs().getString(MAIN_LOGIN, null), Login.Data.class);
    }

    public static void setMainLoginDetails(Login.Data data) {
        // A null string passed to putString removes the key, so null data clears the stored login.
        prefs().edit().putString(MAIN_LOGIN, data == null ? null : gson.toJson(data)).apply();
    }

    /** The id of the user logged in to the main app, 0 when nobody is. */
    public static int getUserId() {
        Login.Data data = getMainLoginDetails();
        // Both null checks are needed: the stored id is unboxed to int and would throw if it were
        // null.
        return data == null || data.getId() == null ? 0 : data.getId();
    }

    public int getId() {
        return getUserId();
    }

    public static boolean getIsLogin() {
        return prefs().getBoolean(IS_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        prefs().edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public static SendInstitue.Data getLoginDetails() {
        return gson.fromJson(prefs().getString(LOGIN, null), SendInstitue.Data.class);
    }

    public static void setLoginDetails(SendInstitue.Data data) {
        prefs().edit().putString(LOGIN, data == null ? null : gson.toJson(data)).apply();
    }

    public static String getPartnerId() {
        return prefs().getString(PARTNER_ID, null);
    }

    public static void setPartnerId(String partnerId) {
        prefs().edit().putString(PARTNER_ID, partnerId).apply();
    }

    public static String getMobileNum() {
        return prefs().getString(MOBILE, null);
    }

    public static void setMobileNum(String mobile) {
        prefs().edit().putString(MOBILE, mobile).apply();
    }

    public static String getOtp() {
        return prefs().getString(OTP, null);
    }

    public static void setOtp(String otp) {
        prefs().edit().putString(OTP, otp).apply();
    }

    /** Dashboard items the student opened, most recent first, each once. */
    public static List<Item> getRecentDashboard() {
        // The TypeToken keeps the element type Item, which a plain List.class would lose. When the
        // key is missing, an empty mutable list is returned so callers can add to it.
        List<Item> items = gson.fromJson(prefs().getString(RECENT_DASHBOARD, null), new TypeToken<ArrayList<Item>>() {}.getType());
        return items == null ? new ArrayList<>() : items;
    }

    public static void setRecentDashboard(Item item) {
        List<Item> items = getRecentDashboard();
        // The loop runs backwards so a removal does not shift indexes still to be visited. Keys
        // are compared as strings, so two null keys count as equal. Example: with [B, A] stored,
        // adding A removes index 1 and inserts A at 0, giving [A, B].
        for (int i = items.size() - 1; i >= 0; i--) {
            if (String.valueOf(items.get(i).getKey()).equals(String.valueOf(item.getKey()))) {
                items.remove(i);
            }
        }
        items.add(0, item);
        prefs().edit().putString(RECENT_DASHBOARD, gson.toJson(items)).apply();
    }

    public static void setSubscriptionData(Data data) {
        prefs().edit().putString(SUBSCRIPTION, gson.toJson(data)).apply();
    }

    public static void setIsCrash(boolean isCrash) {
        prefs().edit().putBoolean(IS_CRASH, isCrash).apply();
    }

    public static void setCrashDetail(String detail) {
        prefs().edit().putString(CRASH_DETAIL, detail).apply();
    }

    /**
     * Removes both crash keys in one edit, so the flag and the detail are never left half cleared.
     */
    public static void resetCrashLog() {
        prefs().edit().remove(IS_CRASH).remove(CRASH_DETAIL).apply();
    }

    public void setStudentId(int studentId) {
        prefs().edit().putInt(STUDENT_ID, studentId).apply();
    }

    public int getSelectedStateId() {
        // 0 means no state has been chosen.
        return prefs().getInt(STATE_ID, 0);
    }

    public void setSelectedStateId(int stateId) {
        prefs().edit().putInt(STATE_ID, stateId).apply();
    }

    public String getSelectedStateName() {
        return prefs().getString(STATE_NAME, null);
    }

    public void setSelectedStateName(String name) {
        prefs().edit().putString(STATE_NAME, name).apply();
    }

    public String getSelectedCityName() {
        return prefs().getString(CITY_NAME, null);
    }

    public void setSelectedCityName(String name) {
        prefs().edit().putString(CITY_NAME, name).apply();
    }

    public String getSelectedInstituteName() {
        return prefs().getString(INSTITUTE_NAME, null);
    }

    /** Ends the campus (ERP) login; the main-app login stays. */
    public void setLogout() {
        // The four keys are cleared in one edit. Main login, mobile, OTP, recent items and the
        // location picks stay stored.
        prefs().edit().remove(IS_LOGIN).remove(LOGIN).remove(PARTNER_ID).remove(STUDENT_ID).apply();
    }
}
