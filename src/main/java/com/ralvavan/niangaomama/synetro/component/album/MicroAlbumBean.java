/*
 * Plain data holder for the album component. It adds string fields for type and title flags, a
 * title image, a banner, a border colour and a "more" link pair, plus two lists, to whatever
 * BaseMicroComponentBean carries. Every field starts null, so readers must handle missing values.
 */
package com.ralvavan.niangaomama.synetro.component.album;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

/**
 * Data of the album component: an optional title image and banner (banner is a JSON object of a
 * MicroImageBean), and a horizontal list of goods (albumType "1") or images (albumType "2")
 * ending with a "see more" cell that opens linkMoreType/linkMoreData.
 */
@Keep
public class MicroAlbumBean extends BaseMicroComponentBean {

    private String albumType;
    /**
     * Held as text rather than as a boolean, so callers have to compare strings.
     */
    private String isTitle;
    private String titleImg;
    /**
     * Stored as raw text and never parsed here, so each reader decodes it itself.
     */
    private String banner;
    private String borderBgColor;
    private String linkMoreType;
    private String linkMoreData;
    /**
     * Both lists are kept side by side, and nothing here ties which one is filled to albumType;
     * either may be null.
     */
    private List<MicroImageBean> list;
    private List<MicroGoodsBean> goodsList;

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(String isTitle) {
        this.isTitle = isTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBorderBgColor() {
        return borderBgColor;
    }

    public void setBorderBgColor(String borderBgColor) {
        this.borderBgColor = borderBgColor;
    }

    public String getLinkMoreType() {
        return linkMoreType;
    }

    public void setLinkMoreType(String linkMoreType) {
        this.linkMoreType = linkMoreType;
    }

    public String getLinkMoreData() {
        return linkMoreData;
    }

    public void setLinkMoreData(String linkMoreData) {
        this.linkMoreData = linkMoreData;
    }

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }

    public List<MicroGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MicroGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
