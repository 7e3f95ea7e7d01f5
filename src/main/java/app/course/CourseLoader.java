/*
 * Builds RxJava observables that fetch course detail, topic detail and the current user's info.
 * loadCourseDetail picks one backend request from the audio item's type flags. It maps each
 * response into a common CourseDetailBean, so callers subscribe to the same type whatever the
 * source.
 */
package app.course;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import api.CourseApi;
import api.FollowReadApi;

import app.ServiceManager;
import app.coursemap.CourseDetailMapper;
import trial.TrialTagFilter;

import io.reactivex.Observable;

public class CourseLoader {

    public static Observable<CourseDetailBean> loadCourseDetail(AudioBean audioBean) {
        // This stays null when no type flag matches, so callers must check it before subscribing.
        Observable<CourseDetailBean> observable = null;

        // The flags are tested in this order, and the first true one wins.
        if (audioBean.isChildCare()) {
            observable = CourseApi.fetchChildcareNodeDetail(audioBean.getRelationId(),
                    audioBean.getSourceId()).map(CourseDetailMapper::fromChildcare);

        } else if (audioBean.isWeekbook()) {
            observable = CourseApi.fetchWeekBookNodeDetail(audioBean.getRelationId(),
                    audioBean.getCategoryId()).map(CourseDetailMapper::fromWeekBook);

        } else if (audioBean.isKnowledge()) {
            // Sends the course id as the goods id, together with the session's user id.
            ColumnGoodsRelationReq req = new ColumnGoodsRelationReq();
            req.setGoodsId(audioBean.getCourseId());
            req.setRelationId(audioBean.getRelationId());
            req.setUserId(SessionHelper.getUserId());

            // handleResult runs before map, so toCourseDetail receives a ColumnGoodsRelationBean.
            observable = ServiceManager.getInstance().getThemeService().getColumnGoodsRelation(req)
                    .compose(RxHelper.handleResult())
                    .map(bean -> toCourseDetail(bean));

        } else if (audioBean.isFolowRead()) {
            // Passes the fixed source string followRead as the last argument.
            observable = FollowReadApi.getInstance().fetchFollowReadPoetryDetail(audioBean.getRelationId(),
                    audioBean.getCourseId(), audioBean.getCategoryId(),
                    "followRead").map(CourseDetailMapper::fromFollowReadPoetry);

        } else if (audioBean.isNicoRadio()) {
            observable = CourseApi.fetchNicoRadioDetail(audioBean.getRelationId(),
                    audioBean.getSourceId()).map(CourseDetailMapper::fromMomRadioStation);
        }

        return observable;
    }

    /**
     * This runs inside map, so an exception thrown here reaches subscribers as an error.
     * clearTrialTag acts on the data before it is mapped.
     */
    public static CourseDetailBean toCourseDetail(ColumnGoodsRelationBean data) throws Exception {
        TrialTagFilter.clearTrialTag(data);

        return CourseDetailMapper.fromColumnGoods(data);
    }

    public static Observable<TopicDetailBean> loadTopicDetail(long topicId) {
        TopicDetailReq req = new TopicDetailReq();
        // Only the topic id is set on the request.
        req.setTopicId(topicId);

        return ServiceManager.getInstance().getTopicService().getTopicDetail(req).compose(RxHelper.handleResult());
    }

    public static Observable<UserInfo> loadUserInfo() {
        UserInfoReq req = new UserInfoReq();
        // Asks the user service not to include follow status.
        req.setNeedIsFollow(false);

        return ServiceManager.getInstance().getUserService().getUserInfo(req).compose(RxHelper.handleResult());
    }
}
