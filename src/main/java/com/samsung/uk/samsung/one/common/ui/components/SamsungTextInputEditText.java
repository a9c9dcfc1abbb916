/*
 * An EditText that loads a font from app assets, chosen by an integer XML attribute, and can turn
 * on auto-complete suggestions. It also offers helpers for letter spacing and for cutting text at
 * a word boundary. The constructor reads the attributes, getFontStyle maps the integer to a
 * FontStyles value, and switchTypeface turns that value into a Typeface; setFont repeats the last
 * step at runtime. isSuggestionsEnabled reports the same attribute flag that decided the input
 * type.
 */
package com.samsung.uk.samsung.one.common.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.samsung.uk.samsung.one.R;

public class SamsungTextInputEditText extends TextInputEditText {

    /**
     * Set in the constructor and by setFont; switchTypeface reads it each time the font is
     * applied.
     */
    private FontStyles fontStyle;
    private boolean hasSuggestions;


    public SamsungTextInputEditText(Context context) {
        this(context, null);
    }

    public SamsungTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reuses the SamsungTextView styleable: index 0 is the font number, default 1, and index 1
        // is the suggestions flag, default false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SamsungTextView, 0, 0);

        if (a != null) {
            fontStyle = getFontStyle(a.getInt(0, 1));
            hasSuggestions = a.getBoolean(1, false);
            a.recycle();
        }

