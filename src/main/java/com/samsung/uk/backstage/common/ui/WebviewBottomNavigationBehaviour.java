/*
 * Slides a bottom navigation bar out of view when nested content scrolls down and back in when it
 * scrolls up, but only while the screen string given at construction is empty; any other string
 * leaves the bar where it is. The string must not be null, since isEmpty is called on it at every
 * scroll step.
 */
package com.samsung.uk.backstage.common.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class WebviewBottomNavigationBehaviour extends CoordinatorLayout.Behavior<BottomNavigationView> {
    String currentScreen;
    public WebviewBottomNavigationBehaviour(String screen) {
        super();
        this.currentScreen = screen;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       BottomNavigationView child,
                                       View directTargetChild,
                                       View target,
                                       int axes, int type) {
        // Returning true only for vertical scrolls is what makes the layout send the
        // onNestedPreScroll calls below; horizontal scrolls are ignored.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


    /**
     * Nothing is written into consumed, so the content still scrolls by the full dy; a dy of zero
     * changes nothing.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  BottomNavigationView child,
                                  View target,
                                  int dx, int dy, int[] consumed, int type) {
        // dy gives the scroll direction: negative shows the bar, positive hides it
        if(dy < 0) {

            if (currentScreen.isEmpty()) {
                showBottomNavigationView(child);
            }

        } else if(dy > 0) {
            if (currentScreen.isEmpty()) {
                hideBottomNavigationView(child);
            }
        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        // Moving the bar down by its own height puts it just below its resting place, out of view;
        // showing moves it back to an offset of zero.
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(0);
    }
}
