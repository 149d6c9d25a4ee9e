package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a Realtime Database location: writes go to the in-memory store of FirebaseDatabase.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** What was last written at this path, else what was written below it by relative path. */
    public Object getValue() {
        if (database.values.containsKey(path)) {
            return database.values.get(path);
        }
        Map<String, Object> below = new TreeMap<>();
        database.values.forEach((key, value) -> {
            if (key.startsWith(path + "/")) {
                below.put(key.substring(path.length() + 1), value);
            }
        });
        return below;
    }

    public void setValue(Object value, CompletionListener listener) {
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
        if (listener != null) {
            listener.onComplete(null, this);
        }
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
