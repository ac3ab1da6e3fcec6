/*
 * A MockWebServer on the loopback interface starts when the class is first used and publishes its
 * /api/ url as the backend.url system property; tests then swap its dispatcher to script answers.
 * The default answer gives system info with the chosen page url and fixed offerwall keys, and
 * error_code 0 with the string data "1" for any other path.
 */
package com.zenmeto.jiuyueliu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** One local server for the whole run: RetrofitManager reads backend.url once. */
public final class TestBackend {
    public static final MockWebServer SERVER = new MockWebServer();

    static {
        try {
            // Port 0 lets the system pick a free port.
            SERVER.start(InetAddress.getLoopbackAddress(), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("backend.url", SERVER.url("/api/").toString());
    }

    /** Answers as the backend does with no h5url: the launcher stays on its tabs. */
    public static void reset() {
        systemInfo("");
    }

    public static void systemInfo(String h5url) {
        answer(request -> json(request.getPath().startsWith("/api/v3/app/version")
                ? "{\"error_code\":0,\"msg\":\"ok\",\"data\":{\"h5url\":\"" + h5url
                        + "\",\"tapjoykey\":\"tj-key\",\"ironskey\":\"is-key\"}}"
                : "{\"error_code\":0,\"msg\":\"ok\",\"data\":\"1\"}"));
    }

    private TestBackend() {
    }

    public static void answer(Function<RecordedRequest, MockResponse> answer) {
        // Replacing the dispatcher changes only the answers to requests that arrive afterwards.
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
    }

    /** The newest request the server got. */
    public static RecordedRequest last() throws InterruptedException {
        RecordedRequest last = null;
        // With a zero timeout takeRequest returns null once the queue is empty, so the loop drains
        // it without waiting and keeps the newest.
        for (RecordedRequest next; (next = SERVER.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            last = next;
        }
        return last;
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    public static String url(String path) {
        return SERVER.url(path).toString();
    }
}
