/*
 * Fetches the node list of one weekly book for a course and category and reports the outcome to
 * the view. On a non-null result the view is told to show content, the result is stored in
 * bookNodeList, and then it is passed to onBookLoaded. A null result shows the network error, and
 * a failure only prints the trace and dismisses the dialog.
 */
package mall.dorrotor.com.freecourse.books.detail;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;

import api.CourseApi;

public class BookDetailPresenter {
    public final BookDetailView view;

    public long courseId;
    public long categoryId;

    public WeekBookNodeListBean bookNodeList;

    public BookDetailPresenter(BookDetailView view, long courseId, long categoryId) {
        this.view = view;
        this.courseId = courseId;
        this.categoryId = categoryId;
    }

    public void loadBookDetail() {
        // A categoryId of -1 skips the request, so the view gets no callback.
        if(categoryId == -1){
            return;
        }

        CourseApi.fetchWeekBookNodeList(courseId, categoryId).subscribe(new HttpRxObserver<WeekBookNodeListBean>(view.getContext2(), this + "init") {
            @Override
            public void onFail(Throwable e) {
                e.printStackTrace();
                view.dismissDialog();
            }

            @Override
            public void onValue(WeekBookNodeListBean value) {
                if (value == null) {
                    view.showNetError();
                    return;
                }
                view.showContent();
                bookNodeList = value;
                view.onBookLoaded(bookNodeList);
            }
        });
    }
}
