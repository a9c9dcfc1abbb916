/*
 * Reads the dialog title colour from a DialogsList's XML attributes into a small value object that
 * the list adapter applies to each row.
 */
package com.samsung.uk.backstage.chatkit.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.samsung.uk.backstage.R;

/**
 * Style of the dialog rows, read from the DialogsList attributes.
 */
class DialogListStyle {

    private int dialogTitleTextColor;

    static DialogListStyle parse(Context context, AttributeSet attrs) {
        DialogListStyle style = new DialogListStyle();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogsList);
        // When the attribute is not set, the dark_charcoal_grey colour resource is used.
        style.dialogTitleTextColor = typedArray.getColor(R.styleable.DialogsList_dialogTitleTextColor,
                ContextCompat.getColor(context, R.color.dark_charcoal_grey));
        // The TypedArray is recycled once the colour is read, so it must not be used after this
        // line.
        typedArray.recycle();
        return style;
    }

    int getDialogTitleTextColor() {
        return dialogTitleTextColor;
    }
}
