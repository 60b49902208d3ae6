/*
 * Returns the whole response body as a String; if reading fails, it prints the stack trace and
 * returns null.
 */
package me.cylavio.android.model;

import java.io.IOException;

import me.cylavio.android.ParseSource;

public class StringParser implements Parser<String> {

    @Override
    public String parse(ParseSource source) {
        try {
            return source.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
