/*
 * Declares the display operations the presenter drives: the header and category list, the current
 * index, the buy and bottom buttons, loading and error states, topics, the report flag and page,
 * pop-up ads and messages. getContext supplies the context the presenter uses to build its receive
 * dialog.
 */
package com.dorrotor.niangaomama.math.home;

import android.content.Context;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

import java.util.List;

public interface ElsaRixView {

    void updateBuyButton(int nameResId,boolean show);

    void showTopics(long topicId, List<TopicPostListItemBean> listItemBeans);

    void setNeedReport(boolean needReport);

    void showPopAd(AdInfoBean adInfoBean);

    void dismissLoading();

    void showMessage(String message);

    void showReportPage();

    void showTryOutLocked();

    void updateHeader(boolean isPurchased, long courseId, int levelType, List<BoxCategoryListBean.CategoryItemBean> categoryList);

    void onCourseChanged(long cacheKey);

    void setLoading2(boolean show);

    void showState(boolean load_failed, String message);

    void setBottomButton(int button_container, boolean show, String text);

    Context getContext();

    void setCurrentIndex(int index);
}
