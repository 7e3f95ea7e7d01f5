/*
 * Fetches the group-buy details for one id through an RxJava call and keeps the latest result for
 * the presenter. The id starts at -1 and is sent as it is, so calling refresh before setGroupBuyId
 * requests id -1. A successful fetch stores the bean and then calls listener.refreshStatus, which
 * reads it back through getGroupBuyInfo. An error calls onLoadError and keeps the previous bean.
 * getShareUrl appends the current id to a detail URL built from ApiUrls.baseUrl.
 */
package app.groupbuy;

import android.content.Context;

import app.ServiceManager;
import app.config.ApiUrls;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GroupBuyInfoReq;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupBuyInfoModel implements GroupBuyModel {
    /**
     * Static final, so ApiUrls.baseUrl is read only once, when the class is initialised.
     */
    public static final String DETAIL_URL_PREFIX = ApiUrls.baseUrl() + "knowledge/groupbuy/detail?groupBuyId=";

    public Context context;
    public GroupBuyModelListener listener;
    public long groupBuyId = -1;

    public GroupBuyInfoBean groupBuyInfo;

    public GroupBuyInfoModel(Context context, GroupBuyModelListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroupBuyInfoBean getGroupBuyInfo() {
        return groupBuyInfo;
    }

    @Override
    public void refresh() {
        GroupBuyInfoReq req = new GroupBuyInfoReq();
        req.setGroupBuyId(groupBuyId);

        // handleResult is applied before subscribing, and onNext receives the unwrapped bean.
        ServiceManager.getInstance().getThemeService().getGroupBuyInfo(req)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<GroupBuyInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        NLog.info("GroupBuyInfoModel", "onSubscribe");
                    }

                    @Override
                    public void onNext(GroupBuyInfoBean s) {
                        NLog.info("GroupBuyInfoModel", "onNext");
                        // Stored before notifying, so refreshStatus reads the new bean and not the
                        // previous one.
                        groupBuyInfo = s;
                        listener.refreshStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NLog.info("GroupBuyInfoModel", "onError");
                        listener.onLoadError();
                    }

                    @Override
                    public void onComplete() {
                        NLog.info("GroupBuyInfoModel", "onComplete");
                    }
                });
    }

    @Override
    public String getShareUrl() {
        // With id 42 this is the prefix followed directly by 42, with no encoding.
        return DETAIL_URL_PREFIX + groupBuyId;
    }

    @Override
    public void setGroupBuyId(long groupBuyId) {
        if (this.groupBuyId != groupBuyId) {
            this.groupBuyId = groupBuyId;
        }
    }

}
