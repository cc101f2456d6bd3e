/*
 * On the check-update broadcast, moves the pending notify poll forward so it runs now, then starts
 * the widget and app update checks, each of which runs only if its preference flag is set.
 */
package com.sollerix.android.calendar365.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AlarmReceiver extends BroadcastReceiver {
    final AlarmService service;

    AlarmReceiver(AlarmService alarmService) {
        this.service = alarmService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmServiceReceiver", "The AlarmServiceReceiver received!");
        if (intent.getAction().equals("com.rili.android.action.do_check_update")) {
            // cancel() returns true only if it stopped a run that was still scheduled. A cancelled
            // TimerTask cannot be scheduled again, so a new one takes its place. If the poll is
            // already running or finished, cancel() returns false, and that run reschedules
            // itself.
            if (this.service.notifyTask.cancel()) { // 处于Scheduled状态
                this.service.notifyTask = new NotifyTimerTask(this.service);
                this.service.timer.schedule(this.service.notifyTask, 0L);
            }
            this.service.startWidgetsUpdate();
            this.service.startAppUpdate();
        }
    }
}
