/*
 * Binds the goods of one flash-sale session into a RecyclerView whose first getOneColumnCount()
 * rows use a single-column layout and the rest a two-column layout. onBindViewHolder reads one
 * goods bean from the session and fills name, sale progress, prices, buy or remind button, labels,
 * image and sold-out mask, then wires clicks and reports exposure through the parent adapter.
 * Before a session starts, the button toggles a calendar reminder; the subscribed flag is stored
 * on each goods bean and is rebuilt from the calendar event ids that CalendarReminderUtilsKt
 * returns. Exposure content on the item view is rewritten after each bind, click and reminder
 * change.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CalendarReminderUtilsKt;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.DimenUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import app.welvaria.ExposureStateListener;

import app.garrorex.ImageLoadUtils;
import app.garrorex.SyneTroUtils;

/**
 * 时间段对应商品列表适配器
 */

public class MicroLTBSessionRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroLTBSessionRecyclerViewHolder> {

    public final Context context;
    public final MicroLTBAdapter parentAdapter;

    /**
     * Shared by every row: it supplies the goods list, the one-column count, start state and the
     * start and end dates used for reminders.
     */
    public final MicroLTBSessionBean session;
    //价格小数部分的字体大小
    public final float priceTextSize = DensityUtils.pxToDp(DimenUtils.getDimensionFloat(R.dimen.dimen_13dp));

    /**
     * Holds the calendar ids from the latest query; refreshSubscribed replaces its whole content
     * on each result.
     */
    public final List<Long> subscribedCalendarIds = new ArrayList<>();

    public MicroLTBSessionRecyclerAdapter(Context context, MicroLTBSessionBean session, MicroLTBAdapter parentAdapter) {
        this.context = context;
        this.session = session;
        this.parentAdapter = parentAdapter;
        // The calendar query is registered only when AppUtils.isVivo reports false, so on those
        // devices subscribed flags are never filled from the calendar.
        if(!AppUtils.isVivo(context)){
            registerCalendarListener();
        }
    }

