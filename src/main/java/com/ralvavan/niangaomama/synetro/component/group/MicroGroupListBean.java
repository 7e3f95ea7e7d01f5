/*
 * Data holder for the group list component: display settings plus the MicroGroupBean items it
 * shows. Besides plain accessors, it adds boolean helpers that turn the numeric and string flags
 * into checks. The adapters read column, listType, borderColor, markImage and topLabel from it to
 * choose layouts, filter items and style views. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.ralvavan.niangaomama.synetro.component.group;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGroupBean;

import java.util.List;

/**
 * 组件数据实体类(自定义组件)
 */
@Keep
public class MicroGroupListBean extends BaseMicroComponentBean {
    /**
     * The list adapter passes this to Color.parseColor. An empty or unreadable value falls back to
     * a default color.
     */
    private String borderColor;//边框色
    /**
     * This is compared as a string, so only exactly "1" turns it on; "01" or " 1" do not.
     */
    private String isShowInviteStyle;//"1" 开启
    /**
     * Any value other than 1, including the default 0, counts as hidden.
     */
    private int isShowMore;//1=显示’全部拼团‘入口
    /**
     * The recycler adapter filters and prices only types 0 and 4. Any other type leaves it with no
     * items to show.
     */
    private int listType;//列表类型
    /**
     * A value below 1 makes the list adapter use three spans. Any value other than 1 or 2 gets the
     * three-column item layout.
     */
    private int column;//1=一列,2=两列，3=三列
    private String ids;//商品ids
    /**
     * When this is null or empty, the recycler adapter shows no items.
     */
    private List<MicroGroupBean> list;//商品列表
    private String moreLink;//查看更多跳转
    /**
     * This is the fallback icon for items that have no mark image of their own.
     */
    private String markImage;//类型图标
    /**
     * This text is written into each item's bottom label view. The base_invite_new_tip string is
     * shown instead when it is empty.
     */
    private String topLabel;//顶部标签
    private String bottomLabel;//底部标签
    private String buttonColor; //按钮颜色

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getIsShowInviteStyle() {
        return isShowInviteStyle;
    }

    public void setIsShowInviteStyle(String isShowInviteStyle) {
        this.isShowInviteStyle = isShowInviteStyle;
    }

    public String getBottomLabel() {
        return bottomLabel;
    }

    public void setBottomLabel(String bottomLabel) {
        this.bottomLabel = bottomLabel;
    }

    public String getTopLabel() {
        return topLabel;
    }

    public void setTopLabel(String topLabel) {
        this.topLabel = topLabel;
    }

    public String getMarkImage() {
        return markImage;
    }

    public void setMarkImage(String markImage) {
        this.markImage = markImage;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public List<MicroGroupBean> getList() {
        return list;
    }

    public void setList(List<MicroGroupBean> list) {
        this.list = list;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * These checks need an exact match. A column of 0 or 5 satisfies none of the three.
     */
    public boolean isOneColumn() {
        return column == 1;
    }

    public boolean isTwoColumn() {
        return column == 2;
    }

    public boolean isThreeColumn() {
        return column == 3;
    }
    public boolean isShowInviteStyleBoolean() {
        return "1".equals(isShowInviteStyle);
    }
    public boolean isShowMore() {
        return isShowMore == 1;
    }
    public int getIsShowMore() {
        return isShowMore;
    }
    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

}