        // Plain text input with auto-complete when suggestions are enabled
        if (hasSuggestions) {
            // Replaces any XML inputType with plain text plus auto-complete; without the flag, the
            // XML or default input type stays.
            setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_CLASS_TEXT);
        }

        setCustomFont(context);
    }

    private void setCustomFont(Context context) {
        setTypeface(switchTypeface(fontStyle, context));
    }

    /**
     * For text of two or more characters the displayed text includes the inserted spacing
     * characters, so getText returns more characters than were passed in.
     */
    public void setText(CharSequence text, float potentialSpacing) {
        super.setText(applyKerning(text, potentialSpacing));
    }

    private FontStyles getFontStyle(int index) {

        FontStyles mFontStyle;

        switch (index) {
            // The default label shares case 1, so 1 and any number outside 2 to 18, such as 0 or
            // 19, select SAMSUNG200.
            default:
            case 1:
                mFontStyle = FontStyles.SAMSUNG200;
                break;
            case 2:
                mFontStyle = FontStyles.SAMSUNG200C;
                break;
            case 3:
                mFontStyle = FontStyles.SAMSUNG300;
                break;
            case 4:
                mFontStyle = FontStyles.SAMSUNG300C;
                break;
            case 5:
                mFontStyle = FontStyles.SAMSUNG400;
                break;
            case 6:
                mFontStyle = FontStyles.SAMSUNG400C;
                break;
            case 7:
                mFontStyle = FontStyles.SAMSUNG450;
                break;
            case 8:
                mFontStyle = FontStyles.SAMSUNG450C;
                break;
            case 9:
                mFontStyle = FontStyles.SAMSUNG500;
                break;
            case 10:
                mFontStyle = FontStyles.SAMSUNG500C;
                break;
            case 11:
                mFontStyle = FontStyles.SAMSUNG600;
                break;
            case 12:
                mFontStyle = FontStyles.SAMSUNG600C;
                break;
            case 13:
                mFontStyle = FontStyles.SAMSUNG700;
                break;
            case 14:
                mFontStyle = FontStyles.SAMSUNG700C;
                break;
            case 15:
                mFontStyle = FontStyles.SAMSUNG800C;
                break;
            case 16:
                mFontStyle = FontStyles.SANS_BOLD;
                break;
            case 17:
                mFontStyle = FontStyles.SANS_MEDIUM;
                break;
            case 18:
                mFontStyle = FontStyles.SANS_REGULAR;
                break;
        }

        return mFontStyle;


    }

    private Typeface switchTypeface(FontStyles index, Context context) {

        Typeface myTypeFace;

        // Each call creates a new Typeface from the asset file, so every font switch reloads the
        // file.
        switch (index) {
            case SAMSUNG200:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200.ttf");
                break;
            case SAMSUNG200C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-200C.ttf");
                break;
            case SAMSUNG300:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300.ttf");
                break;
            case SAMSUNG300C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-300C.ttf");
                break;
            case SAMSUNG400:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400.ttf");
                break;
            case SAMSUNG400C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400C.ttf");
                break;
            case SAMSUNG450:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450.ttf");
                break;
            case SAMSUNG450C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-450C.ttf");
                break;
            case SAMSUNG500:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500.ttf");
                break;
            case SAMSUNG500C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-500C.ttf");
                break;
            case SAMSUNG600:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600.ttf");
                break;
            case SAMSUNG600C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-600C.ttf");
                break;
            case SAMSUNG700:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700.ttf");
                break;
            case SAMSUNG700C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-700C.ttf");
                break;
            case SAMSUNG800C:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-800C.ttf");
                break;
            case SANS_BOLD:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Bold.ttf");
                break;
            case SANS_MEDIUM:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Medium.ttf");
                break;
            case SANS_REGULAR:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungSharpSans-Regular.ttf");
                break;
            default:
                myTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/SamsungOne-400.ttf");
                break;
        }

        return myTypeFace;
    }


    /**
     * Inserts a no-break space between each pair of characters and scales it horizontally by k, so
     * k below 1 narrows the gap and k above 1 widens it. Looping from the end keeps the lower
     * insertion points valid. Example: for "abc", stop is 2; a space goes in at 2 ("ab c"), then
     * at 1 ("a b c"), and the first span shifts to 3..4. Text of 0 or 1 characters comes back
     * unchanged.
     */
    private Spannable applyKerning(CharSequence r, float k) {

        int stop = r.length() - 1;
        if (stop < 1)
            return r instanceof Spannable ? (Spannable) r : new SpannableString(r);

        final SpannableStringBuilder s;
        // A SpannableStringBuilder argument is edited in place rather than copied.
        if (r instanceof SpannableStringBuilder) {
            s = (SpannableStringBuilder) r;
        } else {

            s = new SpannableStringBuilder(r);
        }

        for (int i = stop; i >= 1; i--) {

            s.insert(i, "\u00A0");
            s.setSpan(new ScaleXSpan(k), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    public void setFont(final FontStyles fontStyles) {
        // The new style is applied at once, replacing the font chosen in XML.
        fontStyle = fontStyles;
        setCustomFont(getContext());
    }

    public void setTruncatedText(final String text) {
        // density converts the fixed 30 and 15 dp margins to pixels; at density 2, a 500 px field
        // leaves 410 px for text.
        final float scale = getResources().getDisplayMetrics().density;
        final String[] words = text.split(" ");
        final float width = getWidth() - (30 * scale) - (15 * scale);
        final TextPaint textPaint = getPaint();

        String result = "";
        // Words are added greedily, each with a trailing space. The loop stops at the first word
        // that would overflow, so later shorter words are never tried. If the first word does not
        // fit, or the view has no width yet, the result is empty.
        for (String word : words) {
            String potentialResult = result.concat(word + " ");
            if (textPaint.measureText(potentialResult) > width) {
                break;
            } else {
                result = potentialResult;
            }
        }
        // trim removes the trailing space left by the last accepted word.
        setText(result.trim());
    }

    /**
     * @return true if suggestions are allowed, false if they aren't allowed.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        // Overrides the TextView answer with the flag read from XML, so suggestions follow that
        // attribute alone.
        return hasSuggestions;
    }

    /**
     * getIndex returns the same numbers that getFontStyle switches on, but that switch does not
     * read them, so both lists must change together.
     */
    public enum FontStyles {
        SAMSUNG200(1),
        SAMSUNG200C(2),
        SAMSUNG300(3),
        SAMSUNG300C(4),
        SAMSUNG400(5),
        SAMSUNG400C(6),
        SAMSUNG450(7),
        SAMSUNG450C(8),
        SAMSUNG500(9),
        SAMSUNG500C(10),
        SAMSUNG600(11),
        SAMSUNG600C(12),
        SAMSUNG700(13),
        SAMSUNG700C(14),
        SAMSUNG800C(15),
        SANS_BOLD(16),
        SANS_MEDIUM(17),
        SANS_REGULAR(18);

        private int mIndex;

        FontStyles(int index) {
            mIndex = index;
        }

        public int getIndex() {
            return mIndex;
        }
    }


}
