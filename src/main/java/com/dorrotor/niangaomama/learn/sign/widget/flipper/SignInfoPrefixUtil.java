/*
 * Builds a random tip from a minute count from 1 to 10, the text 分钟前, and then one of three fixed
 * phrases.
 */
package com.dorrotor.niangaomama.learn.sign.widget.flipper;

import java.util.Random;

/**
 * tips前缀生成类
 */
public class SignInfoPrefixUtil {
    private static final String[] TIPS_ARRAY = {"参与了该活动", "完成了今日任务", "成功领取了返现"};

    public static String getTipsSuffix(boolean showCashBack) {
        Random random = new Random();
        int index;
        if (showCashBack) {
            index = random.nextInt(3);
        } else {
            // Without cash-back, only indexes 0 and 1 are drawn, so the third phrase never
            // appears.
            index = random.nextInt(2);
        }

        int value = new Random().nextInt(10) + 1;
        return value + "分钟前" + TIPS_ARRAY[index];
    }
}
