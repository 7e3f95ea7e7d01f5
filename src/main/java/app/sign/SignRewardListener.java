/*
 * Callback that hands one SignActivityRewardBean to its implementer.
 */
package app.sign;

import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

public interface SignRewardListener {
    void onReward(SignActivityRewardBean bean);
}
