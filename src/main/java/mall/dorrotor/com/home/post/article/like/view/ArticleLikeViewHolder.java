/*
 * Holds the like row's views, which are three avatar slots (each a container, an image and a
 * talent badge) and a count button. The constructor looks up every view and then attaches the
 * shared click listener, an order it must keep because bindClickListeners dereferences the fields
 * that findViews fills. The visibility setters use GONE, so hidden slots take no space in the row.
 */
package mall.dorrotor.com.home.post.article.like.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

public class ArticleLikeViewHolder extends RecyclerView.ViewHolder {
    public ImageView headImage1;
    public ImageView headImage2;
    public ImageView headImage3;
    public FrameLayout headContainer1;
    public FrameLayout headContainer2;
    public FrameLayout headContainer3;
    public ImageView talentTag1;
    public ImageView talentTag2;
    public ImageView talentTag3;
    /**
     * Shared with every other holder of the adapter, so one listener serves all rows and views.
     */
    public View.OnClickListener clickListener;
    public Button likeCountButton;

    public ArticleLikeViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);

        this.clickListener = clickListener;

        // Must precede bindClickListeners, which would otherwise hit null fields.
        findViews();
        bindClickListeners();
    }

    /**
     * Every id must exist in the inflated layout, or the matching field stays null and the later
     * setters fail.
     */
    public final void findViews() {
        likeCountButton = itemView.findViewById(R.id.btn_like_count);
        headImage1 = itemView.findViewById(R.id.iv_like_head1);
        headImage2 = itemView.findViewById(R.id.iv_like_head2);
        headImage3 = itemView.findViewById(R.id.iv_like_head3);

        headContainer1 = itemView.findViewById(R.id.fl_iv_head1_container);
        headContainer2 = itemView.findViewById(R.id.fl_iv_head2_container);
        headContainer3 = itemView.findViewById(R.id.fl_iv_head3_container);

        talentTag1 = itemView.findViewById(R.id.iv_head1_talent_tag);
        talentTag2 = itemView.findViewById(R.id.iv_head2_talent_tag);
        talentTag3 = itemView.findViewById(R.id.iv_head3_talent_tag);
    }

    public void setLikeCountText(String likeCount) {
        // A null string becomes empty text instead of the word null.
        likeCountButton.setText(TextViewUtils.nullToEmpty(likeCount));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge leaves no gap.
     */
    public void setTalentTag1Visible(boolean visible) {
        if (visible) {
            talentTag1.setVisibility(View.VISIBLE);
        } else {
            talentTag1.setVisibility(View.GONE);
        }
    }

    public void setTalentTag2Visible(boolean visible) {
        if (visible) {
            talentTag2.setVisibility(View.VISIBLE);
        } else {
            talentTag2.setVisibility(View.GONE);
        }
    }

    public void setTalentTag3Visible(boolean visible) {
        if (visible) {
            talentTag3.setVisibility(View.VISIBLE);
        } else {
            talentTag3.setVisibility(View.GONE);
        }
    }

    /**
     * Sets both the container and the image, because hideHeadImages resets only the images and a
     * slot shows only when both are visible.
     */
    public void setHeadContainer1Visible(boolean visible) {
        if (visible) {
            headContainer1.setVisibility(View.VISIBLE);
            headImage1.setVisibility(View.VISIBLE);
        } else {
            headContainer1.setVisibility(View.GONE);
            headImage1.setVisibility(View.GONE);
        }
    }

    public void setHeadContainer2Visible(boolean visible) {
        if (visible) {
            headContainer2.setVisibility(View.VISIBLE);
            headImage2.setVisibility(View.VISIBLE);
        } else {
            headContainer2.setVisibility(View.GONE);
            headImage2.setVisibility(View.GONE);
        }
    }

    public void setHeadContainer3Visible(boolean visible) {
        if (visible) {
            headContainer3.setVisibility(View.VISIBLE);
            headImage3.setVisibility(View.VISIBLE);
        } else {
            headContainer3.setVisibility(View.GONE);
            headImage3.setVisibility(View.GONE);
        }
    }

    public ImageView getHeadImage1() {
        return headImage1;
    }

    public ImageView getHeadImage2() {
        return headImage2;
    }

    public ImageView getHeadImage3() {
        return headImage3;
    }

    /**
     * Leaves the containers and talent badges as they were; the adapter restores the containers
     * right after calling this.
     */
    public void hideHeadImages() {
        headImage1.setVisibility(View.GONE);
        headImage2.setVisibility(View.GONE);
        headImage3.setVisibility(View.GONE);
    }

    /**
     * Only the count button and the three avatars respond to clicks; containers and badges get no
     * listener.
     */
    public final void bindClickListeners() {
        likeCountButton.setOnClickListener(clickListener);
        headImage1.setOnClickListener(clickListener);
        headImage2.setOnClickListener(clickListener);
        headImage3.setOnClickListener(clickListener);
    }
}
