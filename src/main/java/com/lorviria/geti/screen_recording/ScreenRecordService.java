package com.lorviria.geti.screen_recording;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The exam's screen-recording service, which NotificationReceiver stops. Nothing in the app starts
 * a recording, so it records nothing.
 */
public class ScreenRecordService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
