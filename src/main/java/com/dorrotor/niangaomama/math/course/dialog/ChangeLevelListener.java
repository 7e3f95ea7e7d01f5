package com.dorrotor.niangaomama.math.course.dialog;

/**
 * Callbacks from ChangeLevelDialog. The level adapter gets this listener too for changeLevel,
 * while the other two serve the dialog's own clicks.
 */
public interface ChangeLevelListener {

    /**
     * 选择级别
     */
    void changeLevel(int mLevel);

    /**
     * 跳转H5数学课程首页
     */
    void goH5ElsaRix();

    /**
     * 关闭弹窗
     */
    void dialogDismiss();
}
