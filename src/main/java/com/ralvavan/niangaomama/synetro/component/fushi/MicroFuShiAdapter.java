/*
 * Drives a single-row card that shows today's three meals or, when baby info is missing, a prompt
 * to add it. onBindViewHolder picks one of three layouts: the add-baby prompt when
 * isFullMenuVisible holds, the meal slots when dataBean has a non-empty detail list, and a hidden
 * card otherwise. Filling the slots writes the meal id and title fields. The click handlers later
 * read these to open a recipe detail or, with no id, the menu page. Each clickable area is
 * reported for exposure under an index from 0 to 4, and its click handler passes the same index to
 * onViewDisplayed.
 */
package com.ralvavan.niangaomama.synetro.component.fushi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.config.AdConstants;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.garrorex.SyneTroUtils;
import media.glide.ImageLoader;
import util.TimeFormatter;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.synetro.MicroRootNodeBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiCalendarItemBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiDataBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiFoodTimeBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiUserInfoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutFushiBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.fushi.executor.MicroFuShiDataExecutor;

import java.util.List;

/**
 * 微页面——辅食营养组件
 */
public class MicroFuShiAdapter extends BaseMicroAdapter<BaseMicroComponentBean, MicroFuShiViewHolder> {

    /**
     * Set by setFoodData; its detail list decides whether the meal layout shows.
     */
    public MicroFuShiDataBean dataBean;

    /**
     * Titles and ids for the three meal slots, reset and refilled on each meal-layout bind; an id
     * of 0 means the slot has no recipe, so its click opens the menu page instead.
     */
    public String firstMealTitle;
    public String secondMealTitle;
    public String thirdMealTitle;
    public long firstMealId;
    public long secondMealId;
    public long thirdMealId;
    /**
     * Screen width taken once at construction; meal images are requested at a third of it, e.g.
     * 1080 px gives 360.
     */
    public final int imageWidth;

    public MicroFuShiAdapter(Context context, BaseMicroComponentBean componentData) {
        super(context, componentData);
        imageWidth = ScreenUtils.getScreenWidth();
        setSubscription(new MicroFuShiDataExecutor(this));
    }

