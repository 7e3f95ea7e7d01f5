/*
 * Builds preset Glide RequestOptions and drawables for image loading. The normal-image helpers
 * pick one color at random from the `base_staggeredIconRule` integer array on each call, so
 * separate images can get different backgrounds. The avatar helpers use a fixed drawable resource
 * for both placeholder and error. The corner helper chains a center crop with a rounded-corner
 * transform. Every method builds and returns a new object, and no state is kept between calls.
 */
package com.dorrotor.base_lib.utils.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.ralvavan.niangaomama.R;

import java.util.Random;

/**
 * Glide加载图片工具类
 */
public class GlideHelper {
    /**
     * 加载普通图片默认配置参数
     * 既用作占位图，也用作加载失败图
     */
    public static RequestOptions getNormalOptions(Context context) {
        RequestOptions options = new RequestOptions();
        int[] colors = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        // `nextInt(colors.length)` gives an index from 0 to length-1; a five-color array yields
        // 0–4. An empty array makes `nextInt` throw `IllegalArgumentException`.
        int r = new Random().nextInt(colors.length);
        // The same drawable instance is passed to both `placeholder` and `error`, so a failed load
        // keeps the color the user already saw while loading.
        ColorDrawable iconColor = new ColorDrawable(colors[r]);
        // The returned value is ignored. This relies on a new, unlocked RequestOptions updating
        // itself in place.
        options.placeholder(iconColor);
        options.error(iconColor);
        return options;
    }

    /**
     * 加载普通图片默认配置参数
     * 既用作占位图，也用作加载失败图
     */
    public static Drawable getNormalPlaceHolder(Context context) {
        // Uses the same random pick as `getNormalOptions`, but returns the bare drawable so
        // callers can attach it themselves.
        int[] colors = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        int r = new Random().nextInt(colors.length);
        ColorDrawable iconColor = new ColorDrawable(colors[r]);
        return iconColor;
    }

    /**
     * 加载头像(一般用于用户信息加载)默认配置参数
     */
    public static RequestOptions getAvatatOptions(Context context) {
        RequestOptions options = new RequestOptions();
        // `getDrawable` is called once for the placeholder and again for the error image, so each
        // gets its own Drawable instance.
        options.placeholder(context.getResources().getDrawable(R.drawable.base_icon_head));
        options.error(context.getResources().getDrawable(R.drawable.base_icon_head));
        return options;
    }

    /**
     * 加载头像(本地 男宝)默认配置参数
     */
    public static RequestOptions getBoyBabyAvatorOptions(Context context) {
        RequestOptions options = new RequestOptions();
        // Works like the generic avatar preset, but with the boy-baby icon.
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_boys_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_boys_unchoose));
        return options;
    }

    /**
     * 加载头像(本地 女宝)默认配置参数
     */
    public static RequestOptions getGirlBabyAvatorOptions(Context context) {
        RequestOptions options = new RequestOptions();
        // Works like the generic avatar preset, but with the girl-baby icon.
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_girls_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_girls_unchoose));
        return options;
    }

    /**
     * 加载头像(本地 备孕中)默认配置参数
     */
    public static RequestOptions getPregnancyAvatorOptions(Context context) {
        RequestOptions options = new RequestOptions();
        // Works like the generic avatar preset, but with the pregnancy icon.
        options.placeholder(context.getResources().getDrawable(R.drawable.base_baby_pregnancy_unchoose));
        options.error(context.getResources().getDrawable(R.drawable.base_baby_pregnancy_unchoose));
        return options;
    }

    /**
     * 处理矩形四个圆角
     *
     * @param radius     圆角数值,单位是像素
     * @param margin     缩进,单位是像素
     * @param cornerType 圆角类型
     */
    public static RequestOptions getRectangleCorner(int radius, int margin, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions options = new RequestOptions();
        // Order matters: the image is first cropped to fill the target, then its corners are
        // rounded. With the steps swapped, the crop could cut the rounded corners away.
        return options.transforms(new CenterCrop(), new RoundedCornersTransformation(radius, margin, cornerType));
    }
}
