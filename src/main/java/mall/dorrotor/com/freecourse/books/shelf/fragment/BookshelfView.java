/*
 * View contract for the bookshelf screen: the BabyInfoView methods plus showBookList.
 */
package mall.dorrotor.com.freecourse.books.shelf.fragment;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;

public interface BookshelfView extends BabyInfoView {
    void showBookList(WeekBookListRes bookList);
}
