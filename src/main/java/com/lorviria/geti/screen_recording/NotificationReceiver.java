/*
 * Broadcast receiver that ignores the incoming intent's contents and, on every broadcast it gets,
 * asks the context to stop ScreenRecordService.
 */
package com.lorviria.geti.screen_recording;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, ScreenRecordService.class));
    }
}
