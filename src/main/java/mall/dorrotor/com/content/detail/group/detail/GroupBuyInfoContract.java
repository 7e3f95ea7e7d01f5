/*
 * Groups the view, presenter and model interfaces of the group-buy detail page. The presenter asks
 * the model to query group-buy data. The model reports back through queryGroupBuyInfoSuccess or
 * queryGroupBuyInfoFail. The presenter then updates the view's web content and bottom bar.
 */
package mall.dorrotor.com.content.detail.group.detail;

import android.app.Activity;

import com.dorrotor.base_lib.bean.GroupBuyInfoBean;

public class GroupBuyInfoContract {

    public interface View {
        void setTitle(String str);
        void showUrlContent(String url);

        /**
         * The type argument is one of the GroupBuyBottomFactory type codes, or -1.
         */
        void updateBottomView(int type, long groupPrice, long originPrice, long sellPrice, int remainNum);
    }

    public interface Presenter {
        void onCreate(long groupBuyId,String channel);
        void onDestroy();
        void gotoKnowledgeDetail();
        void gotoShareImage();
        void toPay(Activity activity);
        void onJoinWithMoney();
        void shareUrl();
        void trackerShareLink(String shareType);
        void updateGroupBuyInfo();

        void queryGroupBuyInfoSuccess();
        void queryGroupBuyInfoFail();

        void onRefresh();

    }

    public interface Model {
        void updateGroupBuyId(long groupBuyId);

        String getContentUrl();

        void queryCourseById();

        GroupBuyInfoBean getGroupBuyInfoBean();

    }
}
