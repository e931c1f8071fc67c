/*
 * A mutable request description filled in by setters. The method stays GET with no body until
 * method(String, FormData) replaces both together.
 */
package unnamed;

/** URL, method, body and headers of a request to come. */
public class RequestBuilder {
    public String url;
    public String method = "GET";
    public FormData body;
    public HeadersBuilder headers = new HeadersBuilder();

    public void url(String url) {
        this.url = url;
    }

    public void method(String method, FormData body) {
        this.method = method;
        this.body = body;
    }
}
