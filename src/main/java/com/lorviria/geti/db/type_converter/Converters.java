/*
 * Room type converters that store a list of Option objects as one JSON string and rebuild the list
 * from that string, using Gson for both directions.
 */
package com.lorviria.geti.db.type_converter;

import androidx.room.TypeConverter;

import com.lorviria.geti.dto.beans.Option;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {

    @TypeConverter
    public static ArrayList<Option> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Option
        // objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<Option>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<Option> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
