/*
 * Screen contract that the topic detail presenter drives: topic fields, the related-course entry,
 * share data with a bitmap, and error text. The context and the content and network-error states
 * it also uses come through BabyInfoView.
 */
package app.topicdetail;

import android.graphics.Bitmap;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;

public interface TopicDetailView extends BabyInfoView {

    void showIntroduction(String text);

    void showParticipateNum(Long num);

    void showTopicName(String text);

    void showImage(String url);

    void showTopicCourse(PostTopicItem item, PostRelatedCurseBean relatedCourse);

    void setShareInfo(String url, String title, String description, Bitmap bitmap);

    void showError(String text);
}
