package mall.dorrotor.com.home.index;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.base.IResponseListener;
import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean;
import com.dorrotor.base_lib.utils.UserPrefs;

public class CommunityPresenter {
    public final CommunityView view;
    public final MessageRepository repository;

    public CommunityPresenter(CommunityView view, MessageRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Opens the post editor only when the server explicitly answers "not forbidden".
     */
    public void checkForbidden() {
        repository.checkUserForbidden(new IResponseListener<Boolean>() {
            @Override
            public void doInSuccess(Boolean isForbidden) {
                // A null answer counts as forbidden.
                if (null == isForbidden || isForbidden) {
                    view.showToast("您已被禁止发言");
                    return;
                }
                view.openPostRelease();
            }

            @Override
            public void doInFail(String errorMsg) {
                view.showToast(errorMsg);
            }
        });
    }

    public void refreshMessageCount() {
        // When logged out nothing is fetched, so the badge keeps its last value.
        if (!UserPrefs.isLogin()) {
            return;
        }
        repository.fetchNewMsgCount().subscribe(new HttpRxObserver<CountNewMsgNumBean>(view.getHostContext(), this + "initMessageInfo") {
            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onValue(CountNewMsgNumBean response) {
                if (response == null) {
                    return;
                }
                // The badge sums comments and notifications, e.g. 3 + 2 = 5. The feed count only
                // drives the tab highlight.
                int totalCount = response.getCommentNum() + response.getNotifyNum();
                int feedNum = response.getFeedNum();
                view.setMessageCount(totalCount);
                view.updateFeedBubble(feedNum);
            }
        });
    }
}
