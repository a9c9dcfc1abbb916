package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Class for Samsung No Selection Spinner
 */
public class SamsungNoSelectionSpinner extends AppCompatSpinner {

    /**
     * Constructor for {@link SamsungNoSelectionSpinner}
     *
     * @param context An {@link Context} of parent
     */
    public SamsungNoSelectionSpinner(Context context) {
        super(context);
    }

    /**
     * Constructor for {@link SamsungNoSelectionSpinner}
     *
     * @param context An {@link Context} of parent
     * @param attrs   An {@link AttributeSet} for attributes
     */
    public SamsungNoSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor for {@link SamsungNoSelectionSpinner}
     *
     * @param context  An {@link Context} of parent class
     * @param attrs    An {@link AttributeSet} for attributes
     * @param defStyle An int
     */
    public SamsungNoSelectionSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Re-selecting the current item still notifies the listener
    @Override
    public void setSelection(int position, boolean animate) {
        // Must be read before super.setSelection, after which the positions always match.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // The framework skips onItemSelected when the position is unchanged, so it is fired here.
        // A changed position gets the framework's own call, so the listener hears about it once.
        // With no listener set, nothing happens.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener()
                    .onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // Same rule as the two-argument overload: capture before the call.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener()
                    .onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
