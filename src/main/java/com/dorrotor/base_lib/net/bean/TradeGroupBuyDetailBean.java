/*
 * Group-buy detail: an integer type and a list of members, each holding a long group-buy id and an
 * int definition id.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TradeGroupBuyDetailBean {
    private List<MemberBean> members;
    private int type;

    public List<MemberBean> getMembers() {
        return members;
    }

    public int getType() {
        return type;
    }

    /**
     * Static, so each member is created without an outer TradeGroupBuyDetailBean.
     */
    @Keep
    public static class MemberBean {
        private long groupBuyId;
        private int groupBuyDefineId;

        public long getGroupBuyId() {
            return groupBuyId;
        }

        public int getGroupBuyDefineId() {
            return groupBuyDefineId;
        }
    }
}
