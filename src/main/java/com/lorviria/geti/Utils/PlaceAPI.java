package com.lorviria.geti.Utils;

import android.util.Log;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.lorviria.geti.NewSchoolApp;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Address suggestions from Places for typed text. autocomplete waits for an answer still to come,
 * so it runs off the main thread: in a filter or on a background handler. Places must be
 * initialized first.
 */
public class PlaceAPI {

    private static final String TAG = PlaceAPI.class.getSimpleName();

    /** The suggested addresses' full texts; none when the lookup fails. */
    public ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = new ArrayList<>();
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setTypeFilter(TypeFilter.ADDRESS)
                .setCountry("IN")
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .setQuery(input)
                .build();
        Task<FindAutocompletePredictionsResponse> task = Places.createClient(NewSchoolApp.getContext()).findAutocompletePredictions(request);
        try {
            // An answered task is read at once, on any thread.
            for (AutocompletePrediction prediction : (task.isComplete() ? task.getResult() : Tasks.await(task)).getAutocompletePredictions()) {
                resultList.add(prediction.getFullText(null).toString());
            }
        } catch (ExecutionException | InterruptedException | RuntimeExecutionException e) {
            Log.e(TAG, "Autocomplete failed", e);
        }
        return resultList;
    }
}
