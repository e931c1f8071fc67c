/*
 * Two static helpers: an image loader that downloads on its own thread and hands the bitmap to the
 * main thread, and a fallback for missing text values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class Utils {
    /** Downloads the image off the main thread and shows it; on any failure the view keeps its image. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // Views may only be touched on the main thread, so the bitmap is posted to the
                    // main looper. Undecodable data gives a null bitmap, and then nothing is
                    // posted.
                    new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                DebugLog.warn("loadImage " + url + ": " + e);
            }
        }).start();
    }

    public static String withDefault(String value, String defaultValue) {
        // The text "null" counts as missing too, e.g. withDefault("null", "-") gives "-", while
        // "B" is returned unchanged.
        return value == null || value.isEmpty() || value.equals("null") ? defaultValue : value;
    }
}
