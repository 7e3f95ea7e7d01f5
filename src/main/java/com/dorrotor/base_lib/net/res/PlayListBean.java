/*
 * Holds one goods entry, with id, cover, name and int type, together with its list of
 * PlayListItemBean items. The getters return the fields directly, so getData returns null if the
 * list was never set and otherwise the stored list itself.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.PlayListItemBean;
import java.util.List;

@Keep
public class PlayListBean {
    private long goodsId;
    private String goodsFrontCover;
    private String goodsName;
    private int goodsType;
    private List<PlayListItemBean> data;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsFrontCover() {
        return goodsFrontCover;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public List<PlayListItemBean> getData() {
        return data;
    }
}
