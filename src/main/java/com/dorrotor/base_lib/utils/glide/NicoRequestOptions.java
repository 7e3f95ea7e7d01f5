/*
 * Builds one Glide RequestOptions in steps, each method changing the single held instance and
 * returning this so calls can be chained before build(). The getNormalOptions overloads set
 * placeholder and error drawables, falling back to a solid colour drawn at random from a resource
 * int array. getRectangleCorner sets a centre crop followed by a rounded-corner transformation.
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

public class NicoRequestOptions {

    private RequestOptions requestOptions = new RequestOptions();

    /**
     * 默认占位抽象
     * @param context
     * @return
     */
    public NicoRequestOptions getNormalOptions(Context context) {
        // Random.nextInt throws IllegalArgumentException when the array is empty, so this resource
        // must hold at least one colour.
        int[] colors = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        int randomIndex = new Random().nextInt(colors.length);

        // Placeholder and error share the one random colour, so a failed load keeps the tint that
        // was shown while loading.
        requestOptions.placeholder(new ColorDrawable(colors[randomIndex]));
        requestOptions.error(new ColorDrawable(colors[randomIndex]));
        return this;
    }

    /**
     * 默认占位图
     * @param context
     * @return
     */
    public NicoRequestOptions getNormalOptions(Context context, Drawable placeHolderDrawable, Drawable errorDrawable) {
        int[] colors = context.getResources().getIntArray(R.array.base_staggeredIconRule);
        int randomIndex = new Random().nextInt(colors.length);

        // Each null drawable falls back on its own to the random colour, and both fallbacks use
        // the same index.
        if(placeHolderDrawable != null){
            requestOptions.placeholder(placeHolderDrawable);
        } else {
            requestOptions.placeholder(new ColorDrawable(colors[randomIndex]));
        }

        if(errorDrawable != null){
            requestOptions.error(errorDrawable);
        } else {
            requestOptions.error(new ColorDrawable(colors[randomIndex]));
        }

        return this;
    }

    /**
     * 矩形圆角，左上右上右下左下
     * @param top：顶部圆角
     * @param bottom：图片距离上一个间隔
     * @param cornerType：类型
     * @return
     */
    public NicoRequestOptions getRectangleCorner(int top, int bottom, RoundedCornersTransformation.CornerType cornerType){
        // CenterCrop is listed first, so the image is cropped to the target before its corners are
        // rounded.
        requestOptions.transforms(new CenterCrop(), new RoundedCornersTransformation(top, bottom, cornerType));
        return this;
    }

    /**
     * 构建
     * @return
     */
    public RequestOptions build() {
        // Returns the held instance itself, so calls made on this builder afterwards still change
        // what a caller already received.
        return requestOptions;
    }
}
