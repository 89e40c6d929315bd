/*
 * Builds the client for the geomagnetic service: Retrofit with Gson decoding and the RxJava2 call
 * adapter, on an OkHttp client with 9-second timeouts that passes every request through
 * AuthInterceptor. Each get() creates a new client, and AppComponent's DoubleCheck calls it once.
 */
package net.c7j.wna.di;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import net.c7j.wna.data.net.AuthInterceptor;
import net.c7j.wna.data.net.GeoMagneticApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GeoMagneticApiProvider
    implements Provider<GeoMagneticApi>
{
    private final DataModule module;

    public GeoMagneticApiProvider(DataModule module) {
        this.module = module;
    }

    @Override public GeoMagneticApi get() {
        Objects.requireNonNull(module);
        // The wna.geomagnetic.url system property points the client at another server.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("wna.geomagnetic.url", "https://space-weather.example"));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Connect, write and read each get 9000 ms, so a stalled phase ends in an error delivered
        // to the subscriber rather than a hang.
        clientBuilder.connectTimeout(9000L, unit);
        clientBuilder.writeTimeout(9000L, unit);
        clientBuilder.readTimeout(9000L, unit);
        // Added as an application interceptor, so OkHttp runs it once per call, ahead of redirects
        // and retries.
        clientBuilder.addInterceptor(AuthInterceptor.INSTANCE);
        builder.client(clientBuilder.build());
        GeoMagneticApi provided = builder.build().create(GeoMagneticApi.class);
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
