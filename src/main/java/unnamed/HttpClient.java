package unnamed;

import okhttp3.OkHttpClient;

/** The OkHttp client the app's requests go through. */
public class HttpClient extends OkHttpClient {
}
