/*
 * Plain holder of view references in public mutable fields, all null until a caller assigns them.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/** The views of activity_home_work that HomeWorkActivity keeps. */
public final class ScreenBinding {
    public LinearLayout root, toolbar;
    public ImageButton backButton, mediaButton;
    public FloatingActionButton sendButton, voiceButton;
    public TextView classInfo;
    public TextInputEditText messageInput;
    public ImageView noDataImage;
    public ProgressBar paginationProgress, progress;
    public RecyclerView recyclerView;

    /**
     * The type argument is ignored and no field is set, so each view must be assigned after
     * construction and before use.
     */
    public ScreenBinding(int type) {
    }
}
