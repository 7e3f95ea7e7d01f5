/*
 * Drives the group-buy detail page. It loads the page URL into the view and queries group-buy data
 * through the model. When data arrives, it maps the status and the user's membership to a
 * bottom-bar type. While the order awaits payment, each result schedules another query thirty
 * seconds later on a main-looper handler, so polling repeats until the type changes or onDestroy
 * runs. The remaining methods read the cached bean to record tracking events and to open the
 * course, share-poster and payment pages, so they need a successful query first.
 */
package mall.dorrotor.com.content.detail.group.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ParseUtils;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.WeakHandler;

import mall.dorrotor.com.content.detail.group.GroupBuyBottomFactory;

public class GroupBuyInfoPresenter implements GroupBuyInfoContract.Presenter {

    private final static String LOG_TAG = "GroupBuyInfoPresenter";
    /**
     * Message code for the delayed re-query; onDestroy removes pending messages that carry this
     * code.
     */
    private final static int WHAT_UPDATE = 23;
    private static final long REFRESH_DELAY = 30000L;//30秒刷新一次

    private final GroupBuyInfoContract.View mView;
    public final GroupBuyInfoContract.Model mModel;
    /**
     * Holds the bottom type from the previous successful result, or -1 before the first one. It is
     * used to decide whether the web content must reload.
     */
    private int mLastBottomType = -1;
    private String mChannelCode;

