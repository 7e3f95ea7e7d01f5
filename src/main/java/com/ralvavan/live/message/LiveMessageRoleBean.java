/*
 * Holds the chat roles of a live room: one owner, and assistants mapped by user id. The lookups
 * return false, null or an empty string for an empty id or missing data instead of throwing.
 */
package com.ralvavan.live.message;

import android.text.TextUtils;

import com.dorrotor.base_lib.net.live.LiveUserBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveMessageRoleBean {
    //主播
    LiveUserBean owner;
    //助理
    Map<String, LiveUserBean> assists = new HashMap<>();

    public LiveUserBean getOwner() {
        return owner;
    }

    public void setOwner(LiveUserBean ownerUserId) {
        owner = ownerUserId;
    }

    public boolean isOwner(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (owner != null && userId.equals(owner.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public String getOwnerNickName() {
        if (owner != null) {
            return owner.getNickname();
        }
        return "";
    }

    public boolean isAssistant(String userId) {
        // Short-circuits, so an empty id or an empty map never reaches containsKey.
        return !TextUtils.isEmpty(userId) && !CollectionUtils.isMapEmpty(assists) && assists.containsKey(userId);
    }

    //设置助理
    public void setAssists(List<LiveUserBean> users) {
        // A null or empty list leaves the previous assistants in place rather than clearing them.
        // Otherwise a new map replaces the old one, and a duplicate user id keeps the last entry.
        if (!CollectionUtils.isCollectionEmpty(users)) {
            assists = new HashMap<>();
            for (LiveUserBean user : users) {
                assists.put(user.getUserId(), user);
            }
        }
    }

    //获取助理信息
    public LiveUserBean getAssistantBean(String userId) {
        if (!TextUtils.isEmpty(userId) && !CollectionUtils.isMapEmpty(assists)) {
            return assists.get(userId);
        }
        return null;
    }

    //获取助理昵称
    public String getAssistNickName(String userId) {
        try {
            if (!TextUtils.isEmpty(userId) && !CollectionUtils.isMapEmpty(assists)) {
                // An id that is not in the map makes get return null and this call throw. The
                // catch below turns that into an empty string.
                return assists.get(userId).getNickname();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
