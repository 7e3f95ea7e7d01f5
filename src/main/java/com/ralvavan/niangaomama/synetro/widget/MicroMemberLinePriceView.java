/*
 * Renders up to three price rows for a goods item (group-buy price, member price and a
 * struck-through line price) and sets the visibility of each row and of the container. There are
 * two separate paths. bindPrices decides each row from a PriceDisplayConfig and the goods fields,
 * with goneUnShow choosing GONE or INVISIBLE for hidden rows. updatePriceView classifies the goods
 * with getPriceType and lets showPriceType make at most one row visible. Every constructor calls
 * initView, which looks the child views up once, so all methods rely on the layout providing those
 * ids.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.garrorex.PriceDisplayConfig;

/**
 * 商品会员价商品划线价
 */
public class MicroMemberLinePriceView extends FrameLayout {
    public TextView memberPriceText;
    public TextView linePriceText;

    //拼团价相关
    public View groupBuyRow;
    public TextView groupBuyPriceText;

    //会员价相关
    public View memberRow;


    //会员价、拼团价图片显隐
    public ImageView groupBuySmallIcon;
    public ImageView groupBuyNormalIcon;
    public ImageView memberSmallIcon;
    public ImageView memberNormalIcon;
    //在售拼团
    public final int typeGroupBuy = 1;
    //在售会员价
    public final int typeMember = 2;
    //活动售价或者售价
    public final int typeLinePrice = 3;
    //原价显示
    public final int typeNormal = 4;
    //什么都不显示
    public final int typeDefault = 5;

    /**
     * 根据商品数据判断价格展示类型
     */
    public int getPriceType(MicroGoodsBean goods) {
        // goods must be non-null. The checks run in order: a positive group price wins even for
        // activity users, and activityJoinUser 1 comes before the time-limit flag. For example,
        // with no group price, activityJoinUser 2 and no time limit, the result is typeDefault.
        MicroGoodsBean.GroupBuyEntity groupBuyEntity = goods.getGroupBuyEntity();
        if (groupBuyEntity != null && groupBuyEntity.getGroupPrice() > 0) {
            return typeGroupBuy;
        }
        if (goods.getActivityJoinUser() == 1) {//是活动用户
            return typeLinePrice;
        }
        if (goods.getTimeLimitV2()) { //限时购
            return typeMember;
        }

        if (goods.getActivityJoinUser() == 0) {
            return typeNormal;
        }

        return typeDefault;

    }

    public int getLayoutId() {
        return R.layout.library_widget_micro_member_line_price;
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        memberRow = findViewById(R.id.rl_member);
        groupBuyRow = findViewById(R.id.rl_group_buy);

        memberPriceText = findViewById(R.id.tv_member_price);
        groupBuyPriceText = findViewById(R.id.tv_group_buy_price);
        linePriceText = findViewById(R.id.tv_line_price);
        memberSmallIcon = findViewById(R.id.ivMemberSmall);
        memberNormalIcon = findViewById(R.id.ivMemberNormal);
        groupBuySmallIcon = findViewById(R.id.ivGroupBuySmall);
        groupBuyNormalIcon = findViewById(R.id.ivGroupBuyNormal);

    }


    public MicroMemberLinePriceView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MicroMemberLinePriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MicroMemberLinePriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 检查所有行是否都隐藏
     *
     * @return true表示所有行都隐藏
     */
    public boolean isAllHidden() {
        // INVISIBLE counts as hidden here as well as GONE, because each test is != VISIBLE.
        return groupBuyRow.getVisibility() != VISIBLE &&
            memberRow.getVisibility() != VISIBLE &&
            linePriceText.getVisibility() != VISIBLE;
    }


    /**
     * 判断会员价是否显示
     */

    public static boolean isMemberVisible(PriceDisplayConfig config, MicroGoodsBean goods, long memberPrice) {
        // All five conditions must hold, including a stored preference beyond the config switch; a
        // memberPrice of 0, or isNewUser or isDistGoods goods, never show the row.
        return memberPrice > 0 && !goods.isNewUser() && !goods.isDistGoods() && config.showMemberPriceBoolean() && AppPreferences.isMemberConfig();
    }

