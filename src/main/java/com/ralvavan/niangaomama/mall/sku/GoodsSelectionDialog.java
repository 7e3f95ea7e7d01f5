/*
 * Bottom-sheet dialog for choosing a product's spec options and quantity, showing the matching
 * price, stock and image, then reporting the choice for add-to-cart or buy-now. setGoodsDetail
 * must run before the dialog is first shown, because onCreate builds the option views from
 * goodsDetail and skuMap and then refreshes from them. The current selection lives in
 * selectedCombo, and SkuStockCalculator turns it into an option-code key that looks up a
 * GoodsSkuBean in skuMap. Prices come in two layers: the main price text is set locally, while the
 * "final price" badge may wait on member, final-price, predicted-price or civic-rights requests.
 * Those requests finish asynchronously and each one redraws the badge.
 */
package com.ralvavan.niangaomama.mall.sku;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceBean;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceRequest;
import com.dorrotor.base_lib.net.goods.GoodsPropVosBean;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.MemberPersonalReq;
import com.dorrotor.base_lib.net.member.MemberPredictPriceReq;
import com.dorrotor.base_lib.net.member.MemberPredictPriceRes;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.res.CivicPriceRightsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutGoodsSelectionBinding;
import com.ralvavan.niangaomama.mall.sku.bean.PropBean;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;
import com.ralvavan.niangaomama.mall.sku.widget.GoodsCountOperationView;
import com.ralvavan.niangaomama.mall.sku.widget.GoodsPropView;
import com.ralvavan.niangaomama.synetro.component.action_ai.MicroActionListBeanAI;

import api.CivicPriceRepository;
import api.MemberApi;

import app.ServiceManager;

import dimension.SizeChangeListener;

import media.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格选择弹窗。
 * <p>
 * 负责：展示 SKU 规格选项、展示价格/折扣信息、处理加入购物车与立即购买。
 * </p>
 */
public class GoodsSelectionDialog extends Dialog implements SizeChangeListener {

    /**
     * View binding, created in onCreate; every view update below goes through it, so none of them
     * may run before onCreate.
     */
    public LibraryLayoutGoodsSelectionBinding binding;
    /**
     * Product being chosen from; supplies props, SKUs, the purchase limit and the goods-level
     * fallback prices used when no SKU matches.
     */
    public GoodsDetailBean goodsDetail;
    public SkuStockCalculator stockHelper;
    /**
     * Option code to SKU, filled in setGoodsDetail; if two SKUs share a code, the later one wins.
     */
    public Map<String, GoodsSkuBean> skuMap;

    public List<GoodsPropView> goodsPropViews;
    /**
     * Current selection; seeded in setupProps, replaced by buildSelectedCombo, and built lazily by
     * getSelectedCombo while it is null.
     */
    public PropComboBean selectedCombo;
    /**
     * Selection to restore on open; it is used only if the stock calculator accepts it and it has
     * stock above zero.
     */
    public PropComboBean defaultCombo;
    public GoodsCountOperationView countView;

    public SkuSelectListener listener;
    /**
     * When true, the single main button is hidden and the separate cart and buy buttons are shown.
     */
    public boolean collapsed = false;
    /**
     * Enables the predicted-price branch of updateFinalPrice; it is set only for "actionListAI"
     * components whose own flag allows it.
     */
    public boolean showMemberPrice;
    public boolean isHomePageNavBar;
    public boolean isGoodsCategoryPage;
    public boolean isMember;
    public boolean isRenew;
    public boolean isFriendCard;
    /**
     * Final-price response kept for the no-SKU price path; it is cleared at the start of each
     * updateFinalPrice call, so an older response cannot leak into a new selection.
     */
    public GoodsFinalPriceBean finalPriceBean;
    /**
     * Quantity to restore with defaultCombo; it is applied only when it does not exceed that
     * combo's stock.
     */
    public int defaultCount;

    /**
     * Zero means no colour was configured, so applyHeaderStyle leaves the price text colour alone.
     */
    @ColorInt
    public int textColor;
    public Drawable background;
    public String headerText;

