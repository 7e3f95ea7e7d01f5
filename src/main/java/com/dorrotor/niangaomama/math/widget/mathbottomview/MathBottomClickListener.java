/*
 * Callbacks fired by the math bottom view's buttons: buy, change level, trial, customer service
 * and learn.
 */
package com.dorrotor.niangaomama.math.widget.mathbottomview;

public interface MathBottomClickListener {
    void buyCourse();//立即购买或者恢复学习
    void changeCourseLevel();//更改开课年龄
    void goTrailCamp();//我要先试学
    void goCustomerService();//联系客服

    void goLearn(boolean isExperienced);
}
