package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;

import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import java.util.ArrayList;

/**
 * 购买转介绍 contract
 */
public interface KnowledgeFrameworkContract {

    /**
     * View for the purchase and referral area: loading mask, coupons, cashier, poster, barrage,
     * group and limit-buy state. It does not extend BaseView, so it declares its own toast and
     * context methods.
     */
    interface View {

        /**
         * 显示蒙层
         *
         * @param msg 提示语
         */
        void startLoading(String msg);

        /**
         * 隐藏蒙层
         */
        void stopLoading();

        /**
         * 显示提示问题
         *
         * @param msg 提示语
         */
        void toast(String msg);

        /**
         * 获取当前view的上下文
         *
         * @return Context
         */
        Context getViewContext();

        /**
         * toggle 分销金额
         *
         * @param distAmount 分销返现
         */
        void showDistReckon(long distAmount);

        /**
         * 展示优惠券列表
         *
         * @param goodsId         商品id
         * @param couponsList     优惠券列表
         * @param activityPriceId 活动id
         */
        void showCouponList(long goodsId, ArrayList<KnowledgeCouponsBean> couponsList, long activityPriceId);

        /**
         * 找旺旺赠送
         */
        void giftSkip();

        /**
         * 打开付款收银台
         *
         * @param buyBean BuyKnowledgeBean
         */
        void openPayCashierPage2(BuyKnowledgeBean buyBean);

        /**
         * 分享海报
         *
         * @param fissionBean
         */
        void goPoster(final UserFissionBean fissionBean);

        /**
         * 暂停视频
         */
        void pauseVideoPlayer();

        /**
         * 展示打赏弹幕
         *
         */
        void showBarrage();

        /**
         * 展示成团
         */
        void showStrangerGroupFlipperView();

        /**
         * 展示得奖话提示弹窗
         * @param res
         */
        void showGainIntegral(QueryTradeCreditRes res);

        /**
         * 更新限时购状态
         * @param secKillId
         * @param hasStart
         */
        void updateLimitBuy(long secKillId, int hasStart);

        /**
         * 详情页刷新要重新connect
         */
        void refreshPage();
    }

    /**
     * Presenter for the buying flows. In groupBuyKnowledge, type 0 is a plain purchase, 1 opens a
     * new group and 2 joins one. The model sends type only with a positive defineId, and sends
     * groupBuyId only for type 2. onViewDestroy ends the view's lifetime, and cancelRequest drops
     * pending calls.
     */
    interface Presenter {

        /**
         * 取消请求
         */
        void cancelRequest();

        /**
         * 查询当前课程下 优惠券
         */
        void getKnowledgeCoupons();

        /**
         * 组团购买课程
         *
         * @param defineId   组团
         * @param type       0-普通购买，1-新建拼团购买，2-参与拼团购买
         * @param groupBuyId type为2时拼团购买需传递的id
         */
        void groupBuyKnowledge(long defineId, int type, long groupBuyId);

        /**
         * 限时秒杀状态
         */
        void updateLimitBuyInfo();

        /**
         * 限时秒杀点击
         */
        void onLimitBuyClick();

        /**
         * 免费领取
         */
        void onFreeBuyClick();

        /**
         * 开启裂变玩法
         *
         * @param context
         * @param uiPageFromHomePage 当undefined 看成false
         */
        void startFissionPay(Context context, Boolean uiPageFromHomePage);

        /**
         * 是否展开了收银台
         *
         * @param openFlag 是否展开
         */
        void setActivityFront(boolean openFlag);

        /**
         * 查询是否展示 打赏or见面礼成功 弹窗
         */
        void queryTradeCreditVal(PayTradeBean bean);

        /**
         * 视图销毁
         */
        void onViewDestroy();
    }
}
