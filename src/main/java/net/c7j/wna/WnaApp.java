/*
 * Application subclass that, at process start, builds the dependency container that presenters and
 * screens pull their collaborators from, then applies the saved font and starts analytics, the
 * Stetho debug bridge and Firebase. onCreate fills appComponent before anything else, so code that
 * reads it later finds a built container. The Crashlytics check at the end throws
 * NullPointerException and stops startup when that component is absent.
 */
package net.c7j.wna;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import net.c7j.wna.di.AppComponent;
import net.c7j.wna.di.AppModule;
import net.c7j.wna.di.AppScope;
import net.c7j.wna.di.DataModule;
import net.c7j.wna.di.RoomModule;
import net.c7j.wna.ui.AnalyticsLogger;
import net.c7j.wna.ui.AppPreferences;
import net.c7j.wna.ui.FontManager;

public class WnaApp extends Application {

    /**
     * The value mode starts at; nothing in this class changes mode afterwards.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Read by the weather presenters when they start a request.
     */
    public static int mode = INITIAL_STATE;

    /**
     * Dependency injection container
     */
    public AppScope appComponent;


    @Override
    public void onCreate() {
        super.onCreate();

        // Passing this gives AppModule the application object, which ContextProvider later returns
        // as the Context for Room and preferences.
        appComponent = AppComponent.builder()
                .appModule(new AppModule(this))
                .dataModule(new DataModule())
                .roomModule(new RoomModule())
                .build();

        // Apply font from preferences
        FontManager.loadTypeface(this.getApplicationContext(), new AppPreferences(this.getApplicationContext()).getFontName());

        AnalyticsLogger.init(this);

        // Stetho
        Stetho.initialize(
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build()
        );

        // Initialize Firebase
        FirebaseApp.initializeApp(this);
        // Check that the Crashlytics component is present
        Objects.requireNonNull(FirebaseApp.getInstance().get(FirebaseCrashlytics.class), "FirebaseCrashlytics component is not present.");

    }

}
