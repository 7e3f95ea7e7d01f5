/*
 * Fetches personal data: collected items and collected knowledge through the knowledge API, and
 * profile detail and home info through the personal API. getPersonalDetail also stores parts of
 * the returned detail in UserPrefs before emitting it. Code that reads those preferences therefore
 * sees the latest values once a detail arrives.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.PersonalDetailReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.Observable;

public class PersonalRepository {
    public static PersonalRepository getInstance() {
        return PersonalHolder.instance;
    }

    public Observable<BaseListResponse<MyCollectBean>> queryMyCollect(SearchDalveRixReqParams reqParams) {
        return ServiceManager.getInstance().getKnowledgeApi().getMyCollectList(reqParams).compose(RxHelper.handleResult());
    }

    public Observable<CollectKnowListResponse> queryKnowCollect(SearchDalveRixReqParams reqParams) {
        return ServiceManager.getInstance().getKnowledgeApi().getCollectKnowList(reqParams).compose(RxHelper.handleResult());
    }

    /**
     * The follow field gets userId and birthStatus is fixed at 1. The detail passes through
     * cacheDetail before applySchedulers is composed, so the preference writes happen before
     * subscribers see the bean.
     */
    public Observable<PersonalDetailBean> getPersonalDetail(long currentUserId, long userId) {
        PersonalDetailReqParams reqParams = new PersonalDetailReqParams();
        reqParams.setCurrentUserId(currentUserId);
        reqParams.setFollow(userId);
        reqParams.setBirthStatus(1);

        return ServiceManager.getInstance().getPersonalApi().getPersonalDetail(reqParams).compose(RxHelper.unwrapResult())
                .map(PersonalRepository::cacheDetail)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Writes the VIP level, evaluation, value tag and member flag to UserPrefs and returns the
     * same bean. A null bean is returned untouched, with nothing written.
     */
    public static PersonalDetailBean cacheDetail(PersonalDetailBean detailBean) throws Exception {
        if (detailBean != null) {
            UserPrefs.setVipLevel(detailBean.getVipLevel());
            UserPrefs.setPersonDetailEvaluation(detailBean.getEvaluation());
            UserPrefs.setUserValueTag(detailBean.getUserValueTag());
            UserPrefs.setUserMemberFlag(detailBean.getMemberFlag());
        }
        return detailBean;
    }

    /**
     * A failed request emits an empty QueryHomeRes instead of an error. Subscribers therefore
     * cannot tell a failure apart from a response with no data.
     */
    public Observable<QueryHomeRes> getHomeInfo() {
        return ServiceManager.getInstance().getPersonalApi().queryHome(new VoidReq())
                .compose(RxHelper.handleResult())
                .onErrorReturnItem(new QueryHomeRes());
    }

    public PersonalRepository() {
    }

    public static final class PersonalHolder {
        public static final PersonalRepository instance = new PersonalRepository();
    }
}
