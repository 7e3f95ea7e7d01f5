/*
 * Drives the topic detail screen. init loads the topic through the model, stores it, derives the
 * related course from its first course, and pushes text and image to the view. Sharing and the
 * post-edit check both read the topic stored by init, so they depend on init having succeeded
 * first. Sharing loads the topic image as a small bitmap and opens the share page only after that.
 * The edit check asks the server whether the user may post before opening the editor with the
 * topic and its course.
 */
package mall.dorrotor.com.home.topic.detail;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.TopicCourseBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class TopicDetailPresenter implements TopicDetailContract.Presenter{

    public TopicDetailModel mModel;
    public TopicDetailContract.View mView;

    public TopicDetailPresenter(TopicDetailContract.View view, TopicDetailModel model) {
        this.mView = view;
        this.mModel = model;
    }

    @Override
    public void init(long topicId) {


        mModel.topicDetail(topicId, new TopicDetailModel.TopicDetailListener() {
            @Override
            public void doInSuccess(TopicDetailBean topicDetailBean) {

                // Null data comes from the model when the response had no body, so the empty state
                // is shown instead of content.
                if (null == topicDetailBean) {
                    mView.showEmpty();
                    return;
                }


                mView.showContent();

                // Stored before the view is updated so that shareTopic and checkUserForbidden can
                // read it later.
                mModel.setTopicDetailBean(topicDetailBean);

                String topicName = topicDetailBean.getTopicName();
                Long participateNum = topicDetailBean.getParticipateNum();
                String introduction = topicDetailBean.getIntroduction();
                String topicImageUrl = topicDetailBean.getImage();

                ArrayList<TopicCourseBean> courseList = topicDetailBean.getCourseList();

                // Only the first course is carried to the post editor. With no courses the stored
                // course bean is left as it was, possibly null.
                if (!CollectionUtils.isEmpty(courseList)) {

                    TopicCourseBean topicCourseBean = courseList.get(0);

                    PostRelatedCurseBean curseBean = new PostRelatedCurseBean();

                    curseBean.setFrontCover(topicCourseBean.getFrontCover());
                    curseBean.setName(topicCourseBean.getName());
                    curseBean.setSourceType(topicCourseBean.getSourceType());
                    curseBean.setSubscribers(topicCourseBean.getSubscribers());
                    mModel.setPostRelatedCurseBean(curseBean);
                }

                mView.setTopicName(topicName);
                mView.setParticipateNum(participateNum);
                mView.setIntroduction(introduction);
                mView.showTopicImage(topicImageUrl);
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.showMsg(errorMsg);
                mView.showEmpty();
            }
        });
    }

    @Override
    public void shareTopic() {
        TopicDetailBean topicDetailBean = mModel.getTopicDetailBean();

        // Skips the load when the view's activity is already destroyed, since Glide.with rejects a
        // destroyed activity.
        if (!ActivityUtils.isDestroy(mView.getViewContext())) {
            Glide.with(mView.getViewContext())
                    .asBitmap()
                    .load(topicDetailBean.getImage())
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            String shareTitle = topicDetailBean.getTopicName();
                            String shareDescription = topicDetailBean.getIntroduction();

                            // For example, topic id 42 gives the app host url followed by
                            // app/topiclist/42.
                            String url = AppUrlAddress.getAppHostUrl() + "app/topiclist/" + topicDetailBean.getTopicId();

                            mView.openSharePage(url, shareTitle, shareDescription, resource);

                        }
                    });
        }
    }

    // 发布话题动态必须使用的校验
    public void checkUserForbidden() {
        mModel.queryUserIsForbidden(new TopicDetailModel.IsForbiddenListener() {
            @Override
            public void doInSuccess(boolean forbidden) {
                // A forbidden user gets a message and the editor is not opened.
                if (forbidden) {
                    mView.showMsg("您已被禁止发言");
                    return;
                }

                TopicDetailBean topicDetailBean = mModel.getTopicDetailBean();

                PostTopicItem topicItem = new PostTopicItem();
                topicItem.setTopicName(topicDetailBean.getTopicName());
                topicItem.setTopicId(topicDetailBean.getTopicId());

                // The course bean may be null when the topic listed no courses.
                mView.openEditPostPage(topicItem, mModel.getPostRelatedCurseBean());
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.showMsg(errorMsg);
            }
        });
    }

    public TopicDetailBean getTopicDetailBean() {
        return mModel.getTopicDetailBean();
    }
}
