/*
 * Defines the topic detail screen's two sides. The presenter is asked to load a topic by id and to
 * share it. The view is told which name, participant count, introduction and image to show, and
 * which page to open next.
 */
package mall.dorrotor.com.home.topic.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;

public interface TopicDetailContract {



    interface Presenter {

        void init(long topicId);

        void shareTopic();

    }

    interface View extends BaseView {

        void setTopicName(String topicName);

        void setParticipateNum(Long participateNum);

        void setIntroduction(String introduction);

        void showTopicImage(String imageUrl);

        /**
         * The bitmap is the topic image, loaded by the presenter as a 100 by 100 target. The url
         * is the app host followed by the topic id.
         */
        void openSharePage(String url, String shareTitle, String shareDescription, Bitmap bitmap);

        ImageView getTopicImage();

        void openEditPostPage(PostTopicItem item, PostRelatedCurseBean curseBean);

        void openLoginPage();

        void showMsg(String msg);
    }
}
