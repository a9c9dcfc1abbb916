package com.samsung.uk.samsung.one.common.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A custom spinner impl that calls the onItemSelectedCallback even if the adapters position is
 * already selected
 */
public class SamsungNoSelectionSpinner extends AppCompatSpinner {

    public SamsungNoSelectionSpinner(Context context) {
        super(context);
    }

    public SamsungNoSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SamsungNoSelectionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The old position must be read before super.setSelection changes it.
        boolean sameSelected = position == getSelectedItemPosition();

        // Call set selection on the super class
        super.setSelection(position, animate);

        // if the previous position is equal to new position
        // then call onItemSelected manually
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner only notifies when the position changes, so a repeat of the same position
            // calls the listener here directly. A new position gets the normal notification
            // instead.
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                                                       position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // The same rule applies to the overload without animation.
        boolean sameSelected = position == getSelectedItemPosition();

        // Call set selection on the super class
        super.setSelection(position);

        // if the previous position is equal to new position
        // then call onItemSelected manually
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                                                       position, getSelectedItemId());
        }
    }
}
