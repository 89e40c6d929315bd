/*
 * Base for screen fragments: onViewCreated takes the host ActivityPlay, borrows its disposables,
 * app and display helpers, and injects services into this fragment. onDestroyView and onStop drop
 * those references again. Subclasses load a full-screen background with loadBackground or
 * loadBackgroundImage, chosen from the user's preset mode and the kind of screen.
 */
package net.c7j.wna.mvp.base;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import net.c7j.wna.R;
import net.c7j.wna.WnaApp;
import net.c7j.wna.di.AppComponent;
import net.c7j.wna.data.net.GeoMagneticApi;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.presentation.screen.ScreenNewLoc;
import net.c7j.wna.presentation.screen.ScreenNewLocApprove;
import net.c7j.wna.presentation.screen.ScreenNewLocMarkOnMap;
import net.c7j.wna.presentation.view.ActivityPlay;
import net.c7j.wna.presentation.view.decorator.TextDecorator;
import net.c7j.wna.presentation.view.weather.IconResolver;
import net.c7j.wna.presentation.view.weather.WeatherIconSelector;
import net.c7j.wna.ui.ActivityUtils;
import net.c7j.wna.ui.AppPreferences;

public class BaseFragment extends Fragment {

    protected ActivityPlay activity = null;

    @Inject
    protected DataStore dataStore;

    @Inject
    protected OpenWeatherMapApi weatherApi;

    @Inject
    protected GeoMagneticApi geoMagneticApi;

    @Inject
    protected AppPreferences settings;

    @Inject
    protected BackStack backStack;
    /**
     * Never reassigned; callers reach it through getEntry, and its screen stays UNDEFINED.
     */
    private BackStackEntry entry = new BackStackEntry(ScreenType.UNDEFINED);

    protected WnaApp app;
    protected TextDecorator textDecorator;
    protected WeatherIconSelector iconSelector;
    protected IconResolver iconResolver;
    protected ActivityUtils activityUtils;
    protected CompositeDisposable disposables;
    public Unbinder unbinder;

    public BackStackEntry getEntry() {
        return entry;
    }

    protected void loadBackground(ImageView backgroundImage) {
        loadBackgroundImage(backgroundImage, false);
    }

    protected void loadBackgroundImage(ImageView backgroundImage, boolean day) {
        // Settings are read from the host activity, so this needs the fragment to be attached to
        // an ActivityPlay.
        ActivityPlay activity = (ActivityPlay) getActivity();
        if (activity.settings.getPresetBackgroundMode().equals("BG_UPLOAD")) {
            try {
                // In upload mode the image comes from weather_bg.jpg in the public Downloads
                // folder, scaled to fit 720x1280. A load error shows wp4, and only exceptions
                // raised while building the request reach the catch.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/weather_bg.jpg"));
                Picasso.get().load(uri).resize(720, 1280).centerInside().error(R.drawable.wp4).into(backgroundImage);
                return;
            } catch (Exception ex) {
                // falls back to the bundled background
            }
        }
        // The fallback is wp6 by day; at night it is wp5, except on the three new-location
        // screens, which keep wp4. For example, a ScreenNewLoc at night shows wp4. loadBackground
        // always takes the night branch.
        int RES_TO_USE = R.drawable.wp4;
        if (day) {
            RES_TO_USE = R.drawable.wp6;
        } else {
            if (!(this instanceof ScreenNewLoc) && !(this instanceof ScreenNewLocApprove) && !(this instanceof ScreenNewLocMarkOnMap)) {
                RES_TO_USE = R.drawable.wp5;
            }
        }
        Picasso.get().load(RES_TO_USE).resize(720, 1280).centerInside().into(backgroundImage);
    }

    @Override
    public void onDestroyView() {
        // Views are unbound only when a subclass has set unbinder, and then the references
        // borrowed in onViewCreated are dropped.
        super.onDestroyView();
        this.activity = null;
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        this.app = null;
        this.textDecorator = null;
        this.iconResolver = null;
        this.activityUtils = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onViewCreated, disposables is null, so subclasses must not add
        // to it after stopping.
        this.disposables = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity must be assigned first, because the disposables, app and helpers below are
        // all read from it. Injection needs app.appComponent.
        this.activity = (ActivityPlay) getActivity();
        this.disposables = this.activity.getDisposables();
        this.app = this.activity.app;
        ((AppComponent) this.app.appComponent).injectScreen(this);
        // These are the activity's own instances, so state such as the 24-hour flag set on
        // textDecorator is shared with it.
        this.textDecorator = this.activity.textDecorator;
        this.iconResolver = this.activity.iconResolver;
        this.iconSelector = this.activity.iconSelector;
        this.activityUtils = this.activity.activityUtils;
    }
}
