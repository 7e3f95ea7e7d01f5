package com.ralvavan.niangaomama.synetro.component.knowledgedist;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeDistBean;

import java.util.List;

/**
 * Data of the distribution course list component: the courses whose promotion amounts the
 * executor fills in.
 */
@Keep
public class MicroKnowledgeListDistBean extends BaseMicroComponentBean {

    private List<MicroKnowledgeDistBean> list;

    public List<MicroKnowledgeDistBean> getList() {
        return list;
    }

    public void setList(List<MicroKnowledgeDistBean> list) {
        this.list = list;
    }
}
