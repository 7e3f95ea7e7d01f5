/*
 * Maps five ability scores to one of eight poster background drawables. Each score at or above
 * highThreshold counts as excellent and contributes its own background, at indices 1 to 5. A score
 * from lowThreshold up to just below highThreshold counts as passing. Four or more excellent
 * scores give index 0, one to three give a random pick among their backgrounds, otherwise any
 * passing score gives index 6 and none gives index 7.
 */
package app.poster;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PosterBackgroundPicker {

    public static final int[] posterBackgrounds = {
            R.drawable.evalucation_poster_bg_1,
            R.drawable.evalucation_poster_bg_2,
            R.drawable.evalucation_poster_bg_3,
            R.drawable.evalucation_poster_bg_4,
            R.drawable.evalucation_poster_bg_5,
            R.drawable.evalucation_poster_bg_6,
            R.drawable.evalucation_poster_bg_7,
            R.drawable.evalucation_poster_bg_8
    };
    // 达标的门槛
    public static int highThreshold = 75;
    /**
     * Both thresholds are mutable statics, so changing one affects every later pick.
     */
    public static int lowThreshold = 45;

    public static int pickPosterBackground(int scoreOfLanguage,
                                           int scoreOfCognition,
                                           int scoreOfPhysical,
                                           int scoreOfWork,
                                           int scoreOfLife) {

        // 优秀数
        int highCounter = 0;
        // 达标数
        int midCounter = 0;

        List<Integer> bestImages = new ArrayList<>();

        if (scoreOfLanguage >= highThreshold) {
            highCounter++;
            // 语言能力
            bestImages.add(posterBackgrounds[1]);
        } else if (scoreOfLanguage >= lowThreshold) {
            midCounter++;
        }

        if (scoreOfCognition >= highThreshold) {
            highCounter++;
            // 认知能力
            bestImages.add(posterBackgrounds[2]);
        } else if (scoreOfCognition >= lowThreshold) {
            midCounter++;
        }
        if (scoreOfPhysical >= highThreshold) {
            highCounter++;
            // 身体动作
            bestImages.add(posterBackgrounds[3]);
        } else if (scoreOfPhysical >= lowThreshold) {
            midCounter++;
        }
        if (scoreOfWork >= highThreshold) {
            highCounter++;
            // 工作社交
            bestImages.add(posterBackgrounds[4]);
        } else if (scoreOfWork >= lowThreshold) {
            midCounter++;
        }
        if (scoreOfLife >= highThreshold) {
            highCounter++;
            // 生活技能
            bestImages.add(posterBackgrounds[5]);
        } else if (scoreOfLife >= lowThreshold) {
            midCounter++;
        }


        // Example: scores 80, 50, 90, 30, 60 give two excellent scores (indices 1 and 3) and two
        // passing ones, so the result is bg_2 or bg_4 at random.
        if (highCounter >= 4) {
            // 四项及以上优秀
            return posterBackgrounds[0];
        } else if (highCounter >= 1) {
            // 优都是有具体的 随机抽一个显示
            return pickRandom(bestImages);
        } else if (midCounter >= 1) {
            return posterBackgrounds[6];
        } else {
            // 没有一项达标
            return posterBackgrounds[7];
        }
    }

    /**
     * Random.nextInt throws when the size is 0; pickPosterBackground only calls this with at least
     * one entry. A new Random is created on each call.
     */
    public static int pickRandom(List<Integer> bestImages) {
        int size = bestImages.size();
        Random raw = new Random();
        int i = raw.nextInt(size);
        return bestImages.get(i);
    }

}
