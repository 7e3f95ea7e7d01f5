/*
 * Defines the IM operations a live room's chat backend must supply: setup with an account, a login
 * that yields a group id, creating and joining groups, sending text, a mute check and logout. Most
 * are Observables.
 */
package com.ralvavan.live.message.im;

import io.reactivex.Observable;

public abstract class AbstractLiveMessageRoom {

    public abstract void initAll(String imAccount);
    public abstract Observable<String> createIMGroup(String roomName, String roomDesc);

    public abstract Observable<String> joinIMGroup(String groupId);


    public abstract Observable<String> sendRoomTextMsg(String msg);

    public abstract Observable<Boolean> checkNoSpeaking();


    /**
     * 登录IM，返回groupid
     * @return
     */
    public abstract Observable<String> login();


    public abstract void logOut();
}
