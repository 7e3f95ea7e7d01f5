/*
 * Shows one sign-log entry in a reusable row: the author's avatar and name, relative time, intro
 * text, comment and like counts, and either one sized picture or a horizontal strip of pictures.
 * The constructor looks up the views, wires the clicks and builds the picture strip once; bind
 * then fills them from a SignLogBean and keeps it in signLog. Clicks on the row's parts and likes
 * read that stored bean and pass its ids and fields to the LearnProgressListener. Likes update the
 * bean and counts in place before the callback is reached.
 */
package com.dorrotor.niangaomama.learn.index.record.component;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.widget.recycleview.HorizontalEmptyDecoration;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.dorrotor.niangaomama.learn.index.record.component.item.CSignLogsPictureAdapter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import app.learn.progress.LearnProgressListener;
import common.callback.StringListCallback;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class CSignLogsItemVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView pic;
    public FrameLayout picContainer;
    public ImageView avatar;
    public TextView name;
    public TextView time;
    public LinearLayout commentLayout;
    public TextView commentNum;
    public LinearLayout likeLayout;
    public ImageView likeIcon;
    public TextView likeNum;
    public ImageView shareIcon;
    public TextView comment;
    public LinearLayout commentContainer;

    public final LearnProgressListener callback;
    public final StringListCallback picCallback;
    public SignLogBean signLog;
    public CSignLogsPictureAdapter picAdapter;
    public RecyclerView picList;
    public ThumbUpSmall thumbUp;

    /**
     * The order matters: bindClicks and initPicList use the views that bindViews looks up, so
     * bindViews must run first.
     */
    public CSignLogsItemVH(View itemView, LearnProgressListener callback, StringListCallback picCallback) {
        super(itemView);
        this.callback = callback;
        this.picCallback = picCallback;

        bindViews();
        bindClicks();
        initPicList();
    }

    /**
     * resetPicLayout runs first because a reused row may still hold the previous entry's picture
     * size and visible picture views; it hides both the single picture and the strip, and then at
     * most one of them is shown again.
     */
    public void bind(SignLogBean signLog) {
        this.signLog = signLog;
        resetPicLayout();
        List<String> scrollImages = signLog.getScrollImage();
        if (scrollImages == null || scrollImages.isEmpty()) {
            // 无打卡图
            setPicContainerVisible(false);
        } else {
            // 有打卡图
            setPicContainerVisible(true);
            showPics(scrollImages);
        }

        String introduction = signLog.getIntroduction();
        String authorName = signLog.getAuthorName();
        String onlineTime = signLog.getOnlineTime();
        String authorAvatar = signLog.getAuthorAvatar();
        long commentNumInt = signLog.getCommentNum();
        long isLikeInt = signLog.getIsLike();
        long likeNumInt = signLog.getLikeNum();

        // An empty or null author name is replaced by a fixed placeholder name.
        if (TextUtils.isEmpty(authorName)) {
            name.setText("\u4e56\u5b9d\u5b9d~");
        } else {
            name.setText(TextViewUtils.nullToEmpty(authorName));
        }
        time.setText(TimeUtils.formatRelativeTimeFromString(onlineTime));
        if (TextUtils.isEmpty(introduction)) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            comment.setText(introduction);
        }

        // A count of zero hides its number but still sets the text, so a later nonzero value only
        // needs the view to be shown again.
        commentNum.setVisibility(commentNumInt > 0 ? View.VISIBLE : View.GONE);
        commentNum.setText(NumberUtils.formatTenThousandCompact(commentNumInt));
        // Only a value of exactly 1 marks the like icon as selected; any other value leaves it
        // unselected.
        likeIcon.setSelected(isLikeInt == 1);
        likeNum.setVisibility(likeNumInt > 0 ? View.VISIBLE : View.GONE);
        likeNum.setText(NumberUtils.formatTenThousandCompact(likeNumInt));
        ImageLoader.with(itemView.getContext()).load(authorAvatar).apply(ImageOptions.avatarOptions(itemView.getContext())).into(avatar);
    }

    /**
     * The strip is built once per holder and reused for every entry bound to it; its decoration is
     * given 10dp and 60dp, converted to pixels.
     */
    public final void initPicList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        picList.setLayoutManager(layoutManager);
        picAdapter = new CSignLogsPictureAdapter(itemView.getContext(), picCallback);
        picList.addItemDecoration(new HorizontalEmptyDecoration(DensityUtils.intDpToPxWithContext(itemView.getContext(), 10), DensityUtils.intDpToPxWithContext(itemView.getContext(), 60)));
        picList.setAdapter(picAdapter);
    }

    /**
     * Restores the single picture to 200dp by 200dp, because showSinglePic may have replaced its
     * size with one read from an earlier picture URL.
     */
    public final void resetPicLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pic.getLayoutParams();
        layoutParams.width = UIUtil.dip2px(itemView.getContext(), 200);
        layoutParams.height = UIUtil.dip2px(itemView.getContext(), 200);
        pic.setLayoutParams(layoutParams);
        setPicVisible(false);
        setPicListVisible(false);
    }

    public final void bindClicks() {
        avatar.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        pic.setOnClickListener(this);
        name.setOnClickListener(this);
        commentContainer.setOnClickListener(this);
        // Taps on the like area go to onLikeClick through RxHelper.throttleClick, not through the
        // shared onClick.
        RxHelper.throttleClick(this::onLikeClick, likeLayout);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showPicList(List<String> pics) {
        setPicVisible(false);
        setPicListVisible(true);
        picAdapter.setPictures(pics);
        picAdapter.notifyDataSetChanged();
    }

    public final void showSinglePic(String picUrl) {
        setPicVisible(true);
        setPicListVisible(false);
        // On null the picture keeps the 200dp size from resetPicLayout and the image is loaded
        // without resizing.
        int[] wh = ImageSizeUtils.parseSizeFromUrlOrDefault(picUrl, -1);
        // A size of -1 is passed as the default to ImageSizeUtils.parseSizeFromUrlOrDefault.
        if (wh == null) {
            ImageLoader.with(itemView.getContext()).load(picUrl).apply(ImageOptions.pictureOptions(itemView.getContext())).into(pic);
            return;
        }
        // The parsed width and height are used directly as the layout size.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pic.getLayoutParams();
        layoutParams.width = wh[0];
        layoutParams.height = wh[1];
        pic.setLayoutParams(layoutParams);

        // The longer side decides the resize, and a tie goes to height: width 300 and height 200
        // resizes by width 300, while 200 by 200 resizes by height 200.
        if (wh[0] > wh[1]) {
            picUrl = ImageUrlUtils.resizeImageWidth(picUrl, wh[0]);
        } else {
            // 竖图和正方形
            picUrl = ImageUrlUtils.resizeImageHeight(picUrl, wh[1]);
        }
        ImageLoader.with(itemView.getContext()).load(picUrl).apply(ImageOptions.pictureOptions(itemView.getContext())).into(pic);
    }

    public final void showPics(List<String> pics) {
        // Exactly one picture is shown large on its own; two or more go to the strip. bind never
        // calls this with an empty list.
        if (pics.size() == 1) {
            showSinglePic(pics.get(0));
        } else {
            showPicList(pics);
        }
    }

    public final void bindViews() {
        pic = itemView.findViewById(R.id.iv_pic_learn_component_learn_sign_log);
        picList = itemView.findViewById(R.id.rv_pic_learn_component_learn_sign_log);
        picContainer = itemView.findViewById(R.id.fl_pic_learn_component_learn_sign_log);
        avatar = itemView.findViewById(R.id.iv_avator_learn_component_sign_logs_item);
        name = itemView.findViewById(R.id.tv_name_learn_component_sign_logs_item);
        time = itemView.findViewById(R.id.tv_time_learn_component_sign_logs_item);
        commentLayout = itemView.findViewById(R.id.ll_comment_learn_component_sign_logs_item);
        commentNum = itemView.findViewById(R.id.tv_comment_num_learn_component_sign_logs_item);
        likeLayout = itemView.findViewById(R.id.ll_like_learn_component_sign_logs_item);
        likeIcon = itemView.findViewById(R.id.iv_like_learn_component_sign_logs_item);
        likeNum = itemView.findViewById(R.id.tv_like_learn_component_sign_logs_item);
        shareIcon = itemView.findViewById(R.id.iv_share_learn_component_sign_logs_item);
        comment = itemView.findViewById(R.id.tv_comment_learn_component_sign_logs_item);
        commentContainer = itemView.findViewById(R.id.ll_comment_container_learn_component_sign_logs_item);
    }

    /**
     * Flips the stored like state and count before the animation: an unliked entry with 4 likes
     * becomes liked with 5, and a liked entry with 1 like becomes unliked with 0, which hides the
     * count.
     */
    public void onLikeClick() {
        if (signLog.getIsLike() == 0) {
            signLog.setIsLike(1);
            signLog.setLikeNum(signLog.getLikeNum() + 1);
        } else {
            signLog.setIsLike(0);
            signLog.setLikeNum(signLog.getLikeNum() - 1);
        }
        likeNum.setVisibility(signLog.getLikeNum() > 0 ? View.VISIBLE : View.GONE);
        likeNum.setText(NumberUtils.formatTenThousandCompact(signLog.getLikeNum()));

        // The animation helper is made on the first like tap and then reused. Its listener reads
        // the signLog field when it fires, so after the row is rebound it reports the entry that
        // is bound at that time.
        if (thumbUp == null) {
            thumbUp = new ThumbUpSmall(likeIcon, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onAnimStart(boolean selected) {

                }

                @Override
                public void onChanged() {
                    // It sends the author id, post id, post type and whether the entry is now
                    // liked, which at this point already reflects the flip above.
                    if (callback != null)
                        callback.onProgressChanged(signLog.getAuthorId(), signLog.getPostId(), signLog.getPostType(), signLog.getIsLike() == 1);
                }
            });
        }
        thumbUp.toggleLike();
    }

    public final void setPicContainerVisible(boolean visible) {
        if (visible) {
            picContainer.setVisibility(View.VISIBLE);
        } else {
            picContainer.setVisibility(View.GONE);
        }
    }

    public final void setPicListVisible(boolean visible) {
        if (visible) {
            picList.setVisibility(View.VISIBLE);
        } else {
            picList.setVisibility(View.GONE);
        }
    }

    public final void setPicVisible(boolean visible) {
        if (visible) {
            pic.setVisibility(View.VISIBLE);
        } else {
            pic.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Without a callback, a click is only tracked and no action is taken.
        if (callback == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // A tap on the avatar and a tap on the name both pass the author id to onItemRemoved.
        if (id == R.id.iv_avator_learn_component_sign_logs_item) {
            callback.onItemRemoved(signLog.getAuthorId());
        } else if (id == R.id.ll_comment_learn_component_sign_logs_item) {
            callback.onStatusChanged(signLog.getPostId());
            // comment
        } else if (id == R.id.iv_share_learn_component_sign_logs_item) {
            // The share call gets the first picture, or an empty string when the entry has no
            // pictures.
            String pic = "";
            if (signLog.getScrollImage() != null && !signLog.getScrollImage().isEmpty()) {
                pic = signLog.getScrollImage().get(0);
            }
            callback.onRecordUpdated(signLog.getPostId(), signLog.getAuthorId(), signLog.getIntroduction(), pic);
        } else if (id == R.id.iv_pic_learn_component_learn_sign_log) {
            // A tap on the single picture passes index 0 and the entry's full picture list.
            callback.onListLoaded(0, signLog.getScrollImage());
        } else if (id == R.id.tv_name_learn_component_sign_logs_item) {
            callback.onItemRemoved(signLog.getAuthorId());
        } else if (id == R.id.ll_comment_container_learn_component_sign_logs_item) {
            callback.onStatusChanged(signLog.getPostId());
        }
        // Every click that reaches this point is tracked, whatever branch it took.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
