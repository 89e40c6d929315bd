/*
 * Starts ForegroundService with its start-foreground action whenever the alarm broadcast arrives,
 * and ignores the received intent. From Android O the start goes through startForegroundService,
 * because that release limits plain service starts from the background; older releases use
 * startService.
 */
package net.fenvedex.presentation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the daily alarm set by ForegroundService.scheduleDailyAlarm and starts the service with
 * the start-foreground action it checks for.
 */
public class ForegroundAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = new Intent(context, ForegroundService.class);
        start.setAction("net.c7j.wna.presentation.service.action.startforeground");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(start);
        } else {
            context.startService(start);
        }
    }
}