    public static boolean isGroupBuyVisible(PriceDisplayConfig config, MicroGoodsBean goods) {
        // Same shape as the member check but without the stored preference.
        return goods.getGroupPrice() > 0 && !goods.isNewUser() && !goods.isDistGoods() && config.showGroupBuyPriceBoolean();
    }

    public static boolean isLinePriceVisible(PriceDisplayConfig config, MicroGoodsBean goods) {
        // Needs the original price to exceed the sell price; with both at 1000 the line price
        // stays hidden.
        return config.showLinePriceBoolean() && goods.getOriginSellPrice() > goods.getSellPrice();
    }

    public final void updateLinePrice(PriceDisplayConfig config, MicroGoodsBean goods, boolean goneUnShow) {
        try {
            if (isLinePriceVisible(config, goods)) {
                linePriceText.setVisibility(VISIBLE);

                // The strike covers the whole string, including the currency sign, and this branch
                // also sets the container VISIBLE, so a line price alone can reveal the view.
                String price = "¥" + AmountFormatter.toPlainAmount(goods.getOriginSellPrice());
                SpannableString span = new SpannableString(price);
                span.setSpan(new StrikethroughSpan(), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                linePriceText.setText(span);
                //找到一个价格显示的标识
                setVisibility(VISIBLE);
            } else {
                // goneUnShow true collapses the row; false keeps its space.
                int visibility = goneUnShow ? GONE : INVISIBLE;
                linePriceText.setVisibility(visibility);
            }
        } catch (Exception e) {
            NLog.e(e);
            // A failure while formatting hides the line price the same way as a failed check.
            int visibility = goneUnShow ? GONE : INVISIBLE;
            linePriceText.setVisibility(visibility);
        }
    }

    /**
     * 统一处理价格显示
     */
    public void showPriceType(int priceType) {
        //拼团价
        groupBuyRow.setVisibility(priceType == typeGroupBuy ? VISIBLE : GONE);

        //会员价
        memberRow.setVisibility(priceType == typeMember ? VISIBLE : GONE);

        //划线价
        linePriceText.setVisibility(priceType == typeLinePrice ? VISIBLE : GONE);
    }

    /**
     * @param goneUnShow  true：未显示时为gone false:未显示时为invisible
     */

    public void bindPrices(PriceDisplayConfig priceConfig,
                           MicroGoodsBean goods,
                           boolean goneUnShow,
                           boolean isSingleColumn) {
        //是否会员价或划线价都打开了，都没打开直接就是gone
        if (!priceConfig.showLinePriceBoolean() && !priceConfig.showMemberPriceBoolean()
            && !priceConfig.showGroupBuyPriceBoolean()) {
            // With all three switches off, the view is hidden and no row is touched, so the rows
            // keep their previous visibility.
            int visibility = goneUnShow ? GONE : INVISIBLE;
            setVisibility(visibility);
            return;
        }
        // The container is shown before the rows are decided, so it can end up VISIBLE with every
        // row hidden.
        setVisibility(VISIBLE);

        try {
            //专享价 = 会员价
            long memberPrice = goods.getMemberPrice();

            if (isMemberVisible(priceConfig, goods, memberPrice)) {
                memberRow.setVisibility(VISIBLE);

                String priceText = "¥" + AmountFormatter.toPlainAmount(memberPrice);
                memberPriceText.setText(priceText);


                // Single-column layouts use the small icon and others the normal one; exactly one
                // of the pair is visible.
                memberSmallIcon.setVisibility(isSingleColumn ? VISIBLE : GONE);
                memberNormalIcon.setVisibility(isSingleColumn ? GONE : VISIBLE);

            } else {
                int visibility = goneUnShow ? GONE : INVISIBLE;
                memberRow.setVisibility(visibility);
            }
        } catch (Exception e) {
            // Each row has its own try block, so a failure in the member row still lets the
            // group-buy row bind.
            NLog.e(e);
            int visibility = goneUnShow ? GONE : INVISIBLE;
            memberRow.setVisibility(visibility);
        }


        try {
            //拼团价
            if (isGroupBuyVisible(priceConfig, goods)) {
                long groupBuyPrice = goods.getGroupPrice();

                groupBuyRow.setVisibility(VISIBLE);

                String priceText = "¥" + AmountFormatter.toPlainAmount(groupBuyPrice);
                groupBuyPriceText.setText(priceText);

                groupBuySmallIcon.setVisibility(isSingleColumn ? VISIBLE : GONE);
                groupBuyNormalIcon.setVisibility(isSingleColumn ? GONE : VISIBLE);
            } else {
                int visibility = goneUnShow ? GONE : INVISIBLE;
                groupBuyRow.setVisibility(visibility);
            }
        } catch (Exception e) {
            NLog.e(e);
            int visibility = goneUnShow ? GONE : INVISIBLE;
            groupBuyRow.setVisibility(visibility);
        }

        //由于上方有价格显示了，这个位置不显示
        boolean isShow = memberRow.getVisibility() == VISIBLE;
        // Only a visible member row suppresses the line price; a visible group-buy row does not.
        // When this is skipped, linePriceText keeps whatever visibility it had before.
        if (!isShow) {
            updateLinePrice(priceConfig, goods, goneUnShow);
        }

    }


    /**
     * Example: sell 1990 and member 1590 give true; a member price of 1990 gives false. It reads
     * goods.getMemberPrice, while showMemberPrice reads the price map.
     */
    public boolean shouldShowMemberPrice(boolean isShowMemberPrice, MicroGoodsBean goods) {
        return goods != null && goods.getMemberPrice() > 0 && !isShowMemberPrice && goods.getSellPrice() > goods.getMemberPrice();
    }

    /**
     * 根据价格类型更新价格展示
     *
     * @return 是否显示了划线价
     */
    public boolean updatePriceView(MicroGoodsBean goods, boolean isShowMemberPrice) {
        int priceType = getPriceType(goods);
        boolean isLinePrice = false;
        try {

            // getPriceType has already checked that the group-buy entity is non-null with a
            // positive price.
            if (priceType == typeGroupBuy) {
                showPriceType(typeGroupBuy);

                String priceText = "¥" + AmountFormatter.toPlainAmount((long) goods.getGroupBuyEntity().getGroupPrice());
                groupBuyPriceText.setText(priceText);
                setVisibility(VISIBLE);

            } else if (priceType == typeMember || priceType == typeDefault || priceType == typeNormal) {
                GoodsDetailBean.PriceMap priceMap = goods.getPriceMap();
                //专享价有值 这个时候不需要一起显示原价
                if (shouldShowMemberPrice(isShowMemberPrice, goods)) {
                    showMemberPrice(goods);
                } else if (priceMap != null && priceMap.getOriginSellPrice() > 0) {
                    // Both sub-branches hide the container. The first also reports linePriceText's
                    // visibility, which showPriceType has just set to VISIBLE, so for example a
                    // price-map member price of 500 with isShowMemberPrice true returns true.
                    showPriceType(typeLinePrice);
                    if (isShowMemberPrice && priceMap.getMemberPrice() > 0) {
                        setVisibility(GONE);
                        isLinePrice = linePriceText.getVisibility() == VISIBLE;
                    } else {
                        setVisibility(GONE);
                    }
                } else {
                    // typeDefault matches no row, so showPriceType sets all three to GONE and the
                    // isAllHidden check below hides the container.
                    showPriceType(typeDefault);
                    setVisibility(VISIBLE);
                }
            } else if (priceType == typeLinePrice) {
                GoodsDetailBean.PriceMap priceMap = goods.getPriceMap();
                if (priceMap != null && priceMap.getOriginSellPrice() > 0) {
                    showPriceType(typeLinePrice);
                } else {
                    showPriceType(typeDefault);
                }
                setVisibility(GONE);
            } else {
                setVisibility(GONE);
            }

            // Final guard: when no row is visible the container is GONE, whatever the branch set.
            if (isAllHidden()) {
                setVisibility(GONE);
            }

        } catch (Exception e) {
            // On failure only the member row is hidden; the other rows and the container keep the
            // state reached before the exception.
            NLog.e(e);
            memberRow.setVisibility(GONE);
        }
        return isLinePrice;
    }

    /**
     * 展示专享价
     */
    public void showMemberPrice(MicroGoodsBean goods) throws Exception {
        // Reads the price map, so a null map throws to the caller; in updatePriceView its handler
        // catches it.
        showPriceType(typeMember);
        String priceText = "¥" + AmountFormatter.toPlainAmount(goods.getPriceMap().getMemberPrice());
        memberPriceText.setText(priceText);
        setVisibility(VISIBLE);
    }


}
