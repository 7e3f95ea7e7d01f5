/*
 * Cashier screen on the ARouter path /pay/cashier: it lists payment channels and the amount for a
 * trade and passes the user's choices to a PayCashierPresenter. onCreate injects the routed
 * fields, builds the channel list, wires the pay button and title bar, creates the presenter with
 * tradeId plus any fq count, source and card name, and then calls init. The presenter calls back
 * through PayCashierView, and finishWithResult packs the outcome into an Intent whose result code
 * depends on from. Back press and the title back button both open an exit dialog, and onResume can
 * trigger one delayed payment-status refresh while the loading layer shows.
 */
package mall.dorrotor.com.pay.cashier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PaymentChannelEnum;
import com.dorrotor.base_lib.event.member.BuyMemberEvent;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.pay.PayExitDialog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;
import app.dialog.LoadingDialog;
import app.eventbus.EventBusHelper;
import click.ThrottledClickListener;
import app.pay.cashier.PaymentChannelListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import media.glide.ImageLoader;

import mall.dorrotor.com.pay.cashier.adapter.PayCashierChannelAdapter;
import mall.dorrotor.com.pay.cashier.widget.HBFQView;
import mall.dorrotor.com.pay.databinding.PayActivityPaymentCashierBinding;

@Route(path = "/pay/cashier")
public class PayCashierActivity extends BaseStatusActivity implements PayCashierView {

    /**
     * Fields marked Autowired are filled by the ARouter.inject call in onCreate, which runs before
     * initPresenterAndTitle reads them.
     */
    @Autowired
    public long tradeId;

    /**
     * A value above 0 preselects Hb_fq with this count in initPresenterAndTitle.
     */
    @Autowired
    public int fqNum;

    /**
     * Chooses the result code and side effects in finishWithResult, and is also passed to the
     * presenter along with source_from.
     */
    @Autowired
    public String from;

    @Autowired
    public String source_from;

    @Autowired
    public String card_name;

    /**
     * The member guide page opens from jumpToWebView only when this is true.
     */
    @Autowired
    public boolean isAppBuy;

    /**
     * Rebuilt on every showExitConfirm call.
     */
    public PayExitDialog exitDialog;

    public PayActivityPaymentCashierBinding binding;
    public PayCashierChannelAdapter channelAdapter;

    public PayCashierPresenterContract presenter;

    /**
     * Retry path: hides the loading layer and runs presenter.init again on the existing presenter,
     * without re-reading the routed fields.
     */
    private void initPage(){
        hideLoading();
        initPresenter();
    }


