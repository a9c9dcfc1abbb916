/*
 * Makes regex matches inside a TextView's current text tappable. addPattern only collects
 * settings, in order; into copies the view's text, puts one span on every match of each pattern,
 * writes the text back and turns on link handling. Each span keeps its pattern's settings, reading
 * colour and underline whenever it is drawn and calling the listener on a tap. Patterns added
 * after into take effect only on a later into call.
 */
package com.samsung.uk.backstage.common.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the parts of a TextView's text that match the added patterns tappable, each in its own
 * colour and with its own listener.
 */
public class ClickableSpanPatternBuilder {

    public interface OnSpanClickListener {
        void onSpanClick(ClickableSpan clickableSpan);
    }

    private final List<SpanPattern> patterns = new ArrayList<>();

    /**
     * Every match of pattern is drawn in color, underlined or not, and a tap on it calls listener.
     */
    public ClickableSpanPatternBuilder addPattern(Pattern pattern, @ColorInt int color,
                                                  OnSpanClickListener listener, boolean underline) {
        // The listener may be null; a tap on such a match then does nothing. A null pattern is not
        // caught here and fails later, in into.
        patterns.add(new SpanPattern(pattern, color, listener, underline));
        return this;
    }

    /**
     * Applies the patterns to the text textView shows now, keeping its other spans.
     */
    public ClickableSpanPatternBuilder into(TextView textView) {
        // The view's text may be a plain String, which cannot hold spans, so it is copied into a
        // SpannableString first.
        SpannableString text = new SpannableString(textView.getText());
        for (SpanPattern spanPattern : patterns) {
            Matcher matcher = spanPattern.pattern.matcher(text);
            // Where matches of two patterns overlap, both spans stay on the text.
            while (matcher.find()) {
                // Each match gets its own span object, but matches of one pattern share one
                // SpanPattern. Exclusive on both ends, so text typed at a match's edge is not
                // covered.
                text.setSpan(new PatternClickableSpan(spanPattern), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        // Without LinkMovementMethod, a tap never reaches ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the coloured box the view would otherwise draw over a pressed span.
        textView.setHighlightColor(Color.TRANSPARENT);
        return this;
    }

    private static final class SpanPattern {
        final Pattern pattern;
        final int color;
        final OnSpanClickListener listener;
        final boolean underline;

        SpanPattern(Pattern pattern, int color, OnSpanClickListener listener, boolean underline) {
            this.pattern = pattern;
            this.color = color;
            this.listener = listener;
            this.underline = underline;
        }
    }

    private static final class PatternClickableSpan extends ClickableSpan {
        private final SpanPattern spanPattern;

        PatternClickableSpan(SpanPattern spanPattern) {
            this.spanPattern = spanPattern;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (spanPattern.listener != null) {
                // Passes this span, so the listener can find the tapped range through the text's
                // getSpanStart and getSpanEnd.
                spanPattern.listener.onSpanClick(this);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces the link colour and underline that ClickableSpan uses by default.
            ds.setColor(spanPattern.color);
            ds.setUnderlineText(spanPattern.underline);
        }
    }
}