    @Override
    public int getItemCount() {
        // The component always renders as exactly one row.
        return 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MicroFuShiViewHolder holder, int position) {
        // When isFullMenuVisible is false, this condition ensures the meal branch below sees a
        // non-null dataBean with a non-empty detail list.
        if (this.isFullMenuVisible() || dataBean != null && !CollectionUtils.isCollectionEmpty(dataBean.getDetailList())) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.binding.topLay.setVisibility(View.VISIBLE);
            holder.binding.llBottomInfo.setVisibility(View.VISIBLE);
            holder.binding.guideContainer.showGuide(componentData.getGuideTextKey(), componentData.getGuideText());

            //未填写宝宝信息的用户
            if (this.isFullMenuVisible()) {
                // In the prompt layout there is no server data, so the day number comes from
                // TimeFormatter.
                holder.binding.tvDate.setText(String.valueOf(TimeFormatter.getDayNum()));

                holder.binding.tvOrderInfo.setText("完整餐单");

                holder.binding.llTopInfo.setVisibility(View.GONE);
                holder.binding.llBottomInfo.setVisibility(View.GONE);

                //没有宝宝信息，点击引导补充宝宝信息
                holder.binding.llNoBaby.setVisibility(View.VISIBLE);
                // Clicks here are throttled to one per 1000 ms.
                RxHelper.throttleClick((Runnable) () -> this.onAddBabyInfoClick(holder), 1000L, holder.binding.llNoBaby);
                RxHelper.throttleClick((Runnable) this::onTodayMenuClick, 1000L, holder.binding.tvOrderInfo);
                // Exposure errors are logged so they don't break the bind.
                try {
                    exposeComponent(0, SyneTroUtils.createBabyInfoItem(), holder.binding.llNoBaby);
                } catch (Exception e) {
                    NLog.e(e);
                }
            } else {
                holder.binding.llTopInfo.setVisibility(View.VISIBLE);
                holder.binding.llBottomInfo.setVisibility(View.VISIBLE);

                holder.binding.llNoBaby.setVisibility(View.GONE);

                holder.binding.tvOrderInfo.setText("今日餐单");
                holder.binding.tvOrderInfo.setOnClickListener(null);
                // A day number of 0 or less from the server falls back to TimeFormatter's value.
                int dayNum = dataBean.getDayNum();
                holder.binding.tvDate.setText(String.valueOf(dayNum > 0 ? dayNum : TimeFormatter.getDayNum()));
                MicroFuShiUserInfoBean userInfoBean = dataBean.getUserInfo();
                holder.binding.tvTip.setText(String.format("%s今天吃什么？", getBabyName(userInfoBean)));
                try {
                    // Every slot is reset before filling because the holder and these fields are
                    // reused across binds; without this, a shorter list would leave the previous
                    // meal's text, image or id behind.
                    firstMealId = secondMealId = thirdMealId = 0;
                    firstMealTitle = secondMealTitle = thirdMealTitle = null;
                    holder.binding.tvTime1.setText("7:00");
                    holder.binding.tvTime2.setText("12:00");
                    holder.binding.tvTime3.setText("18:00");
                    holder.binding.tvFoodFirst.setText("无");
                    holder.binding.tvFoodSecond.setText("无");
                    holder.binding.tvFoodThird.setText("无");
                    holder.binding.imageView1.setImageResource(R.drawable.library_feed_stream_error_image);
                    holder.binding.imageView2.setImageResource(R.drawable.library_feed_stream_error_image);
                    holder.binding.imageView3.setImageResource(R.drawable.library_feed_stream_error_image);
                    List<MicroFuShiFoodTimeBean> foodTimeBeanList = dataBean.getDetailList();
                    // A list with fewer than three entries throws at one of these get calls. The
                    // catch below logs it, and the later slots keep the defaults set above.
                    MicroFuShiFoodTimeBean bean1 = foodTimeBeanList.get(0);
                    if (bean1 != null) {
                        // Times lose one leading zero, e.g. "07:30" becomes "7:30".
                        holder.binding.tvTime1.setText(stripLeadingZero(bean1.getTime()));
                        List<MicroFuShiCalendarItemBean> calendarItemBeanList = bean1.getCalendarDetailList();
                        // Only the first calendar item of a time slot is shown and stored.
                        if (!CollectionUtils.isCollectionEmpty(calendarItemBeanList) && calendarItemBeanList.get(0) != null) {
                            MicroFuShiCalendarItemBean calendarItemBean = calendarItemBeanList.get(0);
                            firstMealTitle = calendarItemBean.getTitle();
                            holder.binding.tvFoodFirst.setText(TextUtils.isEmpty(calendarItemBean.getTitle()) ? "无" : truncateTitle(calendarItemBean.getTitle()));
                            String imageUrl = ImageUrlUtils.resizeImageWidth(calendarItemBean.getImage(), imageWidth / 3);
                            ImageLoader.with(context)
                                    .load(imageUrl)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.binding.imageView1);
                            firstMealId = calendarItemBean.getId();
                        } else {
                            holder.binding.tvFoodFirst.setText("无");
                        }
                    } else {
                        // A null entry gets the default time and "无".
                        holder.binding.tvTime1.setText("7:00");
                        holder.binding.tvFoodFirst.setText("无");
                    }

                    MicroFuShiFoodTimeBean bean2 = foodTimeBeanList.get(1);
                    if (bean2 != null) {
                        holder.binding.tvTime2.setText(stripLeadingZero(bean2.getTime()));
                        List<MicroFuShiCalendarItemBean> calendarItemBeanList = bean2.getCalendarDetailList();
                        if (!CollectionUtils.isCollectionEmpty(calendarItemBeanList) && calendarItemBeanList.get(0) != null) {
                            MicroFuShiCalendarItemBean calendarItemBean = calendarItemBeanList.get(0);
                            secondMealTitle = calendarItemBean.getTitle();
                            holder.binding.tvFoodSecond.setText(TextUtils.isEmpty(calendarItemBean.getTitle()) ? "无" : truncateTitle(calendarItemBean.getTitle()));
                            String imageUrl = ImageUrlUtils.resizeImageWidth(calendarItemBean.getImage(), imageWidth / 3);
                            ImageLoader.with(context)
                                    .load(imageUrl)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.binding.imageView2);
                            secondMealId = calendarItemBean.getId();
                        } else {
                            holder.binding.tvFoodSecond.setText("无");
                        }
                    } else {
                        holder.binding.tvTime2.setText("12:00");
                        holder.binding.tvFoodSecond.setText("无");
                    }
                    MicroFuShiFoodTimeBean bean3 = foodTimeBeanList.get(2);
                    if (bean3 != null) {
                        holder.binding.tvTime3.setText(stripLeadingZero(bean3.getTime()));
                        List<MicroFuShiCalendarItemBean> calendarItemBeanList = bean3.getCalendarDetailList();
                        if (!CollectionUtils.isCollectionEmpty(calendarItemBeanList) && calendarItemBeanList.get(0) != null) {
                            MicroFuShiCalendarItemBean calendarItemBean = calendarItemBeanList.get(0);
                            thirdMealTitle = calendarItemBean.getTitle();
                            holder.binding.tvFoodThird.setText(TextUtils.isEmpty(calendarItemBean.getTitle()) ? "无" : truncateTitle(calendarItemBean.getTitle()));
                            thirdMealId = calendarItemBean.getId();
                            String imageUrl = ImageUrlUtils.resizeImageWidth(calendarItemBean.getImage(), imageWidth / 3);
                            ImageLoader.with(context)
                                    .load(imageUrl)
                                    .error(R.drawable.library_feed_stream_error_image_fushi)
                                    .placeholder(R.drawable.library_feed_stream_error_image)
                                    .into(holder.binding.imageView3);
                        } else {
                            holder.binding.tvFoodThird.setText("无");
                        }
                    } else {
                        holder.binding.tvTime3.setText("18:00");
                        holder.binding.tvFoodThird.setText("无");
                    }

                } catch (Exception e) {
                    NLog.e(e);
                }

