/*
 * Picks a background drawable for an element within a module. loadImages registers two
 * twelve-image lists under set keys 1 and 2 in a static SparseArray, and getImageRes chooses the
 * set from the module index's parity and the list entry from the element index. All lists and the
 * set map are static, so every caller shares them, and the single instance is created lazily under
 * a class lock. loadImages must run before getImageRes, or the lookup falls back to a fixed
 * default.
 */
package background;

import android.util.SparseArray;

import androidx.annotation.DrawableRes;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存背景图的类
 */
public class CategoryImageCache {
    public static CategoryImageCache instance;
    /**
     * Keys 1 and 2 point to whichever pair of lists the last loadImages call chose.
     */
    public static SparseArray<List<Integer>> imagesBySet = new SparseArray<>();
    /**
     * Each list is filled at most once, on the first loadImages call that needs it, and is never
     * cleared here.
     */
    public static final List<Integer> primaryImageIds = new ArrayList<>();
    public static final List<Integer> secondaryImageIds = new ArrayList<>();
    public static final List<Integer> tertiaryImageIds = new ArrayList<>();
    public static final List<Integer> quaternaryImageIds = new ArrayList<>();

    public static CategoryImageCache getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (CategoryImageCache.class) {
                if (instance == null) {
                    instance = new CategoryImageCache();
                }
            }
        }

        return instance;
    }

    @DrawableRes
    public int getImageRes(int moduleIndex, int moduleElementIndex) {
        // Even module indices map to set 2 and odd ones to set 1: 4 gives 2 - 0 = 2, and 7 gives 2
        // - 1 = 1. A negative odd index gives 2 - (-1) = 3, a key that is never registered.
        int imageSetId = 2 - moduleIndex % 2;
        // Element indices wrap every 12, matching the list length, so 14 picks entry 2. A negative
        // index stays negative after %.
        int indexInImageSet = moduleElementIndex % 12;
        int imageId = R.drawable.math_bg_category_beauty;
        try {
            // A missing set makes get return null and the call throw, and a negative entry index
            // throws out of bounds. Both are swallowed, so the beauty category image is returned
            // instead.
            imageId = imagesBySet.get(imageSetId).get(indexInImageSet);
        } catch (Exception ignored) {
        }
        return imageId;
    }

    public CategoryImageCache loadImages(boolean useParentalPaidImages) {
        // The paid branch fills the tertiary and quaternary lists, and the other branch fills the
        // primary and secondary lists.
        if (useParentalPaidImages) {
            // The empty check keeps repeated calls from appending duplicates.
            if (tertiaryImageIds.size() == 0) {
                tertiaryImageIds.add(R.drawable.math_bg_learn_car);
                tertiaryImageIds.add(R.drawable.math_bg_learn_sweet);
                tertiaryImageIds.add(R.drawable.math_bg_learn_beauty);
                tertiaryImageIds.add(R.drawable.math_bg_learn_greenfields);
                tertiaryImageIds.add(R.drawable.math_bg_learn_magic);
                tertiaryImageIds.add(R.drawable.math_bg_learn_maze);
                tertiaryImageIds.add(R.drawable.math_bg_learn_puppet);
                tertiaryImageIds.add(R.drawable.math_bg_learn_snow);
                tertiaryImageIds.add(R.drawable.math_bg_learn_giant);
                tertiaryImageIds.add(R.drawable.math_bg_learn_dimmed);
                tertiaryImageIds.add(R.drawable.math_bg_learn_animal);
                tertiaryImageIds.add(R.drawable.math_bg_learn_fruit);
            }
            imagesBySet.put(1, tertiaryImageIds);
            // This list holds the same twelve images as the set-1 list, with entries 3 to 6 in a
            // different order.
            if (quaternaryImageIds.size() == 0) {
                quaternaryImageIds.add(R.drawable.math_bg_learn_car);
                quaternaryImageIds.add(R.drawable.math_bg_learn_sweet);
                quaternaryImageIds.add(R.drawable.math_bg_learn_beauty);
                quaternaryImageIds.add(R.drawable.math_bg_learn_puppet);
                quaternaryImageIds.add(R.drawable.math_bg_learn_maze);
                quaternaryImageIds.add(R.drawable.math_bg_learn_greenfields);
                quaternaryImageIds.add(R.drawable.math_bg_learn_magic);
                quaternaryImageIds.add(R.drawable.math_bg_learn_snow);
                quaternaryImageIds.add(R.drawable.math_bg_learn_giant);
                quaternaryImageIds.add(R.drawable.math_bg_learn_dimmed);
                quaternaryImageIds.add(R.drawable.math_bg_learn_animal);
                quaternaryImageIds.add(R.drawable.math_bg_learn_fruit);
            }
            imagesBySet.put(2, quaternaryImageIds);
        } else {
            if (primaryImageIds.size() == 0) {
                primaryImageIds.add(R.drawable.math_bg_category_car);
                primaryImageIds.add(R.drawable.math_bg_category_sweet);
                primaryImageIds.add(R.drawable.math_bg_category_beauty);
                primaryImageIds.add(R.drawable.math_bg_category_greenfields);
                primaryImageIds.add(R.drawable.math_bg_category_magic);
                primaryImageIds.add(R.drawable.math_bg_category_maze);
                primaryImageIds.add(R.drawable.math_bg_category_puppet);
                primaryImageIds.add(R.drawable.math_bg_category_snow);
                primaryImageIds.add(R.drawable.math_bg_category_giant);
                primaryImageIds.add(R.drawable.math_bg_category_dimmed);
                primaryImageIds.add(R.drawable.math_bg_category_animal);
                primaryImageIds.add(R.drawable.math_bg_category_fruit);
            }
            imagesBySet.put(1, primaryImageIds);
            // Same reordering of entries 3 to 6 as in the paid branch.
            if (secondaryImageIds.size() == 0) {
                secondaryImageIds.add(R.drawable.math_bg_category_car);
                secondaryImageIds.add(R.drawable.math_bg_category_sweet);
                secondaryImageIds.add(R.drawable.math_bg_category_beauty);
                secondaryImageIds.add(R.drawable.math_bg_category_puppet);
                secondaryImageIds.add(R.drawable.math_bg_category_maze);
                secondaryImageIds.add(R.drawable.math_bg_category_greenfields);
                secondaryImageIds.add(R.drawable.math_bg_category_magic);
                secondaryImageIds.add(R.drawable.math_bg_category_snow);
                secondaryImageIds.add(R.drawable.math_bg_category_giant);
                secondaryImageIds.add(R.drawable.math_bg_category_dimmed);
                secondaryImageIds.add(R.drawable.math_bg_category_animal);
                secondaryImageIds.add(R.drawable.math_bg_category_fruit);
            }
            imagesBySet.put(2, secondaryImageIds);
        }
        return this;
    }
}
