/*
 * Display operations the group-buy presenter drives: the share link, the group status and prices,
 * and the share channel.
 */
package app.groupbuy;

public interface GroupBuyPageView {

    void showShareLink(String link);

    void showGroupInfo(int status, long groupPrice, long originPrice, long goodsPrice, int groupMinSize);

    void showShareChannel(String channel);

}
