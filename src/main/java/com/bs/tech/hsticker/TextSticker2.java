/*
 * Renders a text sticker by laying the text out in a StaticLayout on one shared TextPaint and
 * painting it in layers (outer blur, shadow, stroke border, fill) into an offscreen bitmap.
 * drawContent then copies that bitmap onto the sticker canvas. updateLayout sizes the backing
 * bitmap from the measured text; when a label frame is set, fitLabelLayout instead shrinks the
 * font until the text fits the label's text box. Only some setters rebuild the layout, so after
 * the others the caller must run updateLayout. applyTextArt resets the style and applies a
 * ListTextArt preset, loading its fonts and pattern bitmaps through AssetLoader.
 */
package com.bs.tech.hsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Dimension;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bs.tech.hsticker.text.ColorItem;
import com.bs.tech.hsticker.text.LabelItem;
import com.bs.tech.hsticker.text.ListTextArt;

import textdata.AssetLoader;
import textdata.ColorItemSource;

import java.util.List;

public class TextSticker2 extends com.bs.tech.hsticker.BaseSticker {
    private static final float DEFAULT_TEXT_SIZE = 40f;
    /**
     * Padding in pixels added on every side of the layout in non-label mode, both when sizing the
     * backing bitmap and when rendering; fitLabelLayout also subtracts it twice from the label
     * text width.
     */
    private static final float DEFAULT_PADDING = 45f;
    /**
     * Text size in sp at which updateLayout measures and lays out non-label text, whatever
     * fontSize holds.
     */
    private static final float REFERENCE_SIZE = 45f;
    //================================== Constants ===================================
    private static final String ELLIPSIS = "…";
    /**
     * Horizontal-only padding in pixels around the layout when a label is active; no vertical
     * padding is added in that mode.
     */
    private static final int LABEL_PADDING = 10;
    //================================== Fields ======================================
    public final static int DEFAULT_BORDER_WIDTH = 3;
    public final static int DEFAULT_SHADOW_SIZE = 29;
    private final Context context;
    private Drawable drawable;
    private ListTextArt textArt;
    private String text;
    private Layout.Alignment alignment;
    /**
     * Kept equal to bounds by every resize, except when setDrawableWithBounds is given an explicit
     * rect.
     */
    private Rect contentRect;
    /**
     * Backing bitmap of drawable; its size is what getWidth and getHeight report, so replacing it
     * resizes the sticker.
     */
    private Bitmap bitmap = null;
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;
    private int fontStyle = Typeface.NORMAL;
    private boolean underline = false;
    private boolean allCaps = false;
    private float letterSpacing = 0.0f;
    /**
     * Set by updateLayout to half the size change, which recentres the resized sticker within its
     * previous size.
     */
    private float offsetX = 0.0f;
    private float offsetY = 0.0f;
    /**
     * Stored 10 pixels below the constructor argument; updateLayout caps the measured text width
     * at twice this value.
     */
    private int maxWidth;
    private int textSize;
    /**
     * Floor in pixels for the shrink loop in fitLabelLayout.
     */
    private float minTextSize;
    /**
     * Starting size in pixels for label fitting; setScaledTextSize changes it.
     */
    private float fontSize;
    private boolean hasFill = false;
    private Bitmap fillBitmap = null;
    private int fillAlpha = 255;
    private ColorItem fillColor = null;
    /**
     * Applied to the paint on each render; it is also the alpha of the plain white text used when
     * no texture is set.
     */
    private int alpha = 0xFF;
    private Bitmap textureBitmap = null;
    private ColorItem textureColor = null;
    private boolean hasBorder = false;
    private Bitmap borderBitmap = null;
    private int borderWidth = DEFAULT_BORDER_WIDTH;
    private ColorItem borderColor = null;
    private boolean hasShadow = false;
    private Bitmap shadowBitmap = null;
    private ColorItem shadowColor = null;
    private int shadowRadius = 5;
    private int shadowDx = 5;
    private int shadowDy = 5;
    private boolean hasBlur = false;
    private int blurRadius = 30;
    private int blurColor = Color.TRANSPARENT;
    private boolean isLabel = false;
    private LabelItem label = null;
    private int labelAlpha = 255;
    private String fontPath = "";
    private boolean fontFromAsset = true;
    /**
     * Final font size chosen by fitLabelLayout; scaled shadows and borders grow in proportion to
     * it, relative to 45sp.
     */
    private float scaledTextSize = 45f;
    /**
     * Shared by every StaticLayout built here and by all drawing passes, so each pass sets its own
     * style and shader before drawing.
     */
    private final TextPaint paint;
    private Matrix matrix;
    /**
     * Stays null until updateLayout or fitLabelLayout builds it; renderBitmap returns null while
     * it is null.
     */
    private StaticLayout layout;

