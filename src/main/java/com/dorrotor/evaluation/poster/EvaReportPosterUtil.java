/*
 * Chooses a poster background drawable from five evaluation scores. Each score is compared against
 * two thresholds. A score of 75 or more counts as high and adds that dimension's own background,
 * indices 1 to 5, to a candidate list. A score from 45 up to 74 counts as middle. Four or more
 * high scores give background 0, and one to three pick a random candidate. With no high score, any
 * middle score gives background 6, and none gives 7.
 */
package com.dorrotor.evaluation.poster;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EvaReportPosterUtil {

    // 分界线
    private static int TagFor30 = 45;
    private static int TagFor90 = 75;

    /**
     * Indices 1 to 5 match the five score parameters in declaration order, while 0, 6 and 7 are
     * shared outcomes.
     */
    private final static int[] BG_LIST = new int[]{
            R.drawable.evalucation_poster_bg_1,
            R.drawable.evalucation_poster_bg_2,
            R.drawable.evalucation_poster_bg_3,
            R.drawable.evalucation_poster_bg_4,
            R.drawable.evalucation_poster_bg_5,
            R.drawable.evalucation_poster_bg_6,
            R.drawable.evalucation_poster_bg_7,
            R.drawable.evalucation_poster_bg_8
    };

    /**
     * 获取海报的背景图
     */
    public static int getPostBgResInt(int lingQ, int shiJianL, int yuYanY, int sheJiao, int qingXu) {

        // 45<=X<75的数量
        int middleCount = 0;
        // >=75的数量
        int hightCount = 0;

        List<Integer> hightList = new ArrayList<>();

        if (lingQ >= TagFor90) {
            hightCount++;
            hightList.add(BG_LIST[1]);
        } else if (lingQ >= TagFor30) {
            middleCount++;
        }

        if (shiJianL >= TagFor90) {
            hightCount++;
            hightList.add(BG_LIST[2]);
        } else if (shiJianL >= TagFor30) {
            middleCount++;
        }

        if (yuYanY >= TagFor90) {
            hightCount++;
            hightList.add(BG_LIST[3]);
        } else if (yuYanY >= TagFor30) {
            middleCount++;
        }

        if (sheJiao >= TagFor90) {
            hightCount++;
            hightList.add(BG_LIST[4]);
        } else if (sheJiao >= TagFor30) {
            middleCount++;
        }

        if (qingXu >= TagFor90) {
            hightCount++;
            hightList.add(BG_LIST[5]);
        } else if (qingXu >= TagFor30) {
            middleCount++;
        }

        int resInt;

        // Example: scores 80, 90, 50, 30, 76 give hightCount 3 with candidates BG_LIST[1], [2] and
        // [5], so one of those three is returned at random.
        if (hightCount >= 4) {
            resInt = BG_LIST[0];
        } else if (hightCount >= 1) {
            // hightList is non-empty here because each high score adds exactly one entry, so
            // nextInt never receives 0.
            resInt = pickRandomWord(hightList);
        } else if (middleCount >= 1) {
            resInt = BG_LIST[6];
        } else {
            resInt = BG_LIST[7];
        }
        return resInt;
    }

    private static int pickRandomWord(List<Integer> test) {
        // A new Random is created on each call, so the same scores can yield different backgrounds
        // across calls.
        Random random = new Random();
        // 生成的随机数从0到test.size()-1
        int num = random.nextInt(test.size());
        return test.get(num);
    }
}
