/*
 * Shows a full-width, focusable coupon picker popup for a course purchase and reports the outcome
 * to a CouponResultListener. Every constructor ends in initWithArgs, which inflates the layout,
 * creates a CouponPopPresenter, then sets up window, views, texts, list adapter and click
 * handlers. List taps reach the presenter through onCoupon; selectCoupon stores a choice and asks
 * the presenter for a discounted price, and updatePrice displays a price. The pay button dismisses
 * the window and hands the choice to the listener.
 */
package app.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.dorrotor.base_lib.coupon.presenter.CouponPopPresenter;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.coupon2.CouponCallback;
import app.coupon2.CouponResultListener;
import app.discount.DiscountRepository;

import java.util.ArrayList;

public class CouponPopWindow extends PopupWindow implements CouponCallback, View.OnClickListener {

    /**
     * 上下文
     */
    public Activity activity;

    /**
     * 内容区
     */
    public View mView;

    /**
     * 优惠券数据
     */
    public ArrayList<KnowledgeCouponsBean> couponListData;

    public CouponPopPresenter presenter;

    /**
     * 券列表
     */
    public RecyclerView mRecyclerCoupon;
    /**
     * Created in updateStyleByType, so it is null until that step has run; loadCouponAdapter
     * depends on it.
     */
    public DelegateAdapter delegateAdapter;
    public LinearLayout recyclerViewContainer;

    /**
     * 描述
     */
    public TextView txtDependOn;

    /**
     * 支付剩余时间
     */
    public TextView txtRemainTime;

    /**
     * 关闭按钮
     */
    public ImageView imgClose;

    /**
     * 购买按钮
     */
    public LinearLayout lyPay;

    /**
     * 金额
     */
    public TextView txtPrice;

    /**
     * 按钮文案
     */
    public TextView styleText;

    public long courseId;

    public int couponType;


    /**
     * Stays null until selectCoupon is called; onClick checks it before reading the coupon id and
     * name.
     */
    public KnowledgeCouponsBean selectedCoupon;

    public CouponResultListener callback;

    /**
     * 原价
     */
    public Long originalPrice;

    public CouponPopWindow(
            Activity activity,
            ArrayList<KnowledgeCouponsBean> couponListData,
            long courseId,
            CouponResultListener callback,
            Long originalPrice,
            int couponType
    ) {
        initWithArgs(activity, couponListData, courseId, callback, originalPrice, couponType);
    }

    /**
     * 使用带bizId做优惠券计算的构造函数
     *
     * @param bizId bizId
     */
    public CouponPopWindow(
            Activity activity,
            ArrayList<KnowledgeCouponsBean> couponListData,
            long courseId,
            CouponResultListener callback,
            Long originalPrice,
            int couponType,
            long bizId
    ) {
        // Set before initWithArgs runs, so the value is already in place when the presenter is
        // built and showCoupons is called.
        this.bizId = bizId;
        initWithArgs(activity, couponListData, courseId, callback, originalPrice, couponType);
    }

    /**
     * Field initializers run before constructor bodies, so the default -1 remains only with the
     * six-argument constructor and no later setBizId; -1 is then passed to the price lookup as is.
     */
    public long bizId = -1L;
    /**
     * Any value other than -1 switches selectCoupon to the three-argument price lookup.
     */
    public long subBizId = -1L;

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public void setSubBizId(long subBizId) {
        this.subBizId = subBizId;
    }

    /**
     * 使用带bizId做优惠券计算的构造函数
     *
     * @param bizId    bizId
     * @param subBizId subBizId
     */
    public CouponPopWindow(
            Activity activity,
            ArrayList<KnowledgeCouponsBean> couponListData,
            long courseId,
            CouponResultListener callback,
            Long originalPrice,
            int couponType,
            long bizId,
            long subBizId
    ) {
        this.bizId = bizId;
        this.subBizId = subBizId;
        initWithArgs(activity, couponListData, courseId, callback, originalPrice, couponType);
    }

    /**
     * The tapped coupon goes to the presenter; selectedCoupon changes only when selectCoupon is
     * called.
     */
    @Override
    public void onCoupon(KnowledgeCouponsBean couponsBean) {
        presenter.selectCoupon(couponsBean);
    }

    public void onCloseClicked() {
        closeWindow();
    }

    /**
     * Step order matters: views must be found before updateStyleByType writes to them, and
     * updateStyleByType creates delegateAdapter, which loadCouponAdapter then fills. The steps are
     * final so a subclass cannot override one while the constructor is still running.
     */
    @SuppressLint("InflateParams")
    public final void initWithArgs(
            Activity activity,
            ArrayList<KnowledgeCouponsBean> couponListData,
            long courseId,
            CouponResultListener callback,
            Long originalPrice,
            int couponType
    ) {
        //上下文设置
        this.activity = activity;
        //初始化优惠券列表
        this.couponListData = couponListData;
        //设置课程id
        this.courseId = courseId;
        //设置原始价格
        this.originalPrice = originalPrice;
        //设置回调
        this.callback = callback;
        // Inflated without a parent, so layout attributes on the XML root are not applied; the
        // popup size comes from initPop instead.
        mView = LayoutInflater.from(activity).inflate(R.layout.content_coupon_popwindow, null);
        this.couponType = couponType;

        // The presenter receives this window twice plus a new DiscountRepository; it must exist
        // before loadCouponAdapter asks it for an adapter.
        presenter = new CouponPopPresenter(this, new DiscountRepository(), activity, this, couponType);
        //初始化一些窗口
        initPop();
        //查找所有的view
        findViews();
        //更新当前的优惠券的type style
        updateStyleByType();
        //初始化adapter并加载优惠券
        loadCouponAdapter();
        //绑定一些事件
        bindClickListeners();
    }