    @NonNull
    @Override
    public MicroLTBSessionRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // viewType 1 comes from getItemViewType for the leading one-column rows; any other value
        // falls back to the two-column layout.
        if (viewType == 1) {
            layoutId = R.layout.library_micro_layout_recycler_item_alnovik_column1;
        } else {
            layoutId = R.layout.library_micro_layout_recycler_item_limititmebuy_column2;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new MicroLTBSessionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MicroLTBSessionRecyclerViewHolder holder, int position) {
        //获取数据源
        if (session == null) {
            return;
        }

        // Position indexes the session list directly, so it must stay below getItemCount, which
        // sizes the same list.
        final MicroLTBGoodsBean goods = session.getList().get(position);
        if (goods == null) {
            //数据为空时，不展示该 item view
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        bindName(holder, goods);

        //设置进度条
        if (session.isOneColumn(position)) {
            if (session.getIsShowSaleProgress() == 1 && session.isStart()) {
                holder.progressView.setVisibility(View.VISIBLE);
                holder.limitCountText.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(goods.getSaleProgress());
                // The format string receives getFrontSaleLimitNum() as its single argument, with
                // Locale.CHINA fixing number formatting.
                holder.limitCountText.setText(String.format(Locale.CHINA, context.getString(R.string.library_micro_limit_buy_count_str), goods.getFrontSaleLimitNum()));
            } else {
                holder.progressView.setVisibility(View.GONE);
                holder.limitCountText.setVisibility(View.GONE);
            }
        }

        //设置价格、按钮和标签
        bindSellPrice(holder, goods);//main price
        bindOriginalPrice(holder, goods);//sub price
        bindBuyButton(holder, goods);
        bindLabels(holder, position, goods);

        //设置图片
        bindImage(holder, goods, position);

        //设置售罄图片
        bindSoldOutMask(holder, goods);

        //设置点击事件
        bindClickListeners(holder, position, goods);
    }

    @Override
    public int getItemCount() {
        return ListUtils.sizeOf(session.getList());
    }

    @Override
    public int getItemViewType(int position) {
        //大于oneColumnCount的，全部是两列的商品
        return position < session.getOneColumnCount() ? 1 : 2;
    }

    public final void bindName(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods) {
        //商品名字
        holder.nameText.setText(goods.getName());
    }

    public final void bindSellPrice(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods) {
        // The two-column layout may lack these views, in which case findViewById left them null
        // and binding is skipped.
        if (null != holder.priceText) {
            try {
                holder.priceUnitText.setText("¥");
                String priceString = AmountFormatter.toPlainAmount(goods.getSellPrice());
                final SpannableString spannableString = new SpannableString(priceString);
                final int dotIndex = priceString.indexOf(".");
                // Only the decimal part is shrunk: for "12.50" dotIndex is 2, so ".50" (indices 2
                // to 5) gets priceTextSize in dp while "12" keeps the layout size; a string with
                // no dot or a leading dot keeps one size throughout.
                if (dotIndex > 0) {
                    spannableString.setSpan(new AbsoluteSizeSpan((int) priceTextSize, true), dotIndex, priceString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.priceText.setText(spannableString);
            } catch (Exception e) {
                NLog.e(e);
                // Any failure while formatting clears both the unit and the amount so a recycled
                // view does not show the previous item's price.
                holder.priceUnitText.setText("");
                holder.priceText.setText("");
            }
        }
    }
    public final void bindOriginalPrice(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods){
        if (null != holder.originPriceText) {
            try {
                long originPrice = goods.getOriginSellPrice();
                //如果原价不大于0或者原价等于售价，则原价的价格不显示
                if (originPrice == goods.getSellPrice() || originPrice <= 0) {
                    holder.originPriceText.setVisibility(View.GONE);
                } else {
                    holder.originPriceText.setVisibility(View.VISIBLE);
                    String priceString = "¥" + AmountFormatter.toPlainAmount(originPrice);
                    holder.originPriceText.setText(priceString);
                }
            } catch (Exception e) {
                NLog.e(e);
                // Only the text is cleared here; visibility stays as it was before the exception.
                holder.originPriceText.setText("");
            }
        }
    }

    public final void bindLabels(MicroLTBSessionRecyclerViewHolder holder, int position, MicroLTBGoodsBean goods) {
        // Exceptions, including null label views in a layout, are logged and the labels are left
        // in their prior state.
        try {
            //单列商品不显示标签
            if (!session.isOneColumn(position)) {
                if (goods == null) {
                    //标签1 隐藏
                    holder.mark1Text.setVisibility(View.GONE);

                    //标签2 隐藏
                    holder.mark2Text.setVisibility(View.GONE);
                } else {
                    //标签
                    List<String> labelTexts = goods.getNotEmptyLabelTexts();
                    // At most two labels are shown: an empty list hides both, one label fills the
                    // first view, two or more fill both and ignore the rest.
                    if (ListUtils.isCollectionEmpty(labelTexts)) {
                        //标签1 隐藏
                        holder.mark1Text.setVisibility(View.GONE);

                        //标签2 隐藏
                        holder.mark2Text.setVisibility(View.GONE);
                    } else if (ListUtils.sizeOf(labelTexts) == 1) {
                        //只有一个标签，显示标签1
                        holder.mark1Text.setVisibility(View.VISIBLE);
                        holder.mark1Text.setText(TextViewUtils.nullToEmpty(labelTexts.get(0)));

                        //标签2 隐藏
                        holder.mark2Text.setVisibility(View.GONE);
                    } else {
                        //显示标签1、标签2
                        holder.mark1Text.setVisibility(View.VISIBLE);
                        holder.mark1Text.setText(TextViewUtils.nullToEmpty(labelTexts.get(0)));

                        //标签2 显示
                        holder.mark2Text.setVisibility(View.VISIBLE);
                        holder.mark2Text.setText(TextViewUtils.nullToEmpty(labelTexts.get(1)));
                    }
                }
            }
        }catch (Exception e){
            NLog.e(e);
        }
    }

    //通过CalendarReminderUtils主动查询日历提醒，是否包含该商品
    private Unit refreshSubscribed(List list){
        // Returns Unit so it can be passed as a Kotlin callback; it does not request a redraw, so
        // updated flags appear on the next bind.
        subscribedCalendarIds.clear();

        subscribedCalendarIds.addAll(list);
        // An empty id list leaves every goods bean's existing subscribed flag unchanged instead of
        // clearing them.
        if(!subscribedCalendarIds.isEmpty()){
            for (int i=0;i<session.getList().size();i++){
                MicroLTBGoodsBean goodsBean = session.getList().get(i);
                goodsBean.setHasSubscribed(subscribedCalendarIds.contains(goodsBean.getCalendarId()));
            }
        }
        return Unit.INSTANCE;
    }

    public final void bindBuyButton(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods) {
        if (holder.buyButton != null) {
            // Four images result: started and sold out, started and available, or, before start,
            // subscribed versus not subscribed.
            boolean curtSessionStart = session.isStart();
            boolean needShowSoldOut = goods.needShowSoldOut();

            //秒杀时间段已开始
            if (curtSessionStart) {
                if (needShowSoldOut) {
                    //秒杀时间段正在进行的，售罄
                    holder.buyButton.setImageResource(R.drawable.library_limit_sold_out);
                } else {
                    //秒杀时间段正在进行的，未售罄
                    holder.buyButton.setImageResource(R.drawable.library_limit_buy_btn);
                }
            } else {
                //未开始的，需要判断用户是否已加入
                setRemindButtonImage(holder,goods);
            }
        }
    }

    public void setRemindButtonImage(MicroLTBSessionRecyclerViewHolder holder,MicroLTBGoodsBean goods){
        // The image reflects only the bean's hasSubscribed flag, so callers change that flag
        // before calling this.
        int remindButtonResourceId = goods.getHasSubscribed() ?  R.drawable.library_limit_remind_has_btn : R.drawable.library_limit_remind_not_btn;
        holder.buyButton.setImageResource(remindButtonResourceId);
    }

    public final void bindImage(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods, int position) {
        if (holder.goodsImage == null) {
            return;
        }
        // With an empty image URL no load is started and the view keeps whatever image it already
        // holds.
        if (!TextUtils.isEmpty(goods.getImage())) {
            // The URL is resized to the width getImageWidth computes for this row's column type.
            ImageLoadUtils.loadImage(holder.goodsImage, ImageUrlUtils.resizeImageWidth(goods.getImage(), getImageWidth(position)));
        }
    }

    public final void bindSoldOutMask(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods) {
        if (holder.soldOutImage != null) {
            holder.soldOutImage.setVisibility(goods.needShowSoldOut() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Listeners are set on every bind, so the lambdas capture the current position and goods for
     * the recycled holder.
     */
    public void bindClickListeners(MicroLTBSessionRecyclerViewHolder holder, int position, MicroLTBGoodsBean goods) {
        //点击商品
        RxHelper.viewClick(()-> onItemClick(holder, position, goods), holder.itemView);
        //点击提醒我
        RxHelper.viewClick(()-> onRemindClick(goods, holder, position), holder.buyButton);
        // Exposure is reported on every bind, not only on first attachment.
        reportExposure(position, goods, holder);
    }

    /**
     * 上报曝光，未开抢且未售罄时附带提醒状态
     */
    public final void reportExposure(int position, MicroLTBGoodsBean goods, MicroLTBSessionRecyclerViewHolder holder) {
        // The exposure content is set after exposeComponent, and only for goods that are neither
        // sold out nor started; example: name "Tea" not subscribed gives "Tea_提醒我".
        parentAdapter.exposeComponent(position, goods, holder.itemView);
        if (!goods.needShowSoldOut() && !session.isStart()) {
            if (holder.itemView instanceof ExposureStateListener) {
                String exposure_content = goods.getName()+"_";
                if(goods.getHasSubscribed()){
                    exposure_content = exposure_content + "取消提醒";
                }else {
                    exposure_content = exposure_content + "提醒我";
                }
                ((ExposureStateListener) holder.itemView).getViewData().setExposure_content(exposure_content);
            }
        }
    }

    /**
     * A row tap always opens the goods detail, whatever the session or stock state.
     */
    private void onItemClick(MicroLTBSessionRecyclerViewHolder holder, int position, MicroLTBGoodsBean data){
        jumpToGoodsDetail(holder, position, data);
    }

    private void onRemindClick(MicroLTBGoodsBean goods, MicroLTBSessionRecyclerViewHolder holder, int position){
        // The button acts as a detail link once the goods are sold out or the session has started,
        // and as a reminder toggle only before start.
        if (goods.needShowSoldOut() || session.isStart()) {
            //售罄或者已开抢
            jumpToGoodsDetail(holder, position, goods);
        } else {
            //未开抢,点击提醒我或者取消提醒
            toggleRemind(goods, holder, position);
        }
    }

    /**
     * 跳转商品详情
     */
    public void jumpToGoodsDetail(MicroLTBSessionRecyclerViewHolder holder, int position, MicroLTBGoodsBean goods) {
        // After navigation, the exposure content is set to the goods name and exposure is reported
        // again.
        SyneTroUtils.navigateToGoods(parentAdapter, goods);
        updateRemindText(holder, goods, true, position);
    }

    /**
     * 跳转详情，及商品曝光事件里，都要更新下商品日历提醒文案
     */
    public final void updateRemindText(MicroLTBSessionRecyclerViewHolder holder, MicroLTBGoodsBean goods, boolean isClick, int position) {
        // Nothing happens, including the repeat exposure, when the item view is not an
        // ExposureStateListener.
        if (holder.itemView instanceof ExposureStateListener) {
            String exposure_content = "";
            if(isClick){
                exposure_content = goods.getName();
            }else {
                exposure_content = goods.getHasSubscribed() ? "提醒我" : "取消提醒";
            }
            ((ExposureStateListener) holder.itemView).getViewData().setExposure_content(exposure_content);
            // reportExposure then runs and, for goods neither sold out nor started, replaces the
            // content set above with the name-plus-action form.
            parentAdapter.onViewDisplayed(position, holder.itemView);

            //再次触发曝光
            reportExposure(position, goods, holder);
        }
    }

    public final void registerCalendarListener(){
        // refreshSubscribed receives the returned list of calendar event ids and syncs each goods
        // bean's flag.
        CalendarReminderUtilsKt.queryCalendarEventIds(
                list -> refreshSubscribed(list));
    }

    public final int getImageWidth(int position) {
        // One-column rows use a fixed width; two-column rows use the full screen width minus both
        // side margins and 8dp, e.g. 1080 - 2 * 30 - 24 = 996 px at density 3.
        if (session.isOneColumn(position)) {
            return context.getResources().getDimensionPixelOffset(R.dimen.dimen_106dp);
        }
        int margin_side = context.getResources().getDimensionPixelOffset(R.dimen.library_synetro_limit_buy_side_margin);
        int imageMarginColumn = 8;
        return DensityUtils.getScreenWidth() - margin_side * 2 - DensityUtils.intDpToPx(imageMarginColumn);
    }

    public final void toggleRemind(MicroLTBGoodsBean goodsBean, MicroLTBSessionRecyclerViewHolder holder, int position){
        // Cancelling updates the flag, calendar and UI at once, while subscribing changes the flag
        // only after the insert reports success.
        if (goodsBean.getHasSubscribed()) {
            goodsBean.setHasSubscribed(false);
            CalendarReminderUtilsKt.deleteCalendarEvent(goodsBean.getCalendarId());
            ToastUtils.toastInCenter("提醒已取消，你可能会错过闪购哦～");
            setRemindButtonImage(holder,goodsBean);
            updateRemindText(holder, goodsBean, false, position);
        } else {
            long miaoshaStartTime = session.getStartDate();
            long miaoshaEndTime = session.getEndDate();
            String calendarTitile = "亲，你关注【" + goodsBean.getName() + "】，5分钟后开抢～";

            // The event spans the session start and end dates and its description is the parent's
            // jump URL followed by a hint line; onSubscribeSuccess runs from the completion
            // callback.
            CalendarReminderUtilsKt.insertCalendarEvent(goodsBean.getCalendarId(), calendarTitile, parentAdapter.buildJumpUrl() + "\n戳上方链接至浏览器打开，即可抢购↑", 5L, miaoshaStartTime, miaoshaEndTime,
                    () -> onSubscribeSuccess(goodsBean, holder, position)
            );
        }
    }

    /**
     * Returns Unit to satisfy the Kotlin callback type; it sets the flag first so
     * setRemindButtonImage picks the subscribed image.
     */
    private Unit onSubscribeSuccess(MicroLTBGoodsBean goodsBean, MicroLTBSessionRecyclerViewHolder holder, int position){
        goodsBean.setHasSubscribed(true);
        ToastUtils.toastInCenter("提醒设置成功！将在开抢前五分钟提醒你");
        setRemindButtonImage(holder,goodsBean);
        updateRemindText(holder, goodsBean, false, position);
        return Unit.INSTANCE;
    }
}
