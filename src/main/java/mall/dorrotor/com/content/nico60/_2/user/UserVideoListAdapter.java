/*
 * Feeds a three-column vlayout grid of a user's videos, where each cell shows a cover image, a tag
 * and a like count. onCreateLayoutHelper builds the grid and computes columnWidth.
 * onCreateViewHolder passes columnWidth to each holder as the target width for cover URLs, so the
 * helper must be created before any holder. Item count and binding read the list inside the
 * NgmmLoreListRes given to setData, and null data yields zero items. Cell taps go to the
 * OnItemClickListener given at construction.
 */
package mall.dorrotor.com.content.nico60._2.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import util.TextFormatter;
import media.glide.ImageLoader;

public class UserVideoListAdapter extends DelegateAdapter.Adapter<UserVideoListAdapter.UserVideoListVH> {

    public final Context context;
    public final OnItemClickListener listener;

    public NgmmLoreListRes data;

    public int columnWidth;

    public UserVideoListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : ListUtils.sizeOf(data.getData());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The 3 dp gap is used both horizontally and vertically, and again in the column-width sum
        // below.
        int margin = 3;
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setHGap(ScreenUtils.intDpToPx(margin));
        layoutHelper.setVGap(ScreenUtils.intDpToPx(margin));
        // With auto-expand off, a short last row keeps its cells at column width instead of
        // stretching them.
        layoutHelper.setAutoExpand(false);

        // Two gaps separate three columns, so width = (screen - 2 gaps) / 3. For example, a 1080
        // px screen where 3 dp is 9 px gives (1080 - 18) / 3 = 354 px.
        columnWidth = (int) ((ScreenUtils.getScreenWidth() - 2 * ScreenUtils.intDpToPx(margin)) * 1.0f / 3);

        return layoutHelper;
    }

    public NgmmLoreListRes getData() {
        return data;
    }

    /**
     * This only replaces the reference; callers must notify the adapter themselves for the grid to
     * redraw.
     */
    public void setData(NgmmLoreListRes data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull UserVideoListAdapter.UserVideoListVH holder, int position) {
        // position lies within getItemCount, so data and its list are non-null here.
        NgmmLoreListRes.LoreListItem item = data.getData().get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public UserVideoListAdapter.UserVideoListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_adpter_nico60_2_user_video_list_item, parent, false);
        return new UserVideoListVH(view, listener, columnWidth);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull UserVideoListVH holder) {
        super.onViewDetachedFromWindow(holder);

    }

    public interface OnItemClickListener{
        void onItemClick(NgmmLoreListRes.LoreListItem item);
    }

    public static class UserVideoListVH extends RecyclerView.ViewHolder{

        public final ImageView coverView;
        public final TextView tagView;
        public final TextView praiseNumView;

        public final OnItemClickListener listener;
        public final int imageSize;

        public UserVideoListVH(@NonNull View itemView, OnItemClickListener listener, int imageSize) {
            super(itemView);

            this.listener = listener;
            this.imageSize = imageSize;

            coverView = itemView.findViewById(R.id.iv_cover);
            tagView = itemView.findViewById(R.id.tv_tag);
            praiseNumView = itemView.findViewById(R.id.tv_praise_num);
        }

        /**
         * The click listener is set again on every bind, so a recycled holder reports the item it
         * now shows. An empty tag hides the tag view but keeps its space. The cover URL is resized
         * to imageSize, and one white drawable fills both the loading and failure states.
         */
        public void bind(NgmmLoreListRes.LoreListItem item){
            String coverImage = item.getFrontCoverUrl();
            String tag = item.getTag();
            long praiseNum = item.getPraiseNum();

            itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    if (listener != null){
                        listener.onItemClick(item);
                    }
                }
            });

            tagView.setVisibility(TextUtils.isEmpty(tag) ? View.INVISIBLE : View.VISIBLE);
            tagView.setText(TextFormatter.format(tag));

            praiseNumView.setText(NumberUtils.formatThousands(praiseNum, true));

            ImageLoader.fromContext(itemView.getContext())
                    .load(ImageUrlUtils.resizeImageWidth(coverImage, imageSize))
                    .placeholder(R.drawable.library_feed_stream_error_image_white)
                    .error(R.drawable.library_feed_stream_error_image_white)
                    .into(coverView);
        }
    }
}
