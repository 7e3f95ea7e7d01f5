/*
 * Pairs a view that shows message counts, feed-tab badges and notices and opens post release, with
 * a presenter that loads message info and checks user bans.
 */
package mall.ngmm365.com.home.index;

import android.content.Context;

public interface CommunityContract {

    interface View {

        void showMessageNum(int num);

        void openPostReleasePage();

        void showMsg(String msg);

        void showFeedTabRed(int num);

        Context getViewContext();
    }

    interface Presenter {


        void initMessageInfo();

        void checkUserForbidden();
    }
}
