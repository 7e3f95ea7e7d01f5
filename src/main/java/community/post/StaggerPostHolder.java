/*
 * Renders one post card in a staggered list and wires up its clicks. bindViewHolder runs in a
 * fixed order: look up the views, reset the cover to a square, fill in text, images and the like
 * state, then attach click handlers. The reset must come before bindPost, or a reused view would
 * keep the previous post's cover height. pageType picks extra behaviour: exposure binding for
 * types 1 and 2, and click tracking that differs across types 1 to 4. likeCount and the lazily
 * built ThumbUpSmall carry like state from one tap to the next.
 */
package community.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean;
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.thumbup.ThumbUpSmall;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.config.ApiUrls;
import app.guest.GuestNavigator;
import app.trace.PostDetailTracker;
import app.trace.SearchResultReporter;
import exposure.ExposureTracker;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

import adapter.RecyclerItem;

public class StaggerPostHolder extends RecyclerItem<MultiStaggerPostBean, PostListener> {

    public int pageType; // 1 搜索结果页 2 我的收藏页 3 社区主页-关注 4 社区主页-推荐

    public TextView titleView;       // 帖子标题
    public TextView introView;       // 帖子简介
    public TextView lightView;       // "良好帖子"标签
    public ImageView coverImage;     // 帖子封面
    public ImageView goodsIcon;      // 商品图标
    public CircleImageView avatarView;
    public TextView authorView;      // 作者名字
    public TextView likeCountView;   // 点赞数量
    public ImageView likeIcon;       // 点赞图标
    public LinearLayout postContainer; // 帖子整体点击区
    public LinearLayout personContainer;
    public LinearLayout zanContainer;
    public ThumbUpSmall thumbUp;
    /**
     * The last count shown. The like animation adds to or subtracts from this value rather than
     * reading the bean again.
     */
    public long likeCount = 0;
    /**
     * Column width in pixels, used both as the default square cover height and as the target width
     * when scaling the cover to its real aspect ratio.
     */
    public final int itemWidth;

    public StaggerPostHolder(Context context, MultiStaggerPostBean data, PostListener l, int itemWidth, int pageType) {
        super(context, data, l);
        this.itemWidth = itemWidth;
        this.pageType = pageType;
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_component_multi_stagger_post;
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        findViews(holder);
        resetCoverSize();     // 重置图片尺寸
        bindPost(data, position);
        bindClicks(position);
    }

