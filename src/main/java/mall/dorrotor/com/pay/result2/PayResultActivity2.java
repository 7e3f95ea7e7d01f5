/*
 * Shows the payment result page as one RecyclerView built from a stack of sub-adapters in a
 * vlayout DelegateAdapter, and serves as the view that PayResultPresenter2 calls back into.
 * onCreate inflates the binding, injects the routed extras, wires the title bar, builds the
 * adapters and presenter, and then starts loading through updateRedPacketCountdown. The
 * presenter's callbacks push data into individual adapters and refresh their rows. After a
 * successful payment, showPayResult also runs a chain of popups. When the page closes, the caller
 * gets a result code: 401 on back or an expired retry, 402 from the next-settlement popup, 404
 * with the trade id on cancel, and 408 on a retry made before the deadline.
 */
package mall.dorrotor.com.pay.result2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.banner.PayResultBannerBean;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.tabme.MicroBottomRecommendEndAdapter;
import com.ralvavan.niangaomama.synetro.component.tabme.MicroBottomRecommendTitleAdapter;
import com.ralvavan.niangaomama.pop.PopChain;

import app.config.ApiUrls;

import app.exposure2.Tracker;

import app.pay.coupon.CouponPopup;

import java.util.List;

import mall.dorrotor.com.pay.databinding.PayActivityPaymentResult2Binding;
import mall.dorrotor.com.pay.result2.list.AntiSpoofingProtocolAdapter;
import mall.dorrotor.com.pay.result2.list.PayFailAdapter;
import mall.dorrotor.com.pay.result2.list.PayGoodsRecommendAdapter;
import mall.dorrotor.com.pay.result2.list.PayHbBannerAdapter;
import mall.dorrotor.com.pay.result2.list.PayLieCouponAdapter;
import mall.dorrotor.com.pay.result2.list.PayMemberCouponAdapter;
import mall.dorrotor.com.pay.result2.list.PayRedPacketAdapter;
import mall.dorrotor.com.pay.result2.list.PaySuccessAdapter;
import mall.dorrotor.com.pay.result2.list.PayTradeDetailAdapter;
import mall.dorrotor.com.pay.result2.list.ThreeOrderGiftAdapter;
import mall.dorrotor.com.pay.result2.pop.NewBannerPopChain;
import mall.dorrotor.com.pay.result2.pop.PayNextSettlementPopChain;
import mall.dorrotor.com.pay.result2.pop.buyOrReMemberGuide.BuyOrReMemberGuideChain;
import mall.dorrotor.com.pay.result2.pop.threeorder.ThreeOrderPopChain;

@Route(path = "/pay/result2")
public class PayResultActivity2 extends BaseStatusActivity implements PayResultView, PayFailCallback {

    /**
     * Set in onCreate before initView, initListener and initPageAdapters run, because each of them
     * dereferences it.
     */
    public PayActivityPaymentResult2Binding binding;

    /**
     * 支付成功的view
     */
    public PaySuccessAdapter successAdapter;
    /**
     * 支付失败的view
     */
    public PayFailAdapter failAdapter;

    /**
     * 会员赠送的优惠券
     */
    public PayMemberCouponAdapter memberCouponAdapter;
    /**
     * 支付红包相关的view
     */
    public PayRedPacketAdapter redPacketAdapter;
    /**
     * 支付后的优惠券
     */
    public PayLieCouponAdapter lieCouponAdapter;
    /**
     * 支付后的三单赠品
     */
    public ThreeOrderGiftAdapter threeOrderGiftAdapter;

    /**
     * 订单详情view
     */
    public PayTradeDetailAdapter tradeDetailAdapter;
    /**
     * hb的banner
     */
    public PayHbBannerAdapter hbBannerAdapter;
    /**
     * 推荐商品-小标题
     */
    public MicroBottomRecommendTitleAdapter recommendTitleAdapter;
    /**
     * 推荐的商品列表
     */
    public PayGoodsRecommendAdapter goodsRecommendAdapter;
    /**
     * 推荐的商品列表结束view
     */
    public MicroBottomRecommendEndAdapter recommendEndAdapter;


    /**
     * Filled by ARouter.inject in onCreate, before initPageAdapters hands it to the presenter and
     * to several adapters.
     */
    @Autowired
    public PayPageTransferVO paymentBean;
    /**
     * 是否在返回之前要展示下一笔结算信息的popup;
     */
    @Autowired
    public boolean hasNextSettlementUrl;

