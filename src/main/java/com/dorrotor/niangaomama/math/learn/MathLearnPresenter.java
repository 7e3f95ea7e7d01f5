/*
 * Requests one lesson's details for given course, rela and category ids and reports the result to
 * MathLearnView. The loading state is turned on before the request and cleared on both success and
 * failure. A failure also switches the view to its result state.
 */
package com.dorrotor.niangaomama.math.learn;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;

import api.CourseApi2;

public class MathLearnPresenter {

    public final MathLearnView view;
    public String requestTag;

    public MathLearnPresenter(MathLearnView view) {
        this.view = view;
    }

    public void loadCourseRelaDetail(long courseId, long relaId, long categoryId) {
        view.setLoading(true);
        // The tag comes from this presenter's string form, so each instance gets its own tag, and
        // each call rebuilds it.
        requestTag = this + "_getCourseRelaDetail";
        CourseApi2.getCourseRelaDetail(courseId, relaId, categoryId).subscribe(new HttpRxObserver<CourseRelaWebVO>(view.getContext2(), requestTag) {
            @Override
            public void onValue(CourseRelaWebVO bean) {
                view.setLoading(false);
                view.onCourseRelaLoaded(bean);
            }

            @Override
            public void onFail(Throwable e) {
                view.setLoading(false);
                view.showResult(true, "");
                // Only server errors show a message. Other failures show just the result state.
                if (e instanceof ServerException) {
                    ServerException ex = (ServerException) e;
                    view.showMessage(ex.getMessage());
                }
            }
        });
    }
}
