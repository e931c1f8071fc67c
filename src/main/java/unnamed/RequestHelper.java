/*
 * One class with two uses. The Context constructor passes its type straight to ApiClient. The
 * no-argument constructor passes a null Context with type 7 and collects form fields. Callers set
 * the URL, add fields with put and then call build.
 */
package unnamed;

import android.content.Context;

import okhttp3.FormBody;

/** The ApiClient for a Context (type 7), or, made with no arguments, a form post to a website_url path: setUrl, put, build. */
public class RequestHelper extends ApiClient {
    public String url;
    public final FormBody.Builder form = new FormBody.Builder();

    public RequestHelper(Context context, int type) {
        super(context, type);
    }

    public RequestHelper() {
        super(null, 7);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void put(String name, String value) {
        form.add(name, value);
    }

    /** The finished request, for ActivityHelper.post. */
    public RequestHelper build() {
        // Returns the same instance rather than a copy, so a later put still changes the request
        // that was built.
        return this;
    }
}
