/*
 * Binds a list of course categories into rows showing a cover image, title, update count and a
 * "newest" tag, and passes a tapped category to the CategoryListener given at construction. Rows
 * are inflated in onCreateViewHolder, filled in onBindViewHolder, and the row count comes straight
 * from the list passed in.
 */
package mall.dorrotor.com.readafter.album.categorylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import course.callback.CategoryListener;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.ralvavan.niangaomama.R;

import java.util.List;
import java.util.Locale;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListViewHolder> {

    public final Context context;

    /**
     * The caller's list is kept as passed, and both getItemCount and onBindViewHolder read it
     * directly, so changes to it appear only after a notify call on this adapter.
     */
    public final List<FollowReadCourseDetailBean.CategoryListBean> dataList;
    public final CategoryListener clickHandler;

    public CategoryListAdapter(Context context, List<FollowReadCourseDetailBean.CategoryListBean> dataList, CategoryListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.clickHandler = listener;
    }

    private void onItemClick(FollowReadCourseDetailBean.CategoryListBean selected) {
        clickHandler.showCategoryList(selected);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        // Guards against a position past the end of the list, in which case the row is left as it
        // was.
        if (position >= dataList.size()) return;
        FollowReadCourseDetailBean.CategoryListBean item = dataList.get(position);

        ImageLoader.with(this.context)
                .load(item.getCategoryFrontCover())
                .apply(ImageOptions.defaultOptions(this.context))
                .into(holder.coverImage);
        holder.titleView.setText(item.getCategoryTitle());
        // Locale.CHINA fixes how the number is formatted; an update count of 8 gives "已更新8首".
        holder.descView.setText(String.format(Locale.CHINA ,"已更新%d首", item.getUpdateNum()));

        // GONE rather than INVISIBLE, so a hidden tag takes no space in the row.
        holder.newestTag.setVisibility(item.isNewestTag() ? View.VISIBLE : View.GONE);

        final FollowReadCourseDetailBean.CategoryListBean obj = item;

        // The action registered on the row forwards this row's item to onItemClick, which hands it
        // to the listener's showCategoryList.
        RxHelper.d(() -> this.onItemClick(obj), holder.itemView);
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.content_read_after_item_category_list, parent, false);
        return new CategoryListViewHolder(view);
    }
}
