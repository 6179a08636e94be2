/*
 * Responds to any broadcast by starting MyNewIntentService as a foreground service, ignoring the
 * received intent's action and extras.
 */
package com.telvomex.konkanisong.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startForegroundService(new Intent(context, MyNewIntentService.class));
    }
}
