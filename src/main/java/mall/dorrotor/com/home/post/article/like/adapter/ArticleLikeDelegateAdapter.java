/*
 * Shows one row in a vlayout section with up to three avatars of users who liked an article, plus
 * the total like count. Callers fill likeCount and likeItems through the setters, which call no
 * notify method, so changes appear only when the adapter is rebound. getItemCount reports the row
 * only while likeItems has entries. onBindViewHolder first hides every avatar and then turns on
 * one slot for each of the first three likers. It loads their avatars only while the context is
 * alive, sets each talent badge, and writes the count text. The click listener given to the
 * constructor is handed to every holder this adapter creates.
 */
package mall.dorrotor.com.home.post.article.like.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.like.view.ArticleLikeViewHolder;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class ArticleLikeDelegateAdapter extends DelegateAdapter.Adapter<ArticleLikeViewHolder> {
    /**
     * Used to inflate the row and to load images, and checked for destruction before each load.
     */
    public final Context context;
    /**
     * Built once in the constructor and applied to every avatar load.
     */
    public final RequestOptions requestOptions;

    /**
     * Each holder attaches this one listener to the count button and to all three avatars, so the
     * listener has to tell them apart by the clicked view.
     */
    public final View.OnClickListener clickListener;

    /**
     * Boxed so that null means never set, in which case bind leaves the count text untouched;
     * setLikeCount takes a primitive, so it can never reset this to null.
     */
    public Long likeCount; // 点赞数
    public ArrayList<LikeItemBean> likeItems; // 头像布局点赞用户

    public ArticleLikeDelegateAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        requestOptions = ImageOptions.create(context);
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeItems(ArrayList<LikeItemBean> likeItems) {
        this.likeItems = likeItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleLikeViewHolder holder, int position) {
        // getItemCount already yields 0 here, so this only matters if bind runs with a stale
        // position after the list was cleared.
        if (null == likeItems || likeItems.isEmpty()) {
            return;
        }

        // Holders are recycled, so old avatars are hidden first; each branch below then sets all
        // three containers explicitly.
        holder.hideHeadImages();
        int count = CollectionUtils.sizeOf(likeItems);

        // Example: with 5 likers the count >= 3 branch runs and the last two are never drawn; with
        // 2, the third container is set GONE.
        if (count == 1) {
            LikeItemBean likeItem0 = likeItems.get(0);

            holder.setHeadContainer1Visible(true);
            holder.setHeadContainer2Visible(false);
            holder.setHeadContainer3Visible(false);

            // When the context is destroyed, the containers are still shown but keep whatever
            // image the recycled view last held.
            if (!ActivityStackUtils.isContextDestroyed(context)) {
                ImageLoader.with(context)
                        .load(likeItem0.getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage1());
            }
            holder.setTalentTag1Visible(likeItem0.isTalent());
        } else if (count == 2) {
            LikeItemBean likeItem0 = likeItems.get(0);
            LikeItemBean likeItem1 = likeItems.get(1);

            holder.setHeadContainer1Visible(true);
            holder.setHeadContainer2Visible(true);
            holder.setHeadContainer3Visible(false);

            if (!ActivityStackUtils.isContextDestroyed(context)) {
                ImageLoader.with(context)
                        .load(likeItem0.getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage1());
                ImageLoader.with(context)
                        .load(likeItem1.getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage2());
            }
            holder.setTalentTag1Visible(likeItem0.isTalent());
            holder.setTalentTag2Visible(likeItem1.isTalent());
        } else if (count >= 3) {
            LikeItemBean likeItem0 = likeItems.get(0);
            LikeItemBean likeItem1 = likeItems.get(1);
            LikeItemBean likeItem2 = likeItems.get(2);

            holder.setHeadContainer1Visible(true);
            holder.setHeadContainer2Visible(true);
            holder.setHeadContainer3Visible(true);

            if (!ActivityStackUtils.isContextDestroyed(context)) {
                ImageLoader.with(context)
                        .load(likeItems.get(0).getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage1());
                ImageLoader.with(context)
                        .load(likeItems.get(1).getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage2());
                ImageLoader.with(context)
                        .load(likeItems.get(2).getUserAvatar())
                        .apply(requestOptions)
                        .into(holder.getHeadImage3());
            }
            holder.setTalentTag1Visible(likeItem0.isTalent());
            holder.setTalentTag2Visible(likeItem1.isTalent());
            holder.setTalentTag3Visible(likeItem2.isTalent());
        }

        // The compact-formatted number gets a fixed suffix appended before it goes on the button.
        if (null != likeCount) {
            holder.setLikeCountText(NumberFormatUtils.formatTenThousandCompact(likeCount) + "人已赞");
        }
    }

    @NonNull
    @Override
    public ArticleLikeViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int i) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_article_like,parent,false);

        ArticleLikeViewHolder articleLikeViewHolder = new ArticleLikeViewHolder(view, clickListener);

        return articleLikeViewHolder;
    }

    @Override
    public int getItemCount() {
        // At most one row, and only while the list is non-null and non-empty.
        return !CollectionUtils.isCollectionEmpty(likeItems) ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    /**
     * Returns a new helper on each call.
     */
    public final LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
