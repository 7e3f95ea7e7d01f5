/*
 * Drives a topic detail screen, keeping its data in the repository. loadTopic fetches a topic,
 * stores it and its first course as the related course, then pushes the name, participant count,
 * introduction and image to the view. checkAndOpenTopic asks the repository whether the user is
 * forbidden; if not, it wraps the stored topic's name and id in a PostTopicItem and hands it to
 * the view with the stored related course. shareTopic loads the stored topic's image as a bitmap
 * and gives the view a share link, title and introduction with it. Both of these read the topic
 * that loadTopic stored, so they depend on a successful load having happened first.
 */
package app.topicdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ApiUrls;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.TopicCourseBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;

import media.glide.ImageLoader;

import java.util.ArrayList;

public class TopicDetailPresenter {

    public final TopicDetailView view;
    public final TopicDetailRepository repository;

    public TopicDetailPresenter(TopicDetailView view, TopicDetailRepository repository) {
        this.view = view;
        this.repository = repository;
    }
    /**
     * The forbidden check runs first, and the topic is read only when it answers false. A failed
     * check forwards the repository's message to showError.
     */
    public void checkAndOpenTopic(){
        repository.checkUserForbidden(new TopicDetailRepository.ForbiddenCheckCallback() {
            @Override
            public void onResult(boolean isForbidden) {
                if (isForbidden) {
                    view.showError("您已被禁止发言");
                    return;
                }
                // Reads the topic stored by loadTopic and does not reload it.
                TopicDetailBean topicDetailBean=repository.getTopicDetail();
                PostTopicItem postTopicItem=new PostTopicItem();
                postTopicItem.setTopicName(topicDetailBean.getTopicName());
                postTopicItem.setTopicId(topicDetailBean.getTopicId());
                view.showTopicCourse(postTopicItem,repository.getRelatedCourse());
            }

            @Override
            public void doInFail(String errorMsg) {
                view.showError(errorMsg);
            }
        });
    }
    public TopicDetailBean getTopicDetail(){
        return repository.getTopicDetail();
    }
    /**
     * A null topic, which the repository also delivers for a response with no body, shows only the
     * network-error state and stores nothing.
     */
    public void loadTopic(long topicId) {
        repository.loadTopicDetail(topicId,new TopicDetailRepository.TopicDetailCallback() {
            @Override
            public void onTopicLoaded(TopicDetailBean data) {
                if (null==data){
                    view.showNetError();
                    return;
                }
                view.showContent();
                // Stored here so that checkAndOpenTopic and shareTopic can read it later. Each
                // later load overwrites it.
                repository.setTopicDetail(data);
                String topicName = data.getTopicName();
                Long participateNum = data.getParticipateNum();
                String introduction = data.getIntroduction();
                String imageUrl = data.getImage();
                ArrayList<TopicCourseBean> courseList = data.getCourseList();
                // Only the first course becomes the related course. With no courses, the related
                // course is cleared.
                if (!CollectionUtils.isCollectionEmpty(courseList)){
                    TopicCourseBean firstCourse=courseList.get(0);
                    PostRelatedCurseBean postRelatedCurseBean=new PostRelatedCurseBean();
                    postRelatedCurseBean.setFrontCover(firstCourse.getFrontCover());
                    postRelatedCurseBean.setName(firstCourse.getName());
                    postRelatedCurseBean.setSourceType(firstCourse.getSourceType());
                    postRelatedCurseBean.setSubscribers(firstCourse.getSubscribers());
                    repository.setRelatedCourse(postRelatedCurseBean);
                } else {
                    repository.setRelatedCourse(null);
                }
                view.showTopicName(topicName);
                view.showParticipateNum(participateNum);
                view.showIntroduction(introduction);
                view.showImage(imageUrl);
            }

            @Override
            public void doInFail(String errorMsg) {
                view.showError(errorMsg);
                view.showNetError();
            }
        });
    }
    /**
     * Depends on a stored topic. The image is requested only while the view's context is not
     * destroyed, with a Glide target size of 100 by 100. setShareInfo is called only from
     * onResourceReady, so no share info is set unless the bitmap arrives.
     */
    public void shareTopic() {
        TopicDetailBean topicDetailBean=repository.getTopicDetail();
        if (!ActivityStackUtils.isContextDestroyed(view.getContext2())) {
            ImageLoader.with(view.getContext2())
                    .asBitmap()
                    .load(topicDetailBean.getImage())
                    .into(new CustomTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            String topicName = topicDetailBean.getTopicName();
                            String introduction = topicDetailBean.getIntroduction();
                            String baseUrl = ApiUrls.baseUrl();
                            // For example, base URL B and topic id 42 give B + "app/topiclist/42".
                            String targetUrl = baseUrl + "app/topiclist/" + topicDetailBean.getTopicId();
                            view.setShareInfo(targetUrl, topicName, introduction, resource);
                        }


                        // Nothing is held here to release, because the bitmap goes straight to the
                        // view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                    });
        }
    }
}
