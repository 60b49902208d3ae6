/*
 * Creates Gson instances that differ from the library default only in their long serialization
 * policy; createDefault passes DEFAULT, which writes longs as JSON numbers.
 */
package me.cylavio.android;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

public class GsonFactory {

    public static Gson createDefault() {
        return create(LongSerializationPolicy.DEFAULT);
    }

    public static Gson create(LongSerializationPolicy longPolicy) {
        GsonBuilder builder = new GsonBuilder();
        builder.setLongSerializationPolicy(longPolicy);
        return builder.create();
    }

}
