/*
 * Feeds the outer list of the course category page, where each row is one group of courses with an
 * optional title at the same index. setCourses replaces the groups, titles and recommended flag
 * together. appendCourses extends the list only while there is a single group. setBanner and
 * setTrackName store one banner and one track name that every row receives in onBindViewHolder,
 * and each row passes its group to CollegeCategoryCourseViewHolder.
 */
package mall.dorrotor.com.category.fragment.courselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class CollegeCategoryCourseAdapter extends RecyclerView.Adapter<CollegeCategoryCourseViewHolder> {
    public Context context;
    /**
     * Outer index is the row position, and each inner list holds the courses shown inside that
     * row.
     */
    public ArrayList<ArrayList<CollegeCategoryCourseListRes>> courseGroups;
    public ArrayList<String> groupTitles;
    public boolean recommended;
    public final LayoutInflater inflater;
    public BannerBean banner;
    public String trackName;

    public CollegeCategoryCourseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One row per group; null before setCourses gives an empty list.
        return courseGroups == null ? 0 : courseGroups.size();
    }

    /**
     * 只有一组时，直接在第一组里追加
     */
    public void appendCourses(ArrayList<CollegeCategoryCourseListRes> course) {
        // With zero or several groups the new courses are dropped, and a null or empty list
        // changes nothing.
        if (courseGroups != null && courseGroups.size() == 1) {
            if (!CollectionUtils.isCollectionEmpty(course)) {
                ArrayList<CollegeCategoryCourseListRes> courseoups = courseGroups.get(0);
                courseoups.addAll(course);
                courseGroups.set(0,courseoups);
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull CollegeCategoryCourseViewHolder viewHolder, int position) {
        if(courseGroups!=null && position<courseGroups.size()){
            ArrayList<CollegeCategoryCourseListRes> courses = courseGroups.get(position);
            String typeName = null;
            // groupTitles may be shorter than courseGroups. A missing title is passed as null, and
            // the row's title is then cleared.
            if (groupTitles!=null && position<groupTitles.size()) {
                typeName = groupTitles.get(position);
            }
            viewHolder.bindCourses(courses,typeName,recommended);
            // Every row gets the same banner, so a valid banner appears in each row.
            viewHolder.bindBanner(banner,trackName);
        }
    }

    @NonNull
    @Override
    public CollegeCategoryCourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.content_item_college_category_course_list,viewGroup,false);
        return new CollegeCategoryCourseViewHolder(itemView,context);
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
        // Full refresh so bindBanner runs again for every visible row.
        notifyDataSetChanged();
    }

    public void setCourses(ArrayList<ArrayList<CollegeCategoryCourseListRes>> courses,ArrayList<String> typeNames,boolean recommended) {
        // Null is ignored. A list equal element by element to the current one is also skipped, so
        // titles and the recommended flag passed with it are not applied.
        if (courses != null && !courses.equals(this.courseGroups)) {
            this.courseGroups = courses;
            this.groupTitles = typeNames;
            this.recommended = recommended;
            notifyDataSetChanged();
        }
    }

    public void setTrackName(String trackName) {
        // No refresh here; the name reaches rows the next time they are bound.
        this.trackName = trackName;
    }
}
