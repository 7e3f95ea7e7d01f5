/*
 * Callbacks for taps on content entries, list page changes, and praise, share and collect actions
 * on a ContentItem.
 */
package app.content2;

public interface ContentActionListener {

    /**
     * 点击条目
     */
    void onItemClick(ContentItem entity);

    /**
     * 列表页切换
     */
    void onPageChanged(int position);

    /**
     * 点赞
     */
    void onPraise(ContentItem entity);

    /**
     * 分享
     */
    void onShare(ContentItem entity);

    /**
     * 收藏
     */
    void onCollect(ContentItem entity);

}
