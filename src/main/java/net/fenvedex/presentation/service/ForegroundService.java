/*
 * Started service that runs one forecast per start. Each start re-arms a wake-up alarm for
 * 06:35–06:58, loads the forecast for the last saved place and posts a one-off weather
 * notification. onStartCommand injects dependencies, checks the place and the start action, posts
 * a foreground notification and starts a ForecastPresenter with this service as its view. Both
 * callbacks end the run by clearing disposables and stopping the service: onLocationChosen on
 * failure, showForecast with hourly data. Without a saved place or the expected action, it stops
 * at once.
 */
package net.fenvedex.presentation.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import net.c7j.wna.R;
import net.c7j.wna.WnaApp;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.model.Place;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.ForecastCallback;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.task.ForecastPresenter;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.AppPreferences;

public class ForegroundService extends Service implements ForecastCallback {

    /**
     * Fetched on the first foreground start and reused by later starts of the same instance.
     */
    private NotificationManager notificationManager;
    /**
     * Replaced by startWorker on every foreground start.
     */
    private ForecastPresenter worker;
    /**
     * Cleared in onDestroy and again after either forecast callback.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Package-visible so ForegroundServiceInjector can set it; null until injection in
     * onStartCommand.
     */
    @Inject
    AppPreferences repository;
    @Inject
    OpenWeatherMapApi weatherApi;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        AnalyticsLogger.init(this);
        // set() fires once, so the daily chain continues only because every start schedules the
        // next alarm.
        scheduleDailyAlarm(this);
        ((AppComponent) ((WnaApp) this.getApplicationContext()).appComponent).injectForegroundService(this);
        // Relies on the injection just above; repository is null before it.
        final Place place = repository.getLastLocation();
        // With no saved place there is nothing to forecast, so the service stops and asks not to
        // be recreated.
        if (Place.isUnset(place)) {
            stopForegroundService();
            return START_NOT_STICKY;
        }

        final String appName = this.getResources().getString(R.string.app_name);
        final String serviceLoading = this.getResources().getString(R.string.service_loading);
        final Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        // Any start without this exact action counts as switched off. That includes the null
        // intent Android passes when it restarts a sticky service.
        final boolean flagTurnedOff = intent == null || intent.getAction() == null || !intent.getAction().equals("net.c7j.wna.presentation.service.action.startforeground");
        if (flagTurnedOff) {
            AnalyticsLogger.logForegroundTerminated();
            stopForegroundService();
        } else {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            // From Android O a channel is required before startForeground. Channel "1" is created
            // at low importance, and creating an existing channel again is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "1";
                final NotificationChannel channel = new NotificationChannel(channelId, serviceLoading, NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(serviceLoading);
                notificationManager.createNotificationChannel(channel);
                final Intent backIntent = new Intent(this, ActivityPlay.class);
                backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 1251 with FLAG_ONE_SHOT gives a tap intent usable once, bringing
                // ActivityPlay to the top.
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, 1251, backIntent, PendingIntent.FLAG_ONE_SHOT);
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setContentTitle(appName);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setContentText(serviceLoading);
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setLargeIcon(icon);
                notificationBuilder.setColor(R.mipmap.ic_launcher);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setSound(null);
                notificationBuilder.setVibrate(new long[] { 0L });
                // Loading starts before the notification is posted; both callbacks later remove
                // notification 101 via stopForegroundService.
                startWorker();

                startForeground(101, notificationBuilder.build());
            } else {
                // Before O, no channel is needed; the notification is ongoing, low priority and
                // opens ActivityPlay in a fresh task.
                final Intent action = new Intent(this, ActivityPlay.class);
                action.setAction("net.c7j.wna.presentation.service.action.main");
                action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, action, 0);
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
                notificationBuilder.setContentTitle(appName);
                notificationBuilder.setContentText(serviceLoading);
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                // Only this branch scales the launcher bitmap, to 128x128, for the large icon.
                notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false));
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
                notificationBuilder.setSound(null);
                notificationBuilder.setVibrate(new long[] { 0L });
                final Notification notification = notificationBuilder.build();

                startWorker();

                startForeground(101, notification);
            }
        }

        // START_STICKY is returned on the foreground path and also after stopping for a missing
        // action.
        return START_STICKY;
    }

    @Override
    public void onLocationChosen(final Place place, final String msg) {
        AnalyticsLogger.logForegroundConnectFailed(msg);
        disposables.clear();
        stopForegroundService();
    }

    @Override
    public void showForecast(final List<HourModel> modelList) {
        // A summary of INSUFFICIENT_DATA, meaning fewer than three hours left in the first hour's
        // day, is logged rather than shown.
        final WeatherSummary weatherSummary = new WeatherDescriptionBuilder().buildSummary(this, modelList);
        if (!weatherSummary.getDescription().equals("INSUFFICIENT_DATA")) {
            new WeatherNotifier().showNotification(this, weatherSummary);
        } else {
            AnalyticsLogger.logForegroundInsufficientData();
        }
        // Clearing and stopping here means each start produces at most one weather notification.
        disposables.clear();
        stopForegroundService();
    }

    /**
     * Reads the place again instead of reusing the one checked in onStartCommand. The presenter
     * gets this service as its view, so results come back through the ForecastCallback methods.
     */
    private void startWorker() {
        final Place place = repository.getLastLocation();
        worker = new ForecastPresenter(this.weatherApi, (WnaApp) getApplication());
        worker.setView(this);
        worker.loadForecast(place);
    }

    private void stopForegroundService() {
        // Passing true removes the foreground notification as the service stops itself.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Picks hour 6 and a random minute from 35 to 58, since nextInt(24) yields 0 to 23; seconds
     * and milliseconds stay those of now. If that moment is not after now, it moves one day
     * forward. For example, at 07:10 the alarm lands the next morning, and at 05:00 the same
     * morning.
     */
    public static void scheduleDailyAlarm(final Context context) {
        final Calendar now = Calendar.getInstance();
        final Calendar alarmTime = (Calendar) now.clone();
        final Random random = new Random();
        final int minutes = random.nextInt(24) + 35;

        alarmTime.set(Calendar.HOUR_OF_DAY, 6);
        alarmTime.set(Calendar.MINUTE, minutes);

        if (alarmTime.compareTo(now) <= 0) alarmTime.add(Calendar.DAY_OF_MONTH, 1);

        // Request code 355 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
        // ForegroundAlarmReceiver, so repeated calls keep a single alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(),
                355,
                new Intent(context.getApplicationContext(), ForegroundAlarmReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (null != manager){
            // RTC_WAKEUP fires at wall-clock time and wakes the device if needed.
            manager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
        }
    }

}
