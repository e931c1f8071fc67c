/*
 * Loads further homework pages as the user scrolls to the end of the list.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Type 1: reaching the last row loads the next page while there are more and none is loading. */
public final class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public final HomeWorkActivity activity;

    public PaginationScrollListener(int type, HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A visible spinner means a page is on its way.
        boolean loading = activity.views.progress.getVisibility() == View.VISIBLE
                || activity.views.paginationProgress.getVisibility() == View.VISIBLE;
        // For example, with 20 rows the load fires once position 19 is visible. Page numbers
        // advance from currentPage, which only a successful load moves.
        if (!loading && activity.hasMorePages && layout.findLastVisibleItemPosition() >= layout.getItemCount() - 1) {
            activity.loadPage(activity.currentPage + 1);
        }
    }
}
