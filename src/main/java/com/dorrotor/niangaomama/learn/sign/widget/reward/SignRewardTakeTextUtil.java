/*
 * Maps a reward's chance count and status code, plus an optional stock count, to a string resource
 * id for its take state. The three-argument form adds an out-of-stock check in front of the
 * two-argument rules.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward;

import com.ralvavan.niangaomama.R;

public class SignRewardTakeTextUtil {

    public static int getTakeStringRes(int rewardChance, int status, int stock) {
        // Stock matters only for status 0, and it is checked before chances. For example, status 0
        // with stock 0 gives no_stock even when rewardChance is 0, while status 2 with stock 0
        // falls through to the normal rules.
        if (status == 0 && stock < 1) {
            return R.string.learn_take_no_stock;
        }
        return getTakeStringRes(rewardChance, status);
    }

    public static int getTakeStringRes(int rewardChance, int status) {
        int res = R.string.learn_take_disable;
        // Zero or negative chances override every status and give no_opportunity. With chances,
        // statuses 1 and 3 give take, 2 gives taken, and 0 or any other code gives disable.
        if (rewardChance > 0) {
            switch (status) {
                case 0:
                    res = R.string.learn_take_disable;
                    break;
                case 1:
                case 3:
                    res = R.string.learn_take;
                    break;
                case 2:
                    res = R.string.learn_taken;
                    break;
                default:
                    res = R.string.learn_take_disable;
                    break;
            }
        } else {
            res = R.string.learn_take_no_opportunity;
        }
        return res;
    }

}