    //================================== Methods =====================================
    public TextSticker2(@NonNull Context context, int maxWidth, String text) {
        // Starts with a 400x400 placeholder bitmap so that getWidth and getHeight have values; no
        // text layout exists until updateLayout runs.
        this.context = context;
        this.text = text;
        this.maxWidth = maxWidth - 10;

        minTextSize = scaleSp(6f);
        fontSize = scaleSp(DEFAULT_TEXT_SIZE);
        
        // Must come before the inherited bounds are set, because getWidth and getHeight read the
        // drawable's intrinsic size.
        bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        drawable = new BitmapDrawable(context.getResources(), bitmap);


        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bounds = new Rect(0, 0, getWidth(), getHeight());

        contentRect = new Rect(0, 0, getWidth(), getHeight());
        alignment = Layout.Alignment.ALIGN_CENTER;
        paint.setTextSize(fontSize);
    }

    /**
     * Converts sp to pixels with the display's scaledDensity; for example, 45sp at a scaledDensity
     * of 2 gives 90px.
     */
    private float scaleSp(float value) {
        return value * context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return this.drawable;
    }

    private String transformText(String text) {
        if (text == null) {
            return "";
        }
        return allCaps ? text.toUpperCase() : text;
    }

    /**
     * Expects the caller to have saved the canvas and concatenated the sticker matrix first, as
     * draw and drawWithMatrix do.
     */
    private void drawContent(@NonNull Canvas canvas, Matrix matrix) {
        Log.d("TextSticker", "Text = " + getText());

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // In label mode the frame bitmap is drawn at the origin with labelAlpha, and the text is
        // then rendered with scaled effects and placed at the label's left and top offsets.
        if (isLabel && label != null) {
            if (label.getBitmap() != null) {
                paint.setAlpha(labelAlpha);
                canvas.drawBitmap(label.getBitmap(), 0, 0, paint);
            }

            Bitmap tmpBitmap = renderBitmap(true);
            if (tmpBitmap != null) {
                canvas.drawBitmap(tmpBitmap, label.getLeft(), label.getTop(), paint);
                // renderBitmap allocates a new bitmap on every call, so it is recycled as soon as
                // it has been drawn.
                recycleBitmap(tmpBitmap);
            }
        } else {
            // In non-label mode the backing drawable is drawn first, then the optional fill, then
            // the text bitmap stretched to the sticker size. updateLayout makes the sticker half
            // the padded layout size, so a 300x100 layout renders a 390x190 bitmap that is drawn
            // into 195x95.
            if (drawable != null) {
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            }

            if (!isLabel && hasFill) {
                drawFill(canvas);
            }
            Bitmap tmpBitmap = renderBitmap(false);
            if (tmpBitmap != null) {
                canvas.drawBitmap(tmpBitmap, null, new RectF(0, 0, getWidth(), getHeight()), paint);
            }
            recycleBitmap(tmpBitmap);
        }

        // Balances the save made by draw or drawWithMatrix before they concatenated the sticker
        // matrix.
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
    }

