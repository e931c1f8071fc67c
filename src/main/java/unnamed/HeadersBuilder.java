/*
 * Holds one OkHttp Headers.Builder that HeaderUtils.addHeader fills and HttpRequest later builds
 * into headers.
 */
package unnamed;

import okhttp3.Headers;

/** The headers of a RequestBuilder. */
public class HeadersBuilder {
    public final Headers.Builder builder = new Headers.Builder();
}
