/*
 * Pages parenting articles from the parenting service and turns them into day-grouped items for
 * the presenter that created it. loadBasicInfo and refreshData restart at page 1, and loadMoreInfo
 * fetches the next page until the stored total is reached. Each response runs on a new thread and
 * is delivered on the Android main thread. Success handlers parse the page into the flat mArticles
 * list and then call back the presenter's success method, while failures call its fail method.
 * getParentingNeedDayItems regroups the whole list by date on each call, so callers read it after
 * a success callback.
 */
package com.dorrotor.niangaomama.parenting.need.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.req.ParentingNeedRequestParams;
import com.dorrotor.base_lib.net.res.parentingneed.DataItem;
import com.dorrotor.base_lib.net.res.parentingneed.DataSubItem;
import com.dorrotor.base_lib.net.res.parentingneed.ParentingNeedResponseBean;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayArticleItemBean;
import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;
import com.dorrotor.niangaomama.parenting.need.presenter.IParentingNeedPresenter;
import com.dorrotor.niangaomama.parenting.need.util.DateParseUtil;
import com.ralvavan.niangaomama.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿页面（We页面）加载需要的数据的Model实现类
 */
public class ParentingNeedModel implements IParentingNeedModel {
    private final Context mContext;
    private final IParentingNeedPresenter mPresenter;
    /**
     * Total from the last first-page response; it stays 0 until a first page succeeds, so
     * isInfoLoadComplete is true before any load.
     */
    private int mAllArticleCountFromServer; // 文章总数
    /**
     * Page to request next; loadBasicInfo resets it to 1, and each successful response advances
     * it.
     */
    private int mPageNumber = 1;    // 页索引，从1开始
    private int mArticleNumInPage = 20; // 每页加载的文章数目

    /**
     * Every loaded article in arrival order, only appended to by parseDataItem and cleared only
     * when a first-page response succeeds.
     */
    private final List<ParentingNeedDayArticleItemBean> mArticles = new ArrayList<>();  // 所有的文章item

