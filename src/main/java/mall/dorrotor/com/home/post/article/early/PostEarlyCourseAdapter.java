/*
 * Declares a vlayout section for an early course card whose row count is fixed at zero, so the
 * list never asks it to create or bind a row.
 */
package mall.dorrotor.com.home.post.article.early;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class PostEarlyCourseAdapter extends DelegateAdapter.Adapter<PostEarlyCourseViewHolder> {

    /**
     * No constructor sets this field, so it is assigned from outside and then used by
     * onCreateViewHolder to inflate.
     */
    public Context context;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public PostEarlyCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_component_post_early_course, parent, false);
        return new PostEarlyCourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PostEarlyCourseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero rows, the list calls neither onCreateViewHolder nor the empty
        // onBindViewHolder.
        return 0;
    }
}
