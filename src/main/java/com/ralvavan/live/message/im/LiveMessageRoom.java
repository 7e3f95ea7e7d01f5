/*
 * Connects the current user to a live room's IM group and turns IM callbacks into Rx Observables
 * and event-bus posts. initAll runs the steps in the order the IM manager needs them: fetch a user
 * signature, log in with it, set the nickname and avatar, then join the group. The self name,
 * avatar and id it stores are shared with sendRoomTextMsg, which wraps text in a custom JSON
 * envelope. As the IM listener, the class turns incoming custom group messages and member entries
 * into events, and logOut detaches it and uninitialises the manager.
 */
package com.ralvavan.live.message.im;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.live.LiveCustomMessageEvent;
import com.dorrotor.base_lib.event.live.LiveGroupMemberEnterEvent;
import com.dorrotor.base_lib.model.LiveModel;
import com.dorrotor.base_lib.net.live.LiveMsgData;
import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.live.base.LiveException;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.liteav.basic.log.TXCLog;

import io.reactivex.Observable;

import java.util.ArrayList;

public class LiveMessageRoom implements IMMessageMgr.IMMessageListener {

    public static final String TAG = "LiveMessageRoom";

    /**
     * Filled only by initAll when it gets a non-null profile; until then they stay null and are
     * used as-is in the profile update and outgoing messages.
     */
    protected String mSelfAvatar;
    protected String mSelfUserName;
    protected String mSelfUserId;

    public String getSelfAvatar() {
        return mSelfAvatar;
    }

    public String getSelfUserName() {
        return mSelfUserName;
    }

    public String getSelfUserId() {
        return mSelfUserId;
    }

    /**
     * With a null userProfileBean the stored identity is left unchanged, so login uses whatever
     * mSelfUserId already holds, and setSelfProfile returns its "profile is null" value so the
     * chain still goes on to join the group.
     */
    public Observable<String> initAll(String room_sid, LiveUserProfileBean userProfileBean) {
        if (userProfileBean != null){
            mSelfUserName = userProfileBean.getSelfUserName();
            mSelfAvatar = userProfileBean.getSelfAvatar();
            mSelfUserId = userProfileBean.getSelfUserId();
        }

        return LiveModel.getUserSign()
                .flatMap(userSign -> {
                    // The catch covers only exceptions thrown while building the login Observable;
                    // failures reported by the IM callback arrive as onError and end the chain.
                    try {
                        return login(mSelfUserId, userSign);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.just("login failed");
                    }
                })
                .flatMap(s -> setSelfProfile(userProfileBean))
                .flatMap(s -> joinIMGroup(room_sid));
    }

    public Observable<String> login(String selfUserId, String userSign) {
        return Observable.create(emitter -> {

            int sdkAppId = AppUrlAddress.getIMAppId();

            // Registered before initialize so callbacks from the new session reach this object.
            IMMessageMgr.getInstance().setIMMessageListener(this);
            IMMessageMgr.getInstance().initialize(selfUserId, userSign, sdkAppId,
                    new IMMessageMgr.Callback<Object>() {
                        @Override
                        public void onError(int code, String desc) {
                            LiveException e = new LiveException("mIMMessageMgr.initialize onError", code, desc);
                            // Login is the only step of initAll reported as an Rx error, so a
                            // failure here stops the profile and group steps from running.
                            emitter.onError(e);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            emitter.onNext("onSuccess");
                        }
                    });
        });
    }

