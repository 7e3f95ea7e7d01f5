/*
 * Draws the series-course card for a post. setData stores both beans, and getItemCount depends
 * only on alneFen. Bind chooses one of two looks from postDetail's getIsbaby flag and sets a
 * throttled click that opens the post's jump URL through H5LinkSkipper. It ends by writing the
 * subscriber count.
 */
package mall.dorrotor.com.home.post.article.seriescouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostAlneFenBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

import click.ThrottledClickListener;
import media.glide.ImageLoader;

/**
 * One-row section linking a post to its series course. The row exists only while alneFen is
 * set.
 */
public class PostAlneFenAdapter extends DelegateAdapter.Adapter<PostAlneFenAdapter.VH> {


    /**
     * Used only for inflation; image loads use the item view's own context.
     */
    public final Context context;
    public PostAlneFenBean alneFen;
    public PostDetailBean postDetail;

    /**
     * Both values are needed for bind to draw. With alneFen set but postDetail null, the row
     * still counts but stays as inflated.
     */
    public void setData(PostDetailBean postDetail, PostAlneFenBean alneFen) {
        this.alneFen = alneFen;
        this.postDetail = postDetail;
    }

    public PostAlneFenAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return alneFen == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (alneFen == null) {
            return;
        }

        if (postDetail == null) {
            return;
        }

        // Example: a flag of 1 shows the rela cover and name on one line with both labels; 0 or
        // any other value shows the front cover and the course name on up to two lines with the
        // labels hidden.
        if (postDetail.getIsbaby() == 1) {
            ImageLoader.with(holder.itemView.getContext()).
                    load(alneFen.getRelaFrontCover()).into(holder.coverImage);
            holder.nameText.setText(alneFen.getRelaName());
            // Each branch sets the line limit and both label visibilities, so nothing carries over
            // from a recycled row of the other kind.
            holder.nameText.setMaxLines(1);
            holder.label1Text.setText(TextViewUtils.nullToEmpty(alneFen.getCourseName()));
            holder.label2Text.setText(TextViewUtils.nullToEmpty(alneFen.getPhaseDesc()));
            holder.label1Text.setVisibility(View.VISIBLE);
            holder.label2Text.setVisibility(View.VISIBLE);
        } else {
            ImageLoader.with(holder.itemView.getContext()).
                    load(alneFen.getFrontCover()).into(holder.coverImage);
            holder.nameText.setText(alneFen.getCourseName());
            holder.nameText.setMaxLines(2);
            holder.label1Text.setVisibility(View.GONE);
            holder.label2Text.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind, and it reads the postDetail field at
        // click time, so a later setData changes the target even without a rebind.
        holder.courseRoot.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                H5LinkSkipper.getInstance().dispatchUrl(postDetail.getJumpUrl());
            }
        });

        // Locale.CHINA fixes the number format whatever the device locale is.
        holder.subscribersText.setText(
                String.format(Locale.CHINA, "%d位宝宝已加入", alneFen.getSubscriptions()));
    }



    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
            R.layout.home_component_post_series_course, parent, false);
        return new VH(view);
    }

    /**
     * Looks up the six card views once per holder so bind can reach them directly.
     */
    public static class VH extends RecyclerView.ViewHolder {

        public View courseRoot;
        public ImageView coverImage;
        public TextView nameText;
        public TextView label1Text;
        public TextView label2Text;
        public TextView subscribersText;

        public VH(View view) {
            super(view);
            this.courseRoot = view.findViewById(R.id.rl_course_root);
            this.coverImage = view.findViewById(R.id.iv_course_cover);
            this.nameText = view.findViewById(R.id.tv_course_name);
            this.label1Text = view.findViewById(R.id.tv_label_1);
            this.label2Text = view.findViewById(R.id.tv_label_2);
            this.subscribersText = view.findViewById(R.id.tv_subscribers);
        }
    }
}
