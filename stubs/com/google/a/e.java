/* Stand-in for the shortened Gson: hands on to the real Gson. */
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class e {
    private final Gson gson = new Gson();

    public <T> T a(com.google.a.d.a reader, Type type) {
        return gson.fromJson(reader, type);
    }
}
