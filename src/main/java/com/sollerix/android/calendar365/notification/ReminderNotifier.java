package com.sollerix.android.calendar365.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.sollerix.android.calendar365.NoteList;
import com.sollerix.android.calendar365.R;
import com.sollerix.android.calendar365.calendar.data.CalendarDataCleaner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderNotifier{

    public static void showTodayReminder(Context context) {
        Notification noti = new Notification();
        noti.tickerText = "365待办提醒您今日安排";
        // FLAG_NO_CLEAR keeps the notification when the user clears all, so only cancelReminder
        // removes it.
        noti.flags |= Notification.FLAG_NO_CLEAR;
        noti.contentView = new RemoteViews(context.getPackageName(), R.layout.reminder_notify);

        int todoCount = new CalendarDataCleaner(context).countTodayTodos();
        // The array position equals the count, so a count of 0 selects n0 and a count of 3 selects
        // n3.
        int[] reminderIcons = { R.drawable.n0, R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
                R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n9plus };
        // Counts above 9 share the last icon
        noti.icon = reminderIcons[todoCount > 9 ? 10 : todoCount];

        Calendar calendar = Calendar.getInstance();
        noti.contentView.setTextViewText(R.id.day_of_month, "" + calendar.get(Calendar.DAY_OF_MONTH));

        StringBuilder title = new StringBuilder();
        if (todoCount > 0) {
            title.append("今日有").append(todoCount).append("条待办！");
        } else {
            title.append("今日无待办！");
        }
        
        String date = new SimpleDateFormat("yyyy年M月d日").format(calendar.getTime());
        noti.contentView.setTextViewText(R.id.title, title.toString());
        noti.contentView.setTextViewText(R.id.date, date + "");

        Intent notificationIntent = new Intent();
        notificationIntent.setClass(context, NoteList.class);
        // NEW_TASK lets the activity start from a non-activity context; SINGLE_TOP reuses NoteList
        // if it is already on top.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        noti.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager nmManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nmManager.notify(777, noti);
    }

    public static void cancelReminder(Context context) {
        NotificationManager nmManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nmManager.cancel(777);
    }
}
