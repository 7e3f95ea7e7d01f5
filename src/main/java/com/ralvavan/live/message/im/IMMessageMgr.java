/*
 * Wraps the Tencent IM SDK for a live room. A shared instance logs one user in, joins and leaves a
 * single group, sends group messages, and passes incoming SDK events to one app listener. The
 * calls go in order: setIMMessageListener, then initialize (SDK init followed by login), then
 * joinGroup, sending and quitting, and finally unInitialize. Two fields carry state between
 * methods. mLoginSuccess gates every group operation, and mGroupID names the joined group that
 * sending, quitting and the incoming-event filters use. Every event meant for the app goes through
 * an internal proxy that posts each listener call to the main thread, and debug logs take the same
 * path.
 */
package com.ralvavan.live.message.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMProfileSystemElem;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initialize registers this object with the SDK as its message listener, so onNewMessages receives
 * each batch of incoming messages until unInitialize removes it.
 */
public class IMMessageMgr implements TIMMessageListener {
    private final Context mContext;
    /**
     * Created once in the constructor and never replaced. Code that wants to change the target
     * calls setRealListener on it instead of swapping the proxy.
     */
    public final IMMessageCallback mMessageListenerProxy;
    private IMMessageConnCallback mIMConnListener;
    private IMMessageLoginCallback mIMLoginListener;
    private static IMMessageMgr ourInstance;
    public static final String TAG = "IMMessageMgr";
    /**
     * Turns printDebugLog on or off for every instance, because the field is static and public.
     */
    public static boolean DEBUG = true;

    private TIMSdkConfig mTIMSdkConfig;
    private String mSelfUserID;
    private String mSelfUserSig;
    /**
     * Set only when joinGroup succeeds and cleared only by logout. It stays null until the first
     * join, and quitting a group does not reset it.
     */
    public String mGroupID;

    /**
     * Set true in the login success callback, and set false on login failure or logout. joinGroup,
     * quitGroup and sendGroupTextMessage refuse to run while it is false.
     */
    public boolean mLoginSuccess = false;

    /**
     * The first call builds the instance from the application context with a double null check
     * under the class lock. Later calls return that same object.
     */
    public static IMMessageMgr getInstance() {
        if (ourInstance==null) {
            synchronized (IMMessageMgr.class) {
                if (ourInstance == null) {
                    ourInstance = new IMMessageMgr(BaseApplication.get().getApplicationContext());
                }
            }
        }
        return ourInstance;
    }

    /**
     * Keeps the application context, so holding this object does not pin an Activity. The proxy
     * starts with no listener, so events are dropped until setIMMessageListener is called.
     */
    public IMMessageMgr(Context context) {
        this.mContext = context.getApplicationContext();
        this.mMessageListenerProxy = new IMMessageCallback(null);
    }

    public void setIMMessageListener(IMMessageListener listener) {
        mMessageListenerProxy.setRealListener(listener);
    }

