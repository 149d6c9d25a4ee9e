/*
 * Lets the user drop green markers on a map by tapping it and remove a marker by tapping that
 * marker. onCreate inflates the layout and asks the map fragment for its map asynchronously. The
 * two listeners are attached only when onMapReady delivers the map, so taps made before then do
 * nothing. Each tapped position is also appended to a static list that outlives any single
 * instance of the activity.
 */
package com.lorviria.geti.Ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.lorviria.geti.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapsDetailPage extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    Marker markerOptions;
    private Bundle bundle;
    private Map<String, Marker> mMarkers;
    private ScrollView mainScrollView;
    private static List<LatLng> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_detail_page);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on this activity once the map is ready; mMap stays null
        // until then, and both listeners read it.
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMarkers = new ConcurrentHashMap<String, Marker>();

        mainScrollView = (ScrollView) findViewById(R.id.scrolView);
        ImageView transparentImageView = (ImageView) findViewById(R.id.imageView123);

        mMap.setOnMapClickListener(listener);
        mMap.setOnMarkerClickListener(markerListener);

    }


    private GoogleMap.OnMapClickListener listener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // The marker title is the LatLng's toString text, and the newest marker replaces the
            // previous reference held in markerOptions.
            markerOptions = mMap.addMarker(new MarkerOptions().position(latLng)
                    .title(latLng.toString())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            list.add(latLng);
        }
    };

    private GoogleMap.OnMarkerClickListener markerListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Removing a marker does not remove its position from list, so list keeps every point
            // ever tapped. Returning true consumes the click, so the map skips its default marker
            // behaviour of showing an info window and centring the camera.
            marker.remove();
            return  true;
        }
    };


}
