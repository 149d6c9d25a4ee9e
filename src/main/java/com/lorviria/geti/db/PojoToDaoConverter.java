/*
 * Turns a raw list, such as maps parsed by Gson, into typed objects by writing it back to JSON and
 * reading that JSON as List<T>.
 */
package com.lorviria.geti.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PojoToDaoConverter<Dao> {

     private static String getListToString(ArrayList dataList){
         Gson gson = new Gson();
         return gson.toJson(dataList);
     }

     public <T> List<T> fromJSonList(ArrayList jsonList,Class<T> clzz){
         Gson gson = new Gson();
         // A parameterized type keeps T at runtime. A bare List type would give back generic maps.
         Type type = TypeToken.getParameterized(List.class, clzz).getType();
         return gson.fromJson(getListToString(jsonList),type);
     }
}