    public GoodsSelectionDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
    }

    /**
     * The component type selects the price scene. For example, an "actionListAI" bean sets
     * showMemberPrice from its own showMemberPriceBoolean, and any other type leaves the flag
     * false. A null bean leaves all scene flags false.
     */
    public GoodsSelectionDialog(@NonNull Context context, BaseMicroComponentBean componentBean) {
        super(context, R.style.ShareDialog);
        if (componentBean == null) return;
        isHomePageNavBar = "homePageNavBar".equals(componentBean.getType());
        isGoodsCategoryPage = "goodsCategoryPage".equals(componentBean.getType());
        showMemberPrice = "actionListAI".equals(componentBean.getType());
        if (showMemberPrice) {
            // The cast relies on the "actionListAI" type always coming with a
            // MicroActionListBeanAI instance.
            showMemberPrice = ((MicroActionListBeanAI) componentBean).showMemberPriceBoolean();
        }
    }

    /**
     * Order matters here. setupProps must run before refreshView, because refreshView needs
     * stockHelper, countView and the prop views. refreshView(false) draws the image, stock and
     * selection text but no prices. Prices are drawn once loadMemberInfo's request returns, so
     * that the member flags are known.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LibraryLayoutGoodsSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Tapping outside goes through dismiss, which reports the current selection to the
        // listener.
        setCanceledOnTouchOutside(true);
        applyHeaderStyle();
        setupWindow();
        bindClickListeners();
        setupProps();
        refreshView(false);
        loadMemberInfo();
    }

    /**
     * Receives both the dismiss-time combo callback and the confirm-time SKU callback.
     */
    public void setOnGoodsSelectedListener(SkuSelectListener selectListener) {
        this.listener = selectListener;
    }

    /**
     * okText and addCartText both add to the cart; collapsed decides which of the two is visible.
     */
    public final void bindClickListeners() {
        // 底部主按钮：加入购物车
        RxHelper.setOnClick(this::addToCart, binding.okText, binding.addCartText);

        // 底部购买按钮：立即购买
        RxHelper.setOnClick(this::buyNow, binding.buyText);

        // 关闭按钮
        RxHelper.setOnClick(this::dismiss, binding.closeImage);
    }

    private void addToCart() {
        submitSelection(true);
    }

    private void buyNow() {
        submitSelection(false);
    }

    /**
     * Rebuilds the selection from what each prop view has selected, then refreshes everything
     * including prices. The dialog registers itself as each prop view's listener in setupProps.
     */
    @Override
    public void onSizeChanged(int width, int height) {
        buildSelectedCombo();
        refreshView(true);
    }

    /**
     * Every close path reports here. A combo with no option chosen is reported as null, together
     * with the count view's current quantity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The count is read after super.dismiss(); that call does not remove the views built in
        // setupProps.
        final int selectedCount = countView.getSelectedCount();
        if (null != listener) {
            PropComboBean combo = getSelectedCombo();
            if (null != combo && !combo.hasAnySelection()) {
                combo = null;
            }
            listener.onComboSelected(goodsDetail, combo, selectedCount);
        }
    }

    // region 对外方法

    /**
     * 为 true 时隐藏主按钮，显示加入购物车与购买按钮。
     */
    public void setCollapsed(boolean collapsed) {
        // Only applyHeaderStyle reads this, once during onCreate, so it must be set before the
        // dialog is first shown.
        this.collapsed = collapsed;
    }

    /**
     * 配置价格文字颜色、主按钮背景与主按钮文案。
     */
    public void setHeaderStyle(@ColorInt int textColor, Drawable background, String headerText) {
        // Like collapsed, these are applied only in onCreate; calling this after the dialog has
        // been shown does not restyle it.
        this.textColor = textColor;
        this.background = background;
        this.headerText = headerText;
    }

    /**
     * Builds the SKU lookup and picks the selection to restore. When no combo is passed, the
     * product's default prop selections are used. defaultCount is then 1 if such a default exists,
     * otherwise 0, and the count argument is ignored.
     */
    public void setGoodsDetail(GoodsDetailBean goodsDetailBean, PropComboBean propComboBean, int count) {
        this.goodsDetail = goodsDetailBean;
        this.skuMap = new HashMap<>();
        for (GoodsSkuBean sku : goodsDetailBean.getSkus()) {
            skuMap.put(sku.getOptionCode(), sku);
        }

        if (null != propComboBean) {
            this.defaultCombo = propComboBean;
            this.defaultCount = count;
        } else {
            this.defaultCombo = buildDefaultCombo(goodsDetailBean);
            this.defaultCount = null == defaultCombo ? 0 : 1;
        }
    }

    // endregion

    // region 商品数据加载/刷新

    public final void applyHeaderStyle() {
        // The main button and the cart-plus-buy row always show opposite visibilities.
        binding.okText.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        binding.addCartBuyLayout.setVisibility(collapsed ? View.VISIBLE : View.GONE);

        if (textColor != 0) {
            binding.priceView.setTextColor(textColor);
        }
        if (background != null) {
            binding.okText.setBackground(background);
        }
        if (!TextUtils.isEmpty(headerText)) {
            binding.okText.setText(headerText);
        }
    }

    /**
     * Pins the dialog to the bottom at full width, with 70% of the screen height; a 2400 px screen
     * gives int(2400 × 0.7) = 1680 px.
     */
    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (int) (ScreenUtils.getScreenHeight() * 0.7f);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);
        }
    }

    /**
     * Builds one GoodsPropView per prop plus a quantity view, replacing whatever bodyLayout held
     * before. Each prop view starts at the option index that selectedCombo holds for its position.
     */
    public final void setupProps() {
        List<GoodsPropVosBean> propVos = goodsDetail.getGoodsPropVos();
        stockHelper = new SkuStockCalculator();
        stockHelper.setPropVos(propVos);
        stockHelper.setSkuStockMap(skuMap);

        boolean isDefaultSelectValid = false;
        // The default combo wins only if it is a valid combo, has stock above zero and can be
        // copied. The copy keeps later changes to the selection off the caller's combo.
        if (defaultCombo != null && stockHelper.isValidCombo(defaultCombo)) {
            int stock = stockHelper.countAvailableStock(defaultCombo);
            PropComboBean usableCombo = defaultCombo.copyCombo();
            if (stock > 0 && usableCombo != null) {
                selectedCombo = usableCombo;
                isDefaultSelectValid = true;
            }
        }

        // 没有可用的默认组合时，由库存计算器给出初始组合
        if (selectedCombo == null) {
            // Falls back to the combo that the stock calculator picks on its own.
            selectedCombo = stockHelper.findSingleStockCombo();
        }

        goodsPropViews = new ArrayList<>();
        binding.bodyLayout.removeAllViews();

        if (!CollectionUtils.isCollectionEmpty(propVos)) {
            for (int i = 0, j = propVos.size(); i < j; i++) {
                GoodsPropVosBean prop = propVos.get(i);
                // Prop views are built in the same order as propVos, so index i ties a view to the
                // i-th prop in the combo.
                int activeIndex = selectedCombo.getSelectOptionIndex(i);
                GoodsPropView propView = new GoodsPropView(getContext());
                propView.bindProp(prop, i, activeIndex);
                propView.setPropComboStock(stockHelper);
                // Option changes in each view come back to the dialog through this listener.
                propView.setOnPropOptionListener(this);
                goodsPropViews.add(propView);
                binding.bodyLayout.addView(propView);
            }
        }

        // 数量组件
        countView = new GoodsCountOperationView(getContext());
        // The quantity view gets the same purchase limit that submitSelection checks again.
        countView.setPurchaseLimit(goodsDetail.getRestrictionReal());
        binding.bodyLayout.addView(countView);

        // 默认组合有效时回显库存与数量
        if (isDefaultSelectValid) {
            int stock = stockHelper.countAvailableStock(selectedCombo);
            countView.setComboStock(selectedCombo, stock);
            // For example, with stock 3, a saved count of 2 is restored, while a saved count of 5
            // is skipped and the count view keeps its own value.
            if (defaultCount <= stock) {
                countView.setCountText(defaultCount);
            }
        }
    }

    /**
     * The tag string built from this dialog's identity gives this request its own observer tag.
     */
    public final void loadMemberInfo() {
        // 异步拉取会员信息，拿到后再刷新价格展示（例如黑卡到手价）。
        MemberApi.getPersonalMember(new MemberPersonalReq(null, null)).subscribe(new HttpRxObserver<PersonalMemberBean>(getContext(), GoodsSelectionDialog.this + "getPersonalMemberInfo") {
            @Override
            public void onFail(Throwable e) {
                // On failure, only the error is logged and no price is drawn from this call.
                NLog.e(e);
            }

            @Override
            public void onValue(PersonalMemberBean bean) {
                if (bean != null) {
                    // The member, renew and friend-card flags are kept both on the dialog, where
                    // showSkuPrice, showPrice and showEstimatedPrice read them, and in
                    // MemberPrefs.
                    isMember = bean.isMemberBoolean();
                    AppPreferences.MemberPrefs.setMember(isMember);
                    isRenew = bean.isRenew();
                    AppPreferences.MemberPrefs.setMemberRenew(isRenew);
                    isFriendCard = bean.isFriendCard();
                    AppPreferences.MemberPrefs.setMemberFriendCard(isFriendCard);
                    //判断是会员后刷新价格，显示黑卡到手价
                    String optionCode = stockHelper.buildComboKey(getSelectedCombo());
                    GoodsSkuBean goodsSkuBean = skuMap.get(optionCode);
                    updateFinalPrice(goodsSkuBean,goodsDetail.getPriceMap() != null && goodsDetail.getPriceMap().getMemberPrice() > 0);
                }
            }
        });
    }

    /**
     * Resolves the selected SKU through its combo key, then updates the image, the price (only
     * when calcPrice is true), stock, selection text and option availability. A key that matches
     * no SKU yields null, and the goods-level data is used instead.
     */
    public final void refreshView(boolean calcPrice) {
        String optionCode = stockHelper.buildComboKey(getSelectedCombo());
        GoodsSkuBean goodsSkuBean = skuMap.get(optionCode);

        // 更新图片
        String img = "";
        if (goodsSkuBean != null && !TextUtils.isEmpty(goodsSkuBean.getSkuImg())) {
            img = goodsSkuBean.getSkuImg();
        }
        // Image order is the SKU image, then the product's first picture; if both are empty, the
        // current image is left as it is.
        if (TextUtils.isEmpty(img)) {
            img = goodsDetail.getPicture0();
        }
        if (!TextUtils.isEmpty(img)) {
            ImageLoader.with(binding.goodsImage).load(img).into(binding.goodsImage);
        }

        // 更新价格
        if (calcPrice) {
            updateFinalPrice(goodsSkuBean, goodsDetail.getPriceMap() != null && goodsDetail.getPriceMap().getMemberPrice() > 0);
        }

        // 更新库存
        PropComboBean combo = getSelectedCombo();
        int stock = stockHelper.countAvailableStock(combo);
        countView.setComboStock(combo, stock);

        // An empty key means nothing is selected yet. A key such as "red,XL" is shown as "已选择:
        // red、XL".
        String selectedName = TextUtils.isEmpty(optionCode) ? "请选择商品规格" : "已选择: " + optionCode;
        if (selectedName.contains(",")) {    //逗号替换为顿号
            selectedName = selectedName.replace(",","、");
        }
        binding.selectionText.setText(selectedName);

        if (!CollectionUtils.isCollectionEmpty(goodsPropViews)) {
            for (GoodsPropView propView : goodsPropViews) {
                // 刷新 SKU 库存满足情况 更新tag
                propView.updateOptionStocks(combo);
            }
        }
    }

    /**
     * Picks one of three price flows. In a member-price or category scene with a usable SKU id, it
     * shows the sale price and fetches a predicted member price. On the home nav bar with a usable
     * SKU id, it fetches a final price and decides which badge to show. Otherwise it shows the
     * locally chosen price.
     */
    public final void updateFinalPrice(GoodsSkuBean skuBean, Boolean isShowMemberPrice) {
        finalPriceBean = null;
        // With no SKU matched, the product's default SKU id is used; an id of zero or below skips
        // both network branches.
        long skuId = skuBean != null ? skuBean.getId() : goodsDetail.getDefaultSkuId();
        long activityId = goodsDetail.getActivityId();
        if ((showMemberPrice || isGoodsCategoryPage) && skuId > 0){
            //主动显示到手价
            showPrice(skuBean, true,true);
            MemberPredictPriceReq memberPredictPriceReq = new MemberPredictPriceReq(goodsDetail.getId(), activityId, skuId);
            ServiceManager.getInstance().getMallService().getMemberPredictPrice(memberPredictPriceReq).compose(RxHelper.handleResult())
                    .subscribe(new HttpRxObserver<MemberPredictPriceRes>(getContext(),this + "getMemberPredictPrice") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                            binding.finalPriceLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onValue(MemberPredictPriceRes memberPredictPriceRes) {
                            if (memberPredictPriceRes == null || memberPredictPriceRes.getFinalPrice() <= 0){
                                binding.finalPriceLayout.setVisibility(View.GONE);
                                return;
                            }
                            binding.finalPriceLayout.setVisibility(View.VISIBLE);
                            applyMemberTheme();
                            // The label text depends on showMemberPrice; in the category page it
                            // reads "黑卡价".
                            binding.finalPriceHintText.setText(showMemberPrice ? "黑卡到手价" : "黑卡价");
                            String tempPriceText = AmountFormatter.safeToPlainAmount(memberPredictPriceRes.getFinalPrice());
                            AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPriceText,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                        }
                    });
            // The early return skips the fake-bold step at the end of this method.
            return;
        } else if (skuId > 0 && isHomePageNavBar){
            GoodsFinalPriceRequest goodsFinalPriceRequest = new GoodsFinalPriceRequest(goodsDetail.getId(),skuId, activityId);
            ServiceManager.getInstance().getMallService().getFinalPrice(goodsFinalPriceRequest)
                    .compose(RxHelper.handleResult())
                    .subscribe(new HttpRxObserver<GoodsFinalPriceBean>(getContext(), this + "getFinalPrice") {
                        @Override
                        public void onValue(GoodsFinalPriceBean goodsFinalPriceBean) {
                            // Types 2 (discount) and 3 (coupon) get a labelled badge, while the
                            // main price stays the plain sale price.
                            if(null != goodsFinalPriceBean
                                    && (goodsFinalPriceBean.getFinalPriceType() == 2 || goodsFinalPriceBean.getFinalPriceType() == 3)){
                                showFinalPriceLabel(goodsFinalPriceBean,isShowMemberPrice);
                                showPrice(skuBean,true,true);
                            }else {
                                binding.finalPriceLayout.setVisibility(View.GONE);
                                if (goodsFinalPriceBean != null
                                        && skuBean != null){
                                    // For type 5, the returned final price is written into the
                                    // SKU's priceMap before showPrice reads the SKU.
                                    if(goodsFinalPriceBean.getFinalPriceType() == 5){
                                        GoodsDetailBean.PriceMap priceMap = skuBean.getPriceMap();
                                        if(priceMap == null) priceMap = new GoodsDetailBean.PriceMap();
                                        priceMap.setFinalPrice(goodsFinalPriceBean.getFinalPrice());
                                    }
                                    skuBean.setIsMemberConvertScene(goodsFinalPriceBean.isMemberConvertScene());
                                }else{
                                    // Without a response or a SKU, the response is stored so the
                                    // no-SKU branches of showPrice and showSkuPrice can use it.
                                    finalPriceBean = goodsFinalPriceBean;
                                }
                                // ignoreFinalPrice is false here, so showPrice goes on to choose
                                // the estimated, civic or plain SKU badge.
                                showPrice(skuBean,true,false);
                            }
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            NLog.e(throwable);
                            // A failed request still draws the sale price and badge, with no
                            // final-price data.
                            showPrice(skuBean,true,false);
                        }
                    });
        } else {
            // When the dialog is not in the home nav bar scene, this draws the member, APP or sale
            // price; in that scene, showPrice draws the sale price and badge instead.
            showPrice(skuBean,false,false);
        }
        binding.finalPriceHintText.getPaint().setFakeBoldText(true);
    }

    /**
     * 黑卡会员价格样式。
     */
    public final void applyMemberTheme() {
        // Gold text on the member background, used for member price, predicted price and member
        // discount labels.
        binding.finalPriceLayout.setBackgroundResource(R.drawable.library_final_price_member_bg);
        binding.finalPriceHintText.setTextColor(Color.parseColor("#FFDEB3"));
        binding.finalPriceUnitView.setTextColor(Color.parseColor("#FFDEB3"));
        binding.finalPriceView.setTextColor(Color.parseColor("#FFDEB3"));
    }

    /**
     * Same text colour as applyMemberTheme, on a different background; showEstimatedPrice is its
     * only caller here.
     */
    public final void applyMemberNewTheme(){
        binding.finalPriceLayout.setBackgroundResource(R.drawable.library_final_price_member_new_bg_black);
        binding.finalPriceHintText.setTextColor(Color.parseColor("#FFDEB3"));
        binding.finalPriceUnitView.setTextColor(Color.parseColor("#FFDEB3"));
        binding.finalPriceView.setTextColor(Color.parseColor("#FFDEB3"));
    }

    /**
     * White text on the normal background, used for APP price, civic price and non-member discount
     * labels.
     */
    public final void applyNormalTheme() {
        binding.finalPriceLayout.setBackgroundResource(R.drawable.library_final_price_bg);
        binding.finalPriceHintText.setTextColor(Color.parseColor("#FFFFFF"));
        binding.finalPriceUnitView.setTextColor(Color.parseColor("#FFFFFF"));
        binding.finalPriceView.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Member styling needs both a member user and a goods-level member price; otherwise the normal
     * labels are used. A final price of zero or below is shown as the amount 1.
     */
    public final void showFinalPriceLabel(GoodsFinalPriceBean goodsFinalPriceBean, Boolean isShowMemberPrice) {
        //是否是会员
        if(isMember && isShowMemberPrice){
            applyMemberTheme();
            if(goodsFinalPriceBean.getFinalPriceType() == 2){  //返回为折扣类型 2
                binding.finalPriceHintText.setText("黑卡折后");
            }else if(goodsFinalPriceBean.getFinalPriceType() == 3){ //返回为优惠券类型 3
                binding.finalPriceHintText.setText("黑卡券后");
            }
        }else{
            applyNormalTheme();
            if(goodsFinalPriceBean.getFinalPriceType() == 2){  //返回为折扣类型 2
                binding.finalPriceHintText.setText("折后");
            }else if(goodsFinalPriceBean.getFinalPriceType() == 3){ //返回为优惠券类型 3
                binding.finalPriceHintText.setText("券后");
            }
        }
        try {
            String tempPriceText = AmountFormatter.toPlainAmount(goodsFinalPriceBean.getFinalPrice() > 0 ? goodsFinalPriceBean.getFinalPrice():1L);
            AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPriceText,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
        }catch (Exception e){
            NLog.e(e);
        }
        binding.finalPriceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the badge by the first rule that matches: member price, then APP price, then estimated
     * price, otherwise it is hidden. The SKU's own prices are used when a SKU is given, and the
     * goods-level prices when it is null.
     */
    @SuppressLint("SetTextI18n")
    public final void showSkuPrice(GoodsSkuBean skuBean) {
        binding.finalPriceLayout.setVisibility(View.VISIBLE);
        try {
            if (skuBean != null) {
                // 规格内有会员价 会员开通
                if (isMember && goodsDetail.getActivityJoinUser() != 1 && skuBean.getMemberPrice() > 0) {
                    applyMemberTheme();

                    String tempPrice = AmountFormatter.toPlainAmount(skuBean.getMemberPrice());
                    AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                    binding.finalPriceHintText.setText("黑卡价");
                    return;
                }

                // 规格内有app专享价
                if (goodsDetail.getSavePrice() > 0 && skuBean.getAppPrice() > 0){
                    applyNormalTheme();

                    String tempPrice = AmountFormatter.toPlainAmount(skuBean.getAppPrice());
                    AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                    binding.finalPriceHintText.setText("APP专享价");
                    return;
                }

                // 非会员，或无会员价的亲友卡会员：展示预估价
                if (goodsDetail.getActivityJoinUser() != 1 && skuBean.getFinalPrice() >= 0
                    && (!isMember || skuBean.getMemberPrice() <= 0 && isFriendCard)) {
                    showEstimatedPrice(skuBean.getFinalPrice());
                    return;
                }

                binding.finalPriceLayout.setVisibility(View.GONE);
                return;
            } else {
                // 没有选中规格时，用商品的会员价
                if (isMember && goodsDetail.getActivityJoinUser() != 1 && goodsDetail.getPriceMap() != null && goodsDetail.getPriceMap().getMemberPrice() > 0) {
                    applyMemberTheme();

                    String tempPrice = AmountFormatter.toPlainAmount(goodsDetail.getPriceMap().getMemberPrice());
                    AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                    binding.finalPriceHintText.setText("黑卡价");
                    return;
                }

                // 没有选中规格时，用商品的app专享价
                if (goodsDetail.getSavePrice() > 0 && goodsDetail.getAppPrice() > 0) {
                    applyNormalTheme();

                    String tempPrice = AmountFormatter.toPlainAmount(goodsDetail.getAppPrice());
                    AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                    binding.finalPriceHintText.setText("APP专享价");
                    return;
                }

                // Without a SKU, the estimate comes only from a stored type-5 final-price
                // response.
                if (finalPriceBean != null && finalPriceBean.getFinalPriceType() == 5 && finalPriceBean.getFinalPrice() >= 0
                        && goodsDetail.getActivityJoinUser() != 1
                        && (!isMember || goodsDetail.getPriceMap().getMemberPrice() <= 0 && isFriendCard)) {
                    showEstimatedPrice(finalPriceBean.getFinalPrice());
                    return;
                }

                binding.finalPriceLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Sets the main price text and, when ignoreFinalPrice is false, chooses the badge. In a
     * forced-final-price or home-tab scene, the main price is the SKU price, or the sell price
     * when the SKU price is not above zero. Otherwise the main price is the first positive of
     * member, APP and base price.
     */
    public final void showPrice(GoodsSkuBean skuBean, boolean ignoreAppPrice,boolean ignoreFinalPrice){
        // A SKU whose price is zero or below is treated as missing, so the goods-level prices are
        // used instead.
        boolean hasSkuBean = skuBean != null && skuBean.getPrice() > 0;
        long displayPrice;
        // 如果是主动显示到手价的场景 或者在首页tab场景 就显示正常的sku销售价 不展示其他折扣价
        if (ignoreAppPrice || isHomePageNavBar) {
            displayPrice = hasSkuBean ? skuBean.getPrice() : goodsDetail.getSellPrice();
            if (hasSkuBean && !ignoreFinalPrice){
                // Badge order with a SKU is estimated price (when a member-convert scene is set),
                // then civic price (when above zero), then showSkuPrice.
                if (skuBean.getIsMemberConvertScene() != 0 && skuBean.getFinalPrice() >= 0
                        && goodsDetail.getActivityJoinUser() != 1) {
                    showEstimatedPrice(skuBean.getFinalPrice());
                } else if (skuBean.getPriceMap() != null && skuBean.getPriceMap().getCivicPrice() > 0){
                    showCivicPrice(skuBean);
                } else {
                    showSkuPrice(skuBean);
                }
            } else if (!ignoreFinalPrice) {
                // Badge order without a SKU is the stored type-5 estimate, then the goods-level
                // civic price, then showSkuPrice(null).
                if (finalPriceBean != null && finalPriceBean.isMemberConvertScene() != 0 && finalPriceBean.getFinalPriceType() == 5 && finalPriceBean.getFinalPrice() >= 0
                        && goodsDetail.getActivityJoinUser() != 1) {
                    showEstimatedPrice(finalPriceBean.getFinalPrice());
                } else if (goodsDetail.getPriceMap() != null && goodsDetail.getPriceMap().getCivicPrice() > 0){
                    showCivicPrice(null);
                } else {
                    showSkuPrice(null);
                }
            }
        } else {
            // 其他场景：依次取会员价、APP专享价、售价
            boolean displayPrivate = goodsDetail.getActivityJoinUser() == 1 ? true : false;
            if (hasSkuBean){
                if (!displayPrivate && isMember && skuBean.getMemberPrice() > 0) {
                    displayPrice = skuBean.getMemberPrice();
                } else if (skuBean.getAppPrice() > 0) {
                    displayPrice = skuBean.getAppPrice();
                } else {
                    displayPrice = skuBean.getPrice();
                }
            } else {
                if (!displayPrivate && isMember && goodsDetail.getPriceMap() != null && goodsDetail.getPriceMap().getMemberPrice() > 0) {
                    displayPrice = goodsDetail.getPriceMap().getMemberPrice();
                } else if (goodsDetail.getAppPrice() > 0) {
                    displayPrice = goodsDetail.getAppPrice();
                } else {
                    displayPrice = goodsDetail.getSellPrice();
                }
            }
        }
        //防止出现0.00
        displayPrice = displayPrice <= 0 ? 1 : displayPrice;
        String tempPriceText = AmountFormatter.safeToPlainAmount(displayPrice);
        AmountFormatter.setAmountTextWithSmallDecimal(binding.priceView,tempPriceText, ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_15dp)));
    }

    /**
     * The badge always shows, with a value of 0.01 for any final price of zero or below. Renewing
     * non-friend-card members see "续黑卡预估"; everyone else sees "开卡首件预估".
     */
    public final void showEstimatedPrice(long finalPrice){
        binding.finalPriceLayout.setVisibility(View.VISIBLE);
        applyMemberNewTheme();
        String tempPrice = finalPrice > 0 ? AmountFormatter.safeToPlainAmount(finalPrice) : "0.01";
        AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
        binding.finalPriceHintText.setText(isRenew && !isFriendCard? "续黑卡预估" : "开卡首件预估");
    }

    /**
     * Turns the product's default prop selections into a combo, keeping their order, one PropBean
     * per pair. It returns null if the product is null or has no default selections.
     */
    public final PropComboBean buildDefaultCombo(GoodsDetailBean goodsDetailBean) {
        if (goodsDetailBean == null) return null;
        List<Pair<Integer, Integer>> defSkuPropSelects = goodsDetailBean.getDefSkuPropSelections();
        if (!CollectionUtils.isCollectionEmpty(defSkuPropSelects)) {
            List<PropBean> propBeans = new ArrayList<>();
            for (Pair<Integer, Integer> pair : defSkuPropSelects) {
                propBeans.add(new PropBean(pair.first, pair.second));
            }
            PropComboBean combo = new PropComboBean();
            combo.setPropBeans(propBeans);
            return combo;
        }
        return null;
    }

    /**
     * The combo is built lazily from the prop views. Once built, it stays until buildSelectedCombo
     * replaces it.
     */
    public PropComboBean getSelectedCombo() {
        if (selectedCombo == null){
            buildSelectedCombo();
        }
        return selectedCombo;
    }

    /**
     * Always replaces selectedCombo with a new combo. When there are no prop views, the combo has
     * no prop beans set.
     */
    public final void buildSelectedCombo() {
        PropComboBean combo = new PropComboBean();
        if (!CollectionUtils.isCollectionEmpty(goodsPropViews)) {
            List<PropBean> props = new ArrayList<>();
            for (GoodsPropView propView : goodsPropViews) {
                props.add(propView.getSelectedPropBean());
            }
            combo.setPropBeans(props);
        }
        this.selectedCombo = combo;
    }

    // endregion

    // region 动作

    public void submitSelection(boolean isCart) {
        // Checks run in order: a SKU must match the selection, the quantity must be above zero,
        // and a limit above zero must not be exceeded. For example, with a limit of 2 and a
        // quantity of 3, the dialog stays open and shows a toast.
        String optionCode = stockHelper.buildComboKey(getSelectedCombo());
        GoodsSkuBean currentSku = skuMap.get(optionCode);
        if (currentSku == null) {
            ToastUtils2.showDefaultToast("请继续选择商品规格");
            return;
        }

        int selectedCount = countView.getSelectedCount();
        if (selectedCount <= 0) {
            ToastUtils2.showDefaultToast("请继续选择商品数量");
            return;
        }

        int limit = goodsDetail.getRestrictionReal();
        if (limit > 0 && selectedCount > limit) {
            ToastUtils2.showDefaultToast("超过限购数量");
            return;
        }

        // Dismissing first sends onComboSelected, before the SKU callback below.
        dismiss();
        if (listener != null) {
            // For a cart request whose SKU has member-convert scene 2, the user gets a toast and
            // the listener is not told.
            if (isCart && currentSku.getIsMemberConvertScene() == 2) {
                ToastUtils2.showDefaultToast("当前商品暂不支持加入购物车");
            } else {
                listener.onSkuSelected(isCart, goodsDetail, currentSku, selectedCount);
            }
        }
    }

    // endregion
    public final void showCivicPrice(GoodsSkuBean skuBean) {
        // Shows the civic price only when the rights status is 2, taking it from the SKU's
        // priceMap, or from the goods-level map without a SKU. Any other status, or a failed
        // request, falls back to showSkuPrice for the same SKU.
        CivicPriceRepository.getInstance().getCivicPriceRights()
                .subscribe(new HttpRxObserver<CivicPriceRightsBean>(getContext(), this + "isHasCivicRight") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                        showSkuPrice(skuBean);
                    }

                    @Override
                    public void onValue(CivicPriceRightsBean civicPriceRightsBean) {
                        //权益状态为 2 时展示福利官优惠价
                        if(2 == civicPriceRightsBean.getCivicPriceRights()){
                            applyNormalTheme();
                            try {
                                String tempPrice = AmountFormatter.toPlainAmount((null != skuBean ? skuBean.getPriceMap() : goodsDetail.getPriceMap()).getCivicPrice());
                                AmountFormatter.setAmountTextWithSmallDecimal(binding.finalPriceView,tempPrice,ScreenUtils.pxToDp(getContext().getResources().getDimension(R.dimen.dimen_13dp)));
                                binding.finalPriceHintText.setText("福利官优惠价");
                                binding.finalPriceLayout.setVisibility(View.VISIBLE);
                            }catch (Exception e){
                                NLog.e(e);
                            }
                        } else {
                            //其他情况按普通规则展示
                            showSkuPrice(skuBean);
                        }
                    }
                });
    }
}
