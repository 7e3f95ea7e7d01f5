/*
 * Picks background drawables by sub-category name, matching one of twelve fixed names by exact
 * string comparison. getCategoryBg sets the category image directly on an ImageView. getLearnBg
 * returns the matching learn drawable id, with a fallback.
 */
package com.dorrotor.niangaomama.math.utils;

import android.widget.ImageView;

import com.ralvavan.niangaomama.R;

public class CategoryBgHelper {
    /**
     * The name must not be null, because equals is called on it. An unmatched name leaves the
     * view's existing image in place, since there is no fallback.
     */
    public static void getCategoryBg(ImageView imvMath, String subCategoryName){
        // Runs before any matching, so the scale type changes even when no name matches.
        imvMath.setScaleType(ImageView.ScaleType.FIT_XY);
        if (subCategoryName.equals("冰雪星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_snow);
        }else if (subCategoryName.equals("臭美星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_beauty);
        }else if(subCategoryName.equals("动物星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_animal);
        }else if(subCategoryName.equals("果果星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_fruit);
        }else if(subCategoryName.equals("巨人星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_giant);
        }else if(subCategoryName.equals("卡卡星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_car);
        }else if(subCategoryName.equals("绿野星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_greenfields);
        }else if(subCategoryName.equals("迷宫星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_maze);
        }else if(subCategoryName.equals("迷糊星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_dimmed);
        }else if(subCategoryName.equals("魔法星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_magic);
        }else if(subCategoryName.equals("木偶星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_puppet);
        }else if(subCategoryName.equals("甜蜜星球")){
            imvMath.setImageResource(R.drawable.math_bg_category_sweet);
        }
    }

    /**
     * Returns a drawable id for any input, including null. The order of the checks does not
     * matter, because the names are distinct.
     */
    public static int getLearnBg(String subCategoryName){
        // Null becomes the empty string, which matches no name, so it ends at the snow default
        // instead of throwing.
        subCategoryName=subCategoryName==null?"":subCategoryName;
        if (subCategoryName.equals("冰雪星球")){
            return R.drawable.math_bg_learn_snow;
        }else if (subCategoryName.equals("臭美星球")){
            return R.drawable.math_bg_learn_beauty;
        }else if(subCategoryName.equals("动物星球")){
            return R.drawable.math_bg_learn_animal;
        }else if(subCategoryName.equals("果果星球")){
            return R.drawable.math_bg_learn_fruit;
        }else if(subCategoryName.equals("巨人星球")){
            return R.drawable.math_bg_learn_giant;
        }else if(subCategoryName.equals("卡卡星球")){
            return R.drawable.math_bg_learn_car;
        }else if(subCategoryName.equals("绿野星球")){
            return R.drawable.math_bg_learn_greenfields;
        }else if(subCategoryName.equals("迷宫星球")){
            return R.drawable.math_bg_learn_maze;
        }else if(subCategoryName.equals("迷糊星球")){
            return R.drawable.math_bg_learn_dimmed;
        }else if(subCategoryName.equals("魔法星球")){
            return R.drawable.math_bg_learn_magic;
        }else if(subCategoryName.equals("木偶星球")){
            return R.drawable.math_bg_learn_puppet;
        }else if(subCategoryName.equals("甜蜜星球")){
            return R.drawable.math_bg_learn_sweet;
        }else{
            return R.drawable.math_bg_learn_snow;
        }
    }
}
