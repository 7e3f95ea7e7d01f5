/*
 * Pairs a learn-screen view, which shows a CourseRelaWebVO, with a presenter that init starts from
 * three ids.
 */
package com.dorrotor.niangaomama.math.learn;

import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.niangaomama.math.base.IBaseView;

public interface MathLearnContract {

    interface View extends IBaseView {

        void showContent(CourseRelaWebVO courseRelaWebVO);

    }

    interface Presenter {

        void init(long subCategoryId, long videoId, long prewVideoId);

    }

}
