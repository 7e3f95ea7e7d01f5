package com.dorrotor.niangaomama.math.course.dialog;

/**
 * Callbacks from ChangeLevelDialog. The level adapter gets this listener too for changeLevel,
 * while the other two serve the dialog's own clicks.
 */
public interface ChangeLevelListener extends ui.levelpicker.ChangeLevelListener {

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

    // The shared level adapter and ui.levelpicker.ChangeLevelDialog report through the
    // levelpicker names; they mean the same clicks as the three above.
    @Override
    default void onLevelSelected(int position) {
        changeLevel(position);
    }

    @Override
    default void onNameClicked() {
        goH5ElsaRix();
    }

    @Override
    default void onContainerClicked() {
        dialogDismiss();
    }
}
