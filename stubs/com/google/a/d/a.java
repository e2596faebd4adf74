/* Stand-in for the shortened Gson JsonReader: the real JsonReader, f() = peek. */
package com.google.a.d;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

public class a extends JsonReader {
    public a(Reader reader) {
        super(reader);
    }

    public b f() throws IOException {
        try {
            return b.valueOf(peek().name());
        } catch (MalformedJsonException e) {
            throw new d(e);
        }
    }
}
