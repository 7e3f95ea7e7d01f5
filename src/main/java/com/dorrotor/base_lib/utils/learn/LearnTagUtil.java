/*
 * Maps a course label to a tag's background drawable and text colour resource ids. Five shared
 * static beans cover five fixed labels; any other input gives null.
 */
package com.dorrotor.base_lib.utils.learn;

import android.text.TextUtils;

import com.ralvavan.niangaomama.R;

public class LearnTagUtil {

    private static BgResBean GanGuanBean = new BgResBean(R.drawable.base_learn_tag_ganguan, R.color.base_3ACDDE);
    private static BgResBean SiWeiBean = new BgResBean(R.drawable.base_learn_tag_siwei, R.color.base_ffac2d);
    private static BgResBean YinYuBean = new BgResBean(R.drawable.base_learn_tag_yinyue, R.color.base_84A6FF);
    /**
     * This bean and YunDongBean reuse the siwei drawable and differ from SiWeiBean only in text
     * colour.
     */
    private static BgResBean YiShuBean = new BgResBean(R.drawable.base_learn_tag_siwei, R.color.base_FF6565);
    private static BgResBean YunDongBean = new BgResBean(R.drawable.base_learn_tag_siwei, R.color.base_81B512);

    /**
     * The name is trimmed before matching, so surrounding spaces still match. Null, empty or
     * unknown labels return null, so callers must check for it.
     */
    public static BgResBean getRightBean(String name){
        if(TextUtils.isEmpty(name))
            return null;
        if("感官课".equals(name.trim()))
            return GanGuanBean;
        if("运动课".equals(name.trim()))
            return YunDongBean;
        if("艺术课".equals(name.trim()))
            return YiShuBean;
        if("音乐课".equals(name.trim()))
            return YinYuBean;
        if("思维课".equals(name.trim()))
            return SiWeiBean;

        return null;
    }

    public static class BgResBean{
        /**
         * Fields are public and the beans are shared statics, so changing a field changes the tag
         * for every caller.
         */
        public int bgResId;
        public int textColorId;

        public BgResBean(int bgResId, int textColorId) {
            this.bgResId = bgResId;
            this.textColorId = textColorId;
        }
    }

}
