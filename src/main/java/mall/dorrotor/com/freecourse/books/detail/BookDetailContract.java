/*
 * Declares the contract for a book detail screen: after init, the view receives the whole week
 * book node list in one updateResponse call.
 */
package mall.dorrotor.com.freecourse.books.detail;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;

public interface BookDetailContract {
    interface Presenter {
        void init();
    }

    interface View extends BaseView {
        void updateResponse(WeekBookNodeListBean response);
    }
}
