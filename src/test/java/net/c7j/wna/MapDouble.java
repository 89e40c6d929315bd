/*
 * Builds a GoogleMap over a proxy that logs each delegate method name into calls, so a test can
 * check which map operations the app made. Recording proxies are also passed to
 * BitmapDescriptorFactory.zza and CameraUpdateFactory.zza. Any interface a proxy returns is itself
 * a recording proxy writing to the same log. handTo feeds the map to the fragment's waiting
 * callbacks and must come first; click then replays a tap through the listener the app set.
 */
package net.c7j.wna;

import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzaj;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A GoogleMap over a recording double of its Play services delegate, for handing to the map-ready
 * code that Google Play services would call; Robolectric has no Play services.
 */
public final class MapDouble {

    /** Names of the delegate calls, in order. */
    public final List<String> calls = new ArrayList<>();
    public final GoogleMap map;
    private zzaj clickListener;

    public MapDouble() {
        BitmapDescriptorFactory.zza(recording(zze.class));
        CameraUpdateFactory.zza(recording(ICameraUpdateFactoryDelegate.class));
        map = new GoogleMap(recording(IGoogleMapDelegate.class));
    }

    /** An interface double: it records each call, keeps the click listener and answers defaults. */
    @SuppressWarnings("unchecked")
    private <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("setOnMapClickListener")) {
                // Keeps the latest listener; calling click before the app has set one throws a
                // NullPointerException.
                clickListener = (zzaj) args[0];
            }
            // Defaults: another recording proxy for interface types, false, 0f or 0 for those
            // primitives, and null for everything else.
            Class<?> result = method.getReturnType();
            if (result.isInterface()) {
                return recording(result);
            }
            if (result == boolean.class) {
                return Boolean.FALSE;
            }
            return result == float.class ? (Object) 0f : result == int.class ? (Object) 0 : null;
        });
    }

    /**
     * Hands this map to the map-ready callbacks that the fragment keeps until Play services answer,
     * as they would.
     */
    @SuppressWarnings("unchecked")
    public void handTo(SupportMapFragment fragment) throws Exception {
        // Looks through every field of SupportMapFragment and, inside each field's type, every
        // field declared as List. It treats each such list as pending OnMapReadyCallbacks and
        // calls each one with this map.
        for (Field helper : SupportMapFragment.class.getDeclaredFields()) {
            helper.setAccessible(true);
            for (Field pending : helper.getType().getDeclaredFields()) {
                if (pending.getType() == List.class) {
                    pending.setAccessible(true);
                    for (OnMapReadyCallback callback : (List<OnMapReadyCallback>) pending.get(helper.get(fragment))) {
                        callback.onMapReady(map);
                    }
                }
            }
        }
    }

    /** A tap on the map, delivered to the listener the app set. */
    public void click(LatLng point) throws Exception {
        clickListener.onMapClick(point);
    }
}
