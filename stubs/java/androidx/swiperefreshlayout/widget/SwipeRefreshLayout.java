// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a pull down of over 100 px calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public OnRefreshListener listener;
    public boolean refreshing;
    public float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    public boolean isRefreshing() { return refreshing; }

    /**
     * Only stores the flag: no spinner appears, unlike the library's progress indicator.
     */
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startY = event.getY();
        else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - startY > 100) {
            event.setAction(MotionEvent.ACTION_CANCEL); // a pull is no tap on the row under it
            if (!refreshing && listener != null) {
                refreshing = true;
                listener.onRefresh();
            }
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