    /**
     * Tolerates null and already-recycled bitmaps, so callers can pass optional fields without
     * checking them.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Fits text into the label's text box. It resizes the backing bitmap to that box, steps the
     * font down from fontSize toward minTextSize until the layout height fits, truncates with an
     * ellipsis if even the minimum is too tall, and builds the final layout at 80% of the fitted
     * size. Example: a 400px-wide text box gives an available width of 400 - 90 = 310px.
     */
    private void fitLabelLayout() {
        try {
            int availableWidth = (int) (label.getTextWidth() - DEFAULT_PADDING * 2);
            int availableHeight = label.getTextHeight();

            recycleBitmap(bitmap);
            bitmap = Bitmap.createBitmap(label.getTextWidth(), label.getTextHeight(), Bitmap.Config.ARGB_8888);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            bounds.set(0, 0, getWidth(), getHeight());
            contentRect.set(0, 0, getWidth(), getHeight());

            String text = this.text;
            CharSequence finalText = transformText(text);

            int textHeight;
            if (finalText.length() > 0 && availableHeight > 0 && availableWidth > 0) {
                float size = fontSize;
                // Returns after the backing bitmap has already been replaced, so only the layout
                // stays unchanged.
                if (size <= 0f) return;
                textHeight = measureLayoutHeight(finalText, availableWidth, size, alignment);

                // Steps down 2px at a time. Math.max makes the last step land exactly on
                // minTextSize, so the equality check below can match; for example, 15px becomes
                // 13, then 12 with a 12px floor.
                while (textHeight > availableHeight && size > minTextSize) {
                    size = Math.max(size - 2f, minTextSize);
                    textHeight = measureLayoutHeight(finalText, availableWidth, size, alignment);
                }

                if (size == minTextSize && textHeight > availableHeight) {
                    TextPaint measuringPaint = new TextPaint(this.paint);
                    measuringPaint.setTextSize(size);
                    applyTypeface(measuringPaint);
                    StaticLayout tempLayout = new StaticLayout(finalText, measuringPaint, availableWidth, alignment, spacingMultiplier, spacingAdd, false);

                    if (tempLayout.getLineCount() > 0) {
                        // getLineForVertical returns the line at the bottom edge of the box;
                        // taking the one before it keeps the last line that is fully visible. A
                        // result of -1 means even the first line overflows, and the text is then
                        // left untruncated.
                        int maxLines = tempLayout.getLineForVertical(availableHeight) - 1;
                        if (maxLines >= 0) {
                            int start = tempLayout.getLineStart(maxLines);
                            int end = tempLayout.getLineEnd(maxLines);
                            float lineWidth = tempLayout.getLineWidth(maxLines);
                            float ellipsisWidth = measuringPaint.measureText(ELLIPSIS);

                            // Each pass moves end back one character and remeasures the line from
                            // its start, until the line plus the ellipsis fits the available
                            // width.
                            while (availableWidth < lineWidth + ellipsisWidth) {
                                lineWidth = measuringPaint.measureText(finalText.subSequence(start, --end + 1).toString());
                            }

                            if (!TextUtils.isEmpty(text)) {
                                // Cuts the untransformed text at the index found, then appends the
                                // ellipsis; transformText is applied again when the layout is
                                // built.
                                text = text.subSequence(0, end) + ELLIPSIS;
                            }
                        }
                    }
                }

                // The layout uses 80% of the fitted size, for example 40px becomes 32px, and that
                // value is stored in scaledTextSize for scaling shadows and borders.
                size = size * 0.8f;
                paint.setTextSize(size);

                scaledTextSize = size;
                // Built on this.paint, whose size measureLayoutHeight changed as a side effect, so
                // the size is set again just above.
                layout = new StaticLayout(transformText(text), this.paint, availableWidth, alignment, spacingMultiplier, spacingAdd, true);

                // When a frame bitmap exists, the sticker takes the frame's size, because
                // drawContent draws the frame at the origin and the text box inside it.
                if (label.getBitmap() != null) {
                    recycleBitmap(bitmap);
                    bitmap = Bitmap.createBitmap(label.getBitmap().getWidth(), label.getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    bounds.set(0, 0, label.getBitmap().getWidth(), label.getBitmap().getHeight());
                    contentRect.set(0, 0, label.getBitmap().getWidth(), label.getBitmap().getHeight());
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving the previous layout and whatever
            // bitmap state was reached.
            e.printStackTrace();
        }
    }

    /**
     * Paints the whole sticker rectangle behind the text. A fill bitmap, tiled, takes precedence
     * over a gradient; with neither, the paint's default colour is used at fillAlpha.
     */
    private void drawFill(Canvas canvas) {
        if (!hasFill) {
            return;
        }
        Shader shader = null;
        if (fillBitmap != null) {
            shader = new BitmapShader(fillBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        } else if (fillColor != null) {
            shader = ColorItemSource.createShader(fillColor.getColors(), fillColor.getGradientType(), getWidth(), getHeight());
        }
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAlpha(fillAlpha);

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
    }

    /**
     * Draws the layout with an OUTER blur in blurColor, which produces a glow around the glyphs
     * only. The layout draws with the shared paint, so the mask filter is removed afterwards to
     * keep later passes sharp.
     */
    private void drawBlur(Canvas canvas) {
        try {
            paint.setColor(blurColor);
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.OUTER));
            layout.draw(canvas);
            paint.setMaskFilter(null);//off blur
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Strokes the glyph outlines. When scaled, the width follows the label font size relative to
     * 45sp; at scaledDensity 1, a width of 6 with a 30px font gives (int)(6*30/45) = 4. A tiled
     * bitmap takes precedence over a gradient sized to the given area.
     */
    private void drawBorder(Canvas canvas, boolean scaled, int width, int height) {
        try {
            int strokeWidth = borderWidth;
            if (scaled) {
                strokeWidth = (int) (strokeWidth * scaledTextSize / scaleSp(45));
            }

            paint.setShader(null);
            // Leaves the paint in STROKE style; drawTextFill, which always runs after this,
            // switches it back to FILL.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            if (borderBitmap != null && !borderBitmap.isRecycled()) {
                BitmapShader bitmapShader = new BitmapShader(borderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(bitmapShader);
            } else if (borderColor != null) {
                Shader shader = ColorItemSource.createShader(borderColor.getColors(), borderColor.getGradientType(), width, height);
                paint.setShader(shader);
            }

            layout.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the glyph bodies last, so they sit on top of the blur, shadow and border. A texture
     * bitmap takes precedence over a gradient, and with neither the text is white at the sticker
     * alpha.
     */
    private void drawTextFill(Canvas canvas, int width, int height) {
        try {
            paint.setShader(null);
            paint.setStyle(Paint.Style.FILL);

            if (textureBitmap != null && !textureBitmap.isRecycled()) {
                BitmapShader bitmapShader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(bitmapShader);
            } else if (textureColor != null) {
                // Base size on label rect or full sticker bounds
                Shader shader = isLabel ?
                        ColorItemSource.createShader(textureColor.getColors(), textureColor.getGradientType(), width, height) :
                        ColorItemSource.createShader(textureColor.getColors(), textureColor.getGradientType(), (int) (width - DEFAULT_PADDING * 2), (int) (height - DEFAULT_PADDING * 2));

                paint.setShader(shader);
            } else {
                paint.setColor(Color.WHITE);
                paint.setAlpha(alpha);
            }

            layout.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on local copies so that scaling never changes the stored shadow settings; the ratio
     * matches drawBorder's, so a 5px offset with a 90px font at scaledDensity 1 becomes 10px.
     */
    private void drawShadow(Canvas canvas, boolean scaled, int width, int height) {
        try {
            int shadowRadius = this.shadowRadius;
            int shadowDx = this.shadowDx;
            int shadowDy = this.shadowDy;

            if (scaled) {
                shadowRadius = (int) (shadowRadius * scaledTextSize / scaleSp(45));
                shadowDx = (int) (shadowDx * scaledTextSize / scaleSp(45));
                shadowDy = (int) (shadowDy * scaledTextSize / scaleSp(45));
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setShader(null);

            if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
                BitmapShader bitmapShader = new BitmapShader(shadowBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                paint.setShader(bitmapShader);
            } else if (shadowColor != null) {
                Shader shader = ColorItemSource.createShader(shadowColor.getColors(), shadowColor.getGradientType(), width, height);
                paint.setShader(shader);
            }

            // The shadow layer is black regardless of shadowColor, which only tints the glyphs
            // drawn in this pass. The layer is cleared right after so later passes cast no shadow.
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK);
            layout.draw(canvas);
            paint.clearShadowLayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the shared paint's text size as a side effect, so callers must set the size again
     * before building the final layout.
     */
    protected int measureLayoutHeight(@NonNull CharSequence text, int availableWidth, float textSize, Layout.Alignment alignment) {
        paint.setTextSize(textSize);
        final StaticLayout layout = new StaticLayout(text, paint, availableWidth, alignment, spacingMultiplier, spacingAdd, true);
        return layout.getHeight();
    }

    /**
     * Returns early on empty text, leaving the previous layout, and hands label mode to
     * fitLabelLayout. Otherwise it measures the text as one line at 45sp, clamps the width between
     * 100 and twice maxWidth, adds 100, and lays the text out at that width. For example, maxWidth
     * 500 with a 1200px measurement gives 1000 + 100 = 1100.
     */
    public com.bs.tech.hsticker.TextSticker2 updateLayout() {
        if (paint == null) {
            return this;
        }

        String finalText = transformText(text);
        if (TextUtils.isEmpty(finalText)) {
            return this;
        }

        if (isLabel && label != null) {
            fitLabelLayout();
            return this;
        }

        int displayWidth = getWidth();
        int displayHeight = getHeight();

        Rect textBounds = new Rect();
        // Non-label layouts are always built at this reference size; fontSize and setTextSize have
        // no effect here.
        paint.setTextSize(scaleSp(REFERENCE_SIZE));
        paint.getTextBounds(transformText(text), 0, transformText(text).length(), textBounds);

        int measuredWidth = textBounds.width();
        if (measuredWidth >= maxWidth * 2) {
            measuredWidth = (int) (maxWidth * 2);
        }

        if (measuredWidth < 100) {
            measuredWidth = 100;
        }

        measuredWidth += 100;

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);


        StaticLayout tempLayout = new StaticLayout(transformText(text), paint, measuredWidth, alignment, spacingMultiplier, spacingAdd, true);

        layout = tempLayout;
        int fullWidth = (int) (DEFAULT_PADDING * 2 + layout.getWidth());
        int fullHeight = (int) (DEFAULT_PADDING * 2 + layout.getHeight());
        // The sticker is half the padded layout size; drawContent scales the full-resolution text
        // bitmap down into it.
        int newWidth = (int) ((fullWidth) / 2f);
        int newHeight = (int) ((fullHeight) / 2f);

        int finalWidth = newWidth;
        int finalHeight = newHeight;

        // Bitmap.createBitmap throws on a zero dimension, so the resize is skipped in that case.
        if (finalWidth != 0 && finalHeight != 0) {
            recycleBitmap(bitmap);
            bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
            bounds.set(0, 0, finalWidth, finalHeight);
            contentRect.set(0, 0, finalWidth, finalHeight);
            offsetX = (displayWidth - finalWidth) * 0.5f;
            offsetY = (displayHeight - finalHeight) * 0.5f;
        }

        return this;
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }

        recycleBitmap(bitmap);
        recycleBitmap(fillBitmap);
        recycleBitmap(textureBitmap);
        recycleBitmap(borderBitmap);
        recycleBitmap(shadowBitmap);

        if (label != null) {
            recycleBitmap(label.getBitmap());
        }
    }

    @IntRange(from = 0, to = 255)
    @Override
    public int getAlpha() {
        return alpha;
    }

    public int getAlphaValue() {
        return getAlpha();
    }

    @Override
    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);

        return this;
    }

    @Override
    public int getOpacity() {
        return alpha;
    }

    @Override
    public void applyTransform(Matrix matrix, float borders) {
        this.matrix = new Matrix();
        this.matrix.set(matrix);
        this.matrix.postScale(borders, borders);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Rect getBounds() {
        return this.bounds;
    }

    /**
     * Switches the fill to a gradient and recycles any previous fill bitmap; size is not used.
     */
    public void setFillColor(ColorItem color, int size) {
        if (color == null) {
            return;
        }

        recycleBitmap(fillBitmap);
        fillBitmap = null;
        fillColor = color;
        hasFill = true;
    }

    /**
     * The sticker takes ownership of the bitmap: the previous fill bitmap is recycled, and this
     * one is recycled by clearFill or release.
     */
    public void setFillBitmap(Bitmap bitmap, int borders) {
        recycleBitmap(fillBitmap);
        fillBitmap = bitmap;
        fillColor = null;
        hasFill = true;
    }

    @Override
    public com.bs.tech.hsticker.TextSticker2 setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        bounds.set(0, 0, getWidth(), getHeight());
        contentRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    /**
     * Swaps the drawable without resizing the bounds.
     */
    @NonNull
    public com.bs.tech.hsticker.TextSticker2 replaceDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setDrawableWithBounds(@NonNull Drawable drawable, @Nullable Rect bounds) {
        this.drawable = drawable;
        this.bounds.set(0, 0, getWidth(), getHeight());
        if (bounds == null) {
            contentRect.set(0, 0, getWidth(), getHeight());
        } else {
            contentRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);

        }

        return this;
    }

    /**
     * Rebuilds the layout right away, because line spacing changes the layout height and therefore
     * the sticker size.
     */
    public void setSpacing(float add, float multiply) {
        spacingMultiplier = multiply;
        spacingAdd = add;
        updateLayout();
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setScaledTextSize(@Dimension(unit = Dimension.SP) float textSize) {
        this.paint.setTextSize(scaleSp(textSize));
        this.fontSize = this.paint.getTextSize();

        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (this.hidden) {
            return;
        }
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);

        drawContent(canvas, matrix);
    }

    @Override
    public void drawWithMatrix(@NonNull Canvas canvas, Matrix matrix) {
        if (this.hidden) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);

        drawContent(canvas, matrix);
    }

    /**
     * Restores fill alpha to opaque, so the next fill starts at full opacity.
     */
    public void clearFill() {
        hasFill = false;
        recycleBitmap(fillBitmap);
        fillAlpha = 255;
        fillColor = null;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public ColorItem getFillColor() {
        return fillColor;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setText(@Nullable String text) {
        this.text = text;
        updateLayout();

        return this;
    }

    /**
     * Also turns the blur off, since a label change in applyTextArt comes with its own blur
     * setting.
     */
    public void clearLabel() {
        if (label != null) {
            recycleBitmap(label.getBitmap());
        }
        label = null;
        isLabel = false;
        hasBlur = false;
    }

    public void setLabelAlpha(int alpha) {
        labelAlpha = alpha;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setAlignment(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        updateLayout();

        return this;
    }

    @NonNull
    public Layout.Alignment getAlignment() {
        return alignment;
    }

    /**
     * Removes the text art and every effect, then restores the default font; setFontPath rebuilds
     * the layout.
     */
    public void clear() {
        textArt = null;
        clearLabel();
        clearBorder();
        clearShadow();
        clearFill();
        setFontPath("", true);
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        updateLayout();

        return this;
    }

    public void clearBorder() {
        recycleBitmap(borderBitmap);
        this.borderColor = null;
        hasBorder = false;
    }

    public void clearShadow() {
        recycleBitmap(shadowBitmap);
        this.shadowColor = null;
        hasShadow = false;
    }

    public void applyTextArt(ListTextArt txtArt) {
        // Applies a preset in a fixed order: reset basic style, font, text gradient then pattern,
        // label, fill, border, shadow and blur. It does not rebuild the layout, so updateLayout
        // must run afterwards for the new font and label to take effect.
        if (txtArt == null) {
            return;
        }

        textArt = txtArt;

        //Reset
        clearFill();
        setAlphaValue(txtArt.text_alpha);
        alignment = Layout.Alignment.ALIGN_CENTER;
        underline = false;
        allCaps = false;
        paint.setUnderlineText(false);
        spacingMultiplier = 1.0f;
        spacingAdd = 0.0f;
        letterSpacing = 0.0f;
        paint.setLetterSpacing(letterSpacing);
        fontStyle = Typeface.NORMAL;
        if (!TextUtils.isEmpty(txtArt.font_path)) {
            fontPath = txtArt.font_path;
            fontFromAsset = true;
        } else {
            fontPath = "";
        }
        applyTypeface(paint);

        textureColor = null;
        List<String> textGradient = txtArt.text_gradient;
        if (textGradient != null) {
            ColorItem textFill = ColorItemSource.createColorItem(textGradient, txtArt.text_gradient_type);
            if (textFill != null) {
                setTextureColor(textFill, -1);
            }
        }

        // setTextureBitmap clears textureColor, so when both a gradient and a pattern are given
        // the pattern wins.
        if (!TextUtils.isEmpty(txtArt.text_pattern)) {
            Bitmap textureBitmap = AssetLoader.loadBitmap(context, txtArt.text_pattern);
            if (textureBitmap != null) {
                setTextureBitmap(textureBitmap);
            }
        } else {
            recycleBitmap(textureBitmap);
            textureBitmap = null;
        }

        if (txtArt.is_label) {
            if (!TextUtils.isEmpty(txtArt.label_frame)) {
                Bitmap labelBitmap = AssetLoader.loadBitmap(context, txtArt.label_frame);
                if (labelBitmap != null) {
                    setLabel(new LabelItem(labelBitmap,
                            txtArt.label_left,
                            txtArt.label_top,
                            txtArt.label_text_width,
                            txtArt.label_text_height,
                            txtArt.label_alpha));
                }
                // Applied even if the frame bitmap failed to load.
                setLabelAlpha(txtArt.label_alpha);
            } else {
                clearLabel();
            }
        } else {
            clearLabel();
        }

        //now check features
        //1. Fill

        clearFill();

        //3. Border
        if (txtArt.is_border) {
            ColorItem borderColor;
            List<String> borderGradient = txtArt.border_gradient;
            if (borderGradient != null) {
                borderColor = ColorItemSource.createColorItem(borderGradient, txtArt.border_gradient_type);
                if (borderColor != null) {
                    setBorderColor(borderColor, -1);
                }
            }

            if (!TextUtils.isEmpty(txtArt.border_pattern)) {
                Bitmap borderBitmap = AssetLoader.loadBitmap(context, txtArt.border_pattern);
                if (borderBitmap != null) {
                    setBorderBitmap(borderBitmap);
                }
            } else {
                // Without a pattern, any border bitmap is dropped so that the gradient set above
                // is used.
                recycleBitmap(borderBitmap);
                borderBitmap = null;
            }
            setBorderWidth(txtArt.border_width);
        } else {
            clearBorder();
        }

        if (txtArt.is_shadow) {
            ColorItem shadowColor;
            List<String> shadowGradient = txtArt.shadow_gradient;
            if (shadowGradient != null) {
                shadowColor = ColorItemSource.createColorItem(shadowGradient, txtArt.shadow_gradient_type);
                if (shadowColor != null) {
                    setShadowColor(shadowColor, -1);
                }
            }

            if (!TextUtils.isEmpty(txtArt.shadow_pattern)) {
                Bitmap shadowBitmap = AssetLoader.loadBitmap(context, txtArt.shadow_pattern);
                if (shadowBitmap != null) {
                    setShadowBitmap(shadowBitmap);
                }
            } else {
                recycleBitmap(shadowBitmap);
                shadowBitmap = null;
            }

            setShadowDx(txtArt.shadow_x);
            setShadowDy(txtArt.shadow_y);
            setShadowRadius(txtArt.shadow_radius);
        } else {
            clearShadow();
        }

        //check blur
        hasBlur = txtArt.is_blur_mask_filter;
        if (!TextUtils.isEmpty(txtArt.blur_mask_filter_color)) {
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, which
            // this method does not catch.
            blurColor = Color.parseColor(txtArt.blur_mask_filter_color);
        } else {
            blurColor = Color.WHITE;
        }
        blurRadius = txtArt.blur_mask_filter_radius;
    }

    public void setAlphaValue(int alpha) {
        this.alpha = alpha;
    }

    public ListTextArt getTextArt() {
        return textArt;
    }

    /**
     * Turns blur on; renderBitmap draws it only when the radius is above 1.
     */
    public void setBlur(int color, int radius) {
        blurColor = color;
        blurRadius = radius;
        hasBlur = true;
    }

    /**
     * Returns a new bitmap that the caller owns and must recycle. Non-label text gets 45px padding
     * on every side; label text gets 10px on the sides only and is then centred in the label text
     * box. For example, a 330x120 bitmap in a 400x200 box is shifted by 35 and 40. A negative
     * shift is clamped to 0, so oversized text is cut at the right and bottom.
     */
    public Bitmap renderBitmap(boolean scaled) {
        if (paint == null || layout == null) {
            return null;
        }

        int fullWidth = (int) (DEFAULT_PADDING * 2 + layout.getWidth());
        int fullHeight = (int) (DEFAULT_PADDING * 2 + layout.getHeight());
        if (isLabel && label != null) {
            fullWidth = layout.getWidth() + LABEL_PADDING * 2;
            fullHeight = layout.getHeight();
        }
        Bitmap textBitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.save();
        if (!isLabel) {
            canvas.translate(DEFAULT_PADDING, DEFAULT_PADDING);
        } else {
            canvas.translate(LABEL_PADDING, 0);
        }
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setShader(null);
        // Resets the shared paint's shader and alpha, which earlier passes or other renders may
        // have changed.
        paint.setAlpha(alpha);

        if (hasBlur && blurRadius > 1) {
            drawBlur(canvas);
        }


        if (hasShadow) {
            drawShadow(canvas, scaled, fullWidth, fullHeight);
        }

        if (hasBorder && borderWidth > 0) {
            drawBorder(canvas, scaled, fullWidth, fullHeight);
        }

        drawTextFill(canvas, fullWidth, fullHeight);

        if (!isLabel || textBitmap == null) return textBitmap;

        int labelW = label.getTextWidth();
        int labelH = label.getTextHeight();

        float shiftTop = (labelH - textBitmap.getHeight()) / 2f;
        float shiftLeft = (labelW - textBitmap.getWidth()) / 2f;
        if (shiftTop < 0) shiftTop = 0f;
        if (shiftLeft < 0) shiftLeft = 0f;

        Bitmap finalBitmap = Bitmap.createBitmap(labelW, labelH, Bitmap.Config.ARGB_8888);
        Canvas finalCanvas = new Canvas(finalBitmap);
        Paint drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setFilterBitmap(true);

        finalCanvas.drawBitmap(textBitmap, shiftLeft, shiftTop, drawPaint);
        textBitmap.recycle();

        return finalBitmap;
    }

    public void setTextureBitmap(Bitmap bitmap) {
        recycleBitmap(textureBitmap);
        textureBitmap = bitmap;
        this.textureColor = null;
    }

    /**
     * Recycling the texture bitmap makes drawTextFill skip it through its isRecycled check, so the
     * gradient is used; size is not used.
     */
    public void setTextureColor(ColorItem color, int size) {
        if (color == null) {
            return;
        }

        recycleBitmap(textureBitmap);
        textureColor = color;
    }

    public int getBlurColor() {
        return blurColor;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    /**
     * The previous shadow bitmap is recycled, and the isRecycled check in drawShadow then lets the
     * gradient apply; size is not used.
     */
    public void setShadowColor(ColorItem color, int size) {
        this.shadowColor = color;
        hasShadow = true;
        recycleBitmap(shadowBitmap);
    }

    public void setShadowBitmap(Bitmap bitmap) {
        recycleBitmap(shadowBitmap);
        shadowBitmap = bitmap;
        hasShadow = true;
        this.shadowColor = null;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public void setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public void setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
    }

    public ColorItem getShadowColor() {
        return shadowColor;
    }

    /**
     * The previous border bitmap is recycled, and the isRecycled check in drawBorder then lets the
     * gradient apply; size is not used.
     */
    public void setBorderColor(ColorItem color, int size) {
        this.borderColor = color;
        hasBorder = true;
        recycleBitmap(this.borderBitmap);
    }

    public void setBorderBitmap(Bitmap bitmap) {
        recycleBitmap(borderBitmap);
        this.borderBitmap = bitmap;
        this.borderColor = null;
        hasBorder = true;
    }

    /**
     * A width of 0 or less turns off border drawing in renderBitmap even when hasBorder is set.
     */
    public void setBorderWidth(int size) {
        borderWidth = size;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public ColorItem getBorderColor() {
        return borderColor;
    }

    public ColorItem getTextureColor() {
        return textureColor;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    /**
     * Rebuilds the typeface from the stored font path with the new style, then relays out, since
     * glyph widths may change.
     */
    public void setFontStyle(int value) {
        fontStyle = value;
        applyTypeface(paint);
        updateLayout();
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setTypeface(@Nullable Typeface typeface) {
        // Sets the paint directly without a relayout; the next applyTypeface call replaces it with
        // the font from fontPath whenever that font loads.
        if (typeface == null) {
            return this;
        }

        this.paint.setTypeface(typeface);
        return this;
    }

    public void reset() {
        fontStyle = Typeface.NORMAL;
        underline = false;
        allCaps = false;
        paint.setUnderlineText(false);
        applyTypeface(paint);
        updateLayout();
    }

    public int getTextSize() {
        return textSize;
    }

    public com.bs.tech.hsticker.TextSticker2 setTextSize(int size) {
        // The size lasts only until the next relayout, because updateLayout and fitLabelLayout
        // both set the paint size again.
        paint.setTextSize(size);
        textSize = size;
        return this;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setUnderline(boolean enable) {
        underline = enable;
        paint.setUnderlineText(enable);
        updateLayout();

        return this;
    }

    public boolean isUnderline() {
        return underline;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float spacing) {
        letterSpacing = spacing;
        paint.setLetterSpacing(spacing);
        updateLayout();
    }

    public float getSpacingAdd() {
        return spacingAdd;
    }

    public TextPaint getPaint() {
        return paint;
    }

    public String getFontPath() {
        return fontPath;
    }

    /**
     * An empty path is passed to AssetLoader as is; when it returns null, the paint keeps its
     * current typeface.
     */
    public void setFontPath(String path, boolean fromAsset) {
        fontPath = path;
        fontFromAsset = fromAsset;
        applyTypeface(paint);
        updateLayout();
    }

    private void applyTypeface(TextPaint targetPaint) {
        // A null typeface from AssetLoader leaves the target paint's current typeface in place.
        Typeface typeface = AssetLoader.loadTypeface(context, fontFromAsset, fontPath, fontStyle);
        if (typeface != null) {
            targetPaint.setTypeface(typeface);
        }
    }

    /**
     * Takes ownership of the frame bitmap and recycles the previous one; a null item is ignored.
     * The layout is not rebuilt here.
     */
    public void setLabel(LabelItem mLabel) {
        if (mLabel == null) {
            return;
        }

        if (label != null) {
            recycleBitmap(label.getBitmap());
        }

        label = mLabel;
        isLabel = true;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    @NonNull
    public com.bs.tech.hsticker.TextSticker2 setMinTextSize(float minTextSize) {
        // Stored in pixels, so it is compared directly with the pixel sizes in fitLabelLayout.
        this.minTextSize = scaleSp(minTextSize);
        return this;
    }
}
