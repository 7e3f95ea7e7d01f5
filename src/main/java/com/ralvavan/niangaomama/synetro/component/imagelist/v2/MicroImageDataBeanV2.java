/*
 * One entry of a V2 image-list component: a group index name, a list of group beans and the
 * images. MicroImageListAdapterV2 reads only the first entry, using its images for the cells and
 * its group index name as the user group label when the component is not for all users.
 */
package com.ralvavan.niangaomama.synetro.component.imagelist.v2;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.SyneTroGroupBean;

import java.util.List;

@Keep
public class MicroImageDataBeanV2 {
    private String groupIndexName;
    private List<SyneTroGroupBean> groupList;
    private List<MicroImageBean> imgList;

    public String getGroupIndexName() {
        return groupIndexName;
    }

    public List<SyneTroGroupBean> getGroupList() {
        return groupList;
    }

    public List<MicroImageBean> getImgList() {
        return imgList;
    }

    public void setGroupIndexName(String groupIndexName) {
        this.groupIndexName = groupIndexName;
    }

    public void setGroupList(List<SyneTroGroupBean> groupList) {
        this.groupList = groupList;
    }

    public void setImgList(List<MicroImageBean> imgList) {
        this.imgList = imgList;
    }
}
