/*
 * Holds the member card's data: the header link, a fallback savings text, and the benefit list
 * that the adapter reads by index.
 */
package com.ralvavan.niangaomama.synetro.component.member;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

@Keep
public class MicroMemberBean extends BaseMicroComponentBean {
    private String link;
    private String saveMoneyText;
    /**
     * Public, and the setter stores the given list reference directly.
     */
    public List<MicroMemberItemBean> list;

    public String getLink() {
        return link;
    }

    public List<MicroMemberItemBean> getList() {
        return list;
    }

    /**
     * Any exception from the lookup is printed and turned into null, so callers such as bindItem
     * need only a null check.
     */
    public MicroMemberItemBean getMemberItemBean(int index) {
        try {
            return CollectionUtils.getOrNull(list, index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<MicroMemberItemBean> memberItemBean) {
        this.list = memberItemBean;
    }

    public String getSaveMoneyText() {
        return saveMoneyText;
    }

    public void setSaveMoneyText(String saveMoneyText) {
        this.saveMoneyText = saveMoneyText;
    }
}
