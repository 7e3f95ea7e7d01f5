/*
 * Shows the first course attached to a post topic as a one-card section in a vlayout list. The
 * caller stores the topic list with setItems, and the adapter reports one row whenever that list
 * is non-empty. The row binds from the item at its position, which can only be 0. Only that item's
 * first course is bound, together with the item's relation type, which the view holder later uses
 * to pick where a tap navigates.
 */
package mall.dorrotor.com.home.post.article.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostTopicCourseBean;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class PostCourseAdapter extends DelegateAdapter.Adapter<PostCourseViewHolder> {

    public  Context context;
    /**
     * Set through setItems without notifying the list, and items after the first are never shown.
     */
    public  List<PostTopicItem> items;

    public PostCourseAdapter(Context context){
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public PostCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_component_post_course, parent, false);
        return new PostCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostCourseViewHolder holder, int position) {
        PostTopicItem postTopicItem = items.get(position);
        List<PostTopicCourseBean> courseList = postTopicItem.getCourseList();

        // An item with no courses leaves the holder unbound, so its views keep earlier values and,
        // on a fresh holder, a tap finds no stored course.
        if (!CollectionUtils.isCollectionEmpty(courseList)){
            PostTopicCourseBean postTopicCourseBean = courseList.get(0);
            holder.bind(postTopicCourseBean,postTopicItem.getTopicRelaType());
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at one row however many items there are, so position is always 0 and
        // items.get(0) is the only lookup.
        return !CollectionUtils.isCollectionEmpty(items) ? 1 : 0;
    }

    public void setItems(List<PostTopicItem> items) {
        this.items = items;
    }
}
