/*
 * Loads the tag list once through RecommendModel when init is called and hands the result to the
 * view. Success and failure both switch the view to its content state. Failure passes null as the
 * tag list, so showContentData must accept null.
 */
package mall.dorrotor.com.home.recommend;

import com.dorrotor.base_lib.bean.TagBean;

import java.util.ArrayList;

public class RecommendPresenter implements RecommendContract.Presenter {
    public final RecommendContract.View mView;
    private final RecommendModel mModel;


    public RecommendPresenter(RecommendContract.View view,RecommendModel model){
        this.mView=view;
        this.mModel=model;
    }

    @Override
    public void init() {
        mModel.getTabsList(new RecommendModel.GetTabsListener() {
            @Override
            public void doInSuccess(ArrayList<TagBean> list) {
                mView.showContent();
                mView.showContentData(list);
            }
            @Override
            public void doInFail(String errorMsg) {
                mView.showContent();
                mView.showContentData(null);
            }
        });
    }
}
