package android.support.library21.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the third-party SwipeRefreshLayoutBottom, which is not served: a pull-to-refresh
 * layout that is pulled up from the bottom edge of its content. It is SwipeRefreshLayout mirrored
 * vertically: the layout is flipped and each child is flipped back, so the content shows as usual
 * while the gesture and the spinner sit at the bottom. OnRefreshListener, setOnRefreshListener,
 * setColorSchemeResources and setRefreshing are SwipeRefreshLayout's own.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleY(-1f);
        // In the mirrored frame "up" is the content's bottom end.
        setOnChildScrollUpCallback((parent, child) -> child != null && child.canScrollVertically(1));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setScaleY(-1f);
        // Nested scroll deltas would arrive unmirrored, so the pull is read from the touch events,
        // which the flip does mirror.
        ViewCompat.setNestedScrollingEnabled(child, false);
    }
}
