// Stand-in for com.xiaopo.flying:sticker, which no registry serves: see StickerView.java.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text in a fixed box (about 240 x 120 dp): the text is laid out with the box's alignment and
 * line spacing at the largest size, up to the maximum size, that fits the box.
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final int padding;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1f;
    private float maxTextSizePx;
    private final float minTextSizePx;
    private int alpha = 255;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        this.context = context;
        width = dp(240);
        height = dp(120);
        padding = dp(4);
        maxTextSizePx = sp(32);
        minTextSizePx = sp(6);
        textPaint.setColor(Color.BLACK);
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics()));
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, context.getResources().getDisplayMetrics());
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        staticLayout = null;
        return this;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        staticLayout = null;
        return this;
    }

    /** Sets the colour; the sticker's alpha stays as it was set. */
    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        staticLayout = null;
        return this;
    }

    /** In sp. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSizePx = sp(size);
        staticLayout = null;
        return this;
    }

    public TextSticker setLineSpacing(float add, float multiplier) {
        lineSpacingExtra = add;
        lineSpacingMultiplier = multiplier;
        staticLayout = null;
        return this;
    }

    /** Lays the text out again at the largest size that fits the box. */
    public TextSticker resizeText() {
        int avail = Math.max(1, width - 2 * padding);
        float size = maxTextSizePx;
        StaticLayout layout;
        while (true) {
            textPaint.setTextSize(size);
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, avail)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(false)
                    .build();
            if (size <= minTextSizePx || layout.getHeight() <= height - 2 * padding) break;
            size = Math.max(minTextSizePx, size - 1f);
        }
        staticLayout = layout;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (staticLayout == null) resizeText();
        canvas.save();
        canvas.concat(getMatrix());
        canvas.translate(padding, (height - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }
}
