/*
 * Binds the views of a screen layout to the fields of a ScreenPlay object and routes two button
 * clicks to its methods, using the ButterKnife library's Utils and Unbinder types. The constructor
 * looks up each view by id in the source view, casts it to the field's type and stores it on the
 * target. It then hooks debounced click listeners onto the search and settings buttons. unbind
 * reverses all of this: it nulls every field, detaches both listeners and forgets the target.
 * unbind may run only once per binding object.
 */
package net.c7j.wna.presentation.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.c7j.wna.R;
import net.c7j.wna.presentation.customview.GeoMagneticView;

public class ScreenPlay_ViewBinding implements Unbinder {

    /**
     * The screen being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ScreenPlay target;

    /**
     * Kept only so that unbind can remove the listener from the same view it was set on, since the
     * target's button field is nulled first.
     */
    private View searchButtonView;
    private View settingsButtonView;

    /**
     * Each field is filled in order, so the first id that is missing from source, or whose view
     * has the wrong class, throws, and that field and every later one stay unset. The quoted
     * description (for example "field 'tvCityName'") names the field in that exception's message.
     */
    public ScreenPlay_ViewBinding(ScreenPlay target, View source) {
        this.target = target;
        target.tvCityName = Utils.castView(Utils.findRequiredView(source, R.id.tv_cityname, "field 'tvCityName'"), R.id.tv_cityname, "field 'tvCityName'", TextView.class);
        target.tvCoordinates = Utils.castView(Utils.findRequiredView(source, R.id.tv_coordinates, "field 'tvCoordinates'"), R.id.tv_coordinates, "field 'tvCoordinates'", TextView.class);
        target.tvNowTemperature = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_temperature, "field 'tvNowTemperature'"), R.id.tv_now_temperature, "field 'tvNowTemperature'", TextView.class);
        target.tvNowWeather = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_weather, "field 'tvNowWeather'"), R.id.tv_now_weather, "field 'tvNowWeather'", TextView.class);
        target.tvNowWind = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_wind, "field 'tvNowWind'"), R.id.tv_now_wind, "field 'tvNowWind'", TextView.class);
        target.tvNowMoon = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_moon, "field 'tvNowMoon'"), R.id.tv_now_moon, "field 'tvNowMoon'", TextView.class);
        target.tvNowPressure = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_pressure, "field 'tvNowPressure'"), R.id.tv_now_pressure, "field 'tvNowPressure'", TextView.class);
        target.tvNowHumidity = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_humidity, "field 'tvNowHumidity'"), R.id.tv_now_humidity, "field 'tvNowHumidity'", TextView.class);
        target.tvNowReceivedAt = Utils.castView(Utils.findRequiredView(source, R.id.tv_now_received_at, "field 'tvNowReceivedAt'"), R.id.tv_now_received_at, "field 'tvNowReceivedAt'", TextView.class);
        target.tvSunriseSunset = Utils.castView(Utils.findRequiredView(source, R.id.tv_sunrise_sunset, "field 'tvSunriseSunset'"), R.id.tv_sunrise_sunset, "field 'tvSunriseSunset'", TextView.class);
        target.geoMagneticView = Utils.castView(Utils.findRequiredView(source, R.id.geomagnetic_view, "field 'geoMagneticView'"), R.id.geomagnetic_view, "field 'geoMagneticView'", GeoMagneticView.class);
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.cont_swipe_refresh, "field 'swipeRefreshLayout'"), R.id.cont_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvConnectionMsg = Utils.castView(Utils.findRequiredView(source, R.id.tv_connection_msg, "field 'tvConnectionMsg'"), R.id.tv_connection_msg, "field 'tvConnectionMsg'", TextView.class);
        target.tvConnectionMsg2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_connection_msg2, "field 'tvConnectionMsg2'"), R.id.tv_connection_msg2, "field 'tvConnectionMsg2'", TextView.class);
        target.imgIcNowWeather = Utils.castView(Utils.findRequiredView(source, R.id.img_ic_now_weather, "field 'imgIcNowWeather'"), R.id.img_ic_now_weather, "field 'imgIcNowWeather'", ImageView.class);
        target.imgElNowWeather = Utils.castView(Utils.findRequiredView(source, R.id.img_el_now_weather, "field 'imgElNowWeather'"), R.id.img_el_now_weather, "field 'imgElNowWeather'", ImageView.class);
        target.imgNowWind = Utils.castView(Utils.findRequiredView(source, R.id.img_now_wind, "field 'imgNowWind'"), R.id.img_now_wind, "field 'imgNowWind'", ImageView.class);
        target.imgNowMoon = Utils.castView(Utils.findRequiredView(source, R.id.img_now_moon, "field 'imgNowMoon'"), R.id.img_now_moon, "field 'imgNowMoon'", ImageView.class);
        target.imgNowPressure = Utils.castView(Utils.findRequiredView(source, R.id.img_now_pressure, "field 'imgNowPressure'"), R.id.img_now_pressure, "field 'imgNowPressure'", ImageView.class);
        target.imgNowHumidity = Utils.castView(Utils.findRequiredView(source, R.id.img_now_humidity, "field 'imgNowHumidity'"), R.id.img_now_humidity, "field 'imgNowHumidity'", ImageView.class);
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.cont_main, "field 'mainLayout'"), R.id.cont_main, "field 'mainLayout'", ConstraintLayout.class);
        target.imgBackground = Utils.castView(Utils.findRequiredView(source, R.id.img_bg, "field 'imgBackground'"), R.id.img_bg, "field 'imgBackground'", ImageView.class);
        // The description names both the field and the click method, so an error for a missing
        // btn_search view points at both uses of the view.
        View view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onSearchClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", FloatingActionButton.class);
        searchButtonView = view;
        // The anonymous listener captures target, so the button view keeps a reference to the
        // screen until unbind clears the listener. DebouncingOnClickListener drops further clicks
        // that arrive in quick succession, so a fast double tap calls onSearchClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClicked();
            }
        });
        // The local view variable is reused here, so searchButtonView is the only remaining
        // reference to the search button inside this binding.
        view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onSettingsClicked'");
        target.btnSettings = Utils.castView(view, R.id.btn_settings, "field 'btnSettings'", FloatingActionButton.class);
        settingsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClicked();
            }
        });
        // The field named rvDayX is bound to the view whose id is rv_day1; renaming either side
        // must keep this pair in step.
        target.rvDayX = Utils.castView(Utils.findRequiredView(source, R.id.rv_day1, "field 'rvDayX'"), R.id.rv_day1, "field 'rvDayX'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so that this.target can be cleared right away while the fields of
        // the same screen are still reachable for nulling.
        ScreenPlay target = this.target;
        // A binding is single use: after the first unbind, target is null, and any later call
        // fails here before touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that if a later step throws, a retry fails at the check
        // above instead of running the teardown again.
        this.target = null;
        target.tvCityName = null;
        target.tvCoordinates = null;
        target.tvNowTemperature = null;
        target.tvNowWeather = null;
        target.tvNowWind = null;
        target.tvNowMoon = null;
        target.tvNowPressure = null;
        target.tvNowHumidity = null;
        target.tvNowReceivedAt = null;
        target.tvSunriseSunset = null;
        target.geoMagneticView = null;
        target.swipeRefreshLayout = null;
        target.tvConnectionMsg = null;
        target.tvConnectionMsg2 = null;
        target.imgIcNowWeather = null;
        target.imgElNowWeather = null;
        target.imgNowWind = null;
        target.imgNowMoon = null;
        target.imgNowPressure = null;
        target.imgNowHumidity = null;
        target.mainLayout = null;
        target.imgBackground = null;
        target.btnSearch = null;
        target.btnSettings = null;
        target.rvDayX = null;

        // Removing the listeners breaks the reference from each button back to the screen held by
        // the listener. After this the views no longer keep the screen object alive.
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        settingsButtonView.setOnClickListener(null);
        settingsButtonView = null;
    }
}
