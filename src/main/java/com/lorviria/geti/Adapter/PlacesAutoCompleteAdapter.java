/*
 * Supplies address suggestions to a list widget through Android's Filter. The filter asks
 * PlaceAPI.autocomplete for strings that match the typed text and stores them in resultList, which
 * getCount and getItem read. Filter runs performFiltering on a worker thread and then
 * publishResults on the UI thread, which swaps the list and notifies observers. A second route,
 * getAutoComplete, builds a Places SDK prediction request and records the response in tempResult
 * through asynchronous task listeners.
 */
package com.lorviria.geti.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.lorviria.geti.Utils.PlaceAPI;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Assigned only in publishResults, so getCount and getItem need the filter to have run at
     * least once.
     */
    public ArrayList<String> resultList;
    /**
     * Shared by every filter this adapter hands out; its autocomplete call does the lookup for
     * each typed string, off the UI thread.
     */
    public PlaceAPI mPlaceAPI = new PlaceAPI();
    Context context;
    Context mContext;
    int mResource;
    AutocompleteSessionToken token;
    /**
     * Dereferenced by getAutoComplete, so it must be set before that method runs.
     */
    PlacesClient placesClient;
    private String TAG = "PlaceAutoCompleteAdapter";
    /**
     * Written by the success listener in getAutoComplete, each time replacing the whole prediction
     * list.
     */
    private List<AutocompletePrediction> tempResult;

    /**
     * Only the context and layout resource are kept; resultList stays unset until the first
     * publishResults.
     */
    public PlacesAutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, but every such filter writes the same resultList
        // field.
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves values null and count 0, so publishResults keeps the
                // old list and invalidates.
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    ArrayList<String> list = mPlaceAPI.autocomplete(constraint.toString());

                    // Assign the data to the FilterResults
                    filterResults.values = list;
                    // Count mirrors the list size so publishResults can tell an empty answer (0)
                    // from a filled one.
                    filterResults.count = list.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Guarding values keeps the previous list when the filter produced nothing,
                // instead of setting resultList to null.
                if (results != null && results.values != null) {
                    resultList = (ArrayList<String>) results.values;
                }
                // Any result count above zero triggers a redraw. Zero or missing results
                // invalidate the data set instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Prediction objects convert to their full text. Any other value, such as the
                // Strings this adapter holds, falls back to the default conversion.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
        return filter;
    }

    /**
     * Each call makes its own session token and sends one request through placesClient. The two
     * listeners run when the task completes: success stores the predictions in tempResult, and
     * failure only logs.
     */
    private List<AutocompletePrediction> getAutoComplete(CharSequence constraint) {
        // Use the builder to create a FindAutocompletePredictionsRequest.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        // Narrowed to address-type predictions in country code IN, with the typed text as the
        // query.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setCountry("IN")
                .setSessionToken(token)
                .setQuery(constraint.toString())

                .build();

        placesClient.findAutocompletePredictions(request).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
            @Override
            public void onSuccess(FindAutocompletePredictionsResponse response) {
                // Each prediction's primary text is logged before the list is kept.
                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    Log.i(TAG, prediction.getPrimaryText(null).toString());
                    prediction.getPlaceId();

                }
                tempResult = response.getAutocompletePredictions();

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // Only ApiException failures are logged, with their status code. Other exceptions
                // end here with no log.
                if (exception instanceof ApiException) {
                    ApiException apiException = (ApiException) exception;
                    Log.e(TAG,"Place not found: " + apiException.getStatusCode());
                }
            }
        });

        return tempResult;
    }
}
