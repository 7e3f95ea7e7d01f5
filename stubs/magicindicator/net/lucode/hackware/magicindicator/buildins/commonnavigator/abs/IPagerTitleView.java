// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a small working replacement
// (a title of a CommonNavigator, told when it is selected, left or entered).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
