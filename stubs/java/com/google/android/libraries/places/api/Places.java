package com.google.android.libraries.places.api;

import android.content.Context;
import android.text.SpannableString;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Google's Places SDK, whose service can't be had here: a client predicts places by
 * matching the typed text against the place names in stubs/places/places.txt (one a line).
 */
public final class Places {

    private static final String PLACE_NAMES = "stubs/places/places.txt";
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    /** A client; as the SDK does, only after initialize. */
    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return request -> {
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ENGLISH);
            List<AutocompletePrediction> predictions = new ArrayList<>();
            try {
                for (String name : Files.readAllLines(Paths.get(PLACE_NAMES), StandardCharsets.UTF_8)) {
                    if (!query.isEmpty() && name.toLowerCase(Locale.ENGLISH).contains(query)) {
                        // Place IDs here are the match's 1-based position among the matches, not
                        // the SDK's place IDs.
                        predictions.add(new AutocompletePrediction(String.valueOf(predictions.size() + 1), new SpannableString(name)));
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
            // The task is already complete when returned, whereas the SDK's task completes later,
            // after its network request.
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        };
    }
}
