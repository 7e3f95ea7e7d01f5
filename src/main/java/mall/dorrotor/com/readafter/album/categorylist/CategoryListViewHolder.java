/*
 * Holds the four views of one category row, looked up once when the holder is created so that
 * binding does no further lookups.
 */
package mall.dorrotor.com.readafter.album.categorylist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

public class CategoryListViewHolder extends RecyclerView.ViewHolder {
    // 图片 (专辑封面)
    public RCImageView coverImage;
    // 标题 - categoryTitle
    public TextView titleView;
    // 描述 - 更新数量
    public TextView descView;
    // 最新标识
    public TextView newestTag;

    public CategoryListViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    /**
     * Each field is null if the item layout lacks the matching id, and the adapter writes to all
     * four without checks.
     */
    public final void bindViews() {
        coverImage = this.itemView.findViewById(R.id.rciv_read_after_category_image);
        titleView = this.itemView.findViewById(R.id.tv_read_after_category_title);
        descView = this.itemView.findViewById(R.id.tv_read_after_category_desc);
        newestTag = this.itemView.findViewById(R.id.tv_read_after_newest);
    }
}
