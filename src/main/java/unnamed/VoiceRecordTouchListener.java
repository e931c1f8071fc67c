/*
 * Handles touches in one of two modes, chosen by the mode field. Mode 0 treats target as a
 * DoubleTapTarget and times successive finger lifts. Every other mode treats target as a
 * HomeWorkActivity and runs press-and-hold voice recording. Pressing starts a MediaRecorder
 * writing to a cache file, and sliding more than 150 px left or up cancels. Releasing either
 * discards a recording under one second or stops it and uploads the file. State is kept in the
 * activity's recordingActive, hasPendingUpload, recorder, recordingStartTime and voiceFilePath
 * fields.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

import java.io.File;
import java.io.IOException;

public final class VoiceRecordTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public VoiceRecordTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The default label handles every mode other than 0; its position before case 0 does not
        // affect matching.
        switch (this.mode) {
            default:
                HomeWorkActivity homeWorkActivity = (HomeWorkActivity) this.target;
                // The activity's uiHandler both posts and removes timerTask, so the timer started
                // on press is stopped on release.
                final Handler handler = homeWorkActivity.uiHandler;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ভয়েস নোট রেকর্ডিং শুরু
                        homeWorkActivity.hasPendingUpload = false;
                        // A new press clears hasPendingUpload, which this listener uses as the
                        // cancelled-by-slide flag. It also records the start point that
                        // ACTION_MOVE measures against.
                        homeWorkActivity.touchStartX = event.getX();
                        homeWorkActivity.touchStartY = event.getY();

                        // পারমিশন চেক
                        if (homeWorkActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission, the launcher asks for it and this press
                            // records nothing. The user has to press again after granting it.
                            homeWorkActivity.audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                            return true;
                        }

                        // If recording is already running, another ACTION_DOWN creates no second
                        // recorder or file.
                        if (!homeWorkActivity.recordingActive) {
                            // ক্যাশে ফাইল তৈরি
                            File voiceFile = new File(homeWorkActivity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".ogg");
                            homeWorkActivity.voiceFilePath = voiceFile.getAbsolutePath();

                            // রেকর্ডার কনফিগার
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                homeWorkActivity.recorder = MediaRecorderFactory.create(homeWorkActivity);
                            } else {
                                homeWorkActivity.recorder = new MediaRecorder();
                            }

                            // MediaRecorder needs the source set, then the output format, then the
                            // encoder and output file, all before prepare. Changing this order
                            // makes the calls throw.
                            homeWorkActivity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            homeWorkActivity.recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
                            homeWorkActivity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
                            homeWorkActivity.recorder.setOutputFile(homeWorkActivity.voiceFilePath);

                            try {
                                homeWorkActivity.recorder.prepare();
                                homeWorkActivity.recorder.start();
                                // recordingActive is set only once start succeeds, so release logic
                                // never stops a recorder that did not start.
                                homeWorkActivity.recordingActive = true;

                                // UI আপডেট
                                HomeWorkActivity.playBeepSound(ToneGenerator.TONE_CDMA_PIP);
                                homeWorkActivity.findViewById(R.id.textInputContainer).setVisibility(View.GONE);
                                homeWorkActivity.findViewById(R.id.btnMedia).setVisibility(View.GONE);
                                homeWorkActivity.findViewById(R.id.recordingUi).setVisibility(View.VISIBLE);

                                // মাইক আইকন অ্যানিমেশন
                                homeWorkActivity.views.voiceButton.animate()
                                        .scaleX(1.3f).scaleY(1.3f).setDuration(200).start();

                                // টাইমার শুরু
                                homeWorkActivity.recordingStartTime = System.currentTimeMillis();
                                // Posting timerTask starts the elapsed-time display. The release
                                // branch removes it again with removeCallbacks.
                                handler.post(homeWorkActivity.timerTask);

                            } catch (IOException e) {
                                // If prepare fails, a toast shows the message and the recorder is
                                // released and cleared. recordingActive stays false, so a later
                                // release does not try to stop it.
                                Toast.makeText(homeWorkActivity, "\u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09bf\u0982 \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                homeWorkActivity.recorder.release();
                                homeWorkActivity.recorder = null;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // If a slide already cancelled this press, hasPendingUpload is true and
                        // the lift does nothing more.
                        if (!homeWorkActivity.hasPendingUpload) {
                            // Example: with a start at 10000 ms and a lift at 10600 ms, the
                            // duration is 600, which is under 1000, so the recording is cancelled
                            // and a toast is shown. It is never uploaded.
                            long duration = System.currentTimeMillis() - homeWorkActivity.recordingStartTime;
                            if (duration < 1000) { // ১ সেকেন্ডের কম হলে আপলোড হবে না
                                homeWorkActivity.cancelVoiceRecording();
                                Toast.makeText(homeWorkActivity, "\u09ad\u09af\u09bc\u09c7\u09b8 \u09a8\u09cb\u099f \u09aa\u09be\u09a0\u09be\u09a4\u09c7 \u099a\u09c7\u09aa\u09c7 \u09a7\u09b0\u09c7 \u09b0\u09be\u0996\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                            } else {
                                handler.removeCallbacks(homeWorkActivity.timerTask);
                                homeWorkActivity.findViewById(R.id.recordingUi).setVisibility(View.GONE);
                                homeWorkActivity.findViewById(R.id.textInputContainer).setVisibility(View.VISIBLE);
                                homeWorkActivity.findViewById(R.id.btnMedia).setVisibility(View.VISIBLE);

                                // মাইক আইকন অ্যানিমেশন রিসেট
                                homeWorkActivity.views.voiceButton.animate()
                                        .scaleX(1f).scaleY(1f).setDuration(200).start();

                                // recordingActive is cleared before stop, so no later event stops
                                // the same recorder again.
                                if (homeWorkActivity.recordingActive && homeWorkActivity.recorder != null) {
                                    homeWorkActivity.recordingActive = false;
                                    try {
                                        // stop throws a RuntimeException when no valid audio was
                                        // captured. The catch below then resets and frees the
                                        // recorder and returns without uploading.
                                        homeWorkActivity.recorder.stop();
                                        // সফল স্টপ সাউন্ড
                                        HomeWorkActivity.playBeepSound(ToneGenerator.TONE_PROP_ACK);
                                    } catch (RuntimeException e) {
                                        // ভুল হলে রিসেট
                                        homeWorkActivity.recorder.reset();
                                        homeWorkActivity.recorder.release();
                                        homeWorkActivity.recorder = null;
                                        return true;
                                    }
                                    // The recorder is released and nulled on success as well, so
                                    // the next press always builds a new one.
                                    homeWorkActivity.recorder.release();
                                    homeWorkActivity.recorder = null;

                                    // আপলোড করুন
                                    File voiceFile = new File(homeWorkActivity.voiceFilePath);
                                    // Only an existing, non-empty file is uploaded. The progress
                                    // container is shown before the upload call.
                                    if (voiceFile.exists() && voiceFile.length() != 0) {
                                        homeWorkActivity.findViewById(R.id.uploadProgressContainer).setVisibility(View.VISIBLE);
                                        Uri voiceUri = Uri.fromFile(voiceFile);
                                        homeWorkActivity.helper.upload(voiceUri, "voice", null, homeWorkActivity.sectionId, new IndexedCallback(20, "\u09ad\u09af\u09bc\u09c7\u09b8 \u09a8\u09cb\u099f", homeWorkActivity));
                                    }
                                }
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // scrolling of the record button view
                            if (!homeWorkActivity.hasPendingUpload && (homeWorkActivity.touchStartX - event.getX() > 150 || homeWorkActivity.touchStartY - event.getY() > 150)) {
                                // Setting the flag first makes later MOVE events and the final
                                // lift skip their work for this press.
                                homeWorkActivity.hasPendingUpload = true;
                                // Show cancellation message
                                homeWorkActivity.cancelVoiceRecording();
                                Toast.makeText(homeWorkActivity, "\u09b0\u09c7\u0995\u09b0\u09cd\u09a1\u09bf\u0982 \u09ac\u09be\u09a4\u09bf\u09b2 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                            }
                        break;

                    default:
                        // Other actions are not consumed, so the view may handle them itself.
                        return false;
                }
                // Handled actions return true, so this view keeps receiving the rest of the
                // gesture.
                return true;
            case 0:
                DoubleTapTarget tapTarget = (DoubleTapTarget) this.target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long currentTime = SystemClock.uptimeMillis();
                    long elapsed = currentTime - tapTarget.lastTapTime;
                    // A gap over 300 ms, or a negative gap, clears isDoubleTap before onTap runs.
                    // Example: lifts 250 ms apart reach onTap with the flag true, while 400 ms
                    // apart reach it with the flag false.
                    if (elapsed < 0 || elapsed > 300) {
                        tapTarget.isDoubleTap = false;
                    }
                    tapTarget.onTap();
                    tapTarget.isDoubleTap = true;
                    // The flag is set true and the time recorded after onTap, so the next lift
                    // within 300 ms is seen as the second tap.
                    tapTarget.lastTapTime = SystemClock.uptimeMillis();
                }
                // Returns false even on ACTION_UP, so the view's own touch handling still runs.
                return false;
        }
    }
}
