/*
 * Builds the OpenWeatherMap client the same way as the geomagnetic one: Retrofit with Gson and the
 * RxJava2 adapter, on an OkHttp client with 9-second timeouts, but with LoggingInterceptor in
 * place of the auth interceptor. AppComponent calls get() once, so one client and its connection
 * pool serve every injected screen.
 */
package net.c7j.wna.di;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import net.c7j.wna.data.net.LoggingInterceptor;
import net.c7j.wna.data.net.OpenWeatherMapApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OpenWeatherMapApiProvider
    implements Provider<OpenWeatherMapApi>
{
    private final DataModule module;

    public OpenWeatherMapApiProvider(DataModule module) {
        this.module = module;
    }

    @Override public OpenWeatherMapApi get() {
        // Only non-null is checked; nothing in DataModule is read here.
        Objects.requireNonNull(module);
        // Retrofit rejects a base URL whose path does not end in a slash.
        // The wna.owm.url system property points the client at another server, such as the stand-in.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("wna.owm.url", "https://api.openweathermap.org/"));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(9000L, unit);
        clientBuilder.writeTimeout(9000L, unit);
        clientBuilder.readTimeout(9000L, unit);
        // Added as an application interceptor, so it runs once per call rather than once per
        // network attempt.
        clientBuilder.addInterceptor(LoggingInterceptor.INSTANCE);
        builder.client(clientBuilder.build());
        OpenWeatherMapApi provided = builder.build().create(OpenWeatherMapApi.class);
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
