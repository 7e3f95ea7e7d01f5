/*
 * Runs the chat panel of a live room: it joins an IM chat room under a profile built from the
 * login session and the live info, lists sent and received messages, and reacts to EventBus
 * events. The events are custom text, blacklist or mute changes, room entries and speaking-goods
 * changes. setLiveInfo has to run before onCreate, because onCreate calls joinChatRoom, which does
 * nothing while liveBean is null. chatRoomManager is the shared room state: joinChatRoom creates
 * it, resetChatRoom rebuilds it when the user changes, and releaseResources quits and clears it in
 * onDestroy.
 */
package com.ralvavan.live.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.livemessage.NoticeMessageItem;
import app.livemessage.SystemMessageItem;
import app.livemessage.TextMessageItem;
import app.trace.LiveRoomReporter;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.live.BaseLiveBean;
import com.dorrotor.base_lib.net.live.LiveUserBean;
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean;
import com.dorrotor.base_lib.net.live.im.LiveCustomTextMsgBean;
import com.dorrotor.base_lib.net.live.im.LiveManageBlackListBean;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.ralvavan.live.message.im.LiveUserProfileBean;
import com.ralvavan.live.message.widget.LiveEnterRoomTipSwitcher;
import com.ralvavan.live.message.widget.LiveGoodsTipView;
import com.ralvavan.live.message.widget.LiveMessageRecyclerView;
import com.ralvavan.live.message.widget.TextMsgInputDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.Subscribe;

import model.MediaInfo2;
import model.PayloadHolder;

import org.greenrobot.eventbus.ThreadMode;

import com.ralvavan.live.message.im.LiveMessageRoom;

public class LiveMessageFragment extends BaseFragment {
    public static final String TAG = LiveMessageFragment.class.getSimpleName();

    public View rootView;

    /**
     * These three views are bound in onViewCreated. The tip helpers check them for null, so a call
     * made before the view exists is skipped.
     */
    public LiveEnterRoomTipSwitcher enterRoomTipSwitcher;
    public LiveGoodsTipView goodsTipView;
    public LiveMessageRecyclerView messageRecyclerView;

    public TextMsgInputDialog textMsgInputDialog;

    /**
     * Stays null until joinChatRoom runs with a non-null liveBean, and again after resetChatRoom
     * or releaseResources clears it. The send and mute-check paths check for null first.
     */
    public LiveMessageRoom chatRoomManager;
    public boolean isHost;
    public BaseLiveBean liveBean;

