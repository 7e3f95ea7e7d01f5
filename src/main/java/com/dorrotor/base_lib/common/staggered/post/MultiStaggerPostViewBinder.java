/*
 * Binds a post bean into a card and wires its clicks. onBindView first looks up the holder's views
 * and resets the cover to a halfScreenWidth square. It then fills the title, description, badges,
 * author, like count and state, avatar and cover. Last, it attaches the click handlers. The cover
 * height is recomputed from the size PictureUtils reads from the cover URL, so the card keeps the
 * picture's aspect ratio. fromType chooses which exposure and click tracking runs. Like taps go
 * through GuestEngine and a cached ThumbUpSmall animator, with the shown count kept in likeNumber
 * and changed locally before listener.likeArticle is called.
 */
package com.dorrotor.base_lib.common.staggered.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.exposure.ExposureTracker;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.utils.glide.NicoRequestOptions;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.dorrotor.base_lib.lansanor.node_build.YNCommunity;
import com.dorrotor.base_lib.lansanor.node_build.YNSearchResult;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MultiStaggerPostViewBinder extends BaseViewBinder<MultiStaggerPostBean, IPostStaggerListener> {

    private ImageView ivPic;
    private TextView tvTitle;
    private TextView tvDesc;
    private CircleImageView ivHeadIcon;
    private TextView tvAuthorName;
    private TextView tvZanAmount;
    private ImageView ivZan;
    /**
     * Holds the count currently shown. Like and unlike step it by one from this value; the bean's
     * like count is not re-read or updated here.
     */
    public long likeNumber = 0;
    private LinearLayout llPostContainer;
    private LinearLayout llPersonContainer;
    private LinearLayout llZanContainer;
    /**
     * Used as the default cover height and as the card width when scaling the cover to its real
     * aspect ratio.
     */
    private final int halfScreenWidth;
    /**
     * 1 and 2 register exposure with the search-result or collection label and track clicks. 3 and
     * 4 record the follow or recommend community node on click. Any other value does no tracking.
     */
    protected int fromType;
    private TextView tvLight;
    private ImageView ivGoods;

    public MultiStaggerPostViewBinder(Context context, MultiStaggerPostBean bean, IPostStaggerListener iPostStaggerListener, int halfScreenWidth, int fromType) {
        super(context, bean, iPostStaggerListener);
        this.halfScreenWidth = halfScreenWidth;
        this.fromType = fromType;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        // Views must be looked up before anything uses them. The default cover height is set
        // before bindItemData, so a cover whose size can't be read gets the square rather than a
        // height left from a previously bound item.
        initView(holder);
        initDefaultPicLayoutParams();
        bindItemData(bean, position);
        initListener(position);
    }

    //界面
    public void initView(BaseHolder holder) {
        ivPic = holder.findViewById(R.id.iv_pic);
        tvTitle = holder.findViewById(R.id.tv_title);
        tvDesc = holder.findViewById(R.id.tv_desc);
        ivHeadIcon = holder.findViewById(R.id.iv_head_icon);
        tvAuthorName = holder.findViewById(R.id.tv_author_name);
        tvZanAmount = holder.findViewById(R.id.tv_zan_count);
        ivZan = holder.findViewById(R.id.iv_zan);
        llPostContainer = holder.findViewById(R.id.ll_post_container);
        llPersonContainer = holder.findViewById(R.id.ll_person_container);
        llZanContainer = holder.findViewById(R.id.ll_zan_container);
        tvLight = holder.findViewById(R.id.tv_light);
        ivGoods = holder.findViewById(R.id.iv_goods);
    }

    //事件监听
    public void initListener(int position) {
        RxHelper.clickViews(() -> {
            if (listener != null) {
                listener.openArticlePage(bean);
                // Cases 1 and 2 share the exposure click report. Only 1, the search result, also
                // records the post with its position.
                switch (fromType) {
                    case 1:
                    case 2:
                        ExposureTracker.newInstance().exViewClick(llPostContainer);
                        if (fromType == 1) {
                            YNSearchResult.INSTANCE.recordPostPagePost(position, bean);
                        }
                        break;
                    case 3:
                    case 4:
                        if (fromType == 3) {
                            YNCommunity.INSTANCE.recordEnterNode("社区主页_关注");
                        } else {
                            YNCommunity.INSTANCE.recordEnterNode("社区主页_推荐");
                        }
                        break;
                }
            }
        }, llPostContainer);

        RxHelper.clickViews(() -> {
            if (listener != null) {
                // The person page is opened only if GuestEngine.pretreatmentMethod runs the
                // callback. This call passes true as the third argument, while the like handler
                // passes false.
                GuestEngine.INSTANCE.pretreatmentMethod(3, () -> {
                    listener.openPersonPage(bean);
                }, true, null);
            }
        }, llPersonContainer);

        RxHelper.clickViews(() -> {
            // There is no listener null check here; onChanged checks it before likeArticle is
            // called.
            GuestEngine.INSTANCE.pretreatmentMethod(3, () -> {
                showPostLikeSmallAnim();
            }, false, null);
        }, llZanContainer);
    }

    //数据设置
    public void setPostZanAmount(long like) {
        likeNumber = like;
        // A zero count shows a text label instead of a number; any other count goes through
        // formatNumToWanType.
        if (like == 0) {
            tvZanAmount.setText("赞");
        } else {
            tvZanAmount.setText(NumberFormatterUtils.formatNumToWanType(like));
        }
    }

    public void setPostTitle(String postTitle) {
        // An empty title leaves the old text in place, but bindItemData hides the title view in
        // that case, so the stale text is not seen.
        if (!TextUtils.isEmpty(postTitle)) {
            tvTitle.setText(postTitle);
        }
    }

    private void setPostAuthorName(String authorName) {
        tvAuthorName.setText(StringUtils.notNullToString(authorName));
    }

    private void showPostTitle(boolean isShow) {
        if (isShow) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    private void setPostDesc(String postDesc) {
        // Empty input clears the current text.
        tvDesc.setText(TextUtils.isEmpty(postDesc) ? "" : postDesc);
    }

    private void setPostDescMaxLines(int postDescMaxLine) {
        tvDesc.setMaxLines(postDescMaxLine);
    }

    private ImageView getPostPic() {
        return ivPic;
    }

    private CircleImageView getPostIvHeadIcon() {
        return ivHeadIcon;
    }

    /**
     * The animator is cached with the icon it was built for, so it is rebuilt when this binder is
     * bound to a different holder.
     */
    private ThumbUpSmall thumbUpSmall;
    private ImageView thumbUpView;

    private void showPostLikeSmallAnim() {
        // Created on the first tap and reused for later taps while the binder stays on the same
        // holder's icon.
        if (thumbUpSmall == null || thumbUpView != ivZan) {
            thumbUpView = ivZan;
            thumbUpSmall = new ThumbUpSmall(ivZan, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onAnimStart(boolean isAdd) {
                    // The count is raised here on like; an unlike lowers it before toggleLike.
                    // The like request is sent from onThumbUpFinish once the animation ends.
                    if (isAdd) {
                        setPostZanAmount(likeNumber + 1);
                    }
                }

                @Override
                public void onChanged() {
                    if (listener != null) {
                        listener.likeArticle(bean);
                    }
                }
            });
        }
        // ThumbUpSmall calls onAnimStart only for a like, so an unlike lowers the count here.
        if (ivZan.isSelected()) {
            setPostZanAmount(likeNumber - 1);
        }
        thumbUpSmall.toggleLike();

    }

    private void setPostLikeStyle(Boolean isLike) {
        // The drawable is set again on every bind, and setSelected picks its liked or unliked
        // state.
        ivZan.setImageResource(R.drawable.base_selector_like_common_staggered);
        ivZan.setSelected(isLike);
    }

    private void bindItemData(MultiStaggerPostBean data, int position) {
        String postTitle = data.getPostTitle();
        String postDesc = data.getPostIntroduction();
        boolean isLight = data.isLight();
        long mPostLikeNum = data.getLikeNum();
        boolean isLike = data.isLike();

        // Without a title, the description gets three lines; with a title it gets two. Either way
        // the text block stays a similar height.
        if (TextUtils.isEmpty(postTitle)) {
            showPostTitle(false);
            setPostDescMaxLines(3);
        } else {
            showPostTitle(true);
            setPostTitle(postTitle);
            setPostDescMaxLines(2);
        }
        setPostDesc(postDesc);
        tvLight.setVisibility(isLight ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the goods icon's space, so the layout does not shift
        // between items.
        ivGoods.setVisibility(bean.isGoods() ? View.VISIBLE : View.INVISIBLE);

        setPostAuthorName(data.getAuthorName());
        setPostZanAmount(mPostLikeNum);
        setPostLikeStyle(isLike);
        // The load is skipped when the context's activity is destroyed, because Glide refuses to
        // start a load for a destroyed activity.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(data.getAuthorAvatar())
                    .apply(GlideHelper.getAvatatOptions(context))
                    .into(getPostIvHeadIcon());
        }
        String fronCover = data.getPostCoverPic();
        // A null cover becomes an empty string, so handlerImageInfo and limitWidthSize always get
        // a non-null URL.
        fronCover = fronCover == null ? "" : fronCover;
        handlerImageInfo(fronCover);
        NLog.d("fronCover = " + fronCover);
        if (!ActivityUtils.isDestroy(context)) {
            // The requested image width is half of ScreenUtils' screen width. This is computed
            // independently of the halfScreenWidth passed in.
            String coverPic = AliOssPhotoUtils.limitWidthSize(fronCover, ScreenUtils.getScreenWidth() / 2);
            Glide.with(context)
                    .load(coverPic)
                    .apply(new NicoRequestOptions().getNormalOptions(context).build())
                    .into(getPostPic());
        }

        //曝光上报
        if (fromType == 1) {
            ExposureTracker.newInstance().initExposureNativeView(
                    llPostContainer,
                    0,
                    new NativeConvertExSearchBean(
                            "搜索结果页_帖子",
                            data.getPostTitle(),
                            String.valueOf(data.getPostId()),
                            "帖子", position + 1,
                            AppUrlAddress.getSharePostH5Url(data.getPostId()),
                            data.getRequestId(),
                            data.getOpsRequestMisc())
            );
        } else if (fromType == 2) {
            ExposureTracker.newInstance().initExposureNativeView(
                    llPostContainer,
                    0,
                    new NativeConvertExBean(
                            "我的收藏页_帖子",
                            data.getPostTitle(),
                            String.valueOf(data.getPostId()),
                            "帖子", position + 1,
                            AppUrlAddress.getSharePostH5Url(data.getPostId())));
        }
    }

    private void handlerImageInfo(String url) {
        int[] size = PictureUtils.handlerImageInfo(url);
        // With no readable size, the square default set by initDefaultPicLayoutParams stays in
        // place.
        if (size == null) {
            return;
        }
        if (size[0] > 0 && size[1] > 0) {
            // The height is scaled to the card width. For example, with halfScreenWidth 540 and a
            // 1080x1440 image, the ratio is 0.5 and the height is 720; a width of -1 is
            // MATCH_PARENT.
            float ratio = halfScreenWidth / (size[0] * 1.0f);
            int heightResult = (int) (size[1] * ratio);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getPostPic().getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = heightResult;
            getPostPic().setLayoutParams(layoutParams);
        }
    }

    /**
     * This runs on every bind, because a recycled view may still carry the previous item's scaled
     * height.
     */
    private void initDefaultPicLayoutParams() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getPostPic().getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = halfScreenWidth;
        getPostPic().setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_component_multi_stagger_post;
    }
}
