// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a small working replacement
// (a title that reports the bounds of its content, for content-wide indicators).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
