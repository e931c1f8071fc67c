/*
 * Shows a paged list of homework entries for one class section, fetched from the school website's
 * API, and lets the user put together a reply from text, picked or photographed media, or a voice
 * note. onCreate inflates the layout, checks that each required child view exists, wires the
 * listeners and adapters, attaches a scroll listener to the list, and then requests page 1 through
 * loadPage. loadPage does nothing once hasMorePages is false. Picked media go through
 * setSelectedMedia, which enforces a 20 MB limit per file before replacing the selectedMedia list
 * that the horizontal preview adapter also reads. Recording state (recorder, voiceFilePath,
 * recordingActive, and timerTask posted on uiHandler) is torn down by cancelVoiceRecording, and
 * the recorder alone is released in onDestroy.
 */
package cynetro.attendanceapp.school.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import unnamed.ActivityHelper;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.Connectivity;
import unnamed.EdgeToEdge;
import unnamed.HomeWorkClickListener;
import unnamed.HomeWorkResponseHandler;
import unnamed.HomeWorkResultHandler;
import unnamed.InputWatcher;
import unnamed.ItemAdapter;
import unnamed.PaginationScrollListener;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ScreenBinding;
import unnamed.SelectedMediaAdapter;
import unnamed.TaskRunnable;
import unnamed.ViewFinder;
import unnamed.VoiceRecordTouchListener;

