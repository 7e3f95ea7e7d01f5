/*
 * Maps a course category name to a shared tag style that pairs a drawable with a color resource.
 * findTagByName trims the input and compares it against five fixed names, then returns one of the
 * five static styles.
 */
package app.course3;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.ralvavan.niangaomama.R;

public class CourseTags {
    public static TagStyle sensoryTag = new TagStyle(R.drawable.base_learn_tag_ganguan, R.color.base_3ACDDE);
    public static TagStyle thinkingTag = new TagStyle(R.drawable.base_learn_tag_siwei, R.color.base_ffac2d);
    public static TagStyle musicTag = new TagStyle(R.drawable.base_learn_tag_yinyue, R.color.base_84A6FF);
    public static TagStyle artTag = new TagStyle(R.drawable.base_learn_tag_siwei, R.color.base_FF6565);
    public static TagStyle sportsTag = new TagStyle(R.drawable.base_learn_tag_siwei, R.color.base_81B512);

    /**
     * A plain holder for two resource ids. The static tags above are single shared instances, so
     * changing a field on one changes it for every caller.
     */
    public static class TagStyle {
        @DrawableRes
        public int iconRes;
        @ColorRes
        public int colorRes;

        public TagStyle(@DrawableRes int iconRes, @ColorRes int colorRes) {
            this.iconRes = iconRes;
            this.colorRes = colorRes;
        }
    }

    /**
     * Null, empty or unrecognised names return null, so callers must handle a missing style. For
     * example, " 音乐课 " with surrounding spaces still matches musicTag once it is trimmed.
     */
    public static TagStyle findTagByName(String name) {
        TagStyle style = null;
        if (!TextUtils.isEmpty(name)) {
            if ("感官课".equals(name.trim())) {
                style = sensoryTag;
            } else if ("运动课".equals(name.trim())) {
                style = sportsTag;
            } else if ("艺术课".equals(name.trim())) {
                style = artTag;
            } else if ("音乐课".equals(name.trim())) {
                style = musicTag;
            } else if ("思维课".equals(name.trim())) {
                style = thinkingTag;
            }
        }
        return style;
    }
}
