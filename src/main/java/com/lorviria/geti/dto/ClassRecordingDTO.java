/*
 * Plain mutable holder for one class recording: two stream URLs, a file URL and an integer session
 * key, each read and written through its own getter and setter.
 */
package com.lorviria.geti.dto;

public class ClassRecordingDTO {
    private String streamURL;
    private String hostStreamURL;
    private String fileURL;
    /**
     * This is a primitive int, so it reads 0 until set and can never be null.
     */
    private int sessionKey;

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getHostStreamURL() {
        return hostStreamURL;
    }

    public void setHostStreamURL(String hostStreamURL) {
        this.hostStreamURL = hostStreamURL;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public int getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(int sessionKey) {
        this.sessionKey = sessionKey;
    }
}
