/*
 * Builds a configured but not yet connected HttpURLConnection each time invoke is called; the
 * caller connects, writes any POST body and reads the response. The constructor used picks the
 * method: three arguments give a GET without extra headers, four give a POST.
 */
package app.service;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Opens ServiceHandler's connection on first use: a GET (three arguments) or a JSON POST (with the
 * extra "name:value" headers list, which may be null). Headers as the server expects them:
 * interface_id, session_id, Content-Type application/json; 15 s timeouts.
 */
public final class ServiceRequest implements Function0<HttpURLConnection> {
    private final URL url;
    private final String interfaceId;
    private final String sessionId;
    private final ArrayList headers;
    private final boolean post;

    public ServiceRequest(URL url, String interfaceId, String sessionId) {
        this(url, interfaceId, sessionId, null, false);
    }

    public ServiceRequest(URL url, String interfaceId, String sessionId, ArrayList headers) {
        this(url, interfaceId, sessionId, headers, true);
    }

    private ServiceRequest(URL url, String interfaceId, String sessionId, ArrayList headers, boolean post) {
        this.url = url;
        this.interfaceId = interfaceId;
        this.sessionId = sessionId;
        this.headers = headers;
        this.post = post;
    }

    @Override
    public HttpURLConnection invoke() {
        try {
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestMethod(post ? "POST" : "GET");
            con.setDoInput(true);
            con.setDoOutput(post);
            con.setUseCaches(false);
            // interface_id is skipped when null or empty, session_id only when null.
            if (interfaceId != null && !interfaceId.isEmpty()) {
                con.setRequestProperty("interface_id", interfaceId);
            }
            if (sessionId != null) {
                con.setRequestProperty("session_id", sessionId);
            }
            // Content-Type is sent on GET too. An extra header with the same name is set later and
            // replaces it.
            con.setRequestProperty("Content-Type", "application/json; charset=utf8");
            con.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Object header : headers) {
                    String h = String.valueOf(header);
                    // Each entry is split at its first colon: "X-Key: 1" gives the name X-Key and
                    // the value " 1", with the space kept. Entries without a colon, or starting
                    // with one, are skipped.
                    int colon = h.indexOf(':');
                    if (colon > 0) {
                        con.setRequestProperty(h.substring(0, colon), h.substring(colon + 1));
                    }
                }
            }
            return con;
        } catch (IOException e) {
            // invoke cannot throw checked exceptions, so an IOException from openConnection or
            // setRequestMethod surfaces as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
