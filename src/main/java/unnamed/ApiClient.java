package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Type 7: the HTTP client for a Context. Type 6: the OkHttp callback handing the JSON answer to a Listener. */
public class ApiClient implements Callback {
    public Context context;
    public HttpClient httpClient;
    public Listener listener;

    public interface Listener {
        /** On the main thread; code is the HTTP status (0 when no answer came), body null when not JSON. */
        void onResult(int code, JSONObject body);
    }

    public ApiClient(Context context, int type) {
        this.context = context;
        httpClient = new HttpClient();
    }

    public ApiClient(ApiClient client, Listener listener, PreferenceStore session, int type) {
        this.listener = listener;
    }

    /** GET with the stored token as the bearer credential. */
    public void get(String url, Listener listener) {
        String token = ((SharedPreferences) new PreferenceStore(context, 3).preferences).getString("token", "");
        RequestBuilder builder = new RequestBuilder();
        builder.url(url);
        HeaderUtils.addHeader(builder.headers, "Authentication", "Bearer " + token);
        new HttpCall(httpClient, new HttpRequest(builder)).enqueue(new ApiClient(this, listener, null, 6));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(0, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String text = response.body().string();
        JSONObject body;
        try {
            body = new JSONObject(text);
        } catch (JSONException e) {
            body = null;
        }
        deliver(response.code(), body);
    }

    void deliver(int code, JSONObject body) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(code, body));
    }
}
