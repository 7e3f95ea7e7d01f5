package com.ralvavan.niangaomama.synetro.component.knowledgerecommend;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;

import java.util.List;

/**
 * Data of the knowledge recommend component: the courses, shown three at a time, and its title, a
 * text (titleType "1") or an image (titleType "0") whose swap button takes textColor.
 */
@Keep
public class MicroKnowledgeRecommendBean extends BaseMicroComponentBean {

    private List<MicroKnowledgeBean> list;
    private String titleType;
    private String topTitle;
    private String titleImg;
    private String textColor;

    public List<MicroKnowledgeBean> getList() {
        return list;
    }

    public void setList(List<MicroKnowledgeBean> list) {
        this.list = list;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