    @Override
    public void showLoading() {
        // The GIF is loaded again each time before the layer is shown; onResume uses this layer's
        // visibility to decide on a status refresh.
        ImageLoader.with(binding.ivLoading).asGif().load(R.drawable.pay_page_loading).into(binding.ivLoading);
        binding.clLoadingLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading19() {
        binding.clLoadingLayer.setVisibility(View.GONE);
    }

    @Override
    public View getStatusView() {
        return binding.llContentContainer;
    }

    @Override
    public void showPayTimeout() {
        // An empty resource string leaves both tip views unchanged.
        String str = getResources().getString(R.string.pay_payTimeLimitOutTime);
        if (!TextUtils.isEmpty(str)) {
            binding.tvPayPaymentTimeLimit.setVisibility(View.GONE);
            binding.tvPayPaymentTimeLimitDesc.setVisibility(View.VISIBLE);
            binding.tvPayPaymentTimeLimitDesc.setText(str);
        }
    }

    @Override
    public Runnable getRetryAction() {
        // Returned as a method reference, so each retry runs initPage on this instance.
        return this::initPage;
    }


    @Override
    public void openOrderDetail() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.tradeDetailUrl(tradeId)).navigation(this);
        // Finishing after navigation means Back from the order page does not return to the
        // cashier.
        finish();
    }


    @Override
    public void showFqAmount(Long amount) {
        // The price text is always updated; without an adapter nothing else changes.
        String s = AmountFormatter.formatAmountWithCommas(amount);
        binding.tvPayPaymentPrice.setText(s);
        if (channelAdapter != null) {
            // A fresh FqInfo is built from the stored config on every call, given the new amount,
            // and handed to the adapter.
            HBFQView.FqInfo info = HBFQView.FqInfo.fromConfig(UserPrefs.getHuabeiConfig());
            info.setPayAmount(amount);
            channelAdapter.setFqInfo(info);
        }
    }

    @Override
    public void showTip(String tips) {
        binding.tvPayPaymentTimeLimit.setText(tips);
    }


    public final void initPresenterAndTitle(){
        initStatusView();
        binding.titleBar.getRoot().setCenterStr("收银台");

        binding.titleBar.getRoot().setLeftOneImg(R.drawable.base_back_black);
        binding.titleBar.getRoot().setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                showExitConfirm();
            }
        });

        // Created after ARouter injection so tradeId holds the routed value; initPresenter must
        // not run before this line.
        presenter = new PayCashierPresenter(this, tradeId);
        // Example: fqNum 3 calls setInstallment(Hb_fq, 3), while 0 or a negative value sets no
        // installment here.
        if(fqNum > 0){
            presenter.setInstallment(PaymentChannelEnum.Hb_fq, fqNum);
        }
        // 业务来源
        presenter.setSourceInfo(source_from, from);
        // A null or empty card name is not passed on.
        if (!TextUtils.isEmpty(card_name)) {
            presenter.setCardName(card_name);
        }

    }

    public final void initPresenter(){
        presenter.init();
    }

    public final void showExitConfirm() {
        // The dialog comes from the /base/quitDialog route and is cast to PayExitDialog.
        exitDialog = (PayExitDialog) ARouter.getInstance().build("/base/quitDialog").navigation();
        TradeDetailBean detailBean = presenter.getTradeDetail();

        // Defaults to 30 minutes; the trade's payment interval replaces it only when it is between
        // 1 and 29. Example: 15 gives 15, while null, 0 or 45 keep 30.
        int minutes = 30;
        if (detailBean != null
                && detailBean.getPaymentInterval() !=null
                && detailBean.getPaymentInterval() > 0
                && detailBean.getPaymentInterval() < 30) {
            minutes = detailBean.getPaymentInterval();
        }
        String desc;
        // Trades for which isMallTrade, isMathBoxTrade or isPelroRiaTrade is true get the text
        // with the minute count; any other trade, or a null detail, gets the message that the
        // order is not kept after payment is abandoned.
        if (detailBean != null && (detailBean.isMallTrade() || detailBean.isMathBoxTrade() || detailBean.isPelroRiaTrade())) {
            desc = "您的订单在" + minutes + "分钟内未支付将被取消请尽快完成支付";
        } else {
            desc = "放弃支付后系统不保留订单，如需购买请再次下单";
        }
        exitDialog.setPayDesc(desc);
        exitDialog.setListener(new PayExitDialog.PayExitDialogListener() {
            @Override
            public void onQuit() {
                if (exitDialog != null) {
                    exitDialog.dismissAllowingStateLoss();
                }
                // With no transfer VO the dialog closes but the page stays; otherwise the VO is
                // marked unpaid and finishWithResult closes the page.
                PayPageTransferVO payModelVO = presenter.getTransferVo();
                if (payModelVO != null) {
                    payModelVO.setPaySuccess(false);
                    finishWithResult(payModelVO, true);
                }
            }
        });
        exitDialog.show(getSupportFragmentManager(), "exitDialog");
    }


    public final void jumpToWebView(long tradeNo) {
        // Does nothing unless the route passed isAppBuy as true.
        if (isAppBuy) {
            NormalWebViewActivity.showMemberGuideRedirect(tradeNo, this);
        }
    }

    @Override
    public void setAgreementChecked(boolean checked) {
        binding.btnPay.setSelected(checked);
    }

    @Override
    public void showToast26(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    @Override
    public void finishWithResult(PayPageTransferVO vo, boolean close){
        // A null VO shows a toast and leaves the page open, even when close is true.
        if (vo == null) {
            showToast26("支付参数有误");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_paymentBean", vo);
        intent.putExtra("extra_pay_success", vo.isPaySuccess());
        // Read from the presenter and may be null.
        intent.putExtra("extra_payTradeBean", presenter.getPayTradeBean());
        // Result codes by from: tradeCheck gives 422, buyMember 423, renewMember 428 and anything
        // else 409. Both member cases also post a BuyMemberEvent and call jumpToWebView when a pay
        // trade bean exists.
        if ("tradeCheck".equals(from)) {
            setResult(422, intent);
        } else if ("buyMember".equals(from)) {
            EventBusHelper.post(new BuyMemberEvent(from));
            setResult(423, intent);
            PayTradeBean mPayTradeBean = presenter.getPayTradeBean();
            if (mPayTradeBean != null) {
                jumpToWebView(mPayTradeBean.getTradeId());
            }
        } else if ("renewMember".equals(from)) {
            EventBusHelper.post(new BuyMemberEvent(from));
            setResult(428, intent);
            PayTradeBean mPayTradeBean = presenter.getPayTradeBean();
            if (mPayTradeBean != null) {
                jumpToWebView(mPayTradeBean.getTradeId());
            }
        } else {
            setResult(409, intent);
            // Example: trade type 14 or 2 keeps the page open here unless close is true; any other
            // type, including 0 when no pay trade bean exists, finishes it.
            int tradeType = 0;
            if (presenter.getPayTradeBean() != null) {
                tradeType = presenter.getPayTradeBean().getTradeType();
            }
            if (tradeType != 14 && tradeType != 2 ) {
                finish();
            }
        }
        // close finishes the page in every branch; in the default branch finish may already have
        // run.
        if(close){
            finish();
        }
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void showErrorDialog(String errMsg) {
        new AlertDialog.Builder(this).setMessage(errMsg).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }



    public final void initListener(){
        // Each tap the listener passes through asks the presenter to confirm payment; onCreate
        // creates the presenter before the user can tap.
        binding.btnPay.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.confirmPay();
            }
        });
    }

    public final void initView() {
        binding.titleBar.getRoot().setTopPaddingVisibility(View.GONE);

        channelAdapter = new PayCashierChannelAdapter(this);
        // Adapter callbacks go straight to the presenter, and a chosen index is sent as an Hb_fq
        // installment choice.
        channelAdapter.setListener(new PaymentChannelListener() {
            @Override
            public void selectIndex(int i) {
                presenter.selectInstallment(PaymentChannelEnum.Hb_fq, i);
            }

            @Override
            public void selectChannel(@NonNull PaymentChannelEnum paymentChannelEnum) {
                // The presenter is updated first, then the channel code is saved to AppPreferences
                // with -1 as the second argument.
                presenter.selectChannel(paymentChannelEnum);
                // 记录支付方式
                AppPreferences.setPayCashierChannel(paymentChannelEnum.getChannel(), -1);
            }
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setNestedScrollingEnabled(false);
        binding.rv.setHasFixedSize(true);
        binding.rv.setAdapter(channelAdapter);
    }

    @Override
    public void setChannels(ArrayList<PayChannelBean> channels) {
        // Channels that arrive before initView has built the adapter are dropped; onCreate calls
        // initView first to avoid that.
        if(channelAdapter != null){
            channelAdapter.setChannels(channels);
        }
    }

    @Override
    public void setTipVisible(boolean needTimeText) {
        // Both tip views are shown or hidden together.
        if(needTimeText){
            binding.tvPayPaymentTimeLimit.setVisibility(View.VISIBLE);
            binding.tvPayPaymentTimeLimitDesc.setVisibility(View.VISIBLE);
        }else{
            binding.tvPayPaymentTimeLimitDesc.setVisibility(View.GONE);
            binding.tvPayPaymentTimeLimit.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectChannel(PaymentChannelEnum payChannelEnum) {
        // Ignored when the channel is null or the adapter is not built yet; the presenter's
        // current fq count is passed along with the channel code.
        if (channelAdapter != null && payChannelEnum != null) {
            channelAdapter.setSelectedChannel(payChannelEnum.getChannel(), presenter.getFqNum());
        }
    }


    @Override
    public boolean useImmersionBar() {
        return true;
    }


    /**
     * Back goes through the same exit dialog as the title bar instead of closing the page
     * directly.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PayActivityPaymentCashierBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must come before initPresenterAndTitle, which reads tradeId, fqNum, from,
        // source_from and card_name.
        ARouter.getInstance().inject(this);
        // initView builds channelAdapter before the presenter exists, so presenter callbacks such
        // as setChannels and showFqAmount can reach it.
        initView();
        initListener();
        initPresenterAndTitle();
        initPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when the loading layer is visible on resume, a one-second timer checks again on the
        // main thread; errors and completion from the timer are ignored.
        if(binding.clLoadingLayer.getVisibility() == View.VISIBLE){
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if(binding.clLoadingLayer.getVisibility() == View.VISIBLE){
                                // The top-activity check skips the refresh if a different kind of
                                // screen came to the front during the delay.
                                Activity top = ActivityStackUtils.getTopActivity();
                                boolean isPayActivity = top instanceof PayCashierActivity;
                                if(isPayActivity){
                                    presenter.refreshPayStatus();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
