/*
 * A text view that applies one of several font files bundled in the app's assets, chosen by an
 * integer code, and can widen the gaps between characters. The constructor reads the code from the
 * view's XML attributes and loads the face through switchTypeface, and setCustomtypeFace can swap
 * it later. setText with a spacing value passes the text through applyKerning, which puts a scaled
 * no-break space between every pair of characters.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.uk.backstage.R;

public class SamsungTextView extends AppCompatTextView {
    /**
     * Font code passed to switchTypeface. It stays 1 when no attribute value is given.
     */
    int fontStyle = 1;

    public SamsungTextView(Context context) {
        this(context, null);
    }

    public SamsungTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SamsungTextView, 0, 0);
        if (a != null) {
            // Reads the first entry of the styleable array, defaulting to 1. After recycle the
            // TypedArray goes back to the framework and must not be read again.
            fontStyle = a.getInt(0, 1);
            a.recycle();
        }
        setCustomFont(context);
    }

    private void setCustomFont(Context ctx) {
        setTypeface(switchTypeface(fontStyle, ctx));
    }

    /**
     * Sets {@code text} as the body of this TextView with a no-break space between each pair
     * of characters, horizontally scaled by {@code spacing}.
     *
     * @param text    the text to show
     * @param spacing horizontal scale applied to each inserted space
     */
    public void setText(CharSequence text, float spacing) {
        setText(applyKerning(text, spacing));
    }

    /**
     * Maps a code to a file under the assets fonts folder. Codes 1 to 14 pair each weight from 200
     * to 700 with its C variant, 15 is 800C, and 16 to 18 are Bold, Medium and Regular faces. Any
     * other value gives the 400 face. Each call loads the asset anew.
     */
    public Typeface switchTypeface(int name, Context context) {
        Typeface tf;
        switch (name) {
            case 1:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200.ttf");
                break;
            case 2:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200C.ttf");
                break;
            case 3:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300.ttf");
                break;
            case 4:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300C.ttf");
                break;
            case 5:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400.ttf");
                break;
            case 6:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400C.ttf");
                break;
            case 7:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450.ttf");
                break;
            case 8:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450C.ttf");
                break;
            case 9:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500.ttf");
                break;
            case 10:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500C.ttf");
                break;
            case 11:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600.ttf");
                break;
            case 12:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600C.ttf");
                break;
            case 13:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700.ttf");
                break;
            case 14:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700C.ttf");
                break;
            case 15:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-800C.ttf");
                break;
            case 16:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Bold.ttf");
                break;
            case 17:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Medium.ttf");
                break;
            case 18:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Regular.ttf");
                break;
            default:
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400.ttf");
        }
        return tf;
    }

    public void setCustomtypeFace(int name) {
        setTypeface(switchTypeface(name, getContext()));
    }

    /**
     * Builds a Spannable in which a no-break space sits between each pair of characters. Each
     * space carries a ScaleXSpan, so its width is kerning times a normal space.
     */
    private Spannable applyKerning(CharSequence text, float kerning) {
        // With zero or one character there is no pair to separate. An existing Spannable is
        // returned as is, and other text is only wrapped.
        if (text.length() < 2) {
            return text instanceof Spannable
                    ? (Spannable) text
                    : new SpannableString(text);
        }

        // A SpannableStringBuilder passed in is edited in place, so the caller's own builder gains
        // the spaces. Any other text is copied first.
        SpannableStringBuilder s = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text
                : new SpannableStringBuilder(text);
        // Inserting from the end keeps lower indices valid. For "abc", i=2 gives "ab c" with a
        // span on [2,3). Then i=1 gives "a b c" with a span on [1,2), and the first span shifts to
        // [3,4).
        for (int i = (text.length() - 1); i >= 1; i--) {
            /**
             * No-break space inserted between characters; its width is scaled by the span below.
             */
            final String NBSP = "\u00A0";
            s.insert(i, NBSP);
            // The exclusive edges stop a span from growing over text inserted beside it.
            s.setSpan(new ScaleXSpan(kerning), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
