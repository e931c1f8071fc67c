package unnamed;

import android.view.View;

/** The views of activity_home_work that HomeWorkActivity keeps. */
public final class ScreenBinding {
    public View root, backButton, mediaButton, sendButton, voiceButton, classInfo, messageInput, noDataImage,
            paginationProgress, progress, recyclerView, toolbar;

    public ScreenBinding(int type) {
    }
}
