/*
 * Sets a button's typeface from a numbered style and can space out its text. The constructor reads
 * the number once into fontStyle and applies the matching asset font. setText with a spacing value
 * rebuilds the text through applyKerning and then sets the typeface again from the same stored
 * number.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.samsung.uk.backstage.R;

/**
 * Button whose typeface comes from font number 1 to 18, read from styleable index 0 with a default
 * of 1.
 */
public class SamsungAppCompatButton extends AppCompatButton {

    /**
     * The starting value of 1 is also the attribute default, so without an attribute the button
     * gets SamsungOne-200. A later change here takes effect only at the next spacing setText call.
     */
    int fontStyle = 1;

    public SamsungAppCompatButton(Context context) {
        // Passing null attrs means no attribute is found, so getInt returns its default of 1.
        this(context, null);
    }

    public SamsungAppCompatButton(final Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SamsungAppCompatButton, 0, 0);

        if (a != null) {
            // Numbers outside 1 to 18 fall to the default branch of switchTypeface and load
            // SamsungOne-400.
            fontStyle = a.getInt(0, 1);
            a.recycle();
        }

        // This runs after recycle, because it needs only the stored number and not the TypedArray.
        setCustomFont(context);
    }

    private void setCustomFont(Context context) {
        setTypeface(switchTypeface(fontStyle, context));
    }

    /**
     * Spacing is made by inserting characters, so the new text is longer than the given one. The
     * typeface is applied again afterwards.
     */
    public void setText(CharSequence text, float potentialSpacing) {
        setText(applyKerning(text, potentialSpacing));
        setTypeface(switchTypeface(fontStyle, getContext()));
    }

    /**
     * Each call loads the font file from assets again. The numbers match the indices of
     * SamsungTextInputEditText.FontStyles.
     */
    private Typeface switchTypeface(int index, Context context) {

        Typeface myTypeFace;

        // The cases are listed out of numeric order, but each number maps to one file, so their
        // order changes nothing.
        switch (index) {
            // default sits on case 5, so any unknown number gets SamsungOne-400.
            default:
            case 5:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400.ttf");
                break;
            case 6:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400C.ttf");
                break;
            case 7:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450.ttf");
                break;
            case 8:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450C.ttf");
                break;
            case 9:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500.ttf");
                break;
            case 10:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500C.ttf");
                break;
            case 3:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300.ttf");
                break;
            case 4:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300C.ttf");
                break;
            case 11:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600.ttf");
                break;
            case 12:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600C.ttf");
                break;
            case 13:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700.ttf");
                break;
            case 14:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700C.ttf");
                break;
            case 1:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200.ttf");
                break;
            case 2:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200C.ttf");
                break;
            case 15:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-800C.ttf");
                break;
            case 16:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Bold.ttf");
                break;
            case 17:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Medium.ttf");
                break;
            case 18:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Regular.ttf");
                break;
        }

        return myTypeFace;
    }


    private Spannable applyKerning(CharSequence r, float k) {

        // stop is the last index. A text of zero or one character has no gap between characters,
        // so it is returned without spacing: a Spannable as it is, anything else wrapped in a
        // SpannableString.
        int stop = r.length() - 1;
        if (stop < 1)
            return r instanceof Spannable ? (Spannable) r : new SpannableString(r);

        final SpannableStringBuilder s;
        // A SpannableStringBuilder passed in is edited in place, so the caller's own object gains
        // the inserted spaces.
        if (r instanceof SpannableStringBuilder) {
            s = (SpannableStringBuilder) r;
        } else {

            s = new SpannableStringBuilder(r);
        }

        // Walking from the end means each insertion only shifts text after the current index, so
        // lower indices still point at the original gaps. For "abc", stop is 2: inserting at 2
        // gives "ab c", then inserting at 1 gives "a b c". The span set at 2 to 3 moves to 3 to 4.
        for (int i = stop; i >= 1; i--) {

            // A no-break space is inserted instead of a plain one, so a line does not wrap between
            // the letters of one word.
            s.insert(i, "\u00A0");
            // ScaleXSpan sets the inserted space's width to k times normal, so k of 0.5 gives half
            // a space.
            s.setSpan(new ScaleXSpan(k), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

}