                // Handlers are set after the try so they still work when filling fails; a slot
                // left at id 0 falls back to the menu page when clicked.
                RxHelper.throttleClick(() -> this.onBreakfastClick(holder), 1000L, holder.binding.topLay);
                RxHelper.throttleClick(() -> this.onFullMenuClick(holder), 1000L, holder.binding.totalMenuLay);
                // The first meal uses RxHelper's default throttle interval, not an explicit 1000
                // ms.
                RxHelper.throttleClickDefault(() -> this.onFirstMealClick(holder), holder.binding.llFood1);
                RxHelper.throttleClick(() -> this.onSecondMealClick(holder), 1000L, holder.binding.llFood2);
                RxHelper.throttleClick(() -> this.onThirdMealClick(holder), 1000L, holder.binding.llFood3);

                // Index -1 with a root node bean covers the whole card; indices 0 to 4 match the
                // ones the click handlers pass to onViewDisplayed.
                exposeComponent(-1, new MicroRootNodeBean(), holder.itemView);
                exposeComponent(0, SyneTroUtils.createItem(null, "辅食营养_空白区域", AdConstants.ApiUrls.parentingFushiIndexUrl()), holder.binding.topLay);
                exposeComponent(1, SyneTroUtils.createItem(null, "完整餐单", AdConstants.ApiUrls.parentingFushiIndexUrl()), holder.binding.totalMenuLay);
                // A slot without a recipe (id 0) is reported with a null id string.
                exposeComponent(2, SyneTroUtils.createItem(firstMealId > 0 ? String.valueOf(firstMealId) : null,
                        firstMealTitle, AdConstants.ApiUrls.fushiDetailUrl(firstMealId)), holder.binding.llFood1);
                exposeComponent(3, SyneTroUtils.createItem(secondMealId > 0 ? String.valueOf(secondMealId) : null,
                        secondMealTitle, AdConstants.ApiUrls.fushiDetailUrl(secondMealId)), holder.binding.llFood2);
                exposeComponent(4, SyneTroUtils.createItem(thirdMealId > 0 ? String.valueOf(thirdMealId) : null,
                        thirdMealTitle, AdConstants.ApiUrls.fushiDetailUrl(thirdMealId)), holder.binding.llFood3);
            }
        } else {
            // With no prompt and no meal data, the whole card is hidden.
            holder.itemView.setVisibility(View.GONE);
            holder.binding.topLay.setVisibility(View.GONE);
            holder.binding.llBottomInfo.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MicroFuShiViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // Inflates without attaching to the parent, since RecyclerView adds the view itself.
        return new MicroFuShiViewHolder(LibraryMicroLayoutFushiBinding.inflate(getLayoutInflater(), viewGroup, false));
    }

    /**
     * Only stores the bean; the card changes on the next bind.
     */
    public void setFoodData(MicroFuShiDataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Prefers the name from the server's user info, then the name in the stored BabyInfo, and uses
     * "宝宝" only when no BabyInfo is stored.
     */
    public final String getBabyName(MicroFuShiUserInfoBean userInfoBean) {
        String babyName;
        String defaultBabyName = "宝宝";
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getBabyName())) {
            babyName = userInfoBean.getBabyName();
        } else {
            BabyInfo babyInfo = UserPrefs.getBabyInfo(context);
            babyName = babyInfo != null ? babyInfo.getBabyName() : defaultBabyName;
        }
        return babyName;
    }

    /**
     * Bound only in the prompt layout, where the order text opens the menu page.
     */
    private void onTodayMenuClick() {
        FushiRouter.dalveRixPostcard().navigation(context);
    }

    /**
     * Records the element click, then reports index 0 with the prompt view before opening the
     * add-baby screen.
     */
    private void onAddBabyInfoClick(MicroFuShiViewHolder holder) {
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                .elementName("添加宝宝信息_辅食营养")
                .pageName("APP首页")
                .pageTitle("APP首页")
        );
        onViewDisplayed(0, holder.binding.llNoBaby);
        LoginRouter.buildGuestAddBaby().navigation(context);
    }

    /**
     * 完整菜单
     */
    private void onFullMenuClick(MicroFuShiViewHolder holder) {
        // Both the full-menu area and the top area pass -1, so they open the menu page rather than
        // a recipe.
        navigateToDetail(-1, null);
        onViewDisplayed(1, holder.binding.totalMenuLay);
    }

    /**
     * 顶部区域点击
     */
    private void onBreakfastClick(MicroFuShiViewHolder holder) {
        navigateToDetail(-1, null);
        onViewDisplayed(0, holder.binding.topLay);
    }

    /**
     * 第一餐点击
     */
    private void onFirstMealClick(MicroFuShiViewHolder holder) {
        navigateToDetail(firstMealId, firstMealTitle);
        onViewDisplayed(2, holder.binding.llFood1);
    }


    /**
     * 第二餐点击
     */
    private void onSecondMealClick(MicroFuShiViewHolder holder) {
        navigateToDetail(secondMealId, secondMealTitle);
        onViewDisplayed(3, holder.binding.llFood2);
    }


    /**
     * 第三餐点击
     */
    private void onThirdMealClick(MicroFuShiViewHolder holder) {
        navigateToDetail(thirdMealId, thirdMealTitle);
        onViewDisplayed(4, holder.binding.llFood3);
    }

    /**
     * Keeps the first 7 characters and appends "..." when the title is longer, e.g. a 10-character
     * title becomes 7 characters plus "...". A null title throws inside the try, which logs the
     * error and returns an empty string.
     */
    public final String truncateTitle(String title) {
        try {
            StringBuilder builder = new StringBuilder(title);
            if (builder.length() > 7) {
                builder.delete(7, builder.length());
                builder.append("...");
            }
            return builder.toString();
        } catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }

    /**
     * Removes only one leading zero, so "00:30" becomes "0:30"; null or empty input is returned
     * unchanged.
     */
    public final String stripLeadingZero(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("0") ? str.substring(1) : str;
    }

    /**
     * The prompt layout needs both missing baby info and GuestNavigator being enabled; when baby
     * info is stored, the meal layout or the hidden card is used instead.
     */
    public final boolean isFullMenuVisible() {
        return isBabyInfoMissing()
                && GuestNavigator.INSTANCE.isEnabled();
    }

    /**
     * A positive id opens that recipe's detail with its title; 0 or -1 opens the menu page.
     */
    public final void navigateToDetail(long solidId, String foodUnitTitle) {
        if (solidId > 0) {
            FushiRouter.recipeDetailPostcard(solidId, foodUnitTitle)
                    .navigation(context);
        } else {
            FushiRouter.dalveRixPostcard().navigation(context);
        }
    }


    /**
     * Reads stored preferences on every call, so the result follows the latest saved baby info.
     */
    public final boolean isBabyInfoMissing() {
        return UserPrefs.getBabyInfo(context) == null;
    }
}