    /**
     * Must be called before the fragment reaches onCreate. Otherwise the room is not joined until
     * resetChatRoom runs.
     */
    public void setLiveInfo(boolean isHost, BaseLiveBean liveBean) {
        this.isHost = isHost;
        this.liveBean = liveBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_fragment_live_message, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enterRoomTipSwitcher = rootView.findViewById(R.id.switcher_enter_room_tip);
        goodsTipView = rootView.findViewById(R.id.view_live_goods_tip);
        messageRecyclerView = rootView.findViewById(R.id.recycler_chat);
        View tvNewMsgTip = rootView.findViewById(R.id.tv_new_msg_tip);
        // The new-message tip view is handed to the recycler before initLayout, so the layout
        // setup can already use it.
        messageRecyclerView.setNewMessageTipView(tvNewMsgTip);
        messageRecyclerView.initLayout();
        // A notice item is added as the first entry of the list as soon as the view is ready.
        messageRecyclerView.addMessageListener(new NoticeMessageItem(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the subscriber methods receive events before the view exists.
        // onDestroy is the matching place where the fragment unregisters.
        EventBusHelper.registerIfAbsent(this);
        joinChatRoom();
    }

    @SuppressLint("CheckResult")
    public final void joinChatRoom() {
        if (liveBean == null) return;
        chatRoomManager = new LiveMessageRoom();
        LiveUserProfileBean profile = buildUserProfile();
        // The join result is only logged through logJoinGroup. If the join fails, the stack trace
        // is printed and chatRoomManager keeps the new, unjoined instance.
        chatRoomManager.initAll(liveBean.getChatroomId(), profile).subscribe(LiveMessageFragment::logJoinGroup, Throwable::printStackTrace);
    }

    public void onInputClick() {
        showInputDialog("");
    }

    @SuppressLint("CheckResult")
    public void showInputDialog(String localDraft) {
        // The dialog is created once and reused. For that reason localDraft only takes effect on
        // the first call; later calls ignore it.
        if (textMsgInputDialog == null) {
            textMsgInputDialog = new TextMsgInputDialog();
            textMsgInputDialog.setDraftText(localDraft);
            textMsgInputDialog.setOnTextSendListener(this::onTextSent);
        }
        try {
            // show can throw when the activity is in an unusable state. The exception is logged so
            // that the click does not crash.
            textMsgInputDialog.show(requireActivity().getSupportFragmentManager(), "mTextMsgInputDialog");
        } catch (Exception e) {
            NLog.e(e);
        }
        if (chatRoomManager != null) {
            // After showing the dialog, the room is asked whether this user is muted, and the
            // answer is passed to setInputDialogMuted.
            chatRoomManager.checkNoSpeaking().subscribe(this::setInputDialogMuted, Throwable::printStackTrace);
        }
    }

    /**
     * The isMute flag from the dialog is not used here; the text is always handed to
     * sendTextMessage.
     */
    private void onTextSent(String content, boolean isMute) {
        sendTextMessage(content);
    }

    @SuppressLint("CheckResult")
    public final void sendTextMessage(String str) {
        if (chatRoomManager == null) return;
        // The message is added to the local list only after sendRoomTextMsg emits. On error, only
        // the stack trace is printed and nothing appears in the list.
        chatRoomManager.sendRoomTextMsg(str).compose(RxHelper.applyIoToMainSchedulers()).subscribe((extra) ->
                sendCustomTextMessage(str, extra), Throwable::printStackTrace);
    }

    private void sendCustomTextMessage(String content, String extra) throws Exception {
        LiveCustomTextMsgBean bean = new LiveCustomTextMsgBean(chatRoomManager.getSelfUserName(), chatRoomManager.getSelfAvatar(), content);
        TextMessageItem item = new TextMessageItem(getActivity(), bean);
        // The pusher flag needs isHost and room ownership together. Received messages, by
        // contrast, need ownership alone (see onLiveCustomMessageEvent).
        item.setAssistant(liveBean != null && liveBean.isAssistant(chatRoomManager.getSelfUserId()));
        item.setPusher(isHost && liveBean != null && liveBean.isOwner(chatRoomManager.getSelfUserId()));
        addMessageItem(item);
    }

    public static void logJoinGroup(String result) throws Exception {
        NLog.info(TAG, "joinIMGroup:" + result);
    }

    /**
     * 进入直播间消息提示
     */
    public void showEnterRoomTip(String message) {
        if (enterRoomTipSwitcher != null) {
            enterRoomTipSwitcher.showEnterTip(message);
        }
    }

    /**
     * 正在讲解商品提示
     */
    public void showSpeakingGoodsTip(LiveChangeSpeakingGoodsBean bean) {
        // The click listener is replaced on each call, so a click always refers to the most recent
        // goods bean.
        if (goodsTipView != null) {
            goodsTipView.showGoods(bean);
            goodsTipView.setOnClickListener(v -> {
                onSpeakingGoodsClick(bean, v);
            });
        }
    }

    @SensorsDataInstrumented
    private void onSpeakingGoodsClick(LiveChangeSpeakingGoodsBean bean, View v) {
        Tracker.LiveTracker.trackLiveElementClick("正在讲解商品_" + bean.getGoodsName(), getLiveTitle(), getPageTitle());
        // Mall goods open a web detail page built from the goods and activity ids. Knowledge goods
        // go through a type-based route. Any other kind navigates nowhere but is still tracked and
        // reported.
        if (bean.isMall()) {
            String url = ApiUrls.getGoodsDetailUrl(bean.getGoodsId(), bean.getActivityId());
            RouteHelper.buildWebPage(url)
                    .navigation();
        } else if (bean.isKnowledge()) {
            RouterPostcards.navigateKnowledgeByTypeDefault(bean.getGoodsType(), bean.getSourceType(), bean.getGoodsId(), "").navigation();
        }
        LiveRoomReporter.INSTANCE.reportSpeakingGoodsIntro(liveBean, bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public final String getLiveTitle() {
        // Falls back to the fixed page name when liveBean or its title is missing or empty.
        return liveBean != null && !TextUtils.isEmpty(liveBean.getTitle()) ? liveBean.getTitle() : "直播间页";
    }

    public final String getPageTitle() {
        // For example, a liveId of 42 gives "直播间页_42". Without liveBean, only the base name is
        // returned.
        return liveBean == null ? "直播间页" : "直播间页" + "_" + liveBean.getLiveId();
    }

    /**
     * 请添加新消息，添加到消息列表中
     */
    public void addMessageItem(LiveMessageRecyclerView.MessageItem messageItem) {
        // Each message item is passed to the recycler's addMessageListener, which is the single
        // entry point for new list entries.
        messageRecyclerView.addMessageListener(messageItem);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCustomMessageEvent(PayloadHolder payload) {
        NLog.info(TAG, "LiveCustomMessageEvent:" + JsonUtils.toJson2(payload));

        // The event's url field chooses the message kind, and its title field carries the sender's
        // user id. Any other url is ignored.
        if ("customTextMsg".equals(payload.getUrl())) {
            LiveCustomTextMsgBean bean = payload.parseJson(LiveCustomTextMsgBean.class);
            if (bean != null) {
                String ownerUserId = payload.getTitle();
                boolean assist = liveBean != null && liveBean.isAssistant(ownerUserId);
                boolean owner = liveBean != null && liveBean.isOwner(ownerUserId);
                // Owner takes priority over assistant. The nickname is overridden only when
                // liveBean provides a non-empty one, so otherwise the sender's own nickname stays.
                if (owner) {
                    String ownerNickName = liveBean.getOwnerNickName();
                    if (!TextUtils.isEmpty(ownerNickName)) {
                        bean.setNickName(ownerNickName);
                    }
                } else if (assist) {
                    String assistNickName = liveBean == null ? null : liveBean.getAssistNickName(ownerUserId);
                    if (!TextUtils.isEmpty(assistNickName)) {
                        bean.setNickName(assistNickName);
                    }
                }

                TextMessageItem textMessageItem = new TextMessageItem(getActivity(), bean);
                textMessageItem.setAssistant(assist);
                textMessageItem.setPusher(owner);
                addMessageItem(textMessageItem);
            }
        } else if ("manageBlacklist".equals(payload.getUrl())) {
            // Only the blacklist branch catches exceptions. That covers handleManageBlacklist
            // failing on a null chatRoomManager, which is logged rather than thrown.
            try {
                LiveManageBlackListBean bean = payload.parseJson(LiveManageBlackListBean.class);
                if (bean != null) {
                    handleManageBlacklist(bean);
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        } else if ("changeSpeakingGoods".equals(payload.getUrl())) {
            LiveChangeSpeakingGoodsBean bean = payload.parseJson(LiveChangeSpeakingGoodsBean.class);
            // The goods tip is shown only while goods are being explained and only for mall or
            // knowledge goods. Any other combination is dropped silently.
            if (bean != null && bean.isSpeaking() && (bean.isMall() || bean.isKnowledge())) {
                showSpeakingGoodsTip(bean);
            }
        }
    }

    private void handleManageBlacklist(LiveManageBlackListBean bean) throws Exception {
        // The event's user id is turned into a string so it can be compared with the room's own
        // user id.
        boolean isMine = String.valueOf(bean.getUserId()).equals(chatRoomManager.getSelfUserId());
        // A system line appears when the event targets this user, or when it mutes someone
        // (shutUpTime above 0). For example, another user with shutUpTime 0 adds nothing, while
        // this user with shutUpTime 0 adds the line and unmutes the dialog.
        if (isMine || bean.getShutUpTime() > 0) {
            SystemMessageItem item = new SystemMessageItem(getActivity(), bean.getMessage());
            addMessageItem(item);
        }
        if (isMine) {
            Tracker.LiveTracker.trackLiveElementClick("屏蔽聊天内容", getLiveTitle(), getPageTitle());
            setInputDialogMuted(bean.getShutUpTime() > 0);
        }
    }

    /**
     * Has no effect while the dialog has never been opened. A mute that arrives earlier is applied
     * by the checkNoSpeaking call in showInputDialog.
     */
    private void setInputDialogMuted(Boolean muted) throws Exception {
        if (textMsgInputDialog != null) {
            textMsgInputDialog.updateMuteState(muted);
        }
    }

    @Override
    public void onUserIdChanged(long userId) {
        super.onUserIdChanged(userId);
        // A change of user means the room profile is out of date, so the room is left and joined
        // again.
        resetChatRoom();
    }

    public LiveUserProfileBean buildUserProfile() {
        String accountId;
        String nickName;
        String avatar = "";
        // Logged-in users start from their session data. When an owner is hosting, the account id,
        // nickname and avatar are replaced with the owner's. An assistant keeps their own account
        // id but takes the assistant nickname and avatar.
        if (SessionHelper.isLogin()) {
            accountId = String.valueOf(SessionHelper.getUserId());
            nickName = SessionHelper.getNickName();
            avatar = SessionHelper.getAvatar();
            if (isHost && liveBean != null && liveBean.isOwner(accountId)) {
                LiveUserBean owner = liveBean.getOwner();
                if (owner != null) {
                    accountId = owner.getUserId();
                    nickName = owner.getNickname();
                    avatar = owner.getHead();
                }
            } else if (liveBean != null && liveBean.isAssistant(accountId)) {
                LiveUserBean bean = liveBean.getAssistantBean(accountId);
                if (bean != null) {
                    nickName = bean.getNickname();
                    avatar = bean.getHead();
                }
            }
        } else {
            // Guests use the device id as their account and get an empty avatar.
            accountId = DeviceUtils.getOrCreateDeviceId(requireContext());
            nickName = "游客***";
            try {
                // For example, device id "a1b2c3d4" gives "游客***a1b2c". An id shorter than five
                // characters makes substring throw, and the nickname stays "游客***".
                nickName = nickName + accountId.substring(0, 5);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        return new LiveUserProfileBean(accountId, nickName, avatar);
    }

    /**
     * 显示在其他 Fragment 内容上层
     */
    public void showInFragment(FragmentManager fragmentManager, @IdRes int container) {
        try {
            // Only one fragment is kept under the tag "LiveInteraction": an existing one is
            // replaced, otherwise this one is added. commitAllowingStateLoss lets the commit go
            // through even after the activity state has been saved.
            if (fragmentManager.findFragmentByTag("LiveInteraction") != null) {
                ToastUtils.showDefaultToast("livemessageFragment 不为空");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(container, this, "LiveInteraction");
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(container, this, "LiveInteraction");
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGroupMemberEnterEvent(MediaInfo2 payload) {
        // Entry tips are suppressed for the owner and assistants. The event's title holds the user
        // id and its url holds the tip text.
        boolean isOwner = liveBean != null && liveBean.isOwnerOrAssist(payload.getTitle());
        if (!isOwner) {
            String message = payload.getUrl();
            showEnterRoomTip(message);
        }
    }

    /**
     * 重新进入房间
     */
    public void resetChatRoom() {
        // The old room is quit and logged out before joinChatRoom builds a new one from the
        // current session.
        if (chatRoomManager != null) {
            chatRoomManager.quitGroup();
            chatRoomManager.logOut();
            chatRoomManager = null;
        }
        joinChatRoom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the release means no event can arrive after chatRoomManager is
        // cleared.
        EventBusHelper.unregisterIfPresent(this);
        releaseResources();
    }

    public void releaseResources() {
        // Quits the group and logs out before the reference is dropped, then stops the timers of
        // both tip views.
        if (chatRoomManager != null) {
            chatRoomManager.quitGroup();
            chatRoomManager.logOut();
            chatRoomManager = null;
        }
        if (enterRoomTipSwitcher != null) {
            enterRoomTipSwitcher.stopTimer();
        }
        if (goodsTipView != null) {
            goodsTipView.cancelAutoHide();
        }
    }
}
