/*
 * Binds one post row: author name and avatar, relative time, introduction text, comment and like
 * counts, and either one sized image or a horizontal strip of images. The constructor must run
 * findViews before bindListeners and initPicList, because both use the views it looks up. bind
 * stores the bean in postItem, and the click handlers and toggleLike read that field later.
 * toggleLike changes the bean in place. Taps reach the PlaybackListener either directly or through
 * callbacks given to GuestNavigator.route.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ExpandableTextView;
import com.dorrotor.base_lib.widget.recycleview.HorizontalEmptyDecoration;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.dorrotor.niangaomama.math.course.fragment.interaction.postlist.picture.MathPostListPictureAdapter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.guest.GuestNavigator;
import app.playback2.PlaybackListener;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MathPostListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , ExpandableTextView.BeforeClickListener{
    public ImageView picView;

    public RecyclerView picList;

    public FrameLayout picContainer;

    public ImageView headImage;

    public TextView nameText;

    public LinearLayout introLayout;

    public TextView timeText;

    public TextView commentNumText;

    public ExpandableTextView commentText;

    public LinearLayout likeLayout;

    public ImageView likeIcon;

    public TextView likeNumText;

    public PostItemBean postItem;

    public MathPostListPictureAdapter pictureAdapter;

    public ThumbUpSmall thumbUp;

    public LinearLayout commentContainer;

    public final PlaybackListener listener;

    /**
     * A holder is reused for many rows, so everything set here (listeners, picture adapter,
     * decoration) happens once per holder, not per bind.
     */
    public MathPostListViewHolder(View root, PlaybackListener listener) {
        super(root);
        this.listener = listener;
        findViews();
        bindListeners();
        initPicList();
    }

    /**
     * resetImageLayout runs first because a recycled holder may still carry an earlier post's
     * single-image size and visibilities. It hides both picView and picList, and then at most one
     * of them is shown again.
     */
    public void bind(PostItemBean item){
        this.postItem = item;
        resetImageLayout();
        List<String> scrollImage = item.getScrollImage();
        // A null or empty image list hides the whole picture container, so neither the single view
        // nor the strip takes up space.
        if (scrollImage == null || scrollImage.isEmpty()) {
            setPicContainerVisible(false);
        } else {
            setPicContainerVisible(true);
            showPictures(scrollImage);
        }
        String content = item.getIntroduction();
        String authorName = item.getAuthorName();
        String time = item.getOnlineTime();
        String head = item.getAuthorAvatar();
        int commentNum = item.getCommentNum();
        boolean like = item.isLike();
        long likeNum = item.getLikeNum();
        // Both branches produce the same text. An empty or null name becomes "".
        if (TextUtils.isEmpty(authorName)) {
            nameText.setText("");
        } else {
            nameText.setText(TextViewUtils.nullToEmpty(authorName));
        }
        timeText.setText(DateTimeUtils.formatRelativeTimeFromString(time));
        if (TextUtils.isEmpty(content)) {
            commentText.setVisibility(View.GONE);
        } else {
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(content);
        }
        // The text is set even when hidden. For example, 0 comments gives GONE and 3 gives a
        // visible "3"-style compact string.
        commentNumText.setVisibility(commentNum > 0 ? View.VISIBLE : View.GONE);
        commentNumText.setText(NumberFormatUtils.formatTenThousandCompact(commentNum));
        likeIcon.setSelected(like);
        // A count of 0 or below hides the like number, and toggleLike repeats the same rule after
        // each change.
        likeNumText.setVisibility(likeNum <= 0 ? View.GONE : View.VISIBLE);
        likeNumText.setText(NumberFormatUtils.formatTenThousandCompact(likeNum));
        ImageLoader.with(itemView.getContext()).load(head).apply(
                ImageOptions.avatar(itemView.getContext())).into(headImage);
    }


    /**
     * The horizontal strip gets one picture adapter for the holder's lifetime. showMultiPictures
     * only swaps that adapter's list. The decoration is built from 10dp and 60dp converted to
     * pixels.
     */
    public final void initPicList() {
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        picList.setLayoutManager(manager);
        pictureAdapter = new MathPostListPictureAdapter(itemView.getContext(), listener);
        picList.addItemDecoration(new HorizontalEmptyDecoration(
                ScreenUtils.intDpToPxWithContext(itemView.getContext(), 10),
                ScreenUtils.intDpToPxWithContext(itemView.getContext(), 60)));
        picList.setAdapter(pictureAdapter);
    }

    /**
     * The variable named screenWidth holds 200dp in pixels, not the screen width, so picView
     * starts every bind as a 200dp square.
     */
    public final void resetImageLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
        int screenWidth = UIUtil.dip2px(itemView.getContext(), 200);
        int maxWidth = screenWidth;
        int maxHeight = screenWidth;

        layoutParams.width = maxWidth;
        layoutParams.height = maxHeight;

        picView.setLayoutParams(layoutParams);
        setPicVisible(false);
        setPicListVisible(false);
    }

    /**
     * Head, picture, name, comment container and intro layout all go to onClick. Taps on the
     * comment text go to onContentClick instead. The like layout is not registered with onClick,
     * so its taps go through RxHelper.throttleClick to scheduleLike.
     */
    public final void bindListeners() {
        headImage.setOnClickListener(this);
        picView.setOnClickListener(this);

        nameText.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        commentText.setBeforeClickListener(this);
        commentText.setCloseLookMoreFunction(true);

        RxHelper.throttleClick(this::scheduleLike, likeLayout);
    }

    private void scheduleLike() {
        // toggleLike is passed as a callback, so the like only changes if route invokes it.
        GuestNavigator.INSTANCE.route(3, this::toggleLike, false, null);
    }

    private void openPostFromHead() {
        // Taps on the head and on the comment or intro area reach this same call with the bound
        // post's ID, though those taps go through route first.
        listener.onProgress(postItem.getPostId());
    }

    private void openPostFromComment() {
        listener.onProgress(postItem.getPostId());
    }

    @Override
    public void onContentClick() {
        listener.onProgress(postItem.getPostId());
    }

    /**
     * Flips the bound bean and moves its count by one. For example, not liked with 5 becomes liked
     * with 6, and liked with 1 becomes not liked with 0, which hides the number. likeIcon's
     * selected state is not set here; the icon is handed to ThumbUpSmall.
     */
    public void toggleLike() {
        if (!postItem.isLike()) {
            // 本地直接点赞
            postItem.setLike(true);
            postItem.setLikeNum(postItem.getLikeNum() + 1);
        } else {
            // 本地直接取消点赞
            postItem.setLike(false);
            postItem.setLikeNum(postItem.getLikeNum() - 1);
        }
        likeNumText.setVisibility(postItem.getLikeNum() <= 0 ? View.GONE : View.VISIBLE);
        likeNumText.setText(NumberFormatUtils.formatTenThousandCompact(postItem.getLikeNum()));
        // Created on the first toggle and then kept. onChanged reads postItem when it fires, so it
        // reports whichever post is bound at that moment, with isLike already flipped.
        if (thumbUp == null) {
            thumbUp = new ThumbUpSmall(likeIcon, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onChanged() {
                    //数据上报
                    if (listener != null) {
                        listener.onPlayStateChanged(postItem.getAuthorId(), postItem.getPostId(),
                                postItem.getPostType(), postItem.isLike());
                    }
                }

                @Override
                public void onAnimStart(boolean start) {

                }
            });
        }
        // Runs after the bean and count text are updated, so anything it triggers sees the new
        // state.
        thumbUp.toggleLike();
    }

    /**
     * Hides the single view, shows the strip, and hands the whole new list to the picture adapter,
     * then redraws it fully.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void showMultiPictures(List<String> pictures) {
        setPicVisible(false);
        setPicListVisible(true);
        pictureAdapter.setPictures(pictures);
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * The URL size is parsed from the URL itself. When parsing succeeds, picView takes that width
     * and height instead of the 200dp square.
     */
    public final void showSinglePicture(String url) {
        setPicVisible(true);
        setPicListVisible(false);

        // A null size returns early. picView keeps the 200dp square from resetImageLayout and
        // the URL is loaded into it without resizing.
        int[] size = ImageSizeUtils.parseSizeFromUrlOrDefault(url, -1);
        if(size == null){
            ImageLoader.with(itemView.getContext()).load(url).apply(
                    ImageOptions.picture(itemView.getContext())).into(picView);
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) picView.getLayoutParams();
        // Width and height are used as parsed, with no cap to the 200dp square.
        layoutParams.width = size[0];
        layoutParams.height = size[1];
        picView.setLayoutParams(layoutParams);

        //按较长的一边缩放图片地址
        String temp2 = size[0] > size[1] ? ImageUrlUtils.resizeImageWidth(url, size[0]) : ImageUrlUtils.resizeImageHeight(url, size[1]);
        NLog.d("picureUrl = " + temp2);
        ImageLoader.with(itemView.getContext()).load(temp2).apply(
                ImageOptions.picture(itemView.getContext())).into(picView);
    }

    public final void showPictures(List<String> pictures) {
        // bind only calls this with a non-empty list. Exactly one URL gets the sized single view,
        // and two or more use the strip.
        if (pictures.size() == 1) {
            showSinglePicture(pictures.get(0));
        } else {
            showMultiPictures(pictures);
        }
    }

    /**
     * All lookups are by id within this row's root, so the layout must contain every one of these
     * ids.
     */
    public final void findViews() {
        picView = itemView.findViewById(R.id.iv_math_interaction_post_item_pic);
        picList = itemView.findViewById(R.id.rv_math_interaction_post_item_pic);
        picContainer = itemView.findViewById(R.id.fl_math_interaction_post_item_pic);
        headImage = itemView.findViewById(R.id.iv_math_interaction_post_item_head);
        nameText = itemView.findViewById(R.id.tv_math_interaction_post_item_name);
        timeText = itemView.findViewById(R.id.tv_math_interaction_post_item_time);
        introLayout = itemView.findViewById(R.id.ll_math_interaction_post_item_instro);
        commentNumText = itemView.findViewById(R.id.tv_math_interaction_post_item_num);
        likeLayout = itemView.findViewById(R.id.ll_math_interaction_post_item_like);
        likeIcon = itemView.findViewById(R.id.iv_math_interaction_post_item_like);
        likeNumText = itemView.findViewById(R.id.tv_math_interaction_post_item_likenum);
        commentText = itemView.findViewById(R.id.tv_math_interaction_post_item_comment);
        commentContainer = itemView.findViewById(R.id.ll_tv_math_interaction_post_item_comment_container);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, only tracking runs, so no tap on this row opens anything.
        if (listener == null) {
            //无监听时仅追踪点击
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_math_interaction_post_item_head) {
            GuestNavigator.INSTANCE.route(3, this::openPostFromHead, false, null);
        } else if (id == R.id.iv_math_interaction_post_item_pic) {
            // A tap on the single picture always reports index 0 with the full image list. The
            // strip's own holders report their own index instead.
            listener.onListLoaded(0, postItem.getScrollImage());
        } else if (id == R.id.tv_math_interaction_post_item_name) {
            // Unlike a head tap, a name tap calls onProgress directly without going through route.
            listener.onProgress(postItem.getPostId());
        } else if (id == R.id.ll_tv_math_interaction_post_item_comment_container ||
                id == R.id.ll_math_interaction_post_item_instro) {
            GuestNavigator.INSTANCE.route(3, this::openPostFromComment, false, null);
        }
        // Tracking runs after dispatch for every id, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setPicListVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        if (visible) {
            picList.setVisibility(View.VISIBLE);
        } else {
            picList.setVisibility(View.GONE);
        }
    }

    public final void setPicVisible(boolean visible) {
        if (visible) {
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    public final void setPicContainerVisible(boolean visible) {
        if (visible) {
            picContainer.setVisibility(View.VISIBLE);
        } else {
            picContainer.setVisibility(View.GONE);
        }
    }
}
