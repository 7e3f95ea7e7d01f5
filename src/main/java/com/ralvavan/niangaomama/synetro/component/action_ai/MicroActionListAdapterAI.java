/*
 * Adapter for the AI goods list, built on the V2 adapter. It registers MicroActionListAIExecutor
 * as its subscription so the executor can fill the bean's list, picks the item layout by column
 * count, and binds each item. Binding goes through shared V2 helpers plus its own sell-point and
 * price logic. bindPriceViews chooses one of four price modes in a fixed priority: line price,
 * member price, group-buy price, then plain sell price. It sets colours, texts and icons for that
 * mode, then rewrites the ConstraintSet links of the price row to fit it. loadFinished tells
 * observers that the executor has delivered a list.
 */
package com.ralvavan.niangaomama.synetro.component.action_ai;

import static androidx.constraintlayout.widget.ConstraintSet.BASELINE;
import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.LEFT;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.RIGHT;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.DimenUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ViewUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListAdapterV2;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionListBeanV2;
import com.ralvavan.niangaomama.synetro.component.actionv2.MicroActionRecyclerViewHolderV2;
import com.ralvavan.niangaomama.synetro.widget.MicroMemberLinePriceView;

import java.util.List;
import java.util.Locale;

public class MicroActionListAdapterAI extends MicroActionListAdapterV2 {

    /**
     * Set to true by the executor after each successful load; nothing here sets it back to false.
     */
    public MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();

