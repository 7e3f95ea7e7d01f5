/*
 * Fetches the weekly book list from CourseApi and reports the outcome to its BookshelfView. On
 * success it stores the response in bookList, then calls showBookList and showContent in that
 * order. On failure it prints the stack trace and dismisses the dialog.
 */
package mall.dorrotor.com.freecourse.books.shelf.fragment;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;

import api.CourseApi;

public class BookshelfFragmentPresenter {
    public final BookshelfView view;
    public WeekBookListRes bookList;

    public BookshelfFragmentPresenter(BookshelfView view) {
        this.view = view;
    }

    public void loadBookList() {
        CourseApi.fetchWeekBookList().subscribe(new HttpRxObserver<WeekBookListRes>(view.getContext2(), this + "init") {
            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onValue(WeekBookListRes res) {
                bookList = res;
                view.showBookList(bookList);
                view.showContent();
            }
        });
    }
}
