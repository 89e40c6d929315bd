/*
 * Robolectric tests for the daily forecast notification. scheduleDailyAlarm sets an alarm whose
 * intent goes to ForegroundAlarmReceiver, and the receiver starts ForegroundService. The service
 * fetches the stored place's forecast, posts a summary notification that opens ActivityPlay, and
 * stops itself. Before each test the default zone is moved so the forecast's first row falls at
 * 06:00 local time. The tests check what is posted and when the next alarm is set, both with and
 * without a stored place and when the weather API is down.
 */
package net.fenvedex.presentation.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.c7j.wna.AppHarness;
import net.c7j.wna.R;
import net.c7j.wna.di.DataModule;
import net.c7j.wna.di.OpenWeatherMapApiProvider;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.items.HourModel;
import net.c7j.wna.task.ForecastMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before morningZone changes the default, so
     * restoreZone can put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * The alarm fires at about 06:40 local time, when the stand-in's forecast still holds most of
     * the day: the zone is set so that its first row falls at 06:00 local.
     */
    @Before
    public void morningZone() throws Exception {
        AppHarness.startStubs();
        long now = System.currentTimeMillis();
        // Hours since the epoch, rounded up to the next 3-hour boundary, then taken mod 24: at
        // 10:20 UTC, 10 / 3 = 3, plus 1 gives 4, times 3 gives 12.
        int firstRowHour = (int) ((now / 3600000 / 3 + 1) * 3 % 24);
        int offset = Math.floorMod(6 - firstRowHour, 24);
        // Offsets above 14 are written as negative ones: for 12 UTC, floorMod(6 - 12, 24) = 18
        // becomes "GMT-06:00", so 12:00 UTC reads as 06:00 local.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Fires the scheduled alarm and starts the service the receiver asks for, as Android would. */
    private ServiceController<ForegroundService> fireAlarm() {
        ForegroundService.scheduleDailyAlarm(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Delivers the alarm's saved intent to the receiver by hand, because Robolectric does not
        // fire scheduled alarms.
        new ForegroundAlarmReceiver().onReceive(app, shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        Intent start = shadowOf(app).getNextStartedService();
        // Builds the service from the exact Intent the receiver started, then runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void alarmPostsTheDaysForecastAndIsSetAgain() throws Exception {
        AppHarness.storePlace("Ереван");
        ServiceController<ForegroundService> service = fireAlarm();
        assertTrue(AppHarness.runUntil(() -> shadowOf(service.get()).isStoppedBySelf()));

        // Rebuilds the expected text from the same forecast at Yerevan's coordinates, passed
        // through the mapper and summary builder the service uses.
        List<HourModel> hours = ForecastMapper.INSTANCE.apply(
                new OpenWeatherMapApiProvider(new DataModule()).get().getForecast(40.179186, 44.499103, "key").blockingFirst());
        WeatherSummary expected = new WeatherDescriptionBuilder().buildSummary(app, hours);
        Notification notification = posted().get(0);
        // The expanded RemoteViews are inflated into a FrameLayout, so the posted text can be read
        // from notiText.
        TextView text = notification.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.notiText);
        assertEquals(expected.getDescription(), text.getText().toString());
        assertEquals(ActivityPlay.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
        // After running, the service sets the next alarm at 06 local time, with the minute
        // somewhere from 35 to 58.
        assertEquals(6, next.get(Calendar.HOUR_OF_DAY));
        assertTrue(next.get(Calendar.MINUTE) >= 35 && next.get(Calendar.MINUTE) <= 58);
    }

    @Test
    public void withoutPlaceTheServiceStopsWithoutNotification() throws Exception {
        ServiceController<ForegroundService> service = fireAlarm();
        // With no stored place the service stops at once, so no polling is needed here.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The extra 500 ms lets any late work run before the test checks that nothing was posted.
        AppHarness.runFor(500);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void failedFetchPostsNothingAndStops() throws Exception {
        AppHarness.withWeatherApiDown(() -> {
            AppHarness.storePlace("Ташкент");
            ServiceController<ForegroundService> service = fireAlarm();
            assertTrue(AppHarness.runUntil(() -> shadowOf(service.get()).isStoppedBySelf()));
            assertTrue(posted().isEmpty());
        });
    }
}
