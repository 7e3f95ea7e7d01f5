package contract;

import android.content.Context;

import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean;
import com.ralvavan.niangaomama.columntab.ColumnTabBean;

import java.util.List;

/**
 * A list page as its presenter sees it: its context, the content/empty/error states, and the
 * loaded list. Pages list either courses or column tabs; the other list call is ignored.
 */
public interface LearnModel {

    Context getContext2();

    void showContent();

    void showEmpty();

    void showNetError();

    default void showCourses(List<EducationMotherCourseBean> courses) {
    }

    default void showTabs(List<ColumnTabBean> tabs) {
    }
}
