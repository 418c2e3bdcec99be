/*
 * JUnit rule that starts the Node server script as a child process before a test class and
 * destroys it afterwards, publishing its base URL in url. before blocks until the server's first
 * output line and fails unless that line announces the port. callConfig then posts a room ID to
 * that server and returns the reply body as text. await polls a condition on the test thread and
 * drains the Robolectric main looper between polls, so work that network threads post to the main
 * thread actually runs.
 */
package com.quavonex.livevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.rules.ExternalResource;

/** Runs stubs/server on 127.0.0.1 around a test class, and waits on the main looper. */
public class StubServer extends ExternalResource {
    private Process process;
    public String url;

    @Override
    protected void before() throws Exception {
        // Standard error is merged into the stream read below, so a startup error becomes the
        // first line and shows up in the exception message.
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true);
        // With PORT 0 the server takes any free port, which it then prints after "listening ".
        builder.environment().put("PORT", "0");
        process = builder.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.startsWith("listening ")) {
            throw new IllegalStateException("stub server did not start: " + line);
        }
        url = "http://127.0.0.1:" + line.substring("listening ".length());
    }

    public String callConfig(String roomId) throws Exception {
        Request request = new Request.Builder().url(url + "/app/Callconnect")
                .post(new FormBody.Builder().add("roomid", roomId).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** Runs the main looper's due tasks until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives network threads time to post their work before idle runs whatever is
            // due; the whole wait is capped at 10,000 ms.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