    public Observable<String> setSelfProfile(LiveUserProfileBean userProfileBean) {
        if (userProfileBean == null){
            return Observable.just("profile is null");
        }
        return Observable.create(emitter -> {
            IMMessageMgr.getInstance().setSelfProfile(mSelfUserName, mSelfAvatar,
                    new IMMessageMgr.Callback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            emitter.onNext("onSuccess");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // A failed profile update is passed on as a value, not an error, so
                            // joining the group still proceeds.
                            emitter.onNext("onError" + desc);
                        }
                    });
        });
    }


    public void quitGroup() {
        // The null callback means the result of leaving is not observed.
        IMMessageMgr.getInstance().quitCurrentGroup(null);
    }

    public void logOut() {
        // The listener is cleared first so no callbacks reach this object during or after
        // teardown.
        IMMessageMgr.getInstance().setIMMessageListener(null);
        IMMessageMgr.getInstance().unInitialize();
    }

    public Observable<String> joinIMGroup(String groupId) {
        return Observable.create(emitter -> {
            IMMessageMgr.getInstance().joinGroup(groupId, new IMMessageMgr.Callback<Object>() {
                @Override
                public void onError(int code, String desc) {
                    String msg = "[IM] 进群失败[" + desc + ":" + code + "]";
                    TXCLog.e(TAG, msg);

                    emitter.onNext(msg);
                }

                @Override
                public void onSuccess(Object data) {
                    emitter.onNext("onSuccess");
                }
            });


        });
    }

    public Observable<String> sendRoomTextMsg(String text) {

        return Observable.create(emitter -> {
            // 发自定义类型的消息
            LiveMsgData<LiveCustomTextMsgBean> liveMsgData = new LiveMsgData<>();
            // Receivers handle this in onGroupCustomMessage and post it under this subType; the
            // plain text is passed to the manager separately alongside the JSON.
            liveMsgData.setSubType("customTextMsg");
            LiveCustomTextMsgBean textMsgBean = new LiveCustomTextMsgBean();
            textMsgBean.setNickName(mSelfUserName);
            textMsgBean.setHeadPic(mSelfAvatar);
            textMsgBean.setText(text);
            liveMsgData.setContent(textMsgBean);
            // The explicit TypeToken keeps the generic content type so the bean's fields are
            // serialised.
            String data = JSONUtils.toJSONString(liveMsgData, new TypeToken<LiveMsgData<LiveCustomTextMsgBean>>(){}.getType());
            IMMessageMgr.getInstance().sendGroupTextMessage(data, text, new IMMessageMgr.Callback<String>() {

                @Override
                public void onSuccess(String data) {
                    emitter.onNext("onSuccess");
                }

                @Override
                public void onError(int code, String desc) {
                    String msg = "[IM] 消息发送失败[" + desc + ":" + code + "]";
                    TXCLog.e(TAG, msg);
                    LiveException e = new LiveException(msg, code, desc);
                    emitter.onError(e);
                }
            });

        });
    }

    public Observable<Boolean> checkNoSpeaking() {
        return Observable.create(emitter -> {
            IMMessageMgr.getInstance().getGroupSelfInfo(new TIMValueCallBack<TIMGroupSelfInfo>() {
                @Override
                public void onError(int code, String desc) {
                    String msg = "[IM] 消息发送失败[" + desc + ":" + code + "]";
                    TXCLog.e(TAG, msg);

                    LiveException e = new LiveException(msg, code, desc);
                    emitter.onError(e);
                }

                @Override
                public void onSuccess(TIMGroupSelfInfo timGroupSelfInfo) {
                    // True only when info is present and its silence value, converted from seconds
                    // to milliseconds, is later than now; e.g. 2,000 s becomes 2,000,000 ms, which
                    // is true only if the clock reads less, and 0 always gives false.
                    boolean canSpeaking = timGroupSelfInfo != null &&
                            timGroupSelfInfo.getSilenceSeconds() * 1000L > System.currentTimeMillis();
                    emitter.onNext(canSpeaking);
                }
            });

        });
    }

    @Override
    public void onGroupCustomMessage(String groupID, String userID, String msg) {
        // Messages that fail to parse or carry no subType are dropped without posting anything.
        LiveMsgData<Object> liveMsgData = JSONUtils.parseObject(msg, new TypeToken<LiveMsgData<Object>>(){}.getType());
        String subType = null;
        if (liveMsgData != null){
            subType = liveMsgData.getSubType();
        }
        if (subType == null) {
            return;
        }
        Object content = liveMsgData.getContent();

        LiveCustomMessageEvent messageEvent = new LiveCustomMessageEvent();
        messageEvent.setGroupID(groupID);
        messageEvent.setSenderID(userID);
        messageEvent.setSubType(subType);

        // Content is re-serialised to a JSON string so each subscriber can parse it into its own
        // type according to the subType.
        messageEvent.setContent(JSONUtils.toJSONString(content));
        EventBusX.post(messageEvent);
    }

    @Override
    public void onDebugLog(String msg) {
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onGroupDestroyed(String groupid) {

    }

    @Override
    public void onGroupMemberEnter(String groupid, ArrayList<TIMUserProfile> members) {
        // Only the first member in the batch is posted; any others are ignored.
        if (!CollectionUtils.isCollectionEmpty(members)) {
            TIMUserProfile user = members.get(0);
            EventBusX.post(new LiveGroupMemberEnterEvent(groupid, user.getIdentifier(), user.getNickName(), user.getFaceUrl()));
        }
    }

    @Override
    public void onGroupMemberExit(String groupid, ArrayList<TIMUserProfile> members) {
    }

    @Override
    public void onForceOffline() {
        // Tells the user they logged in on another client and must re-enter the room; no logout is
        // done here.
        ToastUtils.toast("发现你在其他客户端登录，请重新进入直播间");
    }

    @Override
    public void onDisconnected() {

    }

}
