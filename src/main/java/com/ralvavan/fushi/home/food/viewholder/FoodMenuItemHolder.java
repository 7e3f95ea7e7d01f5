/*
 * Binds one meal slot of a daily food menu into a timeline row: a connector line, a time label and
 * a grid of recipe tags. bindMenu picks the entry at the given position and stores it in
 * menuDetail. It then sets the connector lines from the position, shows either the highlighted
 * "now" section or the normal dot, and rebuilds the tag grid through bindTags. bindNowItems and
 * the tag click handlers read menuDetail, so bindMenu must set it before they run. Tags with a
 * positive id are highlighted and, on click, open a recipe page and send two tracking events.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.exposure2.Tracker;
import app.trace.DalveRixTracker;
import click.ThrottledClickListener;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuDetail;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils2;
import com.dorrotor.base_lib.utils.FushiRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.flowlayout.FoodMenuFlowLayout;
import com.ralvavan.fushi.home.food.widget.FoodMenuNowLinearLayout;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.R.id;

import java.util.List;

public class FoodMenuItemHolder extends RecyclerView.ViewHolder {

    public TextView menuTypeView;
    public TextView menuTimeView;
    public View lineTopView;
    public View circleNormalView;
    public View lineBottomView;
    public View rootTagView;
    public View redNowView;
    public FoodMenuFlowLayout flowLayout;
    public LinearLayout flowNowLayout;
    /**
     * The entry bound last; shared by bindNowItems and the tag click listeners, which read it when
     * the click happens.
     */
    public FoodMenuDetail menuDetail;

    public FoodMenuItemHolder(@NonNull View itemView) {
        super(itemView);

        initViews(itemView);
    }

    /**
     * Assumes position is a valid index into dataList. A null list or a null entry returns early
     * and leaves the views as a previous bind left them.
     */
    public void bindMenu(List<FoodMenuDetail> dataList, int position, boolean nowVisible) {
        if (dataList == null)
            return;
        menuDetail = dataList.get(position);

        if (menuDetail == null)
            return;

        // Hides the half of the connector line that would stick out past the first or last row; a
        // single-item list takes the first branch, so its bottom line stays visible.
        if (position == 0) {
            lineTopView.setVisibility(View.INVISIBLE);
            lineBottomView.setVisibility(View.VISIBLE);
        } else if (position == dataList.size() - 1) {
            lineTopView.setVisibility(View.VISIBLE);
            lineBottomView.setVisibility(View.INVISIBLE);
        } else {
            lineTopView.setVisibility(View.VISIBLE);
            lineBottomView.setVisibility(View.VISIBLE);
        }

        // The expanded "now" section appears only when the caller allows it and
        // DateTimeUtils2.isWithinOneHour accepts the entry's time. Every other case resets to the
        // normal dot, which recycled holders need so the previous row's state does not linger.
        if (nowVisible && DateTimeUtils2.isWithinOneHour(menuDetail.getTime())) {
            circleNormalView.setVisibility(View.GONE);
            rootTagView.setVisibility(View.GONE);
            redNowView.setVisibility(View.VISIBLE);
            flowNowLayout.setVisibility(View.VISIBLE);
            bindNowItems();
        } else {
            circleNormalView.setVisibility(View.VISIBLE);
            rootTagView.setVisibility(View.VISIBLE);
            redNowView.setVisibility(View.GONE);
            flowNowLayout.setVisibility(View.GONE);
        }

        menuTypeView.setText(menuDetail.getTimeDesc());
        menuTimeView.setText(DateTimeUtils2.formatToHourMinute(menuDetail.getTime()));

        // Runs in both branches, so the tag grid is refilled on every bind.
        bindTags(menuDetail.getCalendarDetailList());
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot change which views are
     * looked up during construction.
     */
    public final void initViews(View itemView) {
        menuTypeView = itemView.findViewById(id.menuType);
        menuTimeView = itemView.findViewById(id.menuTime);
        lineTopView = itemView.findViewById(id.lineTop);
        circleNormalView = itemView.findViewById(id.circleNormal);
        lineBottomView = itemView.findViewById(id.lineBottom);
        rootTagView = itemView.findViewById(id.rootTag);
        redNowView = itemView.findViewById(id.redNow);
        flowLayout = itemView.findViewById(id.flowLayout);
        flowNowLayout = itemView.findViewById(id.flowNow);
    }

    public final void bindTags(List<FoodMenuDetail.TagBean> tagList) {
        // Clearing first is needed because the holder is recycled; without it, chips from an
        // earlier row would pile up.
        flowLayout.removeAllViews();
        flowLayout.setSpace(ScreenUtils.intDpToPxWithContext(itemView.getContext(), 10), ScreenUtils.intDpToPxWithContext(itemView.getContext(), 8));
        flowLayout.setPadding(0, 0, 0, 0);

        if (CollectionUtils.isCollectionEmpty(tagList)) {
            return;
        }

        for (int i = 0; i < tagList.size(); i++) {
            // The cap of 12 counts list positions, not shown chips, so null entries still use up
            // slots: with 15 tags and a null at index 2, only 11 chips appear.
            if (i >= 12) {
                break;
            }
            FoodMenuDetail.TagBean tagBean = tagList.get(i);
            if (tagBean == null) {
                continue;
            }

            // 两个单引号还原为一个
            String tip = tagBean.getTitle().replace("''", "'");
            TextView textView = new TextView(itemView.getContext());
            textView.setText(tip);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            // Each chip gets a fixed 113 by 40 dp box; longer titles are cut to one line with an
            // ending ellipsis.
            textView.setWidth(ScreenUtils.intDpToPxWithContext(itemView.getContext(), 113));
            textView.setHeight(ScreenUtils.intDpToPxWithContext(itemView.getContext(), 40));

            // 根据字符串需要跳转的状态设置样式
            boolean isHot = tagBean.getId() > 0;
            // A positive id drives both the highlighted colours here and the click handler below;
            // other tags get grey text and no listener.
            if (isHot) {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_DA9116));
                textView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.fushi_shape_food_menu_tag_hot_bg));
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_666666));
                textView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.fushi_shape_food_menu_tag_bg));
            }

            // 如果配置需要跳转，则点击跳转
            if (tagBean.getId() > 0) {
                // Copied to a final local so the listener can report the tag's list position,
                // which also counts skipped null entries, to DalveRixTracker.
                final int index = i;
                textView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View view) {
                        // The route uses the tag's raw title, not the quote-collapsed text shown
                        // on the chip.
                        FushiRouter.recipeDetailPostcard(tagBean.getId(), tagBean.getTitle())
                                .navigation(itemView.getContext());

                        // The element name joins a fixed prefix, the meal description of the entry
                        // bound at click time and the tag title with underscores.
                        if (menuDetail != null) {
                            CommonAppElementClickBean.Builder trackBean = new CommonAppElementClickBean.Builder()
                                    .pageName("辅食大全主页")
                                    .pageTitle("辅食大全主页")
                                    .elementName("餐单_" + menuDetail.getTimeDesc() + "_" + tagBean.getTitle());
                            Tracker.CommonTracker.trackElementClickBuilder(trackBean);

                            DalveRixTracker.instance.trackMenuItem(index, tagBean);
                        }
                    }
                });
            }
            flowLayout.addView(textView);
        }
    }

    /**
     * Fills the expanded "now" list with one row per non-null tag: a FoodMenuNowLinearLayout card
     * for tags with a positive id, a plain grey text row for the rest. Unlike bindTags, it has no
     * 12-tag cap.
     */
    public final void bindNowItems() {
        if (menuDetail == null)
            return;

        // Cleared before the null-list check, so a recycled holder never keeps rows from a
        // previous entry even when the new list is missing.
        flowNowLayout.removeAllViews();
        if (menuDetail.getCalendarDetailList() == null)
            return;
        for (FoodMenuDetail.TagBean tag : menuDetail.getCalendarDetailList()) {
            if (tag == null)
                continue;
            if (tag.getId() > 0) {
                FoodMenuNowLinearLayout linearLayout = new FoodMenuNowLinearLayout(itemView.getContext());
                linearLayout.setData(menuDetail.getTimeDesc(), tag);
                flowNowLayout.addView(linearLayout);
            } else {
                TextView textView = new TextView(itemView.getContext());
                textView.setText(tag.getTitle());
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                int paddingV = ScreenUtils.intDpToPxWithContext(itemView.getContext(), 5);
                int paddingH = ScreenUtils.intDpToPxWithContext(itemView.getContext(), 12);
                textView.setPadding(paddingH, paddingV, paddingH, paddingV);

                textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.base_666666));
                textView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.fushi_shape_food_menu_tag_bg));
                flowNowLayout.addView(textView);

                // Layout params are read only after addView, because the LinearLayout parent
                // creates LinearLayout.LayoutParams for the child then; the cast relies on
                // flowNowLayout being a LinearLayout. Each plain row is full width and 40 dp tall,
                // with 8 dp margins on three sides and 6 dp at the bottom.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.intDpToPxWithContext(itemView.getContext(), 40);
                layoutParams.setMargins(ScreenUtils.intDpToPx(8),
                        ScreenUtils.intDpToPx(8),
                        ScreenUtils.intDpToPx(8),
                        ScreenUtils.intDpToPx(6)
                );
                textView.setLayoutParams(layoutParams);
            }
        }
    }
}
