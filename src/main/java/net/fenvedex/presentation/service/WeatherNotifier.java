/*
 * Posts the weather notification, which opens ActivityPlay when tapped. Each call injects
 * preferences through the app's AppComponent and builds a caption from the last stored city. It
 * then takes one of two paths: on Android O and later it creates a low-importance channel and
 * shows a custom expanded layout, and on earlier versions it uses a standard notification with big
 * text. Both paths post under id 0, so each call replaces the previous notification.
 */
package net.fenvedex.presentation.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

import net.c7j.wna.R;
import net.c7j.wna.WnaApp;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.weather.IconResolver;

public class WeatherNotifier {

    /**
     * Looked up on the first call and reused on later calls.
     */
    private NotificationManager notificationManager;

    @Inject
    public AppPreferences cityStore;

    public void showNotification(Context context, WeatherSummary weatherSummary) {

        AppComponent component = (AppComponent)((WnaApp)context.getApplicationContext()).appComponent;
        // Injection runs on every call, before cityStore is read below.
        component.injectService(this);

        IconResolver iconResolver = new IconResolver();

        String notificationCaption = context.getResources().getString(R.string.service_notification_caption);

        // Holds the city name; becomes "<caption> (<City>)" when a city is known
        String caption = cityStore.getLastCity();

        // A known city gets its first letter upper-cased: caption C and city "paris" give "C
        // (Paris)", while a one-letter city is added unchanged. A null or empty city leaves
        // caption null or empty.
        if (caption != null && !caption.isEmpty()) {
            if (caption.length() > 1) {
                caption = notificationCaption + " (" + caption.substring(0, 1).toUpperCase()
                        + caption.substring(1, caption.length()) + ")";
            } else {
                caption = notificationCaption + " (" + caption + ")";
            }
        }

        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "0";

            // The channel is created on every call, with low importance and vibration turned off.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getResources().getString(R.string.service_channel),
                    NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setDescription(context.getResources().getString(R.string.service_channel));

            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(),
                    R.layout.notification_layout_big);

            remoteViews.setTextViewText(R.id.notiText, weatherSummary.getDescription());
            remoteViews.setTextViewText(R.id.notiCaption, caption);

            remoteViews.setImageViewResource(R.id.notiIcon, iconResolver.resolveIcon(weatherSummary.getIconCode()));

            Intent notificationIntent = new Intent(context, ActivityPlay.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // setFlags replaces the flag added just above, leaving CLEAR_TOP and SINGLE_TOP so
            // that a running ActivityPlay is reused rather than stacked.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1251, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setSmallIcon(iconResolver.resolveIcon(weatherSummary.getIconCode()));
            builder.setAutoCancel(true);

            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setSound(null);

            builder.setVibrate(new long[]{0L});

            builder.setContentIntent(pendingIntent);
            // On this path the city caption appears only in the custom expanded view; the
            // notification title is the app name.
            builder.setCustomBigContentView(remoteViews);
            notificationManager.notify(0, builder.build());

        } else {

            // Before O, the intent carries FLAG_ACTIVITY_NEW_TASK and a custom action, and the
            // caption becomes the notification title.
            Intent intent = new Intent(context, ActivityPlay.class);
            intent.setAction("net.c7j.wna.presentation.service.action.main");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

            // No channel id is passed on this path.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
            builder.setSmallIcon(iconResolver.resolveIcon(weatherSummary.getIconCode()));
            // The same icon resource serves as the small icon and, decoded to a bitmap, as the
            // large icon.
            builder.setLargeIcon(BitmapFactory
                    .decodeResource(context.getResources(),
                            iconResolver.resolveIcon(weatherSummary.getIconCode())));

            builder.setContentTitle(caption);
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(weatherSummary.getDescription());

            builder.setStyle(textStyle);

            builder.setContentText(weatherSummary.getDescription());

            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

            builder.setContentIntent(pendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setVibrate(new long[]{0L});

            builder.setAutoCancel(true);

            notificationManager.notify(0, builder.build());
        }
    }
}