public class HomeWorkActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ScreenBinding views;
    public String sectionId;
    public Uri imageUri;
    /**
     * Set in onCreate by a separate findViewById lookup, after setContentView, so it is null until
     * onCreate reaches that point.
     */
    public RecyclerView selectedMediaView;
    /**
     * Gets the same selectedMedia list object as its items, so changes made through selectedMedia
     * reach the adapter once it is notified.
     */
    public SelectedMediaAdapter selectedMediaAdapter;
    /**
     * Non-null only while a recording is in progress or has not yet been released.
     * cancelVoiceRecording and onDestroy both release it and set it back to null.
     */
    public MediaRecorder recorder;
    /**
     * Path of the voice note file, which cancelVoiceRecording deletes when a recording is
     * cancelled.
     */
    public String voiceFilePath;
    public long recordingStartTime = 0;
    public boolean hasPendingUpload = false;
    public float touchStartX;
    public float touchStartY;
    /**
     * Created at the end of onCreate and removed from uiHandler by cancelVoiceRecording, so a
     * cancel also stops any pending timer callback.
     */
    public TaskRunnable timerTask;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread and can touch views.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked together with a non-null recorder before stopping, so a cancel without an active
     * recording only resets the UI.
     */
    public boolean recordingActive = false;
    public int currentPage = 1;
    /**
     * loadPage returns at once when this is false, so no further requests go out once it has been
     * cleared.
     */
    public boolean hasMorePages = true;

    public ItemAdapter homeworkAdapter;
    /**
     * Raw list handed to the homework ItemAdapter in onCreate. Its contents are what the
     * RecyclerView displays.
     */
    public final ArrayList homeworkList;
    public final ResultLauncher cameraPermissionLauncher;
    public final ResultLauncher audioPermissionLauncher;
    public final ResultLauncher mediaPickerLauncher;
    public final ResultLauncher filePickerLauncher;
    public final ResultLauncher cameraLauncher;
    /**
     * Holds the Uris shown in the preview strip. setSelectedMedia clears it and refills it in
     * place rather than replacing the object, because the adapter keeps a reference to this exact
     * list.
     */
    public final ArrayList selectedMedia;
    /**
     * Starts empty. The preview adapter gets its own copy of the reference, so a new caption has
     * to be pushed to selectedMediaAdapter as well, as setSelectedMedia does.
     */
    public String caption;
    public ActivityHelper helper;

    /**
     * All five result launchers are registered here, during construction and therefore before
     * onCreate runs. Each handler instance gets this activity and a distinct integer tag.
     */
    public HomeWorkActivity() {
        homeworkList = new ArrayList();
        selectedMedia = new ArrayList();
        caption = "";

        cameraPermissionLauncher = registerForResult(new HomeWorkResultHandler(this, 1), new ResultContract(3));
        audioPermissionLauncher = registerForResult(new HomeWorkResultHandler(this, 2), new ResultContract(3));
        mediaPickerLauncher = registerForResult(new HomeWorkResultHandler(this, 3), new ResultContract(1));
        filePickerLauncher = registerForResult(new HomeWorkResultHandler(this, 4), new ResultContract(0));
        cameraLauncher = registerForResult(new HomeWorkResultHandler(this, 5), new ResultContract(5));
    }

    /**
     * toneType is a ToneGenerator tone type. The tone plays for 150 ms at volume 100 on the system
     * stream.
     */
    public static void playBeepSound(int toneType) {
        // Any failure creating or using the tone generator is logged and swallowed, so a missing
        // beep never interrupts recording.
        try {
            ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_SYSTEM, 100);
            toneGen.startTone(toneType, 150);
            // Release is scheduled 200 ms out, 50 ms after the 150 ms tone ends, so the generator
            // is not freed while the tone is still playing.
            new android.os.Handler(Looper.getMainLooper()).postDelayed(toneGen::release, 200);
        } catch (Exception e) {
            Log.e("School Parent App", "playBeepSound: ", e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent. The root is later cast to LinearLayout, so the layout's top
        // element has to be one.
        View view = inflater.inflate(R.layout.activity_home_work, null, false);
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // code falls through to the end and the exception names that first missing view.
        int id = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewFinder.findChild(view, R.id.backButton);
        if (backButton != null) {
            id = R.id.btnMedia;
            ImageButton btnMedia = (ImageButton) ViewFinder.findChild(view, R.id.btnMedia);
            if (btnMedia != null) {
                id = R.id.btnSend;
                FloatingActionButton btnSend = (FloatingActionButton) ViewFinder.findChild(view, R.id.btnSend);
                if (btnSend != null) {
                    id = R.id.btnVoice;
                    FloatingActionButton btnVoice = (FloatingActionButton) ViewFinder.findChild(view, R.id.btnVoice);
                    if (btnVoice != null) {
                        id = R.id.chatInputContainer;
                        // This view and several others below, such as ivRecordingBlink,
                        // pbUploadProgress and rvSelectedMedia, must exist or onCreate throws,
                        // even though they are not stored in the binding. Some of them are later
                        // fetched again with findViewById.
                        MaterialCardView chatInputContainer = (MaterialCardView) ViewFinder.findChild(view, R.id.chatInputContainer);
                        if (chatInputContainer != null) {
                            id = R.id.classInfo;
                            TextView classInfo = (TextView) ViewFinder.findChild(view, R.id.classInfo);
                            if (classInfo != null) {
                                id = R.id.etMessage;
                                TextInputEditText etMessage = (TextInputEditText) ViewFinder.findChild(view, R.id.etMessage);
                                if (etMessage != null) {
                                    id = R.id.ivNoData;
                                    ImageView ivNoData = (ImageView) ViewFinder.findChild(view, R.id.ivNoData);
                                    if (ivNoData != null) {
                                        id = R.id.ivRecordingBlink;
                                        ImageView ivRecordingBlink = (ImageView) ViewFinder.findChild(view, R.id.ivRecordingBlink);
                                        if (ivRecordingBlink != null) {
                                            id = R.id.paginationProgressBar;
                                            ProgressBar paginationProgressBar = (ProgressBar) ViewFinder.findChild(view, R.id.paginationProgressBar);
                                            if (paginationProgressBar != null) {
                                                id = R.id.pbUploadProgress;
                                                ProgressBar pbUploadProgress = (ProgressBar) ViewFinder.findChild(view, R.id.pbUploadProgress);
                                                if (pbUploadProgress != null) {
                                                    id = R.id.progressBar;
                                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChild(view, R.id.progressBar);
                                                    if (progressBar != null) {
                                                        id = R.id.recordingUi;
                                                        LinearLayout recordingUi = (LinearLayout) ViewFinder.findChild(view, R.id.recordingUi);
                                                        if (recordingUi != null) {
                                                            id = R.id.recyclerView;
                                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(view, R.id.recyclerView);
                                                            if (recyclerView != null) {
                                                                id = R.id.rvSelectedMedia;
                                                                RecyclerView rvSelectedMedia = (RecyclerView) ViewFinder.findChild(view, R.id.rvSelectedMedia);
                                                                if (rvSelectedMedia != null) {
                                                                    id = R.id.statusInfo;
                                                                    TextView statusInfo = (TextView) ViewFinder.findChild(view, R.id.statusInfo);
                                                                    if (statusInfo != null) {
                                                                        id = R.id.textInputContainer;
                                                                        TextInputLayout textInputContainer = (TextInputLayout) ViewFinder.findChild(view, R.id.textInputContainer);
                                                                        if (textInputContainer != null) {
                                                                            id = R.id.toolbarLayout;
                                                                            LinearLayout toolbarLayout = (LinearLayout) ViewFinder.findChild(view, R.id.toolbarLayout);
                                                                            if (toolbarLayout != null) {
                                                                                id = R.id.tvRecordingTimer;
                                                                                TextView tvRecordingTimer = (TextView) ViewFinder.findChild(view, R.id.tvRecordingTimer);
                                                                                if (tvRecordingTimer != null) {
                                                                                    id = R.id.tvUploadStatus;
                                                                                    TextView tvUploadStatus = (TextView) ViewFinder.findChild(view, R.id.tvUploadStatus);
                                                                                    if (tvUploadStatus != null) {
                                                                                        id = R.id.uploadProgressContainer;
                                                                                        LinearLayout uploadProgressContainer = (LinearLayout) ViewFinder.findChild(view, R.id.uploadProgressContainer);
                                                                                        if (uploadProgressContainer != null) {
                                                                                            LinearLayout parent = (LinearLayout) view;
                                                                                            // Only the views assigned below are reachable
                                                                                            // through views. Anything else has to be looked up
                                                                                            // by ID.
                                                                                            ScreenBinding holder = new ScreenBinding(0);
                                                                                            holder.root = parent;
                                                                                            holder.backButton = backButton;
                                                                                            holder.mediaButton = btnMedia;
                                                                                            holder.sendButton = btnSend;
                                                                                            holder.voiceButton = btnVoice;
                                                                                            holder.classInfo = classInfo;
                                                                                            holder.messageInput = etMessage;
                                                                                            holder.noDataImage = ivNoData;
                                                                                            holder.paginationProgress = paginationProgressBar;
                                                                                            holder.progress = progressBar;
                                                                                            holder.recyclerView = recyclerView;
                                                                                            holder.toolbar = toolbarLayout;
                                                                                            views = holder;

                                                                                            setContentView(parent);

                                                                                            LinearLayout v = (LinearLayout) views.root;
                                                                                            // The insets listener is attached to the root after
                                                                                            // setContentView. The tag 6 selects which behaviour
                                                                                            // the shared handler class performs for this
                                                                                            // activity.
                                                                                            HomeWorkResultHandler finalPaddings = new HomeWorkResultHandler(this, 6);

                                                                                            v.setOnApplyWindowInsetsListener(finalPaddings);

                                                                                            // Offline this only warns; the rest is still set up.
                                                                                            if (!Connectivity.isOnline(this)) {
                                                                                                // The toast and the dialog both appear, and setup
                                                                                                // continues, so the first loadPage call below is
                                                                                                // still issued while offline.
                                                                                                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                                                                                                Connectivity.showDialog(this, "No internet connection", "Please check your internet connection and try again.");
                                                                                            }
                                                                                            Intent intent = getIntent();
                                                                                            String tappedClassName = intent.getStringExtra("className");
                                                                                            String tappedSectionName = intent.getStringExtra("sectionName");
                                                                                            // Read before the first loadPage call, which puts it
                                                                                            // into the request URL. If the extra is absent it
                                                                                            // stays null and appears as the text "null" in the
                                                                                            // query.
                                                                                            sectionId = intent.getStringExtra("sectionId");
                                                                                            helper = new ActivityHelper(this);
                                                                                            // Java string concatenation, so with extras "Class
                                                                                            // 5" and "A" the heading is "Class 5 - A". Missing
                                                                                            // extras show as "null - null".
                                                                                            String heading = tappedClassName + " - " + tappedSectionName;
                                                                                            views.classInfo.setText(heading);

                                                                                            views.backButton.setOnClickListener(new HomeWorkClickListener(this, 0));
                                                                                            views.mediaButton.setOnClickListener(new HomeWorkClickListener(this, 1));

                                                                                            views.messageInput.addTextChangedListener(new InputWatcher(1, this));

                                                                                            views.voiceButton.setOnTouchListener(new VoiceRecordTouchListener(1, this));
                                                                                            views.sendButton.setOnClickListener(new HomeWorkClickListener(this, 2));

                                                                                            views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                                            // The adapter is created with the same homeworkList
                                                                                            // object and the tag 1, so filling homeworkList and
                                                                                            // notifying this adapter updates the list on screen.
                                                                                            homeworkAdapter = new ItemAdapter(this, homeworkList, 1);
                                                                                            views.recyclerView.setAdapter(homeworkAdapter);
                                                                                            views.recyclerView.addOnScrollListener(new PaginationScrollListener(1, this));

                                                                                            // Page 1 takes the full-screen path in loadPage: the
                                                                                            // list and the no-data image are hidden and the main
                                                                                            // progress bar is shown.
                                                                                            loadPage(1);

                                                                                            selectedMediaView = findViewById(R.id.rvSelectedMedia);
                                                                                            // Orientation 0 is LinearLayoutManager.HORIZONTAL,
                                                                                            // so selected media previews scroll sideways.
                                                                                            selectedMediaView.setLayoutManager(new LinearLayoutManager(this, 0, false));

                                                                                            SelectedMediaAdapter mediaAdapter = new SelectedMediaAdapter();
                                                                                            mediaAdapter.context = this;
                                                                                            mediaAdapter.items = selectedMedia;
                                                                                            // The caption is still the empty string here.
                                                                                            // setSelectedMedia sets the adapter's caption again
                                                                                            // whenever a new selection is accepted.
                                                                                            mediaAdapter.caption = caption;
                                                                                            mediaAdapter.listener = new HomeWorkResultHandler(this, 0);
                                                                                            selectedMediaAdapter = mediaAdapter;
                                                                                            selectedMediaView.setAdapter(selectedMediaAdapter);

                                                                                            timerTask = new TaskRunnable(12, this);

                                                                                            // Normal exit. Reaching the code after the nested
                                                                                            // ifs means some required view was missing.
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the fully qualified name of the missing view's ID, which makes the
        // crash message point at the exact layout element.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the recorder is released here. A timer still posted on uiHandler is not removed on
        // this path.
        if (recorder != null) {
            try {
                // release can fail depending on the recorder's state. The exception is ignored
                // because the activity is going away either way.
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    public final void cancelVoiceRecording() {
        // Removing the callback first stops the recording timer before the UI is switched back to
        // text input.
        uiHandler.removeCallbacks(timerTask);
        findViewById(R.id.recordingUi).setVisibility(View.GONE);
        findViewById(R.id.textInputContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.btnMedia).setVisibility(View.VISIBLE);

        // Animates the voice button back to normal size over 200 ms, undoing any enlargement made
        // when recording started.
        views.voiceButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();

        if (recordingActive && recorder != null) {
            // The flag is cleared before the stop attempt, so a second cancel skips this block
            // even if stopping throws.
            recordingActive = false;
            playBeepSound(ToneGenerator.TONE_PROP_NACK);
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when recording is stopped almost at once. The exception is ignored,
                // and the finally block still frees the recorder.
                recorder.stop();
            } catch (RuntimeException e) {
                // Ignore error on cancel
            } finally {
                // reset, release and clearing the field run on every path through the try, so a
                // cancelled recording never leaves a live recorder behind.
                recorder.reset();
                recorder.release();
                recorder = null;
            }

            // The partial file is deleted so a cancelled note is not kept. A failed delete is only
            // logged at debug level.
            if (voiceFilePath != null) {
                File file = new File(voiceFilePath);
                if (file.exists()) {
                    if (!file.delete()) {
                        Log.d("School Parent App", "cancelVoiceRecording: Cannot delete the voice note");
                    }
                }
            }
        }
    }

    public final void loadPage(int page) {
        // Guards every page, including page 1, so a caller that has cleared hasMorePages must set
        // it back to true before reloading from the start.
        if (!hasMorePages) return;

        // For page 2 and later only the small pagination spinner is shown and the current list
        // stays visible. For page 1 the whole list area is replaced by the main progress bar.
        if (page > 1) {
            views.paginationProgress.setVisibility(View.VISIBLE);
        } else {
            views.paginationProgress.setVisibility(View.GONE);
            views.progress.setVisibility(View.VISIBLE);
            views.recyclerView.setVisibility(View.GONE);
            views.noDataImage.setVisibility(View.GONE);
        }
        // sectionId and page are appended as-is, so section "12" and page 3 give
        // ".../get-homeworks.php?section_id=12&page=3" after the site URL.
        String apiUrl = getString(R.string.website_url) + "/api/parent/get/telegram/get-homeworks.php" +
                "?section_id=" + sectionId +
                "&page=" + page;

        // The request is asynchronous. The response handler is given the page number, so the
        // result can be matched to the page that was asked for, and tag 0.
        new ApiClient(this, 7).get(apiUrl, new HomeWorkResponseHandler(this, page, 0));
    }

    /**
     * Takes the caption and a list of content Uris. Either the whole selection is accepted or, if
     * any file exceeds 20 MB, it is rejected and the current selection and caption stay as they
     * were.
     */
    public final void setSelectedMedia(String safeCaption, List uriList) {
        final ArrayList<Uri> filteredUris = new ArrayList<>();

        for (Object obj : uriList) {
            Uri uri = (Uri) obj;
            // Size starts at 0, which also stands for "unknown", and drives the fallback lookup
            // below.
            long size = 0L;

            // The first attempt reads OpenableColumns.SIZE from the provider. Try-with-resources
            // closes the cursor on every path, and any exception only leaves size at 0.
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            } catch (Exception e) {
                Log.e("School Parent App", "getFileSize: ", e);
            }

            // If the provider reported no size, or a size of 0, the file descriptor's length is
            // tried instead. If that also fails, size stays 0 and the file is accepted.
            if (size == 0L) {
                try (AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    if (afd != null) {
                        size = afd.getLength();
                    }
                } catch (Exception e) {
                    Log.e("School Parent App", "getFileSize: ", e);
                }
            }

            // 20971520 is 20 × 1024 × 1024, so a file of 20971520 bytes passes and one of 20971521
            // bytes is rejected.
            if (size > 20971520L) {
                // The Bengali message says files over 20 MB cannot be sent and asks the user to
                // pick a smaller file.
                AppUtils.showMessage(this, "টেলিগ্রাম বটের লিমিট অনুযায়ী ২০ এমবি (20 MB) এর বড় ফাইল পাঠানো যাবে না। দয়া করে ছোট ফাইল সিলেক্ট করুন।");
                // Returns from the whole method, not just this loop turn, so files that already
                // passed are dropped too and nothing on screen changes.
                return;
            } else {
                filteredUris.add(uri);
            }
        }

        // An empty input list leaves the current selection, caption and button visibility as they
        // are.
        if (!filteredUris.isEmpty()) {
            selectedMedia.clear();
            selectedMedia.addAll(filteredUris);
            caption = safeCaption;

            selectedMediaAdapter.caption = caption;
            // notifyDataSetChanged is needed because the shared list was changed in place, and the
            // adapter has no other signal to redraw.
            selectedMediaAdapter.notifyDataSetChanged();

            selectedMediaView.setVisibility(View.VISIBLE);
            views.sendButton.setVisibility(View.VISIBLE);
            // While media are selected the send button replaces the voice button, so recording
            // cannot start from this state.
            views.voiceButton.setVisibility(View.GONE);
        }
    }

    public final void launchCamera() {
        ContentValues values = new ContentValues();
        // A name made from the current epoch milliseconds, for example HW_1700000000000.jpg, keeps
        // repeated captures from using the same display name.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "HW_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // Creates an empty MediaStore image entry for the camera to write into. The Uri is kept in
        // a field so it is still available after this method returns.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If the insert returns null, the camera is not launched and no message is shown.
        if (imageUri != null) {
            cameraLauncher.launch(imageUri);
        }
    }
}
