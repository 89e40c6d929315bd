package net.c7j.wna.di;

import f.e0;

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

    /**
     * Builds a separate Retrofit and HTTP client, so changing timeouts or converters here does not
     * touch the geomagnetic client.
     */
    @Override public OpenWeatherMapApi get() {
        Objects.requireNonNull(module);
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.openweathermap.org/");
        e0.a_2 clientBuilder = new e0.a_2();
        // Milliseconds, so each 9000L below is 9 seconds.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.d(9000L, unit);
        clientBuilder.J(9000L, unit);
        clientBuilder.I(9000L, unit);
        clientBuilder.a(LoggingInterceptor.instance);
        builder.client(new e0(clientBuilder));
        OpenWeatherMapApi provided = builder.build().create(OpenWeatherMapApi.class);
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
