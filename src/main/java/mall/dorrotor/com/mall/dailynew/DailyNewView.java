/*
 * Callbacks that the presenter pushes results to. The presenter also calls showContent,
 * showNetError and hideLoading, which come through BabyInfoView, and reads its Context from
 * getContext2.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.ArrayList;

public interface DailyNewView extends BabyInfoView {

    /**
     * 展示轮播图
     * @param bean 轮播图数据
     */
    void showBanner(BannerBean bean);

    /**
     * 展示每日新品列表
     * @param dailyNewList 每日新品列表数据
     */
    void showDailyNewList(ArrayList<DailyNewListBean> dailyNewList);

    /**
     * 上拉加载完成
     */
    void finishLoadMore();

    @Override
    Context getContext2();
}
