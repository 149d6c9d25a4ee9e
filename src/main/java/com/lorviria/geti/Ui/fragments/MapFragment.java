/*
 * Shows one listing's location on a Google map. onCreateView sets MainActivity's shared bars for
 * this screen: the app bar is visible with a white-tinted back arrow, and the bottom navigation is
 * hidden. It then reads latitude, longitude and name from the arguments and requests the child
 * SupportMapFragment's map asynchronously. When the map is ready, onMapReady places a titled
 * marker at that point, animates the camera to it and opens its info window. A custom info window
 * adapter keeps the default frame and fills it with a bold centred title above a grey snippet.
 */
package com.lorviria.geti.Ui.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorviria.geti.R;
import com.lorviria.geti.Ui.activities.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends Fragment implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private Context context;
    /**
     * Boxed values filled from the arguments and unboxed when onMapReady builds the LatLng.
     */
    private Double latitude, longitude;
    private String listingName;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container,
                false);

        // Changes MainActivity's static views, and they stay changed after leaving; the profile
        // screen in this package hides the app bar again when it opens.
        MainActivity.clAppBar.setVisibility(View.VISIBLE);
        MainActivity.clBottomNavBar.setVisibility(View.GONE);
        MainActivity.toolbar.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        MainActivity.ivLogoToolbar.setVisibility(View.VISIBLE);
        MainActivity.ivBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_white_1000)));
        MainActivity.ivBack.setVisibility(View.VISIBLE);

        if (getArguments() != null) {
            // getDouble returns 0.0 for a missing key, so absent coordinates put the marker at
            // latitude 0, longitude 0.
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
            listingName = getArguments().getString("listingName");
        }
        // The map is a child fragment declared in fragment_map. getMapAsync calls onMapReady on
        // the main thread once the map has loaded.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(listingName);
        Marker marker = mMap.addMarker(markerOptions);
        // Zoom 16 is close to street level; animateCamera moves there smoothly instead of jumping.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // Opens the info window at once, so the listing name is visible without tapping the
        // marker.
        marker.showInfoWindow();
        marker.setDraggable(true);

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                // Because getInfoWindow returns null, the map asks getInfoContents below for the
                // body that goes inside its frame.
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {

                // A new layout is built on each call, and the map draws the returned view as a
                // static image.
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);

                TextView tvTitle = new TextView(context);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setTypeface(null, Typeface.BOLD);
                tvTitle.setText(marker.getTitle());

                TextView tvSnippet = new TextView(context);
                tvSnippet.setTextColor(Color.GRAY);
                // Only a title is set on this marker, so the snippet has no text to show.
                tvSnippet.setText(marker.getSnippet());

                layout.addView(tvTitle);
                layout.addView(tvSnippet);

                // Returning the view containing InfoWindow contents
                return layout;

            }
        });
    }
}
