/*
 * Fetches group-buy data for one group-buy id and builds the web page URL for it. The presenter
 * sets the id with updateGroupBuyId and then calls queryCourseById, which sends an asynchronous
 * request. On success the request caches the result before calling the presenter's success method;
 * on failure it calls the fail method. getGroupBuyInfoBean returns that cached bean, which is null
 * until a query succeeds.
 */
package mall.dorrotor.com.content.detail.group.detail;

import android.content.Context;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GroupBuyInfoReq;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupBuyInfoModel implements GroupBuyInfoContract.Model {

    private final static String LOG_TAG = "GroupBuyInfoModel";
    /**
     * This is a static final, so the host is read once when the class is initialised. The id is
     * appended as the query value; for example, id 42 gives this prefix followed by 42.
     */
    private static final String TARGET_URL_PREFIX = AppUrlAddress.getAppHostUrl() + "knowledge/groupbuy/detail?groupBuyId=";

    private Context mContext;
    /**
     * Stays -1 until an id is set, so a URL or query made before that uses -1.
     */
    private long mGroupBuyId = -1;
    public GroupBuyInfoBean mGroupBuyInfoBean;
    public GroupBuyInfoContract.Presenter mPresenter;

    public GroupBuyInfoModel(Context context, GroupBuyInfoContract.Presenter presenter) {
        mContext = context;
        this.mPresenter = presenter;
    }

    @Override
    public void updateGroupBuyId(long id) {
        // Setting the same id again leaves the state unchanged.
        if (mGroupBuyId != id) {
            mGroupBuyId = id;
        }
    }

    @Override
    public String getContentUrl() {
        return TARGET_URL_PREFIX + mGroupBuyId;
    }

    @Override
    public void queryCourseById() {
        GroupBuyInfoReq groupBuyInfoReq = new GroupBuyInfoReq();
        groupBuyInfoReq.setGroupBuyId(mGroupBuyId);
        ServiceFactory.getServiceFactory().getKnowledgeService().queryGroupBuyInfo(groupBuyInfoReq)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<GroupBuyInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        NLog.info(LOG_TAG, "onSubscribe");
                    }

                    @Override
                    public void onNext(GroupBuyInfoBean groupBuyInfoBean) {
                        NLog.info(LOG_TAG, "onNext");
                        // The bean is stored before the callback runs, so the presenter can read
                        // it through getGroupBuyInfoBean inside queryGroupBuyInfoSuccess.
                        mGroupBuyInfoBean = groupBuyInfoBean;
                        mPresenter.queryGroupBuyInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NLog.info(LOG_TAG, "onError");
                        // The cached bean is left as it was, so after a failure the presenter
                        // still sees the last successful result.
                        mPresenter.queryGroupBuyInfoFail();
                    }

                    @Override
                    public void onComplete() {
                        NLog.info(LOG_TAG, "onComplete");
                    }
                });
    }

    @Override
    public GroupBuyInfoBean getGroupBuyInfoBean() {
        return mGroupBuyInfoBean;
    }

}
