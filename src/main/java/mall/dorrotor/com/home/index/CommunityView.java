package mall.dorrotor.com.home.index;

import android.content.Context;

/**
 * Screen operations that CommunityPresenter calls on its view.
 */
public interface CommunityView {
    void showToast(String message);

    Context getHostContext();

    void updateFeedBubble(int count);

    void openPostRelease();

    void setMessageCount(int totalMessageCount);
}
