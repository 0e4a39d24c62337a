package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Baidu location SDK's client. It hands on to Android's own location service, as
 * the SDK does on a phone: start() asks LocationManager for updates from the GPS and network
 * providers on the main looper, and each fix reaches the listeners as a {@link BDLocation} with the
 * place Android's Geocoder names for it (when it names one). Under Robolectric the fix is the one
 * set on the device (ShadowLocationManager), and its place the one a test's own call named for its
 * coordinates ({@link #name}); with no fix, no listener is called.
 */
public class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;
    private final LocationListener updates = this::deliver;
    /** The places named for coordinates ("latitude,longitude") by a test's own call. */
    private static final Map<String, android.location.Address> places = new ConcurrentHashMap<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating with the device's GPS and network providers. */
    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            manager.requestLocationUpdates(provider, 0, 0, updates, Looper.getMainLooper());
        }
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    /** The place the device names for a fix at these coordinates (a test's own call). */
    public static void name(double latitude, double longitude, android.location.Address place) {
        places.put(latitude + "," + longitude, place);
    }

    private void deliver(Location fix) {
        android.location.Address place = places.get(fix.getLatitude() + "," + fix.getLongitude());
        try {
            List<android.location.Address> found = place == null && Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1) : null;
            place = found == null || found.isEmpty() ? place : found.get(0);
        } catch (IOException e) {
            // the geocoder could not answer: the fix goes on without a named place
        }
        BDLocation location = new BDLocation(fix, option == null ? null : option.getCoorType(), place);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
