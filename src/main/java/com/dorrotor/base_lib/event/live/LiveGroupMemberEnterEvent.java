/*
 * Event describing one member joining a group, with the group id, member identifier, nickname and
 * face URL all set by the constructor.
 */
package com.dorrotor.base_lib.event.live;

/**
 * 有成员进入直播群。
 */
public class LiveGroupMemberEnterEvent {

    private String groupId;
    private String identifier;
    private String nickName;
    private String faceUrl;

    /**
     * No argument is checked, so any of the four may be null, and receivers must handle that case,
     * for example a missing face URL.
     */
    public LiveGroupMemberEnterEvent(String groupId, String identifier, String nickName, String faceUrl) {

    this.groupId = groupId;

    this.identifier = identifier;

    this.nickName = nickName;

    this.faceUrl = faceUrl;

    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
