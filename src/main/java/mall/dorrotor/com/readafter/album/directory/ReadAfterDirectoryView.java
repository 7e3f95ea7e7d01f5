/*
 * Callbacks through which ReadAfterDirectoryPresenter sends pages and messages back;
 * ReadAfterDirectoryFragment implements it, and the status and context methods come from
 * BabyInfoView.
 */
package mall.dorrotor.com.readafter.album.directory;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;

public interface ReadAfterDirectoryView extends BabyInfoView {

    /**
     * 拼接数据
     */
    void appendItems(FollowReadCategoryListRes data);

    /**
     * 结束刷新
     */
    void hideRefresh();

    /**
     * 弹toast
     */
    void showToast28(String toast);

    /**
     * 赋值
     */
    void setItems(FollowReadCategoryListRes data);

}
