/*
 * Backs the nested list inside one group row and holds that group's courses plus the source name
 * and recommended flag used for tracking. The outer row calls setCourses and then setTrackInfo,
 * and each bound item passes the course, both tracking values and its position to
 * CollegeCategoryCourseItemViewHolder.
 */
package mall.dorrotor.com.category.fragment.courselist.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

public class CollegeCategoryCourseItemAdapter extends RecyclerView.Adapter<CollegeCategoryCourseItemViewHolder> {
    public Context context;
    public ArrayList<CollegeCategoryCourseListRes> courses;
    public String sourceName;
    public boolean recommended;
    public final LayoutInflater inflater;

    public CollegeCategoryCourseItemAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Zero items until a non-empty list is set.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CollegeCategoryCourseItemViewHolder viewHolder, int position) {
        // Guard against a position beyond the current list.
        if(courses!=null && courses.size()>position){
            viewHolder.bindCourse(courses.get(position),sourceName,recommended,position);
        }
    }

    @NonNull
    @Override
    public CollegeCategoryCourseItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.content_item_college_category_course_item,viewGroup,false);
        return new CollegeCategoryCourseItemViewHolder(itemView,context);
    }

    public void setCourses(ArrayList<CollegeCategoryCourseListRes> courses){
        // A null or empty list returns early, so the previous courses stay shown.
        if(CollectionUtils.isCollectionEmpty(courses)){
            return;
        }
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * No refresh here; the values take effect on the next onBindViewHolder.
     */
    public void setTrackInfo(String sourceName,boolean recommended){
        this.sourceName = sourceName;
        this.recommended = recommended;
    }
}
