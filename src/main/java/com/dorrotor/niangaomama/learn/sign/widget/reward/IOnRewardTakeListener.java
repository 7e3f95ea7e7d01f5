/*
 * Single-method callback that receives the SignActivityRewardBean for a take event.
 */
package com.dorrotor.niangaomama.learn.sign.widget.reward;

import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

public interface IOnRewardTakeListener {
    void onTake(SignActivityRewardBean bean);
}
