/*
 * Robolectric tests of HomeWorkActivity for section S1 of class Six A against SchoolServer. They
 * cover paging the list, posting text, picking and uploading media, the 20 MB limit and
 * press-and-hold voice notes. Setup signs in as T1, opens the activity and waits for the first
 * page of ten rows. Gallery serves content URIs for picked media, pick drives the media dialog,
 * and touch drives the voice button.
 */
package school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeWorkTest {
    SchoolServer server;
    HomeWorkActivity activity;
    RecyclerView list;

    @Before
    public void open() throws Exception {
        server = SchoolServer.start();
        TestSupport.signIn(server, RuntimeEnvironment.getApplication(), "T1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWorkActivity.class)
                .putExtra("className", "Six").putExtra("sectionName", "A").putExtra("sectionId", "S1");
        activity = Robolectric.buildActivity(HomeWorkActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Ten rows is the first page. Later counts rely on the server holding twelve homework
        // entries before any post.
        TestSupport.await(() -> list.getChildCount() == 10);
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * position is a child index, which matches the adapter position only while every row from the
     * top is attached, as with the twelve rows here.
     */
    String row(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void pagesScrollAndTextPost() throws Exception {
        assertEquals("Six - A", ((TextView) activity.findViewById(R.id.classInfo)).getText().toString());
        assertEquals("Science: water cycle", row(0, R.id.tvText));
        // Scrolling to the last loaded row makes the list fetch the next page, bringing it to 12
        // rows.
        list.scrollToPosition(9);
        TestSupport.await(() -> list.getChildCount() == 12);
        assertEquals("Bangla: read chapter 1", row(11, R.id.tvText));

        EditText input = activity.findViewById(R.id.etMessage);
        input.setText("Science: draw a leaf");
        // Typed text swaps the voice button for the send button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnVoice).getVisibility());
        activity.findViewById(R.id.btnSend).performClick();
        // The new post shows at the top at once with the Sending... status, and the voice button
        // returns before the server answers.
        assertEquals("Sending...", row(0, R.id.tvStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVoice).getVisibility());
        // Once the server accepts the post, the status shows its type, text. 13 is the 12 loaded
        // entries plus this one.
        TestSupport.await(() -> row(0, R.id.tvStatus).equals("text"));
        assertEquals("Science: draw a leaf", row(0, R.id.tvText));
        assertEquals(13, server.homeworks.size());

        // Blank text with nothing attached sends nothing.
        input.setText("   ");
        activity.findViewById(R.id.btnSend).performClick();
        // A send that must not happen cannot be awaited, so the main looper runs a second of
        // queued work before the count is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(13, server.homeworks.size());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks the media button, chooses the gallery option in the dialog, takes the intent started
     * for a result and answers it with RESULT_OK and uri as the intent's data.
     */
    void pick(Uri uri) {
        activity.findViewById(R.id.btnMedia).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.optionGallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Stands in for the gallery app: content://gallery/<row id> serves the file with its display name and size. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so the test sets the file before
         * registering the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Every query returns one row with a fixed display name and the file's real size,
            // whatever the URI, so the name and size the activity shows come from here.
            cursor.addRow(new Object[] {"leaf_diagram.jpg", file.length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open serves the same file read-only, and the upload reads its bytes from here.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedImageUploadsAndBigFileIsRefused() throws Exception {
        File big = new File(activity.getCacheDir(), "big.mp4");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            // 20 × 1024 × 1024 + 1 = 20971521 bytes, one byte over 20 MiB. setLength sizes the
            // file without writing any data.
            out.setLength(20 * 1024 * 1024 + 1);
        }
        // The oversized file URI is refused with a toast naming 20 MB, and nothing is added to
        // selectedMedia.
        pick(Uri.fromFile(big));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20 MB"));
        assertEquals(0, activity.selectedMedia.size());

        // The file is named after the row id in the URI, yet the strip shows leaf_diagram.jpg
        // because the name comes from the provider's DISPLAY_NAME column.
        Gallery.file = new File(activity.getCacheDir(), "4101");
        Files.write(Gallery.file.toPath(), new byte[300000]);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        pick(Uri.parse("content://gallery/4101"));
        RecyclerView strip = activity.findViewById(R.id.rvSelectedMedia);
        assertEquals("leaf_diagram.jpg", ((TextView) strip.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.await(() -> row(0, R.id.tvStatus).equals("photo"));
        // Index 12 is the thirteenth entry, the upload that follows the twelve existing ones.
        JSONObject post = server.homeworks.get(12);
        assertEquals("photo", post.getString("type"));
        assertEquals("leaf_diagram.jpg", post.getJSONArray("files").getJSONObject(0).getString("filename"));
        assertEquals(300000, post.getJSONArray("files").getJSONObject(0).getInt("size"));
        // After the upload, progress stands at 100 and the selected-media strip is hidden.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.pbUploadProgress)).getProgress());
        assertEquals(View.GONE, strip.getVisibility());
    }

    void touch(View button, int action) {
        // Down time and event time 0, at (10, 10) inside the button, with no meta state. It is
        // dispatched directly so the button's touch handling runs without a real gesture.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    public void voiceNoteHeldOverASecondUploadsShorterIsDiscarded() throws Exception {
        // RECORD_AUDIO is granted up front so the press can go on to record.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View voice = activity.findViewById(R.id.btnVoice);
        touch(voice, MotionEvent.ACTION_DOWN);
        // voiceFilePath is read after ACTION_DOWN, once the press has set it.
        File note = new File(activity.voiceFilePath);
        Files.write(note.toPath(), new byte[500]); // what the microphone recorded
        // Released at once, under a second, so the recording UI hides and the file is deleted
        // instead of uploaded.
        touch(voice, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, activity.findViewById(R.id.recordingUi).getVisibility());
        assertFalse(note.exists());

        touch(voice, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordingUi).getVisibility());
        // The path is read again, since the second press may set a new one.
        Files.write(new File(activity.voiceFilePath).toPath(), new byte[500]);
        Thread.sleep(1100); // the recorder times the press by the wall clock
        // Running the looper's queued timer work makes the timer read 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.tvRecordingTimer)).getText().toString());
        touch(voice, MotionEvent.ACTION_UP);
        // Held over a second, the release uploads the note as type voice with size 500, the bytes
        // written above.
        TestSupport.await(() -> server.homeworks.size() == 13);
        assertEquals("voice", server.homeworks.get(12).getString("type"));
        assertEquals(500, server.homeworks.get(12).getJSONArray("files").getJSONObject(0).getInt("size"));
    }
}
