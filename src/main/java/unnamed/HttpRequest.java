/*
 * Converts a RequestBuilder into an immutable OkHttp Request.
 */
package unnamed;

import okhttp3.Request;

/** The OkHttp request a RequestBuilder describes. */
public class HttpRequest {
    public final Request request;

    public HttpRequest(RequestBuilder builder) {
        // OkHttp's method() throws when a GET carries a body or a POST has none, so the builder's
        // method and body must agree.
        request = new Request.Builder().url(builder.url).headers(builder.headers.builder.build())
                .method(builder.method, builder.body).build();
    }
}