    /**
     * Created in initPageAdapters. onCancel reads the trade id back through it.
     */
    public PayResultPresenter2 presenter;

    /**
     * Absolute wall-clock deadline in milliseconds, where 0 means not yet set. It is set once in
     * updateRedPacketCountdown and compared against the current time in onRetry.
     */
    public long countdownDeadline;

    public final void initView() {
        binding.titleBar.getRoot().setTopPaddingVisibility(View.GONE);
    }

    public final void initListener() {
        binding.titleBar.getRoot().setLeftOneImg(R.drawable.base_back_black);
        // The title bar back button and the system back key both end in finishAsCancelled, so the
        // caller sees 401 either way.
        binding.titleBar.getRoot().setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishAsCancelled();
            }
        });
    }

    /**
     * Shared exit with result 401. Back navigation uses it, and so does onRetry once
     * countdownDeadline has passed.
     */
    public final void finishAsCancelled() {
        setResult(401);
        finish();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showRecommendGoods(List<AlgoGoodsRecommendBean> goodsList) {
        if (goodsRecommendAdapter != null) {
            goodsRecommendAdapter.setGoodsList(goodsList);
            goodsRecommendAdapter.notifyDataSetChanged();
        }
        boolean enabled = !CollectionUtils.isCollectionEmpty(goodsList);
        if (recommendTitleAdapter != null) {
            recommendTitleAdapter.setVisible(enabled);
            recommendTitleAdapter.notifyItemChanged(0);
        }
        if (recommendEndAdapter != null) {
            recommendEndAdapter.setVisible(enabled);
            recommendEndAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showRedPacket(QueryFissRedPacketRes fissPacketRes) {
        // Builds the web URL from the packet's detail id and define id, then opens it as an
        // encoded web route.
        String lbhbUrl = ApiUrls.lbhbIndexUrl(fissPacketRes.getDetailId(), fissPacketRes.getDefineId());
        PostcardRouter.buildEncodedWebRoute(lbhbUrl).navigation(this);
    }

    @Override
    public void showCouponList(MemberCoupon memberCoupon) {
        // Not null-guarded like the other callbacks, so it relies on initPageAdapters having
        // already created memberCouponAdapter. It also passes the page's paymentBean along with
        // the coupon.
        memberCouponAdapter.setData(memberCoupon, paymentBean);
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry shows the loading state and reruns the load through reloadData.
        return () -> reloadData();
    }

    @Override
    public boolean isPayResultVisible() {
        // The presenter uses this flag to skip the red packet request when a next-settlement popup
        // is due.
        return hasNextSettlementUrl;
    }

    @Override
    public void onRetry() {
        // Example: with a deadline of T+90000, a retry at T+100000 finishes with 401, while a
        // retry at T+30000 returns 408. If the deadline was never set (0), the first branch always
        // wins.
        if (countdownDeadline < System.currentTimeMillis()) {
            finishAsCancelled();
        } else {
            setResult(408);
            finish();
        }
    }

    @Override
    public void onCancel() {
        // The trade id defaults to 0 when the presenter or its bean cannot supply one. The
        // exception is logged, and the 404 result is still sent with extra_trade_id.
        long tradeId = 0L;
        try {
            tradeId = presenter.getPaymentBean().getTradeId();
        } catch (Exception e) {
            NLog.e(e);
        }
        Intent intent = new Intent();
        intent.putExtra("extra_trade_id", tradeId);
        setResult(404, intent);
        finish();
    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtils.showDefaultToast(msg);
    }

    @Override
    public void showBanner(BannerBean bannerBean) {
        if (hbBannerAdapter != null) {
            // Only the first valid image from the banner response is shown, in row 0 of the banner
            // adapter.
            PayResultBannerBean.ImageBean bean = PayResultBannerBean.getFirstValidImageBean(bannerBean);
            hbBannerAdapter.setImageBean(bean);
            hbBannerAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showPayResult(PayTradeZipBean bean) {
        if (bean == null) {
            return;
        }
        TradeDetailRes tradeDetailRes = bean.getTradeDetailRes();
        TradeDetailBean tradeDetailBean = null;
        // The value -1 reaches the success adapter when there is no trade detail response, and
        // tradeDetailBean stays null in that case.
        long vipMemberTotal = -1L;
        if (tradeDetailRes != null) {
            tradeDetailBean = tradeDetailRes.getTrade();
            vipMemberTotal = tradeDetailRes.getVipMemberSaveTotal();
        }
        if (successAdapter != null) {
            successAdapter.setTradeDetail(tradeDetailBean, vipMemberTotal);
            successAdapter.notifyItemChanged(0);
        }
        if (failAdapter != null) {
            // The fail row is refreshed without new data, since it was already given paymentBean
            // at construction.
            failAdapter.notifyItemChanged(0);
        }
        if (tradeDetailAdapter != null) {
            tradeDetailAdapter.setTradeDetail(tradeDetailBean);
            tradeDetailAdapter.notifyItemChanged(0);
        }
        CouponQueryByTradeRes couponQueryByTradeRes = bean.getCouponQueryByTradeRes();
        CreateFissRedPacketRes createFissRedPacketRes = bean.getCreateFissRedPacketRes();
        ThreeOrderGiftPayPopRes threeOrderGiftInfoRes = bean.getThreeOrderGiftInfoRes();

        boolean canShowLieCoupon = couponQueryByTradeRes != null && couponQueryByTradeRes.isValid();
        boolean canShowThreeOrderGiftInfo = threeOrderGiftInfoRes != null && threeOrderGiftInfoRes.showPayBanner();
        boolean canShowRedPacket = createFissRedPacketRes != null && createFissRedPacketRes.getDetailFlag() != -1;

        // At most one promotional card gets data, in priority order: coupon, then three-order
        // gift, then red packet. Example: a valid coupon together with a gift whose showPayBanner
        // is true fills only the coupon adapter.
        if (canShowLieCoupon) {
            if (lieCouponAdapter != null) {
                lieCouponAdapter.setCouponQuery(couponQueryByTradeRes);
            }
        } else if (canShowThreeOrderGiftInfo) {
            if (threeOrderGiftAdapter != null) {
                threeOrderGiftAdapter.setPayPopRes(threeOrderGiftInfoRes);
            }
        } else if (canShowRedPacket) {
            // A red packet that is still fissing needs its define bean. Otherwise only the
            // fiss-success state is shown, and any other state leaves both adapters untouched.
            if (createFissRedPacketRes.isFissing() && createFissRedPacketRes.getFissDefineBean() != null) {
                if (redPacketAdapter != null) {
                    redPacketAdapter.setFissingRedPacket(createFissRedPacketRes);
                }
                if (successAdapter != null) {
                    successAdapter.setRedPacket(createFissRedPacketRes);
                }
            } else if (createFissRedPacketRes.isFissSuccess()) {
                if (redPacketAdapter != null) {
                    redPacketAdapter.setFissSuccessRedPacket(createFissRedPacketRes);
                }
                if (successAdapter != null) {
                    successAdapter.setRedPacket(createFissRedPacketRes);
                }
            }
        }

        // Popups are shown only for paid orders. The cards above are filled for any order that
        // reached this call.
        if (!paymentBean.isPaySuccess()) {
            return;
        }

        // The chain runs from its head in append order. The next-settlement popup comes first, and
        // its callback closes the page with 402. The buy-or-renew member guide gets the trade id,
        // or 0 when there is no trade detail.
        new PopChain.ChainBuilder()
                .append(new PayNextSettlementPopChain(this, hasNextSettlementUrl, () -> {
                    finishWithResult402();
                }))
                .append(new CouponPopup(this, couponQueryByTradeRes))
                .append(new ThreeOrderPopChain(this, tradeDetailBean))
                .append(new BuyOrReMemberGuideChain(this, tradeDetailBean != null ? tradeDetailBean.getTradeId() : 0))
                .append(new NewBannerPopChain(this))
                .getHead()
                .process();
    }

    public final void finishWithResult402() {
        setResult(402);
        finish();
    }

    /**
     * 出错后退回主页
     */
    @Override
    public void onLoadFailed() {
        // On a load failure the page navigates to the mall tab of the main home screen and closes
        // without setting a result code.
        RouteNavigator.buildMainHomeForTab("tab_mall").navigation(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving through the back key always goes through
        // finishAsCancelled and reports 401.
        finishAsCancelled();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityPaymentResult2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must precede initPageAdapters, which passes paymentBean to the presenter and
        // adapters. updateRedPacketCountdown comes last because it needs both the presenter and
        // failAdapter.
        ARouter.getInstance().inject(this);

        initView();
        initListener();
        initPageAdapters();
        updateRedPacketCountdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (failAdapter != null) {
            // Stops the fail adapter's countdown when the page is destroyed.
            failAdapter.stopCountdown();
        }
    }

    /**
     * The sections appear on screen in the order they are added to the DelegateAdapter. The
     * success and fail rows come first, and the recommendation rows come last.
     */
    public final void initPageAdapters() {
        binding.titleBar.getRoot().setCenterStr("");
        binding.titleBar.getRoot().setDividerVisible(false);
        // The page-view event picks its title from paymentBean.isPaySuccess, so paymentBean must
        // already be injected at this point.
        presenter = new PayResultPresenter2(this, paymentBean);
        Tracker.CommonTracker.trackPageViewBuilder(new CommonAppPageViewBean.Builder()
                .pageName("支付结果页")
                .pageTitle(paymentBean.isPaySuccess() ? "支付结果页_支付成功" : "支付结果页_支付失败"));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        successAdapter = new PaySuccessAdapter(this, paymentBean);
        // The success and fail adapters both get this activity as their callback, which is how
        // onRetry and onCancel are reached.
        successAdapter.setCallback(this);
        delegateAdapter.addAdapter(successAdapter);

        failAdapter = new PayFailAdapter(this, paymentBean);
        failAdapter.setCallback(this);
        delegateAdapter.addAdapter(failAdapter);

        memberCouponAdapter = new PayMemberCouponAdapter(this);
        delegateAdapter.addAdapter(memberCouponAdapter);

        redPacketAdapter = new PayRedPacketAdapter(this, false);
        delegateAdapter.addAdapter(redPacketAdapter);

        lieCouponAdapter = new PayLieCouponAdapter(this);
        delegateAdapter.addAdapter(lieCouponAdapter);

        threeOrderGiftAdapter = new ThreeOrderGiftAdapter(this);
        delegateAdapter.addAdapter(threeOrderGiftAdapter);

        tradeDetailAdapter = new PayTradeDetailAdapter(this, paymentBean);
        delegateAdapter.addAdapter(tradeDetailAdapter);

        hbBannerAdapter = new PayHbBannerAdapter(this);
        delegateAdapter.addAdapter(hbBannerAdapter);

        // 防欺诈协议
        delegateAdapter.addAdapter(new AntiSpoofingProtocolAdapter(this));

        recommendTitleAdapter = new MicroBottomRecommendTitleAdapter(false, this, null, "妈妈都在买的商品");
        delegateAdapter.addAdapter(recommendTitleAdapter);

        goodsRecommendAdapter = new PayGoodsRecommendAdapter(this);
        delegateAdapter.addAdapter(goodsRecommendAdapter);

        recommendEndAdapter = new MicroBottomRecommendEndAdapter(this, null);
        delegateAdapter.addAdapter(recommendEndAdapter);

        // The RecyclerView must use the same VirtualLayoutManager the DelegateAdapter was built
        // with, or the sub-adapter layouts will not apply.
        binding.rvRecyclerview.setLayoutManager(layoutManager);
        binding.rvRecyclerview.setAdapter(delegateAdapter);
    }

    /**
     * Starts loading the result first, then sets the countdown for unpaid orders only. Example:
     * getMillisUntilFinished 90000 at time T gives a deadline of T+90000. Later calls keep the
     * deadline set by the first call.
     */
    public final void updateRedPacketCountdown() {
        if (presenter != null) {
            // The presenter reports a bad bean or trade id through onLoadFailed, which finishes
            // the page.
            presenter.loadPayResult();
        }

        if (paymentBean == null || paymentBean.isPaySuccess()) {
            return;
        }

        if (countdownDeadline == 0L) {
            countdownDeadline = System.currentTimeMillis() + paymentBean.getMillisUntilFinished();
        }
        if (failAdapter != null) {
            // The fail adapter receives the absolute end time rather than the remaining duration,
            // so repeated calls show a consistent countdown.
            failAdapter.setCountdownEndTime(countdownDeadline);
            failAdapter.notifyItemChanged(0);
        }
    }

    private void reloadData() {
        // Reached through getRetryAction. Because the deadline is already set, a retry does not
        // extend it.
        showLoading();
        updateRedPacketCountdown();
    }
}
