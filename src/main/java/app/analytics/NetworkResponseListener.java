/*
 * Callback receiving a network request's URL, status code, any IOException, response body and
 * headers.
 */
package app.analytics;

import java.io.IOException;
import java.util.Map;

public interface NetworkResponseListener {
    void onNetworkResponse(String url, int statusCode, IOException exception, byte[] responseBody, Map headers);
}
