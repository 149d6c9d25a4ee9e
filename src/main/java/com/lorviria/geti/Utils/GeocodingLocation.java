package com.lorviria.geti.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns an address into coordinates with the platform's Geocoder, on a thread of its own. The
 * handler gets message 1 with the address and, when one is found, "latitude", "longitude",
 * "state" and "city" as strings.
 */
public class GeocodingLocation {

    private static final String TAG = GeocodingLocation.class.getSimpleName();

    public void getAddressFromLocation(final String locationAddress, final Context context, final Handler handler) {
        new Thread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("address", locationAddress);
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocationName(locationAddress, 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    bundle.putString("latitude", String.valueOf(address.getLatitude()));
                    bundle.putString("longitude", String.valueOf(address.getLongitude()));
                    bundle.putString("state", address.getAdminArea());
                    bundle.putString("city", address.getLocality());
                }
            } catch (IOException e) {
                Log.e(TAG, "Unable to connect to Geocoder", e);
            }
            Message message = Message.obtain(handler, 1);
            message.setData(bundle);
            message.sendToTarget();
        }).start();
    }
}
