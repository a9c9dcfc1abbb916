/*
 * Text input field that draws its text in a font file bundled under assets/fonts, chosen by an
 * integer from XML or by setFont. The constructor reads the first attribute of the SamsungTextView
 * styleable, maps it to a FontStyles value through getFontStyle, and loads the file through
 * switchTypeface; setFont repeats the last two steps at run time. setText with a kerning value
 * widens letter spacing by inserting scaled no-break spaces. setTruncatedText keeps only the
 * leading whole words that fit the current view width.
 */
package com.samsung.uk.backstage.common.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.samsung.uk.backstage.R;

/**
 * Class for Samsung Text Input Edit Text
 */
public class SamsungTextInputEditText extends TextInputEditText {

    /**
     * Set by the constructor or setFont and read by setCustomFont; a null value makes the enum
     * switch in switchTypeface throw NullPointerException.
     */
    private FontStyles fontStyle;

    /**
     * Constructor for {@link SamsungTextInputEditText}
     *
     * @param context An {@link Context} for the parent
     * @param attrs   An {@link AttributeSet} for attributes
     */
    public SamsungTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SamsungTextView, 0, 0);
        if (array != null) {
            // Index 0 is the first attribute of the styleable; the default of 1 means an absent
            // attribute falls back to SAMSUNG200.
            fontStyle = getFontStyle(array.getInt(0, 1));
            array.recycle();
        }
        // Each construction creates a new Typeface from assets; nothing is cached between
        // instances.
        setCustomFont(context);
    }

    /**
     * Constructor for {@link SamsungTextInputEditText}
     *
     * @param context An {@link Context} for the parent
     */
    public SamsungTextInputEditText(Context context) {
        this(context, null);
    }

    private void setCustomFont(Context context) {
        setTypeface(switchTypeface(fontStyle, context));
    }

    /**
     * To set text
     *
     * @param text    A {@link CharSequence} for the text
     * @param kerning A float for kerning
     */
    public void setText(CharSequence text, float kerning) {
        // The inserted no-break spaces become part of the content, so getText returns them too:
        // "ab" becomes three characters.
        setText(applyKerning(text, kerning));
    }

    /**
     * The numbers match the FontStyles indices. Any value outside 1 to 18, including 0 or a
     * negative, falls back to SAMSUNG200. A new style needs a case here, a case in switchTypeface
     * and an enum constant.
     */
    private FontStyles getFontStyle(int fontIndex) {
        FontStyles fontStyle;
        switch (fontIndex) {
            case 1:
                fontStyle = FontStyles.SAMSUNG200;
                break;
            case 2:
                fontStyle = FontStyles.SAMSUNG200C;
                break;
            case 3:
                fontStyle = FontStyles.SAMSUNG300;
                break;
            case 4:
                fontStyle = FontStyles.SAMSUNG300C;
                break;
            case 5:
                fontStyle = FontStyles.SAMSUNG400;
                break;
            case 6:
                fontStyle = FontStyles.SAMSUNG400C;
                break;
            case 7:
                fontStyle = FontStyles.SAMSUNG450;
                break;
            case 8:
                fontStyle = FontStyles.SAMSUNG450C;
                break;
            case 9:
                fontStyle = FontStyles.SAMSUNG500;
                break;
            case 10:
                fontStyle = FontStyles.SAMSUNG500C;
                break;
            case 11:
                fontStyle = FontStyles.SAMSUNG600;
                break;
            case 12:
                fontStyle = FontStyles.SAMSUNG600C;
                break;
            case 13:
                fontStyle = FontStyles.SAMSUNG700;
                break;
            case 14:
                fontStyle = FontStyles.SAMSUNG700C;
                break;
            case 15:
                fontStyle = FontStyles.SAMSUNG800C;
                break;
            case 16:
                fontStyle = FontStyles.SANS_BOLD;
                break;
            case 17:
                fontStyle = FontStyles.SANS_MEDIUM;
                break;
            case 18:
                fontStyle = FontStyles.SANS_REGULAR;
                break;
            default:
                fontStyle = FontStyles.SAMSUNG200;
        }
        return fontStyle;
    }

    /**
     * Each style names one asset file; Typeface.createFromAsset throws a RuntimeException when
     * that file is not among the app's assets.
     */
    private Typeface switchTypeface(FontStyles fontStyle, Context context) {
        final Typeface typeface;
        switch (fontStyle) {
            case SAMSUNG200:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-200.ttf");
                break;
            case SAMSUNG200C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-200C.ttf");
                break;
            case SAMSUNG300:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-300.ttf");
                break;
            case SAMSUNG300C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-300C.ttf");
                break;
            case SAMSUNG400:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-400.ttf");
                break;
            case SAMSUNG400C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-400C.ttf");
                break;
            case SAMSUNG450:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-450.ttf");
                break;
            case SAMSUNG450C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-450C.ttf");
                break;
            case SAMSUNG500:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-500.ttf");
                break;
            case SAMSUNG500C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-500C.ttf");
                break;
            case SAMSUNG600:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-600.ttf");
                break;
            case SAMSUNG600C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-600C.ttf");
                break;
            case SAMSUNG700:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-700.ttf");
                break;
            case SAMSUNG700C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-700C.ttf");
                break;
            case SAMSUNG800C:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-800C.ttf");
                break;
            case SANS_BOLD:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungSharpSans-Bold.ttf");
                break;
            case SANS_MEDIUM:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungSharpSans-Medium.ttf");
                break;
            case SANS_REGULAR:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungSharpSans-Regular.ttf");
                break;
            // Not reached by the current constants, since each has its own case; it keeps the
            // final local assigned on every path.
            default:
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/SamsungOne-400.ttf");
        }
        return typeface;
    }

    private Spannable applyKerning(CharSequence r, float kerning) {
        // Zero or one characters leave no gap to widen, so the text is only wrapped as a
        // Spannable.
        if (r.length() < 2) {
            return r instanceof Spannable ? (Spannable) r : new SpannableString(r);
        }
        final SpannableStringBuilder s;
        // A SpannableStringBuilder argument is edited in place rather than copied, so the caller's
        // object gains the spaces too.
        if (r instanceof SpannableStringBuilder) {
            s = (SpannableStringBuilder) r;
        } else {
            s = new SpannableStringBuilder(r);
        }
        // Walking from the end keeps the lower indices valid. For "abc", i=2 inserts a space at 2,
        // then i=1 inserts one at 1 and shifts the first to 3, giving spaces at 1 and 3. The start
        // index is taken once from the original length, so the growing builder does not lengthen
        // the loop.
        for (int i = r.length() - 1; i >= 1; --i) {
            s.insert(i, "\u00A0");
            // ScaleXSpan scales only the inserted space's width: kerning 1 keeps a normal no-break
            // space, 0 collapses it and 2 doubles it.
            s.setSpan(new ScaleXSpan(kerning), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * To set font type
     *
     * @param fontType An {@link FontStyles} for the font type
     */
    public void setFont(FontStyles fontType) {
        // Must not be null, since switchTypeface switches on this value.
        this.fontStyle = fontType;
        setCustomFont(getContext());
    }

    /**
     * To set the truncated text
     *
     * @param text A String for the text
     */
    public void setTruncatedText(String text) {
        // density turns the 30 and 15 dp margins into pixels; at density 2 the usable width is
        // getWidth minus 90 px.
        final float scale = getResources().getDisplayMetrics().density;
        final String[] lines = text.split(" ");
        // Before layout getWidth returns 0, so the width is negative, no word fits and the field
        // is set to empty text.
        final float width = getWidth() - (30 * scale) - (scale * 15);
        final TextPaint textPaint = getPaint();
        String line = "";

        for (String s : lines) {
            final String temp = line.concat(s + " ");

            // The measurement includes the trailing space. The first word that does not fit ends
            // the loop, so later shorter words are never tried, and a first word that is too wide
            // gives empty text.
            if (textPaint.measureText(temp) <= width) {
                line = temp;
            } else {
                break;
            }
        }
        // trim drops the trailing space left after the last accepted word.
        setText(line.trim());
    }

    /**
     * Each constant's index equals the number getFontStyle maps to it, so getIndex gives the
     * reverse mapping.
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