    @SuppressLint("SetTextI18n")
    public final void updateStyleByType() {
        styleText.setText("购买");
        // 半年卡
        if (couponType == 2) {
            txtDependOn.setText("选择优惠券(半年卡)");
            txtRemainTime.setText("若未完成支付，30分钟后退回优惠券");
            lyPay.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        }
        // 年卡
        else if (couponType == 1) {
            txtDependOn.setText("选择优惠券(年卡)");
            txtRemainTime.setText("若未完成支付，30分钟后退回优惠券");
            lyPay.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        }
        else if (couponType == 4) {
            styleText.setText("立即购买");
            txtDependOn.setText("选择优惠券");
            lyPay.setBackgroundResource(R.drawable.base_gradient_red_background);
        } else if (couponType == 5) {
            styleText.setText("立即购买");
            txtDependOn.setText("选择优惠券");
            txtRemainTime.setText("若未完成支付，5分钟后退回");
            lyPay.setBackgroundResource(R.drawable.base_gradient_yellow_background);
        } else {
            styleText.setText("购买");
            txtDependOn.setText("选择优惠券");
            lyPay.setBackgroundResource(R.drawable.base_gradient_red_background);
        }
        // The cast requires the container's parent to be a LinearLayout; the list area is fixed at
        // 386dp converted to pixels, whatever the number of coupons.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) recyclerViewContainer.getLayoutParams();
        layoutParams.height = ScreenUtils.intDpToPxWithContext(activity, 386);
        // A fresh layout manager and DelegateAdapter are made on each call, so calling this again
        // would drop the adapter that loadCouponAdapter added.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mRecyclerCoupon.setLayoutManager(layoutManager);
        mRecyclerCoupon.setAdapter(delegateAdapter);
    }

    public final void loadCouponAdapter() {
        delegateAdapter.addAdapter(presenter.createAdapter());
        presenter.showCoupons(couponListData, courseId);
    }

    public final void bindClickListeners() {
        setupTouchListener();
        imgClose.setOnClickListener(this);
        lyPay.setOnClickListener(this);
    }

    /**
     * 初始化PopupWindow
     */
    public final void initPop() {
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back, which dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.base_popwindow_style);
    }

    public final void findViews() {
        mRecyclerCoupon = (RecyclerView) mView.findViewById(R.id.rv_recyclerview);
        txtDependOn = (TextView) mView.findViewById(R.id.coupon_desc);
        txtRemainTime = (TextView) mView.findViewById(R.id.coupon_time);
        imgClose = (ImageView) mView.findViewById(R.id.iv_pop_close);
        lyPay = (LinearLayout) mView.findViewById(R.id.ll_coupon_paid);
        txtPrice = (TextView) mView.findViewById(R.id.tv_discount_price);
        styleText = (TextView) mView.findViewById(R.id.tv_coupon_style);
        recyclerViewContainer = (LinearLayout) mView.findViewById(R.id.ll_rv_container);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {
        setOutsideTouchable(true);
        mView.setOnTouchListener((v, event) -> {
            // The release point is compared in the content view's coordinates: with the
            // container's top at 300, lifting a finger at y=100 closes the window and at y=350
            // does not.
            int y = mView.findViewById(R.id.ll_coupon_container).getTop();
            int yInMy = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (yInMy < y) {
                    closeWindow();
                }
            }
            // Every touch that reaches this listener is reported as handled, whatever its action
            // or position.
            return true;
        });
    }

    /**
     * 关闭PopupWindow
     */
    public void closeWindow() {
        dismiss();
    }

    /**
     * 选中优惠券并重新计算价格
     */
    public void selectCoupon(KnowledgeCouponsBean selectCoupon) {
        //设置当前选中的优惠券
        this.selectedCoupon = selectCoupon;
        //重新计算当前选中的优惠券之后的金额
        if (subBizId != -1L) {
            presenter.loadDiscountPriceThreeParams(courseId, bizId, subBizId);
        } else {
            presenter.loadDiscountPrice(courseId, bizId);
        }
    }

    public void updatePrice(long discountPrice) {
        // A discount price of -1 means none, so the original price is shown; if formatting throws,
        // the stack trace is printed and the previous text stays.
        if (discountPrice == -1L) {
            try {
                txtPrice.setText(AmountFormatter.toPlainAmount(originalPrice));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                txtPrice.setText(AmountFormatter.toPlainAmount(discountPrice));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The window is dismissed before reporting, and callback is called without a null check, so it
     * must be set.
     */
    public void confirmPay(String selectCouponUri, String name) {
        closeWindow();
        callback.onCouponResult(selectCouponUri, name);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_coupon_paid) {
            if (selectedCoupon == null) {
                confirmPay(null, null);
            } else {
                confirmPay(selectedCoupon.getCouponId(), selectedCoupon.getName());
            }
        } else if (id == R.id.iv_pop_close) {
            onCloseClicked();
        }
        // Analytics tracking runs for every click that reaches this method, whichever view it came
        // from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
