/*
 * Builds a form-encoded request body once, at construction, as UTF-8 bytes. contentLength and
 * writeTo both read that same array, so the declared length always matches what is written.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** An x-www-form-urlencoded body of already-encoded name/value pairs. */
public class FormData extends RequestBody {
    public final byte[] bytes;

    /**
     * Pairs are joined in list order, for example names [a, b] and values [1, 2] give "a=1&b=2",
     * which is 7 bytes. Empty lists give an empty body. values must be at least as long as names,
     * or get throws.
     */
    public FormData(List names, List values) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            form.append(i > 0 ? "&" : "").append(names.get(i)).append('=').append(values.get(i));
        }
        bytes = form.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/x-www-form-urlencoded");
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws java.io.IOException {
        sink.write(bytes);
    }
}