    /**
     * Spacing handed to setAmountTextWithSmallDecimal for the main price, computed once per
     * adapter from the 12dp dimension via pxToDp.
     */
    public final int spacingPx = ScreenUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_12dp));

    public MicroActionListAdapterAI(Context context, MicroActionListBeanAI componentData) {
        super(context, componentData);
        // The executor keeps this adapter, reading its bean and notifying it when goods arrive.
        setSubscription(new MicroActionListAIExecutor(this));
    }

    /**
     * Returns null when the component data is not a MicroActionListBeanAI; the failed cast is
     * caught and logged instead of thrown.
     */
    public MicroActionListBeanAI getAiBean() {
        try {
            return (MicroActionListBeanAI) getComponentData();
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    @Override
    @NonNull
    public MicroActionRecyclerViewHolderV2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The one-column layout is also the fallback when none of the column checks match.
        int layoutId = R.layout.library_micro_layout_recycler_item_action_ai_column1;
        if (componentData.isOneColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_ai_column1;
        } else if (componentData.isTwoColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_ai_column2;
        } else if (componentData.isThreeColumn()) {
            layoutId = R.layout.library_micro_layout_recycler_item_action_ai_column3;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroActionListAdapterAIViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroActionRecyclerViewHolderV2 holder, int position) {
        if (componentData == null) {
            return;
        }
        List<MicroGoodsBean> dataList = componentData.getList();
        // Positions outside the current list are skipped, since the list can be replaced by the
        // executor between layout passes.
        if (position < 0 || position >= CollectionUtils.sizeOf(dataList)) {
            return;
        }
        MicroGoodsBean data = dataList.get(position);
        if (data == null) {
            return;
        }


        bindImage(holder, data);
        bindSoldOut(holder, data);
        bindSaleCorner(holder, componentData);
        bindVideoTag(holder, data);
        bindCopyWritingInfo(holder, data);
        bindTitle(holder, data);
        bindCartIcon(holder, data);
        // Safe only because onCreateViewHolder always builds a MicroActionListAdapterAIViewHolder.
        MicroActionListAdapterAIViewHolder holderAI = (MicroActionListAdapterAIViewHolder) holder;
        bindSellPoints(holderAI.title2, data);
        bindPriceViews(holderAI, data);
        bindItemClick(holder, position, data);
    }

    /**
     * Prefers the predicted member price when it is positive, else the member price. Example:
     * predict 0 and member 1990 gives 1990.
     */
    public final long getDisplayPrice(MicroGoodsBean data) {
        return data.getMemberPredictPrice() > 0 ? data.getMemberPredictPrice() : data.getMemberPrice();
    }

    /**
     * The cart shows only when the component enables it and the caller allows it.
     */
    public final void showCartButton(MicroActionRecyclerViewHolderV2 holderAI, boolean visible) {
        setVisible(holderAI.shopCartView, componentData.isShowCartBoolean() && visible);
    }

    public final void bindPriceViews(MicroActionListAdapterAIViewHolder holder,
                                     MicroGoodsBean data) {
        boolean isMember = AppPreferences.MemberPrefs.isMember();
        boolean isShowSellPrice = MicroMemberLinePriceView.isLinePriceVisible(componentData, data);
        long displayPrice = getDisplayPrice(data);
        boolean isShowMemberPrice = MicroMemberLinePriceView.isMemberVisible(componentData, data, displayPrice);
        boolean isShowGroupBuyPrice = MicroMemberLinePriceView.isGroupBuyVisible(componentData, data);

        // -1 marks no second price; only values above 0 are shown.
        long priceSecond = -1;
        boolean memberIconVisible = false;
        boolean priceIconVisible = false;
        long priceFirst;
        int priceIconDrawable;

        // Cleared first because holders are recycled; only the one-column group-buy case writes
        // text into it.
        if (holder.groupPriceLabel != null) {
            holder.groupPriceLabel.setText("");
        }


        // Line-price mode: the sell price leads and the original price follows, struck through
        // further down.
        if (isShowSellPrice) {
            showCartButton(holder, true);
            //售价
            priceFirst = data.getSellPrice();
            priceSecond = data.getOriginSellPrice();
            priceIconDrawable = -1;
            holder.priceLabel.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.priceView2.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.normalPriceView.setTextColor(ContextCompat.getColor(context, R.color.base_999999));
        } else if (isShowMemberPrice) {
            if (isMember) {
                //会员价为主价格，售价为第二价格
                holder.priceLabel.setTextColor(ContextCompat.getColor(context, R.color.base_222222));
                holder.priceView2.setTextColor(ContextCompat.getColor(context, R.color.base_222222));
                holder.normalPriceView.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
                priceFirst = displayPrice;
                priceSecond = data.getSellPrice();
            } else {
                //售价为主价格，会员价为第二价格
                holder.priceLabel.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
                holder.priceView2.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
                holder.normalPriceView.setTextColor(ContextCompat.getColor(context, R.color.base_222222));
                priceFirst = data.getSellPrice();
                priceSecond = displayPrice;
            }

            // Equal prices hide the second one. Example: sell 1990 and display 1990 give
            // priceSecond 0. A member then still sees the VIP icon, while a non-member sees no
            // icon. When the prices differ, the VIP icon shows for everyone.
            if (priceFirst == priceSecond) {
                priceSecond = 0;
                //如果相同，不显示
                priceIconDrawable = isMember ? R.drawable.library_micro_icon_vip_small : -1;
                memberIconVisible = isMember;
            } else {
                memberIconVisible = true;
                priceIconDrawable = R.drawable.library_micro_icon_vip_small;
            }
            // Three-column cells hide the cart in member and group-buy modes.
            showCartButton(holder, !componentData.isThreeColumn());

        } else if (isShowGroupBuyPrice) {
            //拼团价
            priceFirst = data.getGroupPrice();
            priceSecond = data.getSellPrice();
            holder.priceLabel.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.priceView2.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.normalPriceView.setTextColor(ContextCompat.getColor(context, R.color.base_999999));
            // Multi-column cells mark group-buy with an icon, while one column uses the text label
            // set during the constraint step.
            priceIconDrawable = componentData.isOneColumn() ? -1 : R.drawable.library_icon_group_buy_card;

            showCartButton(holder, !componentData.isThreeColumn());
        } else {
            //售价
            holder.priceLabel.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.priceView2.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            holder.normalPriceView.setTextColor(ContextCompat.getColor(context, R.color.base_FF3C62));
            showCartButton(holder, true);
            priceFirst = data.getSellPrice();
            priceIconDrawable = -1;
        }
        //更新显示第一个主价格
        String priceFirstStr = AmountFormatter.safeToPlainAmount(priceFirst);
        // The main price is always written, whichever mode was chosen.
        AmountFormatter.setAmountTextWithSmallDecimal(holder.priceView2, priceFirstStr, spacingPx);
        //更新第二个第二价格
        boolean hasPriceSecond = priceSecond > 0;
        // Zero from the equal-price case and the -1 default both hide the second price.
        ViewUtils.setVisibilityOrGone(holder.normalPriceView, hasPriceSecond, false);
        if (hasPriceSecond) {
            String priceSecondStr = String.format(Locale.CHINA, "¥ %s", AmountFormatter.safeToPlainAmount(Long.valueOf(priceSecond)));
            SpannableString spannableString = new SpannableString(priceSecondStr);
            // Only line-price mode strikes the second price through; in other modes it is shown as
            // a plain price.
            if (isShowSellPrice) {
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_MARK_MARK);
            }
            holder.normalPriceView.setText(spannableString);
        }
        //价格icon
        priceIconVisible = priceIconDrawable > 0 && !memberIconVisible;
        // Price icon and member icon never show together. The price icon needs a real drawable
        // (not the -1 sentinel) and a hidden member icon.
        ViewUtils.setVisibilityOrGone(holder.priceIcon, priceIconVisible, false);
        if (priceIconVisible && holder.priceIcon != null) {
            holder.priceIcon.setImageResource(priceIconDrawable);
        }
        //会员icon
        ViewUtils.setVisibilityOrGone(holder.memberIcon, memberIconVisible, false);
        // memberIconVisible is only set in member mode, where priceIconDrawable is always the VIP
        // drawable.
        if (memberIconVisible) {
            holder.memberIcon.setImageResource(priceIconDrawable);
        }

        //动态调整约束

        if (holder.rootLayout != null) {

            // Cloning the current layout keeps every other constraint, so only the price-row
            // anchors below are changed before applyTo.
            ConstraintSet set = new ConstraintSet();
            set.clone(holder.rootLayout);

            // One column keeps the original price on the same baseline to the right of the price.
            // Wider cells stack it below the price, aligned with the title's left edge.
            if (isShowSellPrice) {
                if (componentData.isOneColumn()) {
                    set.connect(R.id.price_label, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                    set.connect(R.id.tv_normal_price, BASELINE, R.id.price_label, BASELINE, 0);
                    set.connect(R.id.tv_normal_price, LEFT, R.id.tv_price, RIGHT, ScreenUtils.intDpToPx(4));
                } else {
                    set.connect(R.id.tv_normal_price, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                    set.connect(R.id.tv_normal_price, LEFT, R.id.tv_title1, LEFT, 0);
                    set.connect(R.id.price_label, BOTTOM, R.id.tv_normal_price, TOP, 0);
                }
            } else if (isShowMemberPrice) {
                // With two prices, a member sees the sell price at the bottom, the VIP icon above
                // it and the price beside the icon. A non-member sees the icon at the bottom with
                // the member price to its right and the sell price above.
                if (hasPriceSecond) {
                    if (isMember) {
                        set.connect(R.id.tv_normal_price, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                        set.connect(R.id.iv_member_icon, BOTTOM, R.id.tv_normal_price, TOP, ScreenUtils.intDpToPx(2));
                        set.connect(R.id.price_label, BOTTOM, R.id.iv_member_icon, BOTTOM, ScreenUtils.intDpToPx(-2));
                        set.connect(R.id.price_label, LEFT, R.id.iv_member_icon, RIGHT, ScreenUtils.intDpToPx(4));
                    } else {
                        set.connect(R.id.iv_member_icon, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                        set.connect(R.id.tv_normal_price, BOTTOM, R.id.iv_member_icon, BOTTOM, ScreenUtils.intDpToPx(-2));
                        set.connect(R.id.tv_normal_price, LEFT, R.id.iv_member_icon, RIGHT, ScreenUtils.intDpToPx(3));
                        set.connect(R.id.price_label, BOTTOM, R.id.iv_member_icon, TOP, ScreenUtils.intDpToPx(2));
                    }
                } else {
                    if (isMember) {
                        set.connect(R.id.iv_member_icon, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                        set.connect(R.id.price_label, BOTTOM, R.id.iv_member_icon, BOTTOM, ScreenUtils.intDpToPx(-2));
                        set.connect(R.id.price_label, LEFT, R.id.iv_member_icon, RIGHT, ScreenUtils.intDpToPx(4));
                    } else {
                        set.connect(R.id.price_label, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                    }
                }

            } else if (isShowGroupBuyPrice) {
                // One column lays the group-buy label, price and original price in a single bottom
                // row; wider cells stack the original price under the price.
                if (componentData.isOneColumn()) {
                    if (holder.groupPriceLabel != null) {
                        holder.groupPriceLabel.setText("拼团价");
                    }
                    set.connect(R.id.group_price_label, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                    set.connect(R.id.price_label, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(7));
                    set.connect(R.id.price_label, LEFT, R.id.group_price_label, RIGHT, 0);
                    set.connect(R.id.tv_normal_price, BASELINE, R.id.price_label, BASELINE, 0);
                    set.connect(R.id.tv_normal_price, LEFT, R.id.tv_price, RIGHT, ScreenUtils.intDpToPx(4));
                } else {
                    set.connect(R.id.tv_normal_price, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
                    set.connect(R.id.price_label, BOTTOM, R.id.tv_normal_price, TOP, 0);
                }

            } else {
                //售价
                set.connect(R.id.price_label, BOTTOM, PARENT_ID, BOTTOM, ScreenUtils.intDpToPx(8));
            }
            set.applyTo(holder.rootLayout);
        }
    }

    /**
     * Prefers goodsDescList and falls back to sellPoints, joined with " | ". Example: A and B
     * become "A | B". The text is cleared whenever it is not shown, so recycled rows drop old sell
     * points.
     */
    public final void bindSellPoints(TextView textView, MicroGoodsBean data) {
        if (textView == null) {
            return;
        }
        MicroActionListBeanAI aiBean = getAiBean();
        boolean showSellPoints = aiBean != null && aiBean.isShowSellPoints();
        List<String> sellPoints;
        if (CollectionUtils.isCollectionEmpty(data.getGoodsDescList())) {
            sellPoints = data.getSellPoints();
        } else {
            sellPoints = data.getGoodsDescList();
        }
        if (showSellPoints && !CollectionUtils.isCollectionEmpty(sellPoints)) {
            textView.setText(TextUtils.join(" | ", sellPoints));
        } else {
            textView.setText("");
        }
    }
}
