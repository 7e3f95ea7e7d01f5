package com.ralvavan.niangaomama.synetro.component.knowledgelist;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;

import java.util.List;

/**
 * Data of the "knowledgeList" component: the courses, and the ranking header shown above the
 * first one when isShowTop is "1".
 */
@Keep
public class MicroKnowledgeListBean extends BaseMicroComponentBean {

    private List<MicroKnowledgeBean> list;
    private String isShowTop;
    private String topTitle;

    public List<MicroKnowledgeBean> getList() {
        return list;
    }

    public void setList(List<MicroKnowledgeBean> list) {
        this.list = list;
    }

    public String getIsShowTop() {
        return isShowTop;
    }

    public void setIsShowTop(String isShowTop) {
        this.isShowTop = isShowTop;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }
}