    /**
     * Checks the credentials, stores them, builds the SDK and user config, registers the
     * listeners, runs SDK init and then logs in. On success the callback receives the login start
     * timestamp that login produces. It receives -1 for null arguments or a failed init, and the
     * SDK code with a fixed text when login fails.
     */
    public void initialize(final String UserID, String userSig, int sdkAppId, final Callback<Object> callback) {
        if (UserID == null || userSig == null) {
            mMessageListenerProxy.onDebugLog("参数错误，请检查 UserID， userSig 是否为空！");
            callback.onError(-1, "参数错误");
            return;
        }

        mSelfUserID = UserID;
        mSelfUserSig = userSig;

        // Handed to the connection listener, which uses it to log the time from here to the first
        // onConnected.
        long initializeStartTS = System.currentTimeMillis();

        // set connect listener
        mIMConnListener = new IMMessageConnCallback(initializeStartTS, callback);

        // set sdkconfig
        mTIMSdkConfig = new TIMSdkConfig(sdkAppId);
        // 设置日志级别
        mTIMSdkConfig.setLogLevel(1);
        // 打开Log输出
        mTIMSdkConfig.enableLogPrint(true);

        // 接下来对用户信息及群配置进行配置
        TIMUserConfig timUserConfig = new TIMUserConfig();

        // -------------------------------------------------------------------------------------------------
        // 创建群时默认属性设定
        TIMGroupSettings timGroupSettings = new TIMGroupSettings();
        TIMGroupSettings.Options options = new TIMGroupSettings.Options();
        // The group settings are attached to the user config, and that config reaches the SDK only
        // after init succeeds.
        options.setFlags(0L);
        timGroupSettings.setGroupInfoOptions(options);
        timUserConfig.setGroupSettings(timGroupSettings);
        // -------------------------------------------------------------------------------------------------

        // -------------------------------------------------------------------------------------------------
        // 添加群事件监听器
        timUserConfig.setGroupEventListener(this::groupTipCallback);
        // -------------------------------------------------------------------------------------------------

        // -------------------------------------------------------------------------------------------------
        // 这里只是用来做监听 IM 连接状态的
        timUserConfig.setConnectionListener(mIMConnListener);
        // -------------------------------------------------------------------------------------------------

        // -------------------------------------------------------------------------------------------------
        // 添加用户状态监听器
        timUserConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                IMMessageListener lp = mMessageListenerProxy;
                if (lp!=null)
                    lp.onForceOffline();
            }

