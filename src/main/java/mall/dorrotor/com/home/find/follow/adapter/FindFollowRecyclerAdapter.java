/*
 * Nested adapter for one user's posts, shown inside that user's row as a horizontal list. It keeps
 * the row's parentPosition fixed for its lifetime and passes it, with each post's index, to every
 * holder it binds. That way the shared FindFollowListener receives both coordinates of a clicked
 * article. Each bind loads the post image with a placeholder and fills in the title.
 */
package mall.dorrotor.com.home.find.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.UserPostBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import mall.dorrotor.com.home.find.follow.FindFollowRecyclerViewHolder;

import findfollow.FindFollowListener;

public class FindFollowRecyclerAdapter extends RecyclerView.Adapter<FindFollowRecyclerViewHolder> {

    public final Context context;
    public final FindFollowListener listener;
    /**
     * Fixed at construction; if the outer rows shift without a rebind, article clicks still report
     * the old row index.
     */
    public final int parentPosition;

    public ArrayList<UserPostBean> items;

    public FindFollowRecyclerAdapter(Context context,
                                     ArrayList<UserPostBean> items,
                                     int parentPosition,
                                     FindFollowListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.parentPosition = parentPosition;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @NonNull
    @Override
    public FindFollowRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载 Item 布局文件
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_follow_detail_item, parent,false);
        return new FindFollowRecyclerViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(FindFollowRecyclerViewHolder holder, int position) {
        holder.bind(parentPosition, position);

        UserPostBean item = items.get(position);
        // The image load is skipped once the context is reported destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(item.getImage())
                    .placeholder(ImageOptions.getPlaceholder(context))
                    .into(holder.getIconView());
        }

        // 设置标题
        String title = item.getTitle();
        String introduction = item.getIntroduction();
        // Falls back to the introduction when the title is null or empty; for example, title ""
        // and introduction "Hi" shows "Hi". setTitle turns a null fallback into empty text through
        // nullToEmpty.
        if (TextUtils.isEmpty(title)) {
            holder.setTitle(introduction);
        } else {
            holder.setTitle(title);
        }
    }

}
