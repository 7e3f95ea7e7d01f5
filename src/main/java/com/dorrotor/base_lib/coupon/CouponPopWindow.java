/*
 * Shows a full-width bottom popup listing coupons for one goods item, shows the price after the
 * chosen coupon, and hands the chosen coupon to a DiscountPaidListener to start payment. Every
 * constructor ends in init, which inflates the layout and builds the presenter, then runs the
 * style, view, data, layout and listener steps in that order. The presenter supplies the coupon
 * list adapter and talks back through the CouponPopContract.View methods. When a coupon arrives
 * through setDisCoupon, the window stores it and asks the presenter for a discount, which comes
 * back through setDiscountPrice. The stored coupon is what the pay button sends to the listener.
 */
package com.dorrotor.base_lib.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.coupon.contract.CouponPopContract;
import com.dorrotor.base_lib.coupon.listener.CouponClickListener;
import com.dorrotor.base_lib.coupon.listener.DiscountPaidListener;
import com.dorrotor.base_lib.coupon.model.CouponPopModel;
import com.dorrotor.base_lib.coupon.presenter.CouponPopPresenter;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CouponPopWindow extends PopupWindow implements CouponClickListener, View.OnClickListener, CouponPopContract.View {

    private Activity mContext;
    private RecyclerView recyclerView;
    private DelegateAdapter vAdapter;
    private ArrayList<KnowledgeCouponsBean> knowledgeCoupons;
    /**
     * The two activity ids default to -1, meaning not set, and CouponPopModel sends -1 to the
     * server as 0.
     */
    private long goodsId, activityPriceId = -1, newUserActivityId = -1;
    private CouponPopPresenter mPresenter;
    private DiscountPaidListener discountPaidListener;
    private TextView couponDesc, couponTime, tvDiscount, tvCouponStyle;
    private ImageView ivPopClose;
    private LinearLayout llDiscount, llRvRecycler;
    /**
     * Original price, shown when setDiscountPrice receives -1.
     */
    private Long price;
    /**
     * Last coupon passed to setDisCoupon; while it is null, the pay button starts payment without
     * a coupon.
     */
    private KnowledgeCouponsBean couponsBean;
    private View view;
    private int couponType;

    public CouponPopWindow(Activity mContext, ArrayList<KnowledgeCouponsBean> knowledgeCoupons, long absId,
                           DiscountPaidListener discountPaidListener, Long price, int couponType) {
        init(mContext, knowledgeCoupons, absId, discountPaidListener, price, couponType);
    }

    public CouponPopWindow(Activity mContext, ArrayList<KnowledgeCouponsBean> knowledgeCoupons, long absId,
                           DiscountPaidListener discountPaidListener, Long price, int couponType, long activityPriceId) {
        // Assigned before init so the id is already in place for any contract callback made while
        // the presenter is set up.
        this.activityPriceId = activityPriceId;
        init(mContext, knowledgeCoupons, absId, discountPaidListener, price, couponType);
    }

    public CouponPopWindow(Activity mContext, ArrayList<KnowledgeCouponsBean> knowledgeCoupons, long absId,
                           DiscountPaidListener discountPaidListener, Long price, int couponType, long activityPriceId,
                           long newUserActivityPriceId) {
        this.activityPriceId = activityPriceId;
        this.newUserActivityId = newUserActivityPriceId;
        init(mContext, knowledgeCoupons, absId, discountPaidListener, price, couponType);
    }

    private void init(Activity mContext, ArrayList<KnowledgeCouponsBean> knowledgeCoupons, long absId,
                      DiscountPaidListener discountPaidListener, Long price, int couponType) {
        this.mContext = mContext;
        this.knowledgeCoupons = knowledgeCoupons;
        this.goodsId = absId;
        this.price = price;
        this.discountPaidListener = discountPaidListener;
        // The content view must exist before initPopWindowStyle calls setContentView and before
        // initView looks up children in it.
        view = LayoutInflater.from(mContext).inflate(R.layout.content_coupon_popwindow, null);
        this.couponType = couponType;
        mPresenter = new CouponPopPresenter(this, new CouponPopModel(), mContext, this, couponType);
        initPopWindowStyle();
        initView();
        initData();
        // initData must run first, because this step adds to the vAdapter that initData creates.
        initLayout();
        initListener();
    }

    private void initPopWindowStyle() {
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.base_popwindow_style);
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recyclerview);
        couponDesc = (TextView) view.findViewById(R.id.coupon_desc);
        couponTime = (TextView) view.findViewById(R.id.coupon_time);
        ivPopClose = (ImageView) view.findViewById(R.id.iv_pop_close);
        llDiscount = (LinearLayout) view.findViewById(R.id.ll_coupon_paid);
        tvDiscount = (TextView) view.findViewById(R.id.tv_discount_price);
        tvCouponStyle = (TextView) view.findViewById(R.id.tv_coupon_style);
        llRvRecycler = (LinearLayout) view.findViewById(R.id.ll_rv_container);
    }

    private void initData() {
        tvCouponStyle.setText("购买");
        // Types 1 and 2 get card titles (half-year and year) and a 30-minute coupon-return note.
        // Type 5 gets a 5-minute note. Type 4 and all other types show no note. Types 1, 2 and 5
        // use the yellow pay-button background, the rest use red.
        if (couponType == 2) {
            couponDesc.setText("选择优惠券(半年卡)");
            couponTime.setText("若未完成支付，30分钟后退回优惠券");
            llDiscount.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        } else if (couponType == 1) {
            couponDesc.setText("选择优惠券(年卡)");
            couponTime.setText("若未完成支付，30分钟后退回优惠券");
            llDiscount.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        } else if (couponType == 4) {
            tvCouponStyle.setText("立即购买");
            couponDesc.setText("选择优惠券");
            llDiscount.setBackgroundResource(R.drawable.base_gradient_red_background);
        } else if (couponType == 5) {
            tvCouponStyle.setText("立即购买");
            couponDesc.setText("选择优惠券");
            couponTime.setText("若未完成支付，5分钟后退回");
            llDiscount.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        } else {
            tvCouponStyle.setText("购买");
            couponDesc.setText("选择优惠券");
            llDiscount.setBackgroundResource(R.drawable.base_gradient_red_background);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRvRecycler.getLayoutParams();
        // Fixes the coupon list container at 386dp, converted to pixels, so the popup height does
        // not depend on how many coupons there are.
        layoutParams.height = (int) ScreenUtils.dp2px(mContext, 386);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        // The DelegateAdapter is bound to the VirtualLayoutManager and starts empty; initLayout
        // adds the presenter's coupon adapter to it.
        vAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(vAdapter);
    }

    private void initLayout() {
        // The presenter's adapter is registered before init hands it the coupons and goods id.
        vAdapter.addAdapter(mPresenter.initPopRecycler());
        mPresenter.init(knowledgeCoupons, goodsId);
    }

    private void initListener() {
        outerClick();
        ivPopClose.setOnClickListener(this);
        llDiscount.setOnClickListener(this);
    }

    private void outerClick() {
        setOutsideTouchable(true);
        // Dismiss when the touch is released above the coupon container
        view.setOnTouchListener((v, event) -> {
            // Both positions are in the content view's coordinates. For example, with the
            // container top at 600px, a release at y=420 dismisses the popup and a release at
            // y=700 does not.
            int bottom = view.findViewById(R.id.ll_coupon_container).getTop();
            int y = (int) event.getY();

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < bottom) {
                    popDismiss();
                }
            }

            // Consumes every touch that reaches the root view, so touches that no child handles go
            // no further.
            return true;
        });
    }

    public void popDismiss() {
        dismiss();
    }

    @Override
    public void chooseCoupon(KnowledgeCouponsBean couponsBean) {
        mPresenter.chooseCoupon(couponsBean);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setDiscountPrice(long discountPrice) {
        // -1 means there is no discount, so the original price is shown. If formatting fails, the
        // stack trace is printed and the old text stays.
        if (discountPrice == -1) {
            try {
                tvDiscount.setText(AmountUtils.changeF2Y(price));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                tvDiscount.setText(AmountUtils.changeF2Y(discountPrice));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setDisCoupon(KnowledgeCouponsBean couponsBean) {
        this.couponsBean = couponsBean;
        // The three-id request is used only when a new-user activity id was supplied, either by
        // constructor or by updateNewUserActivityPriceId.
        if (newUserActivityId != -1) {
            mPresenter.initDiscountPrice(goodsId, activityPriceId, newUserActivityId);
        } else {
            mPresenter.initDiscountPrice(goodsId, activityPriceId);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_coupon_paid) {
            if (couponsBean == null) {
                // With no coupon chosen, the listener gets null for both id and name.
                startPaid(null, null);
            } else {
                startPaid(couponsBean.getCouponId(), couponsBean.getName());
            }
        } else if (view.getId() == R.id.iv_pop_close) {
            closePop();
        }
        // Reported for every click, including ids this method does not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void updateActivityPriceId(long activityPriceId) {
        // Changes only discount requests made later through setDisCoupon; the price already shown
        // is not refreshed.
        this.activityPriceId = activityPriceId;
    }

    public void updateNewUserActivityPriceId(long newUserActivityId) {
        this.newUserActivityId = newUserActivityId;
    }

    public void closePop() {
        popDismiss();
    }

    public void startPaid(String couponId, String couponName) {
        // The popup is dismissed before the listener is told, so payment starts with the popup
        // already closed.
        popDismiss();
        discountPaidListener.startDiscountPaid(couponId, couponName);
    }

}
