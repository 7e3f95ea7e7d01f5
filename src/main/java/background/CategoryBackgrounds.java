/*
 * Sets an ImageView to the category background drawable that matches one of twelve fixed category
 * names, comparing the name against each in turn. The image is stretched to fill the view without
 * keeping its aspect ratio.
 */
package background;

import android.widget.ImageView;

import com.ralvavan.niangaomama.R;

/**
 * 初始化背景图工具类
 */
public class CategoryBackgrounds {

    //初始化背景图
    public static void setCategoryBackground(ImageView backgroundImage, String name) {
        // The scale type is set even when no name matches.
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null name throws NullPointerException here; a name that matches none of the twelve
        // leaves the current image unchanged.
        if (name.equals("冰雪星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_snow);
        } else if (name.equals("臭美星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_beauty);
        } else if (name.equals("动物星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_animal);
        } else if (name.equals("果果星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_fruit);
        } else if (name.equals("巨人星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_giant);
        } else if (name.equals("卡卡星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_car);
        } else if (name.equals("绿野星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_greenfields);
        } else if (name.equals("迷宫星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_maze);
        } else if (name.equals("迷糊星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_dimmed);
        } else if (name.equals("魔法星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_magic);
        } else if (name.equals("木偶星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_puppet);
        } else if (name.equals("甜蜜星球")) {
            backgroundImage.setImageResource(R.drawable.math_bg_category_sweet);
        }
    }
}
