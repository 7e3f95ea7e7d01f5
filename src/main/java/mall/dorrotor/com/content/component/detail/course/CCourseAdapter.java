/*
 * A vlayout sub-adapter that lays out a list of KnowledgeConciseBean rows in a linear section of a
 * DelegateAdapter-driven list. Each bind passes the adapter-wide bought flag to the holder. It
 * also shows the recent-play tag when RelationRecords matches the bean's goods id and id. setBeans
 * and setBought store values without notifying, so the owner must refresh the list afterwards.
 */
package mall.dorrotor.com.content.component.detail.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

import app.relation.RelationRecords;

import knowledge.KnowledgeConciseCallback;

import mall.dorrotor.com.content.databinding.ContentComponentCourseBinding;

public class CCourseAdapter extends DelegateAdapter.Adapter<CCourseViewHolder> {
    public final Context context;
    public final KnowledgeConciseCallback callback;
    public boolean bought;

    public List<KnowledgeConciseBean> beans;

    public CCourseAdapter(Context context, boolean bought, KnowledgeConciseCallback callback) {
        this.context = context;
        this.callback = callback;
        this.bought = bought;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(beans);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public List<KnowledgeConciseBean> getBeans() {
        return beans;
    }

    @Override
    public void onBindViewHolder(CCourseViewHolder holder, int position) {
        KnowledgeConciseBean bean = beans.get(position);
        holder.bind(bean, bought);
        // The recent-play tag is matched by goods id and the bean's own id, not by its content id.
        holder.setStatusVisible(RelationRecords.isRecordMatch(bean.getGoodsId(), bean.getId()));
    }

    @NonNull
    @Override
    public CCourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The callback given to the constructor is shared by every holder.
        ContentComponentCourseBinding binding = ContentComponentCourseBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new CCourseViewHolder(binding, callback);
    }

    @Override
    public void onViewRecycled(@NonNull CCourseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the row's audio status line when the holder is recycled. A later bind of type
        // 1, 2 or 3 sets its data again before the row is shown.
        holder.binding.audioStatusLine.release();
    }

    public void setBeans(List<KnowledgeConciseBean> beans) {
        this.beans = beans;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

}