    public final void bindPost(MultiStaggerPostBean bean, int position) {
        String title = bean.getPostTitle();
        String intro = bean.getPostIntroduction();
        boolean isGood = bean.isLight();
        long likeNum = bean.getLikeNum();
        boolean isThumbUp = bean.isLike();

        // Without a title, the introduction takes the title's room with a third line; with a title
        // it is limited to two lines.
        if (TextUtils.isEmpty(title)) {
            setTitleVisible(false);
            setIntroMaxLines(3);
        } else {
            setTitleVisible(true);
            setTitle(title);
            setIntroMaxLines(2);
        }

        setIntroduction(intro);
        lightView.setVisibility(isGood ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the icon's space, unlike the GONE used for the good-post label above.
        goodsIcon.setVisibility(data.isGoods() ? View.VISIBLE : View.INVISIBLE);
        setAuthorName(bean.getAuthorName());
        setLikeNum(likeNum);
        setLikeState(isThumbUp);

        // Author icon
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(bean.getAuthorAvatar())
                    .apply(ImageOptions.avatarOptions(context))
                    .into(getAvatarView());
        }

        // Cover image
        String coverUrl = bean.getPostCoverPic();
        // A null URL becomes empty, so size parsing and resizing always receive a non-null string.
        if (coverUrl == null) {
            coverUrl = "";
        }
        adjustCoverHeight(coverUrl);
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            // Requests the cover scaled to half the screen width.
            ImageLoader.with(context)
                    .load(ImageUrlUtils.resizeImageWidth(coverUrl, ScreenUtils.getScreenWidth() / 2))
                    .apply(ImageOptions.coverOptions(context))
                    .into(getCoverView());
        }
        // Only search results (1) and favourites (2) register exposure. position + 1 gives a rank
        // starting at 1, and the search variant also carries getRequestId and getOpsRequestMisc.
        if (pageType == 1) {
            ExposureTracker.getInstance().bindNativeExposure(postContainer, 0, new NativeConvertExSearchBean(
                    "搜索结果页_帖子",
                    bean.getPostTitle(),
                    bean.getPostId() + "",
                    "帖子",
                    position + 1,
                    ApiUrls.appPostShareUrl(bean.getPostId()),
                    bean.getRequestId(),
                    bean.getOpsRequestMisc()));

        } else if (pageType == 2) {
            ExposureTracker.getInstance().bindNativeExposure(postContainer, 0, new NativeConvertExBean(
                    "我的收藏页_帖子",
                    bean.getPostTitle(),
                    bean.getPostId() + "",
                    "帖子",
                    position + 1,
                    ApiUrls.appPostShareUrl(bean.getPostId())));
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public final void setIntroduction(String desc) {
        introView.setText(TextViewUtils.nullToEmpty(desc));
    }

    public final void setIntroMaxLines(int lines) {
        introView.setMaxLines(lines);
    }

    public final void setAuthorName(String name) {
        authorView.setText(TextViewUtils.nullToEmpty(name));
    }

    public final void setLikeNum(long num) {
        this.likeCount = num;
        // Zero shows the label 赞 in place of a number; any other count goes through
        // formatTenThousandCompact.
        if (num == 0) {
            likeCountView.setText("赞");
        } else {
            likeCountView.setText(NumberFormatUtils.formatTenThousandCompact(num));
        }
    }

    public final void setLikeState(Boolean isSelected) {
        // The selector drawable is set again on every bind, and the selected flag then picks which
        // of its states shows.
        likeIcon.setImageResource(R.drawable.base_selector_like_common_staggered);
        likeIcon.setSelected(isSelected);
    }

    public final void setTitleVisible(boolean show) {
        if (show) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    // Getters
    public final CircleImageView getAvatarView() {
        return avatarView;
    }

    public final ImageView getCoverView() {
        return coverImage;
    }

    /**
     * Scales the size parsed from the URL to itemWidth. For example, itemWidth 540 and a 1080x1440
     * image give a ratio of 0.5 and a height of 720. If no positive width and height parse, the
     * square size from resetCoverSize stays.
     */
    public final void adjustCoverHeight(String url) {
        int[] wh = ImageSizeUtils.parseSizeFromUrl(url);
        if (wh != null && wh[0] > 0 && wh[1] > 0) {
            float ratio = itemWidth * 1.0f / wh[0];
            int calculateHeight = (int) (wh[1] * ratio);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getCoverView().getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = calculateHeight;
            getCoverView().setLayoutParams(lp);
        }
    }

    public final void resetCoverSize() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getCoverView().getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = itemWidth;
        getCoverView().setLayoutParams(lp);
    }

    public void bindClicks(int position) {
        // Each lambda captures position, so click reports carry the index bound at that time.
        RxHelper.clickView(() -> trackPostClick(position), postContainer);
        RxHelper.clickView(this::onPersonClick, personContainer);
        RxHelper.clickView(() -> onZanClick(), this.zanContainer);
    }

    private void trackPostClick(int position) {
        // Without a presenter nothing is reported, including the tracking below.
        if (presenter == null) return;
        presenter.onPostClick(data);
        // Types 1 and 2 report stay duration on the exposed container, and search also reports the
        // clicked post; types 3 and 4 record the community tab as the node.
        if (pageType == 1 || pageType == 2) {
            ExposureTracker.getInstance().reportStayDuration(postContainer);
            if (pageType == 1) {
                SearchResultReporter.INSTANCE.reportSearchPost(position, data);
            }
        } else if (pageType == 3 || pageType == 4) {
            if (pageType == 3) {
                PostDetailTracker.INSTANCE.trackNode("社区主页_关注");
            } else {
                PostDetailTracker.INSTANCE.trackNode("社区主页_推荐");
            }
        }
    }

    private void onPersonClick() {
        if (presenter != null) {
            // The author tap reaches the presenter only when GuestNavigator runs notifyAuthor as
            // its callback.
            GuestNavigator.INSTANCE.route(3, this::notifyAuthor, true, null);
        }
    }

    private void notifyAuthor() {
        presenter.onAuthorClick(data);
    }

    private void onZanClick() {
        // Unlike the author tap, no presenter check happens here; the presenter is checked later,
        // inside onChanged.
        GuestNavigator.INSTANCE.route(3, this::setupThumbUp, false, null);
    }

    /**
     * With a count of 5, tapping a selected icon shows 4 before toggleLike runs, while tapping an
     * unselected one shows 6 once onAnimStart reports checked.
     */
    public final void setupThumbUp() {
        // ThumbUpSmall is created once per like icon and reused on later taps.
        if (thumbUp == null) {
            thumbUp = new ThumbUpSmall(likeIcon, new ThumbUpSmall.ThumbUpSmallListener() {
                @Override
                public void onChanged() {
                    if (presenter != null)
                        presenter.onLikeClick(data);
                }

                @Override
                public void onAnimStart(boolean isChecked) {
                    if (isChecked) {
                        setLikeNum(likeCount + 1);
                    }
                }
            });
        }
        // ThumbUpSmall calls onAnimStart only for a like, so an unlike lowers the count here.
        if (likeIcon.isSelected()) {
            setLikeNum(likeCount - 1);
        }
        thumbUp.toggleLike();
    }


    // Find views
    public void findViews(BaseHolder holder) {
        coverImage = holder.getView(R.id.iv_pic);
        titleView = holder.getView(R.id.tv_title);
        introView = holder.getView(R.id.tv_desc);
        avatarView = holder.getView(R.id.iv_head_icon);
        authorView = holder.getView(R.id.tv_author_name);
        likeCountView = holder.getView(R.id.tv_zan_count);
        ImageView icon = holder.getView(R.id.iv_zan);
        // The comparison is by reference, so when the same icon view comes back across binds, the
        // existing ThumbUpSmall is kept.
        if (icon != likeIcon) {
            // The like widget is tied to one icon, so it is rebuilt for a different holder.
            thumbUp = null;
        }
        likeIcon = icon;
        postContainer = holder.getView(R.id.ll_post_container);
        personContainer = holder.getView(R.id.ll_person_container);
        zanContainer = holder.getView(R.id.ll_zan_container);
        lightView = holder.getView(R.id.tv_light);
        goodsIcon = holder.getView(R.id.iv_goods);
    }
}
