/*
 * Shows a daily meal menu card: a tab strip of days, a boss talk line, a menu list, and a button
 * that cycles extra menus. In guide mode it instead shows a prompt to add a baby. The constructor
 * finds views, wires clicks and attaches FoodMenuItemAdapter. showContent stores the calendar and
 * change lists and builds tabs that select index 3 and feed that day's menu to the adapter. Tab
 * clicks call selectTab and refresh the adapter. showGuide swaps in the guide with a fixed
 * seven-tab strip.
 */
package com.ralvavan.fushi.home.food.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuBean;
import com.dorrotor.base_lib.net.res.dalverix.SolidFoodsHomeRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.DateTimeUtils2;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.indicator.FoodMenuIndicatorAdapter;
import com.ralvavan.fushi.home.food.adapter.FoodMenuItemAdapter;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FoodMenuHolder extends RecyclerView.ViewHolder {

    public final int tabCount = 3;
    //顶部
    public View cardRoot;
    public View contentRoot;
    public View guideRoot;
    public final int indicatorColor;
    public ImageView changeButton;
    /**
     * Counts change-button taps; the count modulo 3 picks which menu changeBatch shows.
     */
    public int changeClickCount = 0;
    public View bossTalkRoot;
    public TextView bossTalkText;

    //导航
    public MagicIndicator magicIndicator;
    //菜单
    public RecyclerView menuRecycler;
    public FoodMenuItemAdapter menuAdapter;
    //数据
    public List<FoodMenuBean> calendarList;
    public List<FoodMenuBean> changeCalendarList;

    public static void onAddBabyClick(View view) {
        Tracker.CommonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder()
                        .elementName("添加宝宝信息")
                        .pageName("辅食大全主页")
                        .pageTitle("辅食大全主页")
        );
        LoginRouter.buildGuestAddBaby().navigation(view.getContext());
    }

    public FoodMenuHolder(@NonNull View itemView, int indicatorColor) {
        super(itemView);
        // Assigned before bindViews, which reads it to color the tab strip; reversing the order
        // would paint the strip with 0.
        this.indicatorColor = indicatorColor;

        bindViews(itemView);
        setupRecycler();
    }

    public void applyHomeData(SolidFoodsHomeRes res) {
        //设置顶部的tab
        calendarList = res.getCalendarList();
        //设置换一批的数据
        changeCalendarList = res.getChangeCalendarList();
        setupIndicator();
    }

    public final void selectTab(int curIndex) {
        magicIndicator.onPageSelected(curIndex);

        // The change button appears only on the today tab, and only when an alternative menu
        // exists.
        if (3 == curIndex && changeCalendarList != null && changeCalendarList.size() > 0) {
            changeButton.setVisibility(View.VISIBLE);
        } else {
            changeButton.setVisibility(View.GONE);
        }

        // calendarList must already be set and curIndex must be a valid index into it.
        FoodMenuBean foodMenuBean = calendarList.get(curIndex);
        if (foodMenuBean != null && !TextUtils.isEmpty(foodMenuBean.getBossTalk())) {
            bossTalkRoot.setVisibility(View.VISIBLE);
            bossTalkText.setText(foodMenuBean.getBossTalk());
        } else {
            bossTalkRoot.setVisibility(View.GONE);
            bossTalkText.setText("");
        }

        // contentRoot is hidden when the selected day has no detail entries.
        if (foodMenuBean != null && foodMenuBean.getDetailList() != null && foodMenuBean.getDetailList().size() > 0) {
            contentRoot.setVisibility(View.VISIBLE);
        } else {
            contentRoot.setVisibility(View.GONE);
        }
    }

    public final void setupRecycler() {
        menuAdapter = new FoodMenuItemAdapter(itemView.getContext());
        menuRecycler.setAdapter(menuAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        menuRecycler.setLayoutManager(manager);
    }

    public final void setupIndicator() {
        List<String> titles = new ArrayList<>();
        // Titles follow the list index: 2, 3 and 4 are yesterday, today and tomorrow. Other
        // indices pass i - 3 as an offset, so index 0 gives -3 and index 6 gives 3.
        for (int i = 0; i < calendarList.size(); i++) {
            if (i == 3) {
                titles.add("今日餐单");
            } else if (i == 2) {
                titles.add("昨日");
            } else if (i == 4) {
                titles.add("明日");
            } else {
                titles.add(DateTimeUtils2.getWeekdayName(i - 3));
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(itemView.getContext());
        FoodMenuIndicatorAdapter tabAdapter = new FoodMenuIndicatorAdapter(titles);
        // Each tab click reuses the titles list to build the tracking element name.
        tabAdapter.setItemClickListener(position -> onMenuClick(titles, position));
        commonNavigator.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();

        magicIndicator.setNavigator(commonNavigator);
        if (calendarList.size() > 3) {
            selectTab(3);
        } else {
            selectTab(0);
        }
        // The adapter starts on calendar entry 3, flagged as today.
        menuAdapter.setFoodMenu(calendarList.get(3), true);
    }

    private void onMenuClick(List<String> titles, int pos) {
        selectTab(pos);
        // The second argument is true only when the today tab is clicked.
        menuAdapter.setFoodMenu(calendarList.get(pos), pos == 3);
        //统计埋点
        Tracker.CommonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder()
                        .pageName("辅食大全主页")
                        .pageTitle("辅食大全主页")
                        .elementName("餐单_" + titles.get(pos))
        );
    }

    private void changeBatch() {
        if (changeCalendarList != null) {
            changeClickCount++;
            // Taps cycle through 1, 2, 0. The first tap shows change entry 0 and the second shows
            // entry 1. The third returns to calendar entry 3 through selectTab(3), which also
            // restores that day's boss talk.
            switch (changeClickCount % 3) {
                case 0:
                    selectTab(3);
                    menuAdapter.setFoodMenu(calendarList.get(3), true);
                    break;
                case 1:
                    // These size checks skip a step when the change list is short, but the count
                    // has already advanced.
                    if (changeCalendarList.size() > 0) {
                        menuAdapter.setFoodMenu(changeCalendarList.get(0), true);
                        // Only the text is replaced; bossTalkRoot visibility stays as selectTab
                        // last set it.
                        bossTalkText.setText(changeCalendarList.get(0).getBossTalk());
                    }
                    break;
                case 2:
                    if (changeCalendarList.size() > 1) {
                        menuAdapter.setFoodMenu(changeCalendarList.get(1), true);
                        bossTalkText.setText(changeCalendarList.get(1).getBossTalk());
                    }
                    break;
                default:
                    break;
            }
            Tracker.CommonTracker.trackElementClickBuilder(
                    new CommonAppElementClickBean.Builder()
                            .pageName("辅食大全主页")
                            .pageTitle("辅食大全主页")
                            .elementName("餐单_换一批")
            );
        } else {
            // Only a null change list shows this toast; an empty list takes the branch above,
            // where every case skips.
            ToastUtils2.showDefaultToast("没有餐单可换了奥");
        }
    }

    public final void bindViews(View view) {
        magicIndicator = view.findViewById(R.id.indicator);
        cardRoot = view.findViewById(R.id.cardRoot);
        changeButton = view.findViewById(R.id.ivChange);
        menuRecycler = view.findViewById(R.id.recyclerview);
        bossTalkRoot = view.findViewById(R.id.bossTalkRoot);
        View indicatorFl = view.findViewById(R.id.indicator_fl);
        bossTalkText = view.findViewById(R.id.bossTalkTv);
        guideRoot = view.findViewById(R.id.guideRoot);
        contentRoot = view.findViewById(R.id.contentRoot);

        indicatorFl.setBackgroundColor(indicatorColor);

        RxHelper.click(this::changeBatch, changeButton);
        // The guide tap records a tracking event, then opens the guest add-baby route.
        RxHelper.click(() -> onAddBabyClick(view), guideRoot);
    }

    public void showContent(SolidFoodsHomeRes res) {
        // Content and guide are exclusive: each show method sets both visibilities.
        guideRoot.setVisibility(View.GONE);
        cardRoot.setVisibility(View.VISIBLE);
        applyHomeData(res);
    }

    public void showGuide() {
        guideRoot.setVisibility(View.VISIBLE);
        cardRoot.setVisibility(View.GONE);

        List<String> titles = new ArrayList<>();
        // Guide mode always builds seven tabs using the same title rules as setupIndicator, and it
        // does not touch the menu adapter.
        for (int i = 0; i < 7; i++) {
            if (i == 3) {
                titles.add("今日餐单");
            } else if (i == 2) {
                titles.add("昨日");
            } else if (i == 4) {
                titles.add("明日");
            } else {
                titles.add(DateTimeUtils2.getWeekdayName(i - 3));
            }
        }

        CommonNavigator guideNavigator = new CommonNavigator(itemView.getContext());
        // No item click listener is set on this adapter, unlike the one built in setupIndicator.
        guideNavigator.setAdapter(new FoodMenuIndicatorAdapter(titles));
        magicIndicator.setNavigator(guideNavigator);
        guideNavigator.onPageSelected(3);
    }
}
