package com.oblalia.fastpayaf.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Ends a fling once the app bar has reached either end of its travel, so the fling does not keep
 * running against a bar that cannot move.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        // Pre-scroll passes the full dy, checked after super has moved the bar.
        handleFlingEdge(dy, appBarLayout, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only the part of the scroll the target could not take is checked.
        handleFlingEdge(dyUnconsumed, abl, target, type);
    }

    public final void handleFlingEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        /*
            Check for fling and offset change. If the appBarLayout is scrolling with
             touch, the method will not cancel the blank scroll.
         */
        if (type == ViewCompat.TYPE_NON_TOUCH) {

            // The ends compared below are 0 and -getTotalScrollRange(), e.g. 0 and -200 for a 200
            // px range. Any offset between them lets the fling continue.
            int offset = getTopAndBottomOffset();

            /*
                The view is laid out from top -> bottom
                If dy < 0 then the view is scrolling up
                If dy > 0 then the view is scrolling down
             */

            // Check if view is fling on edge, so we can cancel scrolling
            if ((dy < 0 && offset == 0) ||
                    (dy > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }

    }
}
