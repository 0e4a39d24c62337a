/*
 * Reads a latitude, longitude and address from the launching intent, shows the address and centres
 * a Baidu MapView on the point, then offers a back button and a button that hands the point to
 * another app. onCreateViewAfter reads the three fields that onReceiveRequestIntent fills, so it
 * relies on that call coming first. The activity forwards its resume, pause and destroy calls to
 * the MapView.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

/**
 * Shows a location sent in a chat: the map centred on the extras "lat" and "lng", with the
 * "address" text above it. The right-hand button hands the place to a maps app on the device.
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.btn_location_back)
    TextView btnLocationBack;
    @BindView(R.id.btn_location_ok)
    TextView btnLocationOk;
    @BindView(R.id.mapview_location)
    MapView mapviewLocation;

    /**
     * getDoubleExtra falls back to 0, so a missing "lat" or "lng" centres the map on 0,0 rather
     * than failing.
     */
    private double lat;
    private double lng;
    /**
     * Stays null when the intent has no "address" extra; the click handler below substitutes an
     * empty string before encoding.
     */
    private String address;

    @Override
    protected boolean toolbarIsEnable() {
        // No base toolbar; the layout's own back button does that job.
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_map_location;
    }

    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
        address = intent.getStringExtra("address");
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        ((TextView) findViewById(R.id.tv_location_address)).setText(address);
        // Animates rather than jumps to the target at zoom 18.
        mapviewLocation.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(18f).build()));
        btnLocationBack.setOnClickListener(v -> finish());
        btnLocationOk.setOnClickListener(v -> {
            // Example: lat 31.2, lng 121.5 and address "A B" give
            // "geo:31.2,121.5?q=31.2,121.5(A%20B)"; the coordinates come before the query so the
            // target app can centre on them, and the label is encoded so spaces cannot break the
            // URI.
            Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(address == null ? "" : address) + ")");
            try {
                // If no installed app handles a geo: URI, the exception is caught and a toast is
                // shown instead of crashing.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                showToast("未找到可用的地图应用");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map's own resume must follow the activity's, or it stays paused.
        mapviewLocation.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapviewLocation.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base class's own teardown runs.
        mapviewLocation.onDestroy();
        super.onDestroy();
    }
}
