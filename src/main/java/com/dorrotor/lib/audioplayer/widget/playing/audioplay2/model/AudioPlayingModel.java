/*
 * Static factories for the network Observables used by the second playing screen: user info
 * without follow state, topic detail by id, and course detail chosen by the audio's kind. None of
 * the methods subscribe, so the caller decides when a request runs and owns its disposal. Course
 * detail follows the same kind branches as AudioPlayingPresenter and adds a NicoRadio branch.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.model;

import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.freetry.CourseFreeTryInfoHelper;
import com.dorrotor.base_lib.model.FollowReadModel;
import com.dorrotor.base_lib.model.FreeCourseModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.lib.audioplayer.base.converter.CourseDetailBeanConvertUtil;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import io.reactivex.Observable;

public class AudioPlayingModel {
    public static Observable<UserInfo> getUserInfo() {
        UserInfoReq userInfoReq = new UserInfoReq();
        // Follow state is explicitly not requested.
        userInfoReq.setNeedIsFollow(false);
        return ServiceFactory.getServiceFactory().getUserService().userInfo_Ob(userInfoReq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<TopicDetailBean> getTopicDetail(long topicId) {
        TopicDetailReq topicDetailReq = new TopicDetailReq();
        topicDetailReq.setTopicId(topicId);
        return ServiceFactory.getServiceFactory().getTopicService().getTopicDetail_Ob(topicDetailReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Returns null when the audio matches no kind, so callers must check before subscribing.
     * audioBean must not be null, since it is dereferenced without a check.
     */
    public static Observable<CourseDetailBean> getCourseDetailBeanObservable(AudioBean audioBean) {
        Observable<CourseDetailBean> observable = null;

        // Kinds are tested in order; an audio flagged as more than one kind takes the first match.
        if (audioBean.isChildCare()) {

            observable = FreeCourseModel.getChildcareNodeDetail(audioBean.getRelationId(), audioBean.getSourceId())
                    .map(CourseDetailBeanConvertUtil::convertChildcare2Course);

        } else if (audioBean.isWeekbook()) {

            observable = FreeCourseModel.getWeekBookNodeDetail(audioBean.getRelationId(), audioBean.getCategoryId())
                    .map(CourseDetailBeanConvertUtil::convertWeekbook2Course);

        } else if (audioBean.isKnowledge()) {
            // Sends the course id as the goods id, with the relation id and the logged-in user's
            // id.
            ColumnGoodsRelationReq req = new ColumnGoodsRelationReq();
            req.setGoodsId(audioBean.getCourseId());
            req.setRelationId(audioBean.getRelationId());
            req.setUserId(LoginUtils.getUserId());
            observable = ServiceFactory.getServiceFactory().getKnowledgeService().getCommodityRelation(req)
                    .compose(RxHelper.handleResult())
                    .map(bean -> {
                        // Free-try tags are filtered before conversion, as in the presenter.
                        CourseFreeTryInfoHelper.filterFreeTryTag(bean);
                        return CourseDetailBeanConvertUtil.convertColumnGoodsRelation2Course(bean);
                    });
        } else if (audioBean.isFolowRead()) {

            observable = FollowReadModel.newInstance()
                    .getFollowReadPoetryDetail(audioBean.getRelationId(), audioBean.getCourseId(),
                            audioBean.getCategoryId(), "followRead")
                    .map(CourseDetailBeanConvertUtil::convertFollowRead2Course);
        }else if (audioBean.isNicoRadio()){
           // Takes the relation id and source id, the same arguments as the child-care branch.
           observable = FreeCourseModel.getNicoRadioNodeDetail(audioBean.getRelationId(), audioBean.getSourceId())
                    .map(CourseDetailBeanConvertUtil::convertNicoRadio2Course);
        }
        return observable;
    }
}
