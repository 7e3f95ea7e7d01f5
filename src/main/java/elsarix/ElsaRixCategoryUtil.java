/*
 * Maps a level and a position to the title and star drawable ids of one of twelve categories. The
 * constructor fills two static twelve-entry lists and files them under keys 1 and 2 of a shared
 * SparseArray. Both lookups fold a level onto one of those keys and a position onto 0 to 11, then
 * read one bean. The lists are filled only by the constructor, so lookups need an instance to
 * exist first, normally obtained from getInstance.
 */
package elsarix;

import android.util.SparseArray;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.math.home.slide.data.ElsaRixCategoryBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class ElsaRixCategoryUtil {

    /**
     * Holds keys 1 and 2 only; for a non-negative level the lookups never compute any other key.
     */
    public static SparseArray<List<ElsaRixCategoryBean>> levelCategories = new SparseArray<>();
    /**
     * Read for odd levels; the constructor appends twelve entries here each time it runs.
     */
    public static final List<ElsaRixCategoryBean> levelOneCategories = new ArrayList<>();
    /**
     * Read for even levels; it holds the same twelve title/star pairs as levelOneCategories, with
     * only indexes 3 to 6 in a different order.
     */
    public static final List<ElsaRixCategoryBean> levelTwoCategories = new ArrayList<>();

    public static ElsaRixCategoryUtil instance;
    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each running the constructor.
     */
    public static ElsaRixCategoryUtil getInstance() {
        if (instance == null) {
            synchronized (ElsaRixCategoryUtil.class) {
                if (instance == null) {
                    instance = new ElsaRixCategoryUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Each entry pairs a title drawable with the star drawable of the same suffix; list order is
     * what a position index selects.
     */
    public ElsaRixCategoryUtil() {
        //// level 1
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_1, R.drawable.math_home_star_1));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_2, R.drawable.math_home_star_2));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_3, R.drawable.math_home_star_3));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_11, R.drawable.math_home_star_11));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_4, R.drawable.math_home_star_4));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_6, R.drawable.math_home_star_6));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_5, R.drawable.math_home_star_5));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_7, R.drawable.math_home_star_7));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_10, R.drawable.math_home_star_10));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_12, R.drawable.math_home_star_12));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_8, R.drawable.math_home_star_8));
        levelOneCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_9, R.drawable.math_home_star_9));

        // level 2
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_1, R.drawable.math_home_star_1));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_2, R.drawable.math_home_star_2));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_3, R.drawable.math_home_star_3));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_5, R.drawable.math_home_star_5));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_6, R.drawable.math_home_star_6));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_11, R.drawable.math_home_star_11));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_4, R.drawable.math_home_star_4));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_7, R.drawable.math_home_star_7));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_10, R.drawable.math_home_star_10));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_12, R.drawable.math_home_star_12));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_8, R.drawable.math_home_star_8));
        levelTwoCategories.add(new ElsaRixCategoryBean(R.drawable.math_home_title_9, R.drawable.math_home_star_9));

        levelCategories.put(1, levelOneCategories);
        levelCategories.put(2, levelTwoCategories);
    }

    /**
     * Example: level 3 and position 13 give key 2 - 1 = 1 and index 1, so this returns the star id
     * of the second level-one entry.
     */
    public Integer getElsaRixStarResId2(int level, int position) {
        NLog.info("ElsaRixCategoryUtil", "getElsaRixStarResId( " + level + " , " + position + " )");

        // Level 4 gives 2 - 0 = 2 and level 5 gives 2 - 1 = 1; for a negative odd level Java's
        // remainder is -1, so the key becomes 3, which has no mapping.
        int recyclerLevel = 2 - (level % 2);
        // Position 12 wraps to index 0 and 25 to index 1; a negative position keeps its sign.
        int recyclerPosition = position % 12;
        NLog.info("ElsaRixCategoryUtil", "recyclerLevel= " + recyclerLevel + " , recyclerPosition= " + recyclerPosition);
        ElsaRixCategoryBean categoryBean = levelCategories.get(recyclerLevel).get(recyclerPosition);

        return categoryBean.getCategoryStarResId();
    }

    /**
     * Folds level and position exactly as getElsaRixStarResId2 does, but returns the title
     * drawable id of the chosen entry.
     */
    public Integer getElsaRixNameResId(int level, int position) {
        NLog.info("ElsaRixCategoryUtil", "getElsaRixStarResId( " + level + " , " + position + " )");

        int recyclerLevel = 2 - (level % 2);
        int recyclerPosition = position % 12;
        NLog.info("ElsaRixCategoryUtil", "recyclerLevel= " + recyclerLevel + " , recyclerPosition= " + recyclerPosition);
        ElsaRixCategoryBean categoryBean = levelCategories.get(recyclerLevel).get(recyclerPosition);

        return categoryBean.getCategoryNameResId();
    }
}
