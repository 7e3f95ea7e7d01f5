/*
 * Declares the contract for a bookshelf fragment, whose presenter's init leads to a single
 * updateResponse call carrying the week book list.
 */
package mall.dorrotor.com.freecourse.books.shelf.fragment;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;

public interface BookshelfFragmentContract {
    interface Presenter {
        void init();
    }

    interface View extends BaseView {
        void updateResponse(WeekBookListRes response);
    }
}
