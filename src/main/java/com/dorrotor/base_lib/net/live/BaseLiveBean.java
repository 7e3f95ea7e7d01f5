/*
 * Shared model of a live broadcast: title, type, times, cover, status flags, counts, owner and
 * assistant list. It also resolves user roles: a user id can be matched against the owner's id or
 * looked up in a map of assistants keyed by user id. That map is built lazily from
 * assistantInfoList on the first lookup and emptied again whenever a new list is set, so every
 * role check goes through getAssistantBean. Lookups that fail or hit a missing owner return an
 * empty string or false instead of throwing.
 */
package com.dorrotor.base_lib.net.live;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class BaseLiveBean {

    /** 直播标题 */
    private String title;
    /** 直播类型 */
    private int liveType;
    /** 开播时间 */
    private long startTime;
    /** 结播时间 */
    private long endTime;
    /** 封面 */
    private String frontCover;
    private long liveId;
    /** 详情页ID */
    private String detailId;

    private int liveStatus;

    private int streamStatus;
    /** 用户是否已预约 */
    private int isSubscribed;
    /** 直播的商品数量 */
    private int liveGoodsNum;
    private int isTest;
    private String chatroomId;

    /** 热度值 */
    private int hotValue;
    /** 播放量 */
    private int playNum;
    /**
     * Source for isOwner and for the owner nickname and description getters; it may be null.
     */
    private LiveUserBean owner;
    /**
     * Source list for the assists map; setting it through the setter empties the map so it is
     * rebuilt.
     */
    private List<LiveUserBean> assistantInfoList;

    /** 按用户ID索引的助理信息，由 assistantInfoList 懒加载生成 */
    public Map<String, LiveUserBean> assists = new HashMap<>();

    /** 订阅人数 */
    private int subscribeNum;

    /**
     * Any exception, including the NullPointerException thrown when no assistant matches, is
     * printed and "" is returned.
     */
    public String getAssistNickName(String userId) {
        try {
            LiveUserBean assistantBean = getAssistantBean(userId);
            return assistantBean.getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Fills the map only when the list has entries and the map is still empty. If two assistants
     * share a user id, the later one in the list wins.
     */
    private void initAssistsMap() {
        if (CollectionUtils.isCollectionEmpty(assistantInfoList)) {
            return;
        }

        // An already filled map is reused as is, so a list swapped without the setter would not be
        // picked up.
        if (!CollectionUtils.isMapEmpty(assists)) {
            return;
        }

        assists = new HashMap<>();
        for (LiveUserBean assistantBean : assistantInfoList) {
            assists.put(assistantBean.getUserId(), assistantBean);
        }
    }

    /**
     * Builds the map first so lookups see the current list; an empty or null userId, or an empty
     * map, gives null.
     */
    public LiveUserBean getAssistantBean(String userId) {
        initAssistsMap();
        return TextUtils.isEmpty(userId) ? null
                : CollectionUtils.isMapEmpty(assists) ? null : assists.get(userId);
    }

    public List<LiveUserBean> getAssistantInfoList() {
        return assistantInfoList;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getDetailId() {
        return detailId;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public int getHotValue() {
        return hotValue;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public int getIsTest() {
        return isTest;
    }

    public int getLiveGoodsNum() {
        return liveGoodsNum;
    }

    public long getLiveId() {
        return liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getLiveType() {
        return liveType;
    }

    public LiveUserBean getOwner() {
        return owner;
    }

    /**
     * Returns "" when no owner is set; gives the same result as getOwnerNickname.
     */
    public String getOwnerNickName() {
        if (this.owner != null) {
            return this.owner.getNickname();
        }
        return "";
    }

    public String getOwnerNickname() {
        if (this.owner != null) {
            return this.owner.getNickname();
        }
        return "";
    }

    /**
     * Joins nickname and description with one space, so "Chef" and "Host" give "Chef Host"; a null
     * owner throws inside the try and "" is returned.
     */
    public String getOwnerString() {
        try {
            LiveUserBean ownerUser = getOwner();
            return ownerUser.getNickname() + " " + ownerUser.getDesc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int getPlayNum() {
        return playNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStreamStatus() {
        return streamStatus;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAssistant(String userId) {
        return getAssistantBean(userId) != null;
    }

    /**
     * An empty userId or a missing owner gives false; otherwise an exact, case-sensitive string
     * match against the owner's user id.
     */
    public boolean isOwner(String userId) {
        return !TextUtils.isEmpty(userId) && this.owner != null && userId.equals(
                this.owner.getUserId());
    }

    /**
     * The owner check runs first and short-circuits, so the assists map is built only for users
     * who are not the owner.
     */
    public boolean isOwnerOrAssist(String userId) {
        return isOwner(userId) || isAssistant(userId);
    }

    public void setAssistantInfoList(List<LiveUserBean> assistantInfoList) {
        this.assistantInfoList = assistantInfoList;
        // Emptying the map makes the next initAssistsMap call rebuild it from the new list.
        // Without this, the old filled map would make that call return early and keep stale
        // assistants.
        this.assists = new HashMap<>();
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public void setLiveGoodsNum(int liveGoodsNum) {
        this.liveGoodsNum = liveGoodsNum;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOwner(LiveUserBean owner) {
        this.owner = owner;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStreamStatus(int streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
