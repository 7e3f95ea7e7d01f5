/*
 * Callback used by the search course list to bind each course result to its view holder, with
 * separate hooks for regular and special course holders.
 */
package app.search.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO;
import com.dorrotor.niangaomama.search.result.component.course.CourseVH;
import com.dorrotor.niangaomama.search.result.component.course.SpecialCourseVH;

public interface SearchCourseListener {

    /**
     * The position is the adapter position, passed along with the data item.
     */
    void bindCourse(final CourseVH vh, final int position, SearchAllCourseVO courseVO);

    void bindSpecialCourse(final SpecialCourseVH vh, final int position, SearchAllCourseVO courseVO);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position, SearchAllCourseVO courseVO);
}
