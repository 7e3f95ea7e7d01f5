package app.callback5;

/**
 *
 * 可掩藏的View
 * 
 */
public interface DismissableView {

    /**
     * 显示隐藏
     */
    void close();

    /**
     * 刷新ITem
     */
    void refresh();
}
