/*
 * Shows a video item's title, like count and share count, and forwards like and share taps to an
 * OperateListener. bindItem fills the views from a LoreListItem and keeps that item. setLikeState
 * later changes that same item's praise count by one and redraws the count and the like icon's
 * selected state. Taps go through ThrottledClickListener and are dropped while no listener is set.
 */
package mall.dorrotor.com.content.nico60._2.list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import click.ThrottledClickListener;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.ralvavan.niangaomama.R;

/**
 * describe：视频操作按钮（点赞，分享等）
 */
public class DouyinVideoOperateView extends RelativeLayout {

    public final TextView titleView;
    public final TextView likeNumView;
    public final TextView shareNumView;
    public final ImageView likeView;

    /**
     * The listener is read at tap time, not at construction, so a setListener call made after
     * inflation still takes effect.
     */
    public OperateListener listener;
    public NgmmLoreListRes.LoreListItem item;

    public DouyinVideoOperateView(Context context) {
        this(context, null);
    }

    public DouyinVideoOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DouyinVideoOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.content_widget_nico60_video_list_operator_view, this);

        titleView = findViewById(R.id.tv_title);
        likeNumView = findViewById(R.id.tv_like_num);
        shareNumView = findViewById(R.id.tv_share_num);

        ImageView shareView = findViewById(R.id.iv_share);
        likeView = findViewById(R.id.iv_like);

        shareView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null){
                    listener.onShareClick();
                }
            }
        });
        likeView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null){
                    listener.onLikeClick();
                }
            }
        });
    }

    /**
     * The item is stored for later setLikeState calls. An empty or null title hides the title view
     * with INVISIBLE, so it keeps its space in the layout.
     */
    public void bindItem(NgmmLoreListRes.LoreListItem item){
        this.item = item;

        long likeNum = item.getPraiseNum();
        String title = item.getTitle();
        boolean isLiked = item.isPraised();
        String shareNum = item.getShareNumStr();

        // The like count is formatted by NumberUtils.formatThousands, while the share count is
        // shown as the ready-made string from the item.
        String thousandLikeNum = NumberUtils.formatThousands(likeNum, true);

        if (TextUtils.isEmpty(title)){
            titleView.setVisibility(INVISIBLE);
        }else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        likeNumView.setText(thousandLikeNum);
        shareNumView.setText(shareNum);
        likeView.setSelected(isLiked);
    }

    /**
     * bindItem must have run first, because this reads item. The stored praise count changes by
     * one in place, so 41 becomes 42 for a like and 40 for an unlike. The new value is then
     * formatted, and the icon's selected state is set to isLike.
     */
    public synchronized void setLikeState(boolean isLike){
        long likeNum = item.getPraiseNum();
        if (isLike){
            item.setPraiseNum(likeNum + 1);
        }else {
            item.setPraiseNum(likeNum - 1);
        }
        String thousandLikeNum = NumberUtils.formatThousands(item.getPraiseNum(), true);

        likeNumView.setText(thousandLikeNum);
        likeView.setSelected(isLike);
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    public OperateListener getListener() {
        return listener;
    }

    public interface OperateListener{
        void onLikeClick();
        void onShareClick();
    }
}
