/* Stand-in for the shortened small HTTP client: a GET off the main thread, answered on the main thread. */
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void a(final String url, final c callback) {
        new Thread(() -> {
            byte[] body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        body = in.readAllBytes();
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                // Unreachable, refused or broken: answered as a failure.
            }
            final byte[] result = body;
            mainHandler.post(() -> {
                if (result != null) {
                    callback.a(result);
                } else {
                    callback.a();
                }
            });
        }).start();
    }
}
