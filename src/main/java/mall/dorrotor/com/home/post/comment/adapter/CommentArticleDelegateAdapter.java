/*
 * Shows the post being commented on as a single row with a cover image and a title, and passes
 * taps on it to the CommentActionListener. The PostDetailBean is fixed at construction, so showing
 * a different post needs a new adapter. Each bind picks the title, hands the listener to the
 * holder, which attaches its click handler, and then requests the cover image through ImageLoader.
 */
package mall.dorrotor.com.home.post.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.ralvavan.niangaomama.R;

import mall.dorrotor.com.home.post.comment.view.CommentArticleViewHolder;

import sr.CommentActionListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 评论页面的文章信息列表
 *
 */
public class CommentArticleDelegateAdapter extends DelegateAdapter.Adapter<CommentArticleViewHolder> {

    public final Context context;
    public final CommentActionListener listener;
    public final PostDetailBean postDetail;

    public CommentArticleDelegateAdapter(Context context, CommentActionListener listener, PostDetailBean postDetail) {
        this.context = context;
        this.listener = listener;
        this.postDetail = postDetail;
    }

    @Override
    public int getItemCount() {
        // The row is always present, whatever the post holds.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public final void loadImage(CommentArticleViewHolder holder) {
        // Skips the request when the context is already destroyed, so no image load is started for
        // a screen that is gone.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            // Cover options apply first, then the transformation with arguments 8 and 0 and corner
            // type TOP rounds only the top corners before the image goes into the holder's icon
            // view.
            ImageLoader.with(context).load(postDetail.getImage())
                    .apply(ImageOptions.coverOptions(context))
                    .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(holder.getIcon());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentArticleViewHolder holder, int position) {
        String title = postDetail.getTitle();
        // A null or empty title falls back to text built from the whole post by PostTextSpanUtils,
        // so a post without a title still shows a line.
        if (TextUtils.isEmpty(title)) {
            holder.setTitle(PostTextSpanUtils.getDisplayContent(postDetail));
        } else {
            holder.setTitle(title);
        }
        // Set on every bind; this is also the point where the holder starts reacting to taps.
        holder.setListener(listener);
        loadImage(holder);
    }

    @NonNull
    @Override
    public CommentArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_comment_article, parent, false);
        return new CommentArticleViewHolder(view);
    }


}
