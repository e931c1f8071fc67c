/*
 * Wraps one OkHttp Call made from a client and a built request.
 */
package unnamed;

import okhttp3.Callback;

/** One request on a client, sent with enqueue. */
public class HttpCall {
    public final okhttp3.Call call;

    public HttpCall(HttpClient client, HttpRequest request) {
        call = client.newCall(request.request);
    }

    /**
     * Runs asynchronously and reports to callback. An OkHttp Call can be enqueued only once.
     */
    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