    public ParentingNeedModel(Context context, IParentingNeedPresenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public void refreshData() {
        loadBasicInfo();
    }

    @Override
    public boolean isInfoLoadComplete() {
        // Example with a total of 45 and pages of 20: 20, then 40, then 45 loaded; at 45 the next
        // loadMoreInfo reports completion instead of requesting.
        return mArticles.size() >= mAllArticleCountFromServer;
    }

    @Override
    public List<ParentingNeedDayBean> getParentingNeedDayItems() {
        // The result is a new list built from mArticles on each call, not a cached one.
        return filterArticle();
    }

    @Override
    public void loadBasicInfo() {
        /* 这里需要先做初始化 */
        mPageNumber = 1;
        // Both paging values are reset before the request is built, because loadInfo reads them
        // when it creates the request parameters.
        mArticleNumInPage = 20;

        loadInfo(bean -> {
            // Clearing happens in the success callback, so the old articles stay until new data
            // arrives; the increment makes the next loadMoreInfo ask for page 2.
            mArticles.clear();
            mPageNumber++;
            DataItem item = bean.getData();
            // Only the first-page response updates the total; loadMoreInfo keeps the value stored
            // here.
            mAllArticleCountFromServer = item.getTotalNumber();
            parseDataItem(item.getData());
            mPresenter.loadBasicInfoSuccess();
        }, e -> mPresenter.loadBasicInfoFail());
    }

    @Override
    public void loadMoreInfo() {
        // When everything is loaded, no request is sent; the presenter is told instead.
        if (isInfoLoadComplete()) {
            mPresenter.infoLoadCompleted();
        } else {
            loadInfo(bean -> {
                mPageNumber++;
                DataItem item = bean.getData();
                parseDataItem(item.getData());
                mPresenter.loadMoreInfoSuccess();
            }, e -> mPresenter.loadMoreInfoFail());
        }
    }

    /**
     * Requests the page in mPageNumber with mArticleNumInPage items; the subscription runs on a
     * new thread and delivers onSuccess or onError on the main thread, where this model's fields
     * are changed.
     */
    private void loadInfo(Consumer<ParentingNeedResponseBean> onSuccess, Consumer<Throwable> onError) {
        ServiceFactory.getServiceFactory().getParentingService()
                .getParentingNeedInfo(new ParentingNeedRequestParams(mPageNumber, mArticleNumInPage))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    /**
     * 解析DataItem中的文章item
     *
     * @param items DataItem中的文章item
     */
    private void parseDataItem(List<DataSubItem> items) {
        // A null or empty page adds nothing, but callers still advance the page and call the
        // success callback.
        if (items != null && items.size() >= 1) {
            for (DataSubItem item : items) {
                ParentingNeedDayArticleItemBean articleItemData = new ParentingNeedDayArticleItemBean();
                articleItemData.setDateString(item.getDate());
                articleItemData.setArticlePostId(item.getPostId());
                articleItemData.setArticleTitle(item.getTitle());
                articleItemData.setArticleCategory(item.getCategory());
                articleItemData.setArticleImgUrl(item.getImage());
                articleItemData.setPeriodDesc(item.getAgeDesc());
                articleItemData.setArticleReadNumber(item.getAccessNum());

                articleItemData.setPhaseCode(item.getPhaseCode());
                articleItemData.setYear(item.getYear());
                articleItemData.setMonthWeek(item.getMonthWeek());
                articleItemData.setDay(item.getDay());

                mArticles.add(articleItemData);
            }
        }
    }

    /**
     * 对文章数据进行过滤
     *
     * @return 可用的文章数据List
     */
    private List<ParentingNeedDayBean> filterArticle() {
        List<ParentingNeedDayBean> ret = new ArrayList<>();

        // 按照天划分数据
        for (ParentingNeedDayArticleItemBean data : mArticles) {

            // 没有ID或者date为空的数据过滤掉
            if (data.getArticlePostId() < 0 || TextUtils.isEmpty(data.getDateString())) {
                continue;
            }

            // Each day is matched by a linear scan on the trimmed date, so days keep first-seen
            // order; articles A(d1), B(d2), C(d1) give d1 with A and C, then d2 with B.
            ParentingNeedDayBean dayItem = null;
            if (ret.size() > 0) {
                for (ParentingNeedDayBean theDay : ret) {
                    if (theDay.getTag().trim().equals(data.getDateString().trim())) {
                        dayItem = theDay;
                        break;
                    }
                }
            }

            if (dayItem == null) {
                dayItem = new ParentingNeedDayBean();
                // Indexes 1 and 2 of the parsed date list become the month and day of the new day
                // item.
                List<String> temp = DateParseUtil.parseDate(data.getDateString().trim());
                dayItem.setDataMonth(temp.get(1));
                dayItem.setDateDay(temp.get(2));
                // The period text comes from the first kept article of that day; later articles on
                // the same date do not change it.
                dayItem.setPeriodDesc(generateBabyPeriodString(data.getPhaseCode(), data.getYear(), data.getMonthWeek(), data.getDay()));
                dayItem.setTag(data.getDateString().trim());

                dayItem.addOneArticle(data);
                // 将这个item添加到List中
                ret.add(dayItem);
            } else {
                dayItem.addOneArticle(data);
            }
        }

        return ret;
    }

    /**
     * 获取宝宝的阶段描述字符串
     */
    private String generateBabyPeriodString(int phaseCode, int year, int monthWeek, int day) {
        // Builds the period text by picking a format string based on which of year, monthWeek and
        // day are at least 1; if no case matches, the result stays empty.
        String ret = "";
        // Phase code 0 uses the pre formats with week and day only, so year is ignored; for
        // example monthWeek 0 and day 3 uses the pre-day format with 3.
        if (phaseCode == 0) {
            if (day >= 1) {
                if (monthWeek >= 1) {
                    ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_pre_week_day), monthWeek, day);
                } else {
                    ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_pre_day), day);
                }
            } else {
                if (monthWeek >= 1) {
                    ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_pre_week), monthWeek);
                }
            }
        } else {
            // Any other phase uses the birth formats; for example year 0, monthWeek 3, day 5 picks
            // the birth month-day format with (3, 5), and all three at 0 leave the result empty.
            if (day >= 1) {
                if (monthWeek >= 1) {
                    if (year >= 1) {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_year_month_day), year, monthWeek, day);
                    } else {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_month_day), monthWeek, day);
                    }
                } else {
                    if (year >= 1) {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_year_day), year, day);
                    } else {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_day), day);
                    }
                }
            } else {
                if (monthWeek >= 1) {
                    if (year >= 1) {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_year_month), year, monthWeek);
                    } else {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_month), monthWeek);
                    }
                } else {
                    if (year >= 1) {
                        ret = String.format(mContext.getResources().getString(R.string.parenting_parenting_need_baby_birth_year), year);
                    }
                }
            }
        }

        return ret;
    }
}