            // An expired signature is reported to the app as onForceOffline, so the app sees both
            // cases as the same event.
            @Override
            public void onUserSigExpired() {
                IMMessageListener lp = mMessageListenerProxy;
                if (lp!=null) {
                    lp.onForceOffline();
                }
            }
        });
        // -------------------------------------------------------------------------------------------------

        // remove unexpected listener
        TIMManager.getInstance().removeMessageListener(this);
        // add  自定义扩展消息处理、新消息通知、群组系统消息通知
        TIMManager.getInstance().addMessageListener(this);

        // 初始化
        boolean init = TIMManager.getInstance().init(mContext, mTIMSdkConfig);
        // The user config is applied and login attempted only after init succeeds. Login needs the
        // listeners set above to be in place already.
        if (init) {
            TIMManager.getInstance().setUserConfig(timUserConfig);

            // 初始化成功之后登录
            login(new Callback<Long>() {
                @Override
                public void onSuccess(Long o) {
                    printDebugLog("login success");
                    // From here on the group methods are allowed to run.
                    mLoginSuccess = true;

                    callback.onSuccess(o);
                }

                @Override
                public void onError(int code, String desc) {
                    printDebugLog("login failed: %s(%d)", desc, code);
                    mLoginSuccess = false;

                    // The caller keeps the SDK error code, but the SDK description is replaced
                    // with a fixed message.
                    callback.onError(code, "IM登录失败");
                }
            });
        } else {//初始化失败
            printDebugLog("init failed");
            callback.onError(-1, "IM初始化失败");
        }
    }

    /**
     * The steps run in a set order. First the SDK listener is removed so no new events arrive.
     * Then queued proxy events are dropped and the app listener is detached. Next the stored
     * callbacks are cleaned, so late SDK callbacks find no target. Logout comes last.
     */
    public void unInitialize() {
        TIMManager.getInstance().removeMessageListener(this);

        // A null token removes every pending callback and message on the proxy's own handler, that
        // is the proxy events already posted but not yet delivered.
        mMessageListenerProxy.handler.removeCallbacksAndMessages(null);

        if (mMessageListenerProxy != null) {
            mMessageListenerProxy.setRealListener(null);
        }
        if (mTIMSdkConfig != null) {
            mTIMSdkConfig = null;
        }

        // clean() nulls the initialize callback, so a later disconnect can no longer report an
        // error through it.
        if (mIMConnListener != null) {
            mIMConnListener.clean();
            mIMConnListener = null;
        }

        if (mIMLoginListener!=null) {
            mIMLoginListener.clean();
            mIMLoginListener = null;
        }

        // Does nothing unless a login succeeded. Otherwise it clears mLoginSuccess and mGroupID
        // before calling the SDK.
        logout();
    }

    /**
     * Needs a successful login. On success it records groupId as mGroupID, the group that sending,
     * quitting and event filtering use, and passes that id to the callback.
     */
    public void joinGroup(final String groupId, final Callback<Object> callback) {
        if (!mLoginSuccess) {
            mMessageListenerProxy.onDebugLog("[joinGroup] IM 没有初始化");

            callback.onError(-1, "IM 没有初始化");
            return ;
        }

        TIMGroupManager.getInstance().applyJoinGroup(groupId, "who care?", new TIMCallBack() {
            @Override
            public void onSuccess() {
                printDebugLog("加入群 {%s} 成功", groupId);
                mGroupID = groupId;

                callback.onSuccess(mGroupID);
            }

            @Override
            public void onError(int code, String desc){
                printDebugLog("加入群 {%s} 失败:%s(%d)", groupId, desc, code);

                // This code gets a fixed message here. quitGroup treats the same code as a group
                // that no longer exists.
                if (code==10010) {
                    desc = "房间已解散";
                }
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Uses whatever mGroupID currently holds. Because the quit does not clear the field, a second
     * call targets the same group id again.
     */
    public void quitCurrentGroup(final Callback<String> callback) {
        quitGroup(mGroupID, callback);
    }

    /**
     * The callback may be null, since each use of it is guarded. A successful quit leaves mGroupID
     * unchanged.
     */
    public void quitGroup(final String groupId, final Callback<String> callback) {
        if (!mLoginSuccess) {
            if (mMessageListenerProxy!=null)
                mMessageListenerProxy.onDebugLog("[quitGroup] IM 没有初始化");
            if (callback!=null)
                callback.onError(-1, "IM 没有初始化");
            return ;
        }

        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onSuccess() {
                printDebugLog("退出群 {%s} 成功", groupId);

                if (callback!=null)
                    callback.onSuccess(groupId);
            }

            @Override
            public void onError(int code, String desc){
                if (code==10010) { // 群已解散时按退出成功处理
                    printDebugLog("群 {%s} 已经解散了", groupId);

                    // Calls this anonymous callback's own onSuccess, so the caller gets
                    // onSuccess(groupId) exactly as for a normal quit.
                    onSuccess();
                } else {
                    printDebugLog("退出群 {%s} 失败： %s(%d)", groupId, desc, code);

                    if (callback != null)
                        callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * Sends one message to the group in mGroupID, not to a group given as a parameter. On success
     * the callback receives senderElemString rather than the sent message.
     */
    public void sendGroupTextMessage(final String senderElemString, String text, final Callback<String> callback) {
        if (!mLoginSuccess) {
            if (mMessageListenerProxy!=null)
                mMessageListenerProxy.onDebugLog("[sendGroupTextMessage] IM 没有初始化");
            if (callback!=null)
                callback.onError(-1, "IM 没有初始化");
            return ;
        }

        TIMMessage msg = new TIMMessage();
        try {
            // 每条消息包含一个自定义部分和一个文本部分
            TIMCustomElem elem = new TIMCustomElem();
            // A null senderElemString throws here. The catch below turns that into error -1
            // without sending anything.
            elem.setData(senderElemString.getBytes(StandardCharsets.UTF_8));
            TIMTextElem textElem = new TIMTextElem();
            textElem.setText(text);
            msg.addElement(elem);
            // Element order is custom first, then text. onNewMessages acts only on the custom
            // element, because it has no case for text elements.
            msg.addElement(textElem);
        } catch (Exception e) {
            printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败，组包异常", mGroupID);

            if (callback!=null)
                callback.onError(-1, "发送群消息失败");
            return ;
        }

        // Relies on a prior joinGroup to have set mGroupID.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mGroupID);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
                printDebugLog("[sendGroupTextMessage] 发送群消息成功" + senderElemString);

                if (callback!=null)
                    callback.onSuccess(senderElemString);
            }

            @Override
            public void onError(int code, String desc) {
                printDebugLog("[sendGroupTextMessage] 发送群{%s}消息失败: %s(%d)", mGroupID, desc, code);

                if (callback!=null)
                    callback.onError(code, desc);
            }
        });
    }

    // 设置用户自己资料
    public void setSelfProfile(final String Nick, final String Image, final Callback<String> callback) {
        // When both values are null it returns at once, and the callback is never called.
        if (Nick == null && Image == null) {
            return ;
        }

        // Only non-null arguments are placed in the map, so a call with just Nick sends only the
        // nickname key.
        HashMap<String, Object> profileMap = new HashMap<>();
        if (Nick != null) {
            profileMap.put("Tag_Profile_IM_Nick", Nick);
        }
        if (Image != null) {
            profileMap.put("Tag_Profile_IM_Image", Image);
        }

        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                NLog.info(TAG, "modifySelfProfile failed: " + code + " desc" + desc);

                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                NLog.info(TAG, "modifySelfProfile success");

                if (callback != null) {
                    callback.onSuccess("modifySelfProfile success");
                }
            }
        });
    }

    // 获取本人在群中的资料
    public void getGroupSelfInfo(TIMValueCallBack<TIMGroupSelfInfo> callBack) {
        // The SDK result goes straight to the caller's callback without passing through the
        // main-thread proxy.
        TIMGroupManager.getInstance().getSelfInfo(mGroupID, callBack);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            for (int indexElem = 0; indexElem < msg.getElementCount(); indexElem++) {
                TIMElem elem = msg.getElement(indexElem);

                printDebugLog("onNewMessage type = %s", elem.getType());

                //获取当前元素的类型
                switch (elem.getType()) {
                    case GroupSystem: {
                            TIMGroupSystemElem e = (TIMGroupSystemElem) elem;

                            TIMGroupSystemElemType subType = e.getSubtype();
                            // Only the group-deleted subtype is forwarded to the app. Every other
                            // system subtype is ignored.
                            switch (subType) {
                                case TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: /*群组解散消息*/ {
                                    printDebugLog("onNewMessage subType = %s", subType);

                                    if (mMessageListenerProxy != null) {
                                        mMessageListenerProxy.onGroupDestroyed(e.getGroupId());
                                    }
                                }
                            }
                        }
                        break;
                    case ProfileTips: {
                            TIMProfileSystemElem e = (TIMProfileSystemElem) elem;
                            // The subtype is read but not used, so profile tips have no effect.
                            e.getSubType();
                        }
                        break;
                    case Custom: {
                            // Here continue skips to the next element of the same message, so
                            // custom elements in messages this user sent are never forwarded.
                            if (msg.isSelf())
                                continue;

                            TIMCustomElem e = (TIMCustomElem) elem;
                            byte[] userData = e.getData();
                            // This break leaves only the switch. Any remaining elements of the
                            // message are still examined.
                            if (userData == null || userData.length == 0) {
                                printDebugLog("userData == null");
                                break;
                            }

                            String content = new String(userData);
                            printDebugLog("onNewMessage subType = Custom content = %s", content);

                            TIMConversation conversation = msg.getConversation();
                            // Forwarded only when the message comes from a group conversation
                            // whose peer equals mGroupID. Custom data from other groups or from
                            // one-to-one chats is dropped.
                            if (conversation!=null && conversation.getType().equals(TIMConversationType.Group)) {
                                if (mGroupID!=null && mGroupID.equals(conversation.getPeer())) {
                                    if (mMessageListenerProxy!=null)
                                        mMessageListenerProxy.onGroupCustomMessage(mGroupID, msg.getSender(), content);
                                }
                            }
                        }
                        break;
                }
            }
        }
        return false;
    }

    /**
     * The SDK calls this through the group event listener set in initialize. A Join tip with at
     * least one changed user sends every joiner's profile to the app, but only when the tip's
     * group equals mGroupID. A Quit tip sends the operating user's profile for any group. All
     * other tip types are ignored.
     */
    private void groupTipCallback(TIMGroupTipsElem e) {
        if (e.getTipsType() == TIMGroupTipsType.Join) {
            Map<String, TIMUserProfile> joinerInfo = e.getChangedUserInfo();
            if (joinerInfo != null && joinerInfo.size() > 0) {
                ArrayList<TIMUserProfile> userList = new ArrayList<>();

                for (Map.Entry<String, TIMUserProfile> entry : joinerInfo.entrySet()) {
                    TIMUserProfile profile = entry.getValue();
                    userList.add(profile);
                }

                String groupID = e.getGroupId();
                if (mGroupID!=null && mGroupID.equals(groupID)) {
                    mMessageListenerProxy.onGroupMemberEnter(groupID, userList);
                }
            }
        } else if (e.getTipsType() == TIMGroupTipsType.Quit) {
            ArrayList<TIMUserProfile> userList = new ArrayList<>();
            userList.add(e.getOpUserInfo());

            mMessageListenerProxy.onGroupMemberExit(e.getGroupId(), userList);
        }
    }

    // --------------------------------------------------------------------------------------------
    // IM Login logout
    // --------------------------------------------------------------------------------------------
    private void login(final com.ralvavan.live.message.im.IMMessageMgr.Callback<Long> callback) {
        // Returns -1 if initialize has not stored the credentials.
        if (mSelfUserID==null || mSelfUserSig==null) {
            callback.onError(-1, "没有 UserId");
            return ;
        }

        NLog.info(TAG, "start login: userId = " + mSelfUserID);

        long loginStartTS = System.currentTimeMillis();
        // Kept in a field so unInitialize can clean it and stop a late login result from reaching
        // the caller.
        mIMLoginListener = new IMMessageLoginCallback(loginStartTS, callback);
        TIMManager.getInstance().login(mSelfUserID, mSelfUserSig, mIMLoginListener);
    }

    private void logout() {
        if (!mLoginSuccess)
            return ;

        // The state is cleared before the SDK call, and null is passed as the callback, so the
        // logout result is never observed.
        mLoginSuccess = false;
        mGroupID = null;
        TIMManager.getInstance().logout(null);
    }

    // --------------------------------------------------------------------------------------------
    // IM 连接回调
    // --------------------------------------------------------------------------------------------
    private class IMMessageConnCallback implements TIMConnListener {
        /**
         * Despite the constructor's parameter name, this holds the timestamp taken in initialize.
         */
        private long initializeStartTS;
        private Callback<Object> callback;

        public IMMessageConnCallback(long loginStartTS, Callback<Object> callback) {
            this.initializeStartTS = loginStartTS;
            this.callback = callback;
        }

        /**
         * Clearing the callback routes any later pre-login disconnect to nowhere instead of to the
         * initialize caller.
         */
        public void clean() {
            this.initializeStartTS = 0;
            this.callback = null;
        }

        @Override
        public void onConnected() {
            // Converts elapsed milliseconds to seconds. For example, 1500 ms logs as 1.50 secs.
            printDebugLog("connect success，initialize() time cost %.2f secs", ((double) (System.currentTimeMillis() - initializeStartTS) / 1e3));

            mMessageListenerProxy.onConnected();
        }

        @Override
        public void onDisconnected(int code, String desc) {
            printDebugLog("disconnect: %s(%d)", desc, code);

            // After login, a disconnect goes to the app listener. Before login, it fails the
            // initialize callback with the SDK code.
            if (mLoginSuccess) {
                mMessageListenerProxy.onDisconnected();
            } else {
                if(callback!=null) {
                    callback.onError(code, desc);
                }
            }
        }

        @Override
        public void onWifiNeedAuth(String s) {
            printDebugLog("onWifiNeedAuth(): %s", s);

            // Handled like a disconnect. Before login the callback gets -1, with the SDK string as
            // the description.
            if (mLoginSuccess) {
                mMessageListenerProxy.onDisconnected();
            } else {
                if(callback!=null) {
                    callback.onError(-1, s);
                }
            }
        }
    }

    // --------------------------------------------------------------------------------------------
    // Login 回调
    // --------------------------------------------------------------------------------------------
    private class IMMessageLoginCallback implements TIMCallBack {
        /**
         * Set when login starts. Used both for the duration log and as the success value.
         */
        private long loginStartTS;
        private Callback<Long> callback;

        public IMMessageLoginCallback(long loginStartTS, Callback<Long> callback) {
            this.loginStartTS = loginStartTS;
            this.callback = callback;
        }

        public void clean() {
            this.loginStartTS = 0;
            this.callback = null;
        }

        @Override
        public void onError(int code, String desc) {
            if (callback!=null)
                callback.onError(code, desc);
        }

        @Override
        public void onSuccess() {
            // For example, a login that takes 2340 ms gives the text 2.34.
            String duration = String.format("%.2f", (double) (System.currentTimeMillis() - loginStartTS) / 1e3);
            printDebugLog("login success, time cost %s secs", duration);

            if (callback!=null)
                callback.onSuccess(loginStartTS);
        }
    }

    // --------------------------------------------------------------------------------------------
    // my own LiveGroup message callback
    // --------------------------------------------------------------------------------------------
    public interface IMMessageListener {
        /**
         * The proxy invokes each of these on the main thread, and only while a listener is set.
         */
        void onConnected();
        void onDisconnected();
        void onGroupDestroyed(String groupID);
        void onDebugLog(String log);
        void onGroupMemberEnter(String groupID, ArrayList<TIMUserProfile> users);
        void onGroupMemberExit(String groupID, ArrayList<TIMUserProfile> users);
        void onForceOffline();
        /**
         * senderID comes from the message sender. content is the custom element's bytes turned
         * into a string.
         */
        void onGroupCustomMessage(String groupID, String senderID, String content);
    }

    // --------------------------------------------------------------------------------------------
    // My own callback
    // --------------------------------------------------------------------------------------------
    public interface Callback<T> {
        /**
         * Called directly from SDK callbacks or early checks, not through the main-thread proxy.
         */
        void onSuccess(T o);
        void onError(int code, String desc);
    }

    /**
     * Every event is posted to the main thread through the proxy's own handler. The listener is read when the task runs, so
     * clearing it also stops events that are already queued.
     */
    private static class IMMessageCallback implements IMMessageListener {
        /**
         * Bound to the main looper, so every posted listener call runs on the main thread in the
         * order it was posted.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private IMMessageListener listener;

        public IMMessageCallback(IMMessageListener listener) {
            this.listener = listener;
        }

        /**
         * Passing null detaches the app. Tasks already queued then find no listener when they run
         * and do nothing.
         */
        public void setRealListener(IMMessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConnected() {
            handler.post(() -> {
                // Reads the field once into a local, so the null check and the call use the same
                // listener.
                IMMessageListener l = listener;
                if (l!=null)
                    l.onConnected();
            });
        }

        @Override
        public void onDisconnected() {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onDisconnected();
            });
        }

        @Override
        public void onGroupDestroyed(String groupID) {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onGroupDestroyed(groupID);
            });
        }

        @Override
        public void onDebugLog(String log) {
            // Adds the [IM] prefix to each log line before passing it to the app listener.
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onDebugLog("[IM] "+log);
            });
        }

        @Override
        public void onGroupMemberEnter(String groupID, ArrayList<TIMUserProfile> users) {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onGroupMemberEnter(groupID, users);
            });
        }

        @Override
        public void onGroupMemberExit(String groupID, ArrayList<TIMUserProfile> users) {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onGroupMemberExit(groupID, users);
            });
        }

        @Override
        public void onForceOffline() {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onForceOffline();
            });
        }

        @Override
        public void onGroupCustomMessage(String groupID, String senderID, String content) {
            handler.post(() -> {
                IMMessageListener l = listener;
                if (l!=null)
                    l.onGroupCustomMessage(groupID, senderID, content);
            });
        }
    }

    /**
     * Does nothing when DEBUG is off. Otherwise it formats the message, writes it to NLog and
     * forwards it to the app through the proxy. A format failure, such as arguments that do not
     * match the pattern, is caught and printed instead of reaching the caller.
     */
    public void printDebugLog(String format, Object ...obs) {
        if (DEBUG) {
            try {
                String log = String.format(format, obs);

                NLog.info(TAG, log);

                IMMessageCallback cb = mMessageListenerProxy;
                if (cb!=null)
                    cb.onDebugLog(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
