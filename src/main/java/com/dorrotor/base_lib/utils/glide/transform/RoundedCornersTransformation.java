/*
 * A Glide transformation that redraws a bitmap at its own size with rounded corners, either on all
 * four corners or on one side only. A margin is left transparent on every side. equals, hashCode
 * and updateDiskCacheKey all include radius, margin and cornerType, so Glide's memory and disk
 * caches keep results for different settings apart.
 */
package com.dorrotor.base_lib.utils.glide.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：半径、外边距（像素）与需要圆角的边。
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The disk cache key starts with this string, so changing it stops older cached results from
     * matching.
     */
    private static final String ID = "com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation.1";

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int diameter;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        // diameter is the height or width of the strip that carries a pair of rounded corners.
        this.diameter = radius * 2;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size. outWidth and outHeight are ignored, so no scaling
        // happens here.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the transparent corners and margin keep their
        // transparency.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps the source at its own coordinates, so a margin cuts off the source's
        // outer pixels rather than shrinking the image.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        // A one-side type draws a rounded strip of diameter thickness along that side, then a
        // plain rectangle that starts radius in and squares off the other corners. For a 100×100
        // bitmap with radius 10, margin 0 and TOP, the strip spans y 0..20 and the rectangle spans
        // y 10..100.
        switch (cornerType) {
            case TOP:
                canvas.drawRoundRect(new RectF(margin, margin, right, margin + diameter), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
                break;
            case BOTTOM:
                canvas.drawRoundRect(new RectF(margin, bottom - diameter, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right, bottom - radius), paint);
                break;
            case LEFT:
                canvas.drawRoundRect(new RectF(margin, margin, margin + diameter, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin + radius, margin, right, bottom), paint);
                break;
            case RIGHT:
                canvas.drawRoundRect(new RectF(right - diameter, margin, right, bottom), radius, radius, paint);
                canvas.drawRect(new RectF(margin, margin, right - radius, bottom), paint);
                break;
            default:
                canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
                break;
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For radius 10, margin 0 and ALL this is ID.hashCode() + 100000. Different settings can
        // share a hash, but equals still keeps them apart.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "_" + radius + "_" + margin + "_" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
