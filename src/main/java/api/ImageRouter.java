/*
 * Builds request objects for question details, ask lists, lore pages, play authorizations, praise
 * actions and play lists. Each method hands its request to the theme service, which it fetches
 * from ServiceManager at call time. The result is composed through RxHelper.handleResult, and the
 * Observable is returned to the caller. The class holds no fields of its own. fetchLoreList and
 * getPlayList5Mins are static, and the other request methods are reached through the shared
 * instance from getInstance.
 */
package api;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.req.GetPlayListReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.QueryAskDetailReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.nico60.GetNgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseAskDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import io.reactivex.Observable;

import java.util.List;

public class ImageRouter {

    /**
     * The JVM initializes this holder only when INSTANCE is first read, so the shared instance is
     * created lazily and once.
     */
    public static final class InstanceHolder {
        public static final ImageRouter INSTANCE = new ImageRouter();
    }

    public static ImageRouter getInstance() {
        return ImageRouter.InstanceHolder.INSTANCE;
    }

    public ImageRouter() {
    }

    /**
     * The course symbol is copied only when questionSymbol is neither null nor empty; otherwise
     * the request keeps its class default, while loreId is always set.
     */
    public Observable<QueryAskDetailBean> queryAskDetail(long loreId, String questionSymbol){
        QueryAskDetailReq req = new QueryAskDetailReq();
        if (!TextUtils.isEmpty(questionSymbol)){
            req.setCourseSymbol(questionSymbol);
        }
        req.setLoreId(loreId);
        return ServiceManager.getInstance().getThemeService().queryAskDetail(req)
                .compose(RxHelper.handleResult());
    }

    public Observable<List<AskListBean>> getAskList(){
        return ServiceManager.getInstance().getThemeService().getAskList(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * Fixes business type 5 and course symbol "early_question", and sends balaId as the rela id.
     * The request shape matches getSixtyPlayAuth, so a change to the shared fields belongs in
     * both.
     */
    public Observable<CommonGetPlayAuthRes> getEarlyQuestionPlayAuth(String contentId, Long balaId) {
        CommonGetPlayAuthReq req = new CommonGetPlayAuthReq();
        req.setRelaId(balaId);
        req.setContentId(contentId);
        req.setBizType(5);
        req.setCourseSymbol("early_question");
        return ServiceManager.getInstance().getThemeService().getCommonPlayAuth(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Same request as getEarlyQuestionPlayAuth except for the course symbol "sixty".
     */
    public Observable<CommonGetPlayAuthRes> getSixtyPlayAuth(String contentId, Long balaId) {
        CommonGetPlayAuthReq req = new CommonGetPlayAuthReq();
        req.setRelaId(balaId);
        req.setContentId(contentId);
        req.setBizType(5);
        req.setCourseSymbol("sixty");
        return ServiceManager.getInstance().getThemeService().getCommonPlayAuth(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Page number, page size and course symbol are passed through as given, with no range or null
     * check here.
     */
    public Observable<BaseListResponse<GetNgmmLoreListRes>> fetchLorePage(long currentPage, long pageSize, String courseSymbol) {
        GetNgmmLoreListReq req = new GetNgmmLoreListReq();
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setCourseSymbol(courseSymbol);
        return ServiceManager.getInstance()
                .getThemeService()
                .fetchLorePage(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<NgmmLoreListRes> fetchLoreList(NgmmLoreListReq req) {
        // A null request yields an Observable that fails on subscription instead of throwing here,
        // so callers get it in their error path and the theme service is never called.
        if (req == null) {
            return Observable.error(new Throwable("请求参数为空"));
        }

        return ServiceManager.getInstance()
                .getThemeService()
                .fetchLoreList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 目标音视频点赞
     */
    public Observable<Boolean> praiseContent(long loreId, boolean positive) {
        // The lore id is sent as the server id with server type 1 and course symbol "sixty", and
        // positive becomes the like flag.
        PraiseReq req = new PraiseReq();
        req.setLike(positive);
        req.setServerId(loreId);
        req.setCourseSymbol("sixty");
        req.setServerType(1L);
        return ServiceManager.getInstance().getThemeService().praise(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike praiseContent, the praise state is an int passed straight to setHasPraise, and no
     * course symbol is set.
     */
    public Observable<Object> praiseAskDetail(long loreId, int positive) {
        PraiseAskDetailReq req = new PraiseAskDetailReq();
        req.setLoreId(loreId);
        req.setHasPraise(positive);
        return ServiceManager.getInstance().getThemeService().praiseAskDetail(req)
                .compose(RxHelper.handleResult());
    }

    @Deprecated
    public Observable<PlayAuthBean> getSourcePlayAuth(String contentId) {
        // Only the content id is supplied, through the one-argument constructor;
        // getSourcePlayAuthByParams calls the same service method with more fields.
        GetSourcePlayAuthReq req = new GetSourcePlayAuthReq(contentId);
        return ServiceManager.getInstance().getThemeService().getSourcePlayAuth(req)
                .compose(RxHelper.handleResult());
    }

    public Observable<PlayAuthBean> getSourcePlayAuthByParams(String contentId, Long bindId, Integer bizType, String courseSymbol) {
        // Each argument is applied only when present: null or empty strings and null boxed numbers
        // leave that field at its default. For example, (null, 7L, null, "sixty") sets only rela
        // id 7 and course symbol "sixty".
        GetSourcePlayAuthReq req = new GetSourcePlayAuthReq();
        if (!TextUtils.isEmpty(contentId)) {
            req.setContentId(contentId);
        }
        if (bindId != null) {
            req.setRelaId(bindId);
        }
        if (bizType != null) {
            req.setBizType(bizType);
        }
        if (!TextUtils.isEmpty(courseSymbol)) {
            req.setCourseSymbol(courseSymbol);
        }
        return ServiceManager.getInstance().getThemeService().getSourcePlayAuth(req).compose(RxHelper.handleResult());
    }

    public static Observable<PlayListBean> getPlayList5Mins(long currentId) {
        // The user id is read from UserPrefs on every call rather than passed in, and currentId is
        // sent as the goods id.
        long userId = UserPrefs.getUserId();
        GetPlayListReq req = new GetPlayListReq();
        req.setUserId(userId);
        req.setGoodsId(currentId);
        return ServiceManager.getInstance().getThemeService().getPlayList(req)
                .compose(RxHelper.handleResult());
    }

}