    /**
     * Set by onDestroy and checked when a delayed message fires, so no query starts after
     * teardown.
     */
    public boolean mOnDestroy = false;

    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both conditions must hold: messages with other codes are ignored, and after
            // onDestroy no query is sent.
            if (msg.what == WHAT_UPDATE && !mOnDestroy) {
                //定时更新数据
                mModel.queryCourseById();
                return false;
            }
            return false;
        }
    });

    public GroupBuyInfoPresenter(Context context, GroupBuyInfoContract.View view) {
        this.mView = view;
        this.mModel = new GroupBuyInfoModel(context, this);
    }

    @Override
    public void onCreate(long groupBuyId,String channelCode) {
        // The id must be set first, because both getContentUrl and queryCourseById read it.
        mModel.updateGroupBuyId(groupBuyId);
        mChannelCode = channelCode;
        mView.setTitle("");
        mView.showUrlContent(mModel.getContentUrl());
        mModel.queryCourseById();
    }

    @Override
    public void onDestroy() {
        mOnDestroy = true;
        mHandler.removeMessages(WHAT_UPDATE);
    }

    @Override
    public void updateGroupBuyInfo() {
        mModel.queryCourseById();
    }

    @Override
    public void queryGroupBuyInfoSuccess() {
        GroupBuyInfoBean groupBuyInfoBean = mModel.getGroupBuyInfoBean();
        int type;
        // For example, status 2 for a member with a non-empty poster gives TYPE_HOME_IMAGE_INVITE.
        // The same member with an empty or null poster gets TYPE_HOME_INVITE, and a non-member
        // gets TYPE_HOME_CREATE_JOIN. Any status outside 1 to 6 gives -1.
        switch (groupBuyInfoBean.getStatus()) {
            case 1://拼团中
                if (groupBuyInfoBean.isGroupMembers()) {
                    type = GroupBuyBottomFactory.TYPE_HOME_VIEW;//已参团看看拼团
                } else {
                    type = GroupBuyBottomFactory.TYPE_HOME_CREATE;//想拼团开拼团
                }
                break;
            case 2://邀请中
                if (groupBuyInfoBean.isGroupMembers()) {//已参团,有没有分享图片
                    if (TextUtils.isEmpty(groupBuyInfoBean.getSharePoster())) {
                        type = GroupBuyBottomFactory.TYPE_HOME_INVITE;
                    } else {
                        type = GroupBuyBottomFactory.TYPE_HOME_IMAGE_INVITE;
                    }
                } else {
                    type = GroupBuyBottomFactory.TYPE_HOME_CREATE_JOIN;//未参团开团参团
                }
                break;
            case 3://拼团过期,单独购买
                type = GroupBuyBottomFactory.TYPE_HOME_CREATE;
                break;
            case 4://已出单
                if (groupBuyInfoBean.isGroupMembers()) {
                    type = GroupBuyBottomFactory.TYPE_HOME_VIEW;//已参团看看拼团
                } else {
                    type = GroupBuyBottomFactory.TYPE_HOME_FINISH_BUY;//想单独购买
                }
                break;
            case 5://拼团失败
                type = GroupBuyBottomFactory.TYPE_HOME_FINISH_BUY;
                break;
            case 6://待支付
                type = GroupBuyBottomFactory.TYPE_HOME_PAY;
                break;
            default:
                type = -1;
                break;
        }
        // Only the pending-payment type schedules a re-query. Its result returns here and can
        // schedule again.
        if (type == GroupBuyBottomFactory.TYPE_HOME_PAY) {
            //待支付
            Message msg = mHandler.obtainMessage();
            msg.what = WHAT_UPDATE;
            mHandler.sendMessageDelayed(msg, REFRESH_DELAY);
        }
        // Skipped on the first result because onCreate already loaded the URL. After that the page
        // reloads only when the type changes, for example from TYPE_HOME_PAY (7) to TYPE_HOME_VIEW
        // (1).
        if (mLastBottomType != -1 && mLastBottomType != type) {
            //需要刷新WebView
            mView.showUrlContent(mModel.getContentUrl());
        }

        // Recorded before the view update, so the next result compares against it. Below,
        // originPrice is passed as 0, and the remaining count is group size minus joined count,
        // for example 5 - 3 = 2.
        mLastBottomType = type;
        //底部UI更新
        mView.updateBottomView(type, groupBuyInfoBean.getGroupPrice(), 0,
                groupBuyInfoBean.getSellPrice(), groupBuyInfoBean.getGroupNum() - groupBuyInfoBean.getJoinNum());
    }

    @Override
    public void queryGroupBuyInfoFail() {
    }

    @Override
    public void onRefresh() {
        // Unlike a status-driven reload, this reloads the web content every time, alongside a
        // fresh query.
        mModel.queryCourseById();
        //刷新页面内容
        mView.showUrlContent(mModel.getContentUrl());
    }

    //查看详情
    @Override
    public void gotoKnowledgeDetail() {
        // Reads the cached bean, so it needs a successful query first. It passes -1 in the fourth
        // argument and forwards the channel code stored by onCreate.
        Tracker.Content.groupDetailCreate(mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName());

        GroupBuyInfoBean groupBuyInfoBean = mModel.getGroupBuyInfoBean();
        ARouterEx.Content.skipToCoursePage(groupBuyInfoBean.getGoodsType(), groupBuyInfoBean.getSourceType(), groupBuyInfoBean.getGoodsId(), -1, mChannelCode).navigation();
    }

    //生成邀请海报
    @Override
    public void gotoShareImage() {
        Tracker.Content.groupDetailClickSharePic(mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName());

        // Remaining count is group size minus joined count; for example, 3 - 1 = 2.
        int remainNum = mModel.getGroupBuyInfoBean().getGroupNum() - mModel.getGroupBuyInfoBean().getJoinNum();
        ARouterEx.Content.skipToGroupBuyShareImg(mModel.getContentUrl(), mModel.getGroupBuyInfoBean().getSharePoster(), remainNum, mModel.getGroupBuyInfoBean().getGroupPrice(), mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName()).navigation();
    }

    //去支付
    @Override
    public void toPay(Activity activity) {
        //待支付单跳转
        ARouterEx.Pay.skipToPayCashierActivity(2,ParseUtils.toLong(mModel.getGroupBuyInfoBean().getNoPaytradeId())).navigation(activity, 1);
    }

    //参团点击埋点
    @Override
    public void onJoinWithMoney() {
        Tracker.Content.groupDetailJoin(mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName());
    }

    @Override
    public void shareUrl() {
        Tracker.Content.groupDetailClickShareLink(mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName());
    }

    @Override
    public void trackerShareLink(String shareType) {
        String tracker = "";
        // A share type that matches no case keeps the empty label, which is still sent to the
        // tracker.
        switch (shareType) {
            case "wxSession":
                tracker = "微信好友";
                break;
            case "wxTimeline":
                tracker = "朋友圈";
                break;
            case "copyLink":
                tracker = "发送链接";
                break;
        }
        Tracker.Content.groupDetailShareLink(mModel.getGroupBuyInfoBean().getGroupBuyId(), mModel.getGroupBuyInfoBean().getGoodsName(), tracker);
    }

}
