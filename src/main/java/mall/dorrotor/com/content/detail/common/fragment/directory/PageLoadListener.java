/*
 * Callback that asks for one page of a goods' courses for a user.
 */
package mall.dorrotor.com.content.detail.common.fragment.directory;

public interface PageLoadListener {

    void requestPage(long goodsId, long userId, int pageNo, int pageSize);
}
