/*
 * A Glide bitmap transformation that paints the source through a shader into a rounded rectangle
 * of the source's size, then strokes a border over the same rectangle when the width is above
 * zero. The constructor converts radius and border width from dp to px once. equals, hashCode and
 * the disk cache key are all built from the three settings, so Glide reuses a cached result only
 * for the same radius, colour and width.
 */
package com.drarovo.android.paopao.shell.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap by the given radius and draws a border of the given colour and
 * width along them. Radius and width are in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Prefix of the cache key, which keeps this transformation's entries apart from other
     * transformations.
     */
    private static final String ID = "com.drarovo.android.paopao.shell.util.GlideRoundTransform";
    private final float radius;
    private final String borderColor;
    private final float borderWidth;

    public GlideRoundTransform(Context context, int radius, String borderColor, int borderWidth) {
        // With density 3, a radius of 8 becomes 24 px and a border width of 2 becomes 6 px.
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = radius * density;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth * density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The pooled bitmap has the source's size and an alpha channel, so the cut-off corners can
        // be left transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the source one to one onto the canvas, so the round rect shows the
        // source pixels that lie under it.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The border is centred on its path, so the path is inset by half its width to stay inside.
        float inset = borderWidth / 2;
        RectF rect = new RectF(inset, inset, width - inset, height - inset);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // With a width of 0 the inset is also 0, so the image fills the whole bitmap and no border
        // is drawn.
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            // borderColor must be a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException.
            border.setColor(Color.parseColor(borderColor));
            border.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return radius == other.radius && borderWidth == other.borderWidth && borderColor.equals(other.borderColor);
    }

    @Override
    public int hashCode() {
        return (ID + radius + borderColor + borderWidth).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + borderColor + borderWidth).getBytes(Charset.forName("UTF-8")));
    }
}
