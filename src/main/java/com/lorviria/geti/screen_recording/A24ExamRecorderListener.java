package com.lorviria.geti.screen_recording;

public interface A24ExamRecorderListener {

    /**
     * Called when screen recording fails.
     * @param errorCode  error code
     * @param messege    error message
     */

    void A24ExamRecorderOnError(int errorCode, String messege);

    /**
     * Takes no arguments; error details arrive only through A24ExamRecorderOnError.
     */
    void A24ExamRecorderOnComplete();
}
