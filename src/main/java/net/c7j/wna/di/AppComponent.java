/*
 * Hand-written dependency container in which each collaborator comes from a Provider wrapped in
 * Dagger's DoubleCheck, which builds it on the first get() and returns that same instance
 * afterwards. As a result, every presenter, screen, activity and service injected here shares one
 * data store, one preferences object, one back stack and one client per web API. The Builder
 * gathers the modules and the constructor wires the providers. Each inject method copies the
 * shared instances into its target, either by assigning public fields or through helper injectors.
 */
package net.c7j.wna.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import net.c7j.wna.mvp.base.BackStack;
import net.c7j.wna.mvp.base.BaseActivity;
import net.c7j.wna.mvp.base.BaseFragment;
import net.c7j.wna.mvp.base.FieldInjector;
import net.c7j.wna.data.net.GeoMagneticApi;
import net.c7j.wna.data.net.OpenWeatherMapApi;
import net.altevik.data.persistence.DataStore;
import net.c7j.wna.presentation.customview.FabFloatBinder;
import net.c7j.wna.presentation.customview.FabFloatOnScroll;
import net.fenvedex.presentation.service.ForegroundService;
import net.fenvedex.presentation.service.ForegroundServiceInjector;
import net.fenvedex.presentation.service.WeatherNotifier;
import net.c7j.wna.task.BasePresenter;
import net.c7j.wna.ui.AppPreferences;

public final class AppComponent implements AppScope {

    private Provider<Context> contextProvider;
    private Provider<OpenWeatherMapApi> openWeatherMapApiProvider;
    private Provider<GeoMagneticApi> geoMagneticApiProvider;
    private Provider<AppPreferences> preferencesProvider;
    private Provider<BackStack> backStackProvider;
    private Provider<DataStore> dataStoreProvider;

    private AppComponent(AppModule appModule, DataModule dataModule, RoomModule roomModule) {
        // Assigned before the preferences and data store providers because both capture it; moving
        // this line below them would hand them null.
        contextProvider = DoubleCheck.provider(new ContextProvider(appModule));
        openWeatherMapApiProvider = DoubleCheck.provider(new OpenWeatherMapApiProvider(dataModule));
        geoMagneticApiProvider = DoubleCheck.provider(new GeoMagneticApiProvider(dataModule));
        preferencesProvider = DoubleCheck.provider(new PreferencesProvider(roomModule, contextProvider));
        backStackProvider = DoubleCheck.provider(new BackStackProvider(dataModule));
        dataStoreProvider = DoubleCheck.provider(new DataStoreProvider(roomModule, contextProvider));
    }

    /**
     * Builds the data store the screens share before the first screen asks for it.
     */
    public void start() {
        // Calling get() on the memoized provider runs the Room builder now, so the first screen
        // does not pay for it.
        dataStoreProvider.get();
    }

    public static Builder builder() {
        return new Builder();
    }


    public void injectFab(FabFloatOnScroll settings) {
        FabFloatBinder.injectSettings(settings, preferencesProvider.get());
    }

    /**
     * BasePresenter's constructor calls this, so both fields are set before any subclass
     * constructor body runs.
     */
    public void injectPresenter(BasePresenter presenter) {
        presenter.dataStore = dataStoreProvider.get();
        presenter.preferences = preferencesProvider.get();
    }

    public void injectForegroundService(ForegroundService foreground) {
        ForegroundServiceInjector.injectRepository(foreground, preferencesProvider.get());
        ForegroundServiceInjector.injectWeatherApi(foreground, openWeatherMapApiProvider.get());
    }

    public void injectService(WeatherNotifier service) {
        service.cityStore = preferencesProvider.get();
    }

    /**
     * Resolves all five dependencies on every call; the first caller triggers building whichever
     * of them do not exist yet, and later calls only read the cache.
     */
    public void injectScreen(BaseFragment fragment) {
        FieldInjector.injectDataStore(fragment, dataStoreProvider.get());
        FieldInjector.injectFragmentWeatherApi(fragment, openWeatherMapApiProvider.get());
        FieldInjector.injectGeoMagneticApi(fragment, geoMagneticApiProvider.get());
        FieldInjector.injectFragmentSettings(fragment, preferencesProvider.get());
        FieldInjector.injectBackStack(fragment, backStackProvider.get());
    }

    public void injectView(BaseActivity activity) {
        FieldInjector.injectActivityWeatherApi(activity, openWeatherMapApiProvider.get());
        activity.geoMagneticApi = geoMagneticApiProvider.get();
        FieldInjector.injectActivitySettings(activity, preferencesProvider.get());
        // The activity gets the same back stack instance as every fragment, because
        // backStackProvider is memoized.
        activity.backStack = backStackProvider.get();
    }


    public static final class Builder {

        private AppModule appModule;
        private DataModule dataModule;
        private RoomModule roomModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        /**
         * Only AppModule is required, since it carries the Context; DataModule and RoomModule fall
         * back to fresh instances. Example: builder().appModule(m).build() succeeds, while
         * builder().build() throws IllegalStateException naming AppModule.
         */
        public AppScope build() {
            AppModule module = appModule;
            if (module == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (dataModule == null) {
                dataModule = new DataModule();
            }
            if (roomModule == null) {
                roomModule = new RoomModule();
            }
            return new AppComponent(module, dataModule, roomModule);
        }

        public Builder dataModule(DataModule dataModule) {
            this.dataModule = dataModule;
            return this;
        }

        public Builder roomModule(RoomModule roomModule) {
            this.roomModule = roomModule;
            return this;
        }
    }

}
