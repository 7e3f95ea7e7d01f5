/*
 * View contract for composing and submitting an article: showing title, word count, status, period
 * and tips, toggling submit, showing loading and results, and supplying the period items.
 */
package app.publish;

import com.dorrotor.app.post.release.bean.ArticleSuccessBean;
import com.dorrotor.app.post.release.bean.PeriodItemBean;

import java.util.List;

public interface PublishView {

    void init();

    void showTitle(String title);

    void showWordCount(int count);

    void showStatus(int type, String msg);

    void setSubmitEnabled(boolean enable);

    void showTip(String msg);

    void showPeriod(int period);

    /**
     * 创建文章
     */
    void submitArticle(String title, String period, String content, long msgId);

    /**
     * 文章发布成功
     */
    void showPublishSuccess(ArticleSuccessBean bean);

    void showErrorMessage(String msg);

    /**
     * 获取期数信息
     */
    List<PeriodItemBean> getPeriodItems();

    void showLoading();

    void hideLoading();
}
