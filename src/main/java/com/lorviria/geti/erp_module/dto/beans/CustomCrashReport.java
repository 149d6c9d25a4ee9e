/*
 * Bundles a crash description with the user's details, a version string, a debug flag and a device
 * string into one object. All five values come in through the constructor and can later be
 * replaced by setters. It has no Gson annotations, so Gson would use the field names as they
 * stand.
 */
package com.lorviria.geti.erp_module.dto.beans;

public class CustomCrashReport {

    private String crashDetail;
    private SendInstitue.Data userDetail;
    private String crashVersion;
    private boolean isDebug;
    private String device;

    public CustomCrashReport(String crashDetail, SendInstitue.Data userDetail, String crashVersion, boolean isDebug, String device) {
        this.crashDetail = crashDetail;
        this.userDetail = userDetail;
        this.crashVersion = crashVersion;
        this.isDebug = isDebug;
        this.device = device;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCrashDetail() {
        return crashDetail;
    }

    public void setCrashDetail(String crashDetail) {
        this.crashDetail = crashDetail;
    }

    public SendInstitue.Data getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(SendInstitue.Data userDetail) {
        this.userDetail = userDetail;
    }

    public String getCrashVersion() {
        return crashVersion;
    }

    public void setCrashVersion(String crashVersion) {
        this.crashVersion = crashVersion;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * The setter is named setDebug while the field is isDebug, which matches the bean naming that
     * the isDebug() getter uses for a boolean.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }
}
