package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;

import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import java.util.ArrayList;

/**
 * Host side of the course framework. Loading, error, coupon, fission, group-buy progress, trade
 * credit and purchase results are all reported through it; getContext2 returns the host
 * container's context.
 */
public interface KnowledgeView {

    /**
     * @return 宿主容器的ctx
     */
    Context getContext2();

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 取消显示加载
     */
    void dismissLoading();

    /**
     * 弹幕数据已更新，稍后展示弹幕
     */
    void scheduleBarrage();

    /**
     * 显示错误
     */
    void showError();

    /**
     * 整个框架刷新
     */
    void onRefresh();

    /**
     * 优惠券加载完成
     */
    void onCouponsLoaded();

    /**
     * 展示优惠券
     *
     * @param id
     * @param coupons
     */
    void showCoupons(long id, ArrayList<KnowledgeCouponsBean> coupons, long activityPriceId);

    /**
     * 展示裂变
     *
     * @param bean
     */
    void showFission(UserFissionBean bean);

    /**
     * 刷新拼团进度
     *
     * @param type     类型
     * @param pinCount 拼团数量
     */
    void updateGroupBuyProgress(long type, int pinCount);

    /**
     * 显示toast
     */
    void showToast25(String msg);

    /**
     * 购买成功
     */
    void onBuySuccess(BuyKnowledgeBean buyKnowledgeBuy);

    /**
     * 交易信用
     * @param data
     */
    void showTradeCredit(QueryTradeCreditRes data);
}
