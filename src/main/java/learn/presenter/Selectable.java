/*
 * Contract for an item that toggles selection and tracks its expanded state.
 */
package learn.presenter;

/**
 *  描述:多选控件接口类
 **/
public interface Selectable {
    public void toggle();
    public boolean isSelected();
    //展开状态判断
    public boolean isExpanded();
    public void setExpanded(boolean expanded);
}
