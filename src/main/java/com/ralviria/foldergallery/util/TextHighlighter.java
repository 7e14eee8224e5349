/*
 * Turns regular-expression matches in text into clickable, optionally styled spans. Callers
 * register rules (pattern, style, callback) through the chaining add methods. buildSpannable then
 * copies the input and attaches a RuleSpan to every match of every rule, in the order the rules
 * were added. applyTo puts the result back into a TextView and sets LinkMovementMethod, without
 * which the spans would not receive taps.
 */
package com.ralviria.foldergallery.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighlighter {

    public class HighlightRule {
        public Pattern pattern;
        public LinkStyle style;
        public OnMatchClickListener callback;

        public HighlightRule(Pattern pattern, LinkStyle style, OnMatchClickListener callback) {
            this.pattern = pattern;
            this.style = style;
            this.callback = callback;
        }
    }

    public interface OnMatchClickListener {
        void onMatch(String string);
    }

    public static abstract class LinkStyle {
        public int color;

        abstract void applyStyle(TextPaint textPaint);

        public LinkStyle() {

        }

        public LinkStyle(int color) {
            this.color = color;
        }
    }

    public class RuleSpan extends ClickableSpan {
        HighlightRule rule;

        public RuleSpan(HighlightRule rule) {
            this.rule = rule;
        }

        @Override
        public void onClick(View widget) {
            if (rule.callback != null) {
                // The span looks up its own start and end in the view's current text to recover
                // the matched string, so it keeps no copy of its own.
                Spanned spanned = (Spanned) ((TextView) widget).getText();

                CharSequence sequence = spanned.subSequence(spanned.getSpanStart(RuleSpan.this),
                        spanned.getSpanEnd(RuleSpan.this));
                rule.callback.onMatch(sequence.toString());
            }
            widget.invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (rule.style != null) {
                rule.style.applyStyle(ds);
            }
            // The style runs before the parent call, which colors the text with the paint's
            // linkColor and underlines it. A style that sets linkColor therefore changes the drawn
            // color, and with no style the default link color is used.
            super.updateDrawState(ds);
        }
    }

    ArrayList<HighlightRule> rules = new ArrayList<HighlightRule>();


    public SpannableStringBuilder buildSpannable(CharSequence input) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(input);
        for (HighlightRule rule : rules) {
            // Matching runs on the builder itself, and spans do not change its characters, so
            // later rules see the same text and may overlap earlier spans.
            Matcher m = rule.pattern.matcher(spannableStringBuilder);
            while (m.find()) {
                int startPos = m.start();
                int endPos = m.end();
                spannableStringBuilder.setSpan(new RuleSpan(rule), startPos, endPos, 0);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * With no style or callback, the match is still drawn as a link, and a tap only redraws the
     * view.
     */
    public TextHighlighter addLink(Pattern pattern) {
        addRule(pattern, null, null);
        return this;
    }

    public TextHighlighter addLinkWithColor(Pattern pattern, int color) {
        addLinkWithColorAndCallback(pattern, color, null);
        return this;
    }

    public TextHighlighter addLinkWithColorAndCallback(Pattern pattern, int color, OnMatchClickListener callback) {

        // Only linkColor is set here; the parent draw step turns it into the text color.
        addRule(pattern, new LinkStyle(color) {
            @Override
            public void applyStyle(TextPaint textPaint) {
                textPaint.linkColor = this.color;
            }
        }, callback);

        return this;
    }

    public TextHighlighter addLinkWithCallback(Pattern pattern, OnMatchClickListener callback) {
        addRule(pattern, null, callback);
        return this;
    }

    public TextHighlighter addLinkWithStyle(Pattern pattern, LinkStyle style) {
        addRule(pattern, style, null);
        return this;
    }

    public TextHighlighter addRule(Pattern pattern, LinkStyle style, OnMatchClickListener callback) {
        rules.add(new HighlightRule(pattern, style, callback));
        return this;
    }

    public TextHighlighter() {
    }

    public void applyTo(TextView textView) {
        textView.setText(buildSpannable(textView.getText()));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
