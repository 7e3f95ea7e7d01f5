/*
 * Builds a share poster by inflating one of three ViewStub templates under hostView, filling it
 * from SharePosterParams and the user's stored avatar and nickname, then rendering it to a Bitmap.
 * Callers first call showLayout. It chooses the assisted template, the stub-3 template when
 * hasAssistedLayout is true, or the stub-1 card otherwise, and it fills the matching view fields.
 * createPosterBitmap then draws the view returned by getPosterView, which depends on the same two
 * flags. All templates share contentView, so each init method re-inflates or re-finds its own root
 * when contentView points elsewhere. Pictures load asynchronously through ImageLoader, and QR
 * codes are generated locally from the share URL.
 */
package app.share2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 分享海报构建器：选择模板、绑定数据并生成海报 Bitmap。
 *
 *  - 两个版面：助力版海报 vs 默认海报
 *  - 数据来源：{@link SharePosterParams}
 *
 * 使用方式：先构造 Builder → showLayout(true/false) 切到对应模板 → createPosterBitmap()。
 */
public class SharePosterBuilder {

    public final FragmentActivity activity;
    public final View hostView;
    public final SharePosterParams shareParams;
    /**
     * This is the avatar placeholder and error image; the constructor swaps it for the Nicobox
     * variant in that app flavour.
     */
    @DrawableRes
    public int placeholderRes = R.drawable.base_icon_head;
    /**
     * Fixed at construction. It picks stub 3 over stub 1 for the non-assisted poster, and
     * postContent over picLayout as the poster root.
     */
    public final boolean hasAssistedLayout;

    /** 是否展示助力版海报模板 */
    public boolean showAssisted;
    /**
     * Root of the most recently initialised template. Each init or bind method inflates its own
     * stub once and reuses that root on later calls.
     */
    public View contentView;
    /**
     * This holds the root returned by inflating stub 3. The stub leaves the hierarchy once
     * inflated, so later calls reuse this reference instead of looking the stub up again.
     */
    private View templateContentView;

    /**
     * Set only by bindTemplateViews, and used as the poster root when hasAssistedLayout is true.
     */
    public FrameLayout postContent;
    /**
     * picLayout and the views below it up to priceView are found by initPosterViews from the
     * stub-1 card.
     */
    public View picLayout;
    public ImageView qrCodeImage;
    public ImageView avatarImage;
    public CardView cardView;
    public ImageView picImage;
    public TextView authorName;
    public ImageView topTypeImage;
    public TextView topGoodsName;
    public TextView bottomTitle;
    public TextView priceTypeView;
    public TextView priceView;

    /**
     * The assisted-poster views are found by initAssistedViews.
     */
    public View assistedLayout;
    public ImageView assistedPicImage;
    public ImageView assistedAvatar;
    public TextView assistedAuthorName;
    public TextView assistedDesc;
    public ImageView assistedQrImage;

    public SharePosterBuilder(FragmentActivity activity, View hostView, SharePosterParams shareParams, boolean hasAssistedLayout) {
        this.activity = activity;
        this.hostView = hostView;
        this.shareParams = shareParams;
        this.hasAssistedLayout = hasAssistedLayout;
        // Only the placeholder depends on the flavour here; backgrounds are switched later in the
        // init and bind methods.
        if (AppUtils.isNicobox(activity)) {
            placeholderRes = R.drawable.base_icon_head_nicobox;
        }
    }

    /** 生成海报 Bitmap */
    public Bitmap createPosterBitmap() {
        // showLayout must already have run for the current mode, or the returned root is still
        // null.
        View view = getPosterView();
        // This uses the view's last measured size, so the poster must have been laid out; a zero
        // width or height makes Bitmap.createBitmap throw.
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        // RGB_565 has no alpha channel, so the white fill below gives transparent areas of the
        // poster a white background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Draws what the view shows at this moment, so images that ImageLoader has not finished
        // loading are missing from the bitmap.
        view.draw(canvas);
        // The result is scaled to the display width with the aspect ratio kept. For example, a
        // 720×1280 view on a 1080-wide display gives scale 1.5 and a 1080×1920 bitmap.
        float scale = ScreenUtils.getDisplayWidth(activity) / (float) width;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    public View getPosterView() {
        // The assisted layout wins whenever it is selected; otherwise the root depends on which
        // non-assisted template this builder uses.
        if (hasAssistedLayout) {
            return showAssisted ? assistedLayout : postContent;
        }
        return showAssisted ? assistedLayout : picLayout;
    }

    /** 切换版面并绑定对应数据 */
    public void showLayout(boolean showAssisted) {
        // The flag is stored before binding so that a later getPosterView returns the root this
        // call fills.
        this.showAssisted = showAssisted;
        if (showAssisted) {
            // The views must be found before binding, because bindAssistedLayout writes into the
            // fields that initAssistedViews sets.
            initAssistedViews();
            bindAssistedLayout();
            return;
        }
        if (hasAssistedLayout) {
            // The stub-3 path finds its views and binds its data in one method, so it has no
            // separate init call.
            bindTemplateViews();
        } else {
            initPosterViews();
            bindKnowledgeCard();
        }
    }

    // ==================== 助力版海报 ====================

    public final void bindAssistedLayout() {
        // Every image load is skipped while the activity is destroyed, because ImageLoader is
        // bound to the activity.
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.with(activity)
                .load(UserPrefs.getUserAvatar(activity))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .centerCrop()
                .into(assistedAvatar);
        }
        String nickname = UserPrefs.getNickname(activity);
        assistedAuthorName.setText(TextViewUtils.nullToEmpty(nickname));
        // Avatar and nickname are bound even without params; description, picture and QR code need
        // them.
        if (shareParams == null) {
            return;
        }
        assistedDesc.setText(TextViewUtils.nullToEmpty(shareParams.getDesc()));
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.with(activity).load(shareParams.getImageUrl()).apply(ImageOptions.defaultOptions(activity)).into(assistedPicImage);
        }
        // The QR code is a fixed 200×200 pixels, generated from the share URL and drawn in black
        // on the app's white colour.
        Bitmap qrCodeBitmap = ImageUtils.createQrCode(shareParams.getShareUrl(), 200, 200, "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.with(activity).asBitmap().load(qrCodeBitmap).apply(ImageOptions.defaultOptions(activity)).into(assistedQrImage);
        }
    }

    public final void initAssistedViews() {
        // A ViewStub can be inflated only once, so it is inflated only while it is still in the
        // hierarchy.
        if (contentView == null || contentView.findViewById(R.id.ll_share_assisted_fission_pic) == null) {
            ViewStub viewStub = hostView.findViewById(R.id.viewstub_share_pic2);
            // After the first inflation the stub is gone and this is null, so the root is then
            // found by its id under hostView.
            if (viewStub != null) {
                viewStub.inflate();
            }
            contentView = hostView.findViewById(R.id.ll_share_assisted_fission_pic);
        }
        // findViewById also matches the view it is called on, so assistedLayout is the template
        // root itself.
        assistedLayout = contentView.findViewById(R.id.ll_share_assisted_fission_pic);
        assistedPicImage = contentView.findViewById(R.id.iv_share_assisted_fission_pic);
        assistedAvatar = contentView.findViewById(R.id.iv_share_assisted_fission_user_avatar);
        assistedAuthorName = contentView.findViewById(R.id.tv_share_assisted_fission_author_name);
        assistedDesc = contentView.findViewById(R.id.tv_share_assisted_fission_desc);
        assistedQrImage = contentView.findViewById(R.id.iv_share_assisted_fission_qrcode);
    }

    // ==================== 默认海报 ====================

    public final void bindKnowledgeCard() {
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.with(activity)
                .load(UserPrefs.getUserAvatar(activity))
                .apply(new RequestOptions().placeholder(placeholderRes).centerCrop())
                .into(avatarImage);
        }
        String nickname = UserPrefs.getNickname(activity);
        // The nickname is quoted before the fixed suffix; for example, nickname Ann gives "\"Ann\"
        // 为您精选".
        String goodsName = "\"" + TextViewUtils.nullToEmpty(nickname) + "\" 为您精选";
        authorName.setText(goodsName);
        if (shareParams == null) {
            return;
        }
        // adjustCardSize also starts loading the poster picture; title, price and QR code follow.
        adjustCardSize();
        bindTypeAndTitle(shareParams.getTitle());
        bindPrice(shareParams.getCoverUrl());
        // The QR size is 75 dp converted to pixels through the activity, unlike the fixed pixel
        // size on the assisted poster.
        Bitmap qrCodeBitmap = ImageUtils.createQrCode(shareParams.getShareUrl(), ScreenUtils.intDpToPxWithContext(activity, 75), ScreenUtils.intDpToPxWithContext(activity, 75), "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityStackUtils.isActivityDestroyed(activity)) {
            ImageLoader.with(activity).asBitmap().load(qrCodeBitmap).apply(ImageOptions.defaultOptions(activity)).into(qrCodeImage);
        }
    }

    public final void initPosterViews() {
        // Uses the same reuse rule as initAssistedViews, keyed on the stub-1 root id.
        if (contentView == null || contentView.findViewById(R.id.ll_share_pic) == null) {
            ViewStub viewStub = hostView.findViewById(R.id.viewstub_share_pic1);
            if (viewStub != null) {
                viewStub.inflate();
            }
            contentView = hostView.findViewById(R.id.ll_share_pic);
        }
        picLayout = contentView.findViewById(R.id.ll_share_pic);
        qrCodeImage = contentView.findViewById(R.id.iv_qrcode);
        avatarImage = contentView.findViewById(R.id.iv_user_avatar);
        cardView = contentView.findViewById(R.id.img_careview);
        picImage = contentView.findViewById(R.id.iv_share_pic);
        authorName = contentView.findViewById(R.id.tv_author_name);
        topTypeImage = contentView.findViewById(R.id.iv_top_type);
        topGoodsName = contentView.findViewById(R.id.tv_top_goods_name);
        bottomTitle = contentView.findViewById(R.id.tv_bottom_title);
        priceTypeView = contentView.findViewById(R.id.price_type);
        priceView = contentView.findViewById(R.id.price);
        // In the Nicobox flavour the card background is replaced after every init call.
        if (AppUtils.isNicobox(picLayout.getContext())) {
            picLayout.setBackgroundResource(R.drawable.base_poster_cover_board_nicobox);
        }
    }

    public final void bindTemplateViews() {
        if (contentView == null || contentView.findViewById(R.id.fl_post_content_new) == null) {
            ViewStub viewStub = hostView.findViewById(R.id.viewstub_share_pic3);
            if (viewStub != null) {
                // inflate returns the template root, which is kept because the stub cannot be
                // found or inflated again.
                templateContentView = viewStub.inflate();
            }
            contentView = templateContentView;
        }
        postContent = contentView.findViewById(R.id.fl_post_content_new);
        // postContent is set even without params, so the poster root exists but shows the layout's
        // default content.
        if (shareParams == null) {
            return;
        }
        // Poster type 1 fills the goods section; every other type falls through to the knowledge
        // section below.
        if (shareParams.getPosterType() == 1) {
            contentView.findViewById(R.id.layout_goods).setVisibility(View.VISIBLE);
            ImageLoader.with(activity).load(shareParams.getImageUrl())
                    .into((ImageView) contentView.findViewById(R.id.base_layout_share_poster_content_goods_img));
            ((TextView) contentView.findViewById(R.id.base_layout_share_poster_content_goods_name)).setText(shareParams.getTitle());
            ((TextView) contentView.findViewById(R.id.base_layout_share_poster_content_goods_desc)).setText(shareParams.getDesc());
            // The 88 dp QR bitmap is set as the view's background, not as an image.
            contentView.findViewById(R.id.base_layout_share_poster_content_goods_qr).setBackground(new BitmapDrawable(activity.getResources(), ImageUtils.createQrCode(shareParams.getShareUrl(), ScreenUtils.intDpToPx(88), ScreenUtils.intDpToPx(88), "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(activity, R.color.base_FFFFFF))));
            List<TextView> tags = new ArrayList<>();
            TextView tag1 = contentView.findViewById(R.id.base_layout_share_poster_content_goods_tag1);
            TextView tag2 = contentView.findViewById(R.id.base_layout_share_poster_content_goods_tag2);
            TextView tag3 = contentView.findViewById(R.id.base_layout_share_poster_content_goods_tag3);
            tags.add(tag1);
            tags.add(tag2);
            tags.add(tag3);
            // Entries of imageList are shown as tag texts. Only the first three are used, and tags
            // with no entry keep their layout visibility.
            if (shareParams.getImageList() != null && !shareParams.getImageList().isEmpty()) {
                for (int i = 0; i < shareParams.getImageList().size(); i++) {
                    if (i < 3) {
                        tags.get(i).setVisibility(View.VISIBLE);
                        tags.get(i).setText((CharSequence) shareParams.getImageList().get(i));
                    }
                }
            }
            TextView sellPriceView = contentView.findViewById(R.id.base_layout_share_poster_content_goods_sell_price);
            TextView originPriceView = contentView.findViewById(R.id.base_layout_share_poster_content_goods_origin_price);
            originPriceView.setPaintFlags(17);
            // The prices come from scaleY (original) and scaleX (selling) of the params.
            double originPrice = shareParams.getScaleY();
            double sellPrice = shareParams.getScaleX();
            try {
                // The original price is shown only when it is higher than the selling price;
                // otherwise it is cleared. Concatenating with "" turns a double such as 59.0 into
                // "59.0" before AmountFormatter trims it.
                if (originPrice > sellPrice) {
                    sellPriceView.setText(String.format("¥%s", AmountFormatter.trimAmountZeros("" + sellPrice)));
                    originPriceView.setText(String.format("¥%s", AmountFormatter.trimAmountZeros("" + originPrice)));
                } else {
                    sellPriceView.setText(String.format("¥%s", AmountFormatter.trimAmountZeros("" + sellPrice)));
                    originPriceView.setText("");
                }
            } catch (Exception e) {
                NLog.e(e);
            }
            return;
        }
        // The Nicobox background is applied only when the knowledge layout is found.
        RelativeLayout layout = contentView.findViewById(R.id.layout_knowledge);
        if (layout != null) {
            if (AppUtils.isNicobox(contentView.getContext())) {
                layout.setBackgroundResource(R.drawable.base_layout_share_poster_content_knowledge_bg_nicobox);
            }
        }
        contentView.findViewById(R.id.layout_knowledge).setVisibility(View.VISIBLE);
        // Poster type 7 shows a bundled drawable instead of the image URL.
        if (shareParams.getPosterType() == 7) {
            ImageLoader.with(activity).load(R.drawable.base_one_step_math_game)
                    .into((ImageView) contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_img));
        } else {
            ImageLoader.with(activity).load(shareParams.getImageUrl())
                    .into((ImageView) contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_img));
        }
        ((TextView) contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_name)).setText(shareParams.getTitle());
        ((TextView) contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_desc)).setText(shareParams.getDesc());
        // This QR code is 82 dp, set as a background like the goods one.
        contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_qr).setBackground(new BitmapDrawable(activity.getResources(), ImageUtils.createQrCode(shareParams.getShareUrl(), ScreenUtils.intDpToPx(82), ScreenUtils.intDpToPx(82), "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(activity, R.color.base_FFFFFF))));
        TextView sellPriceView = contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_sell_price);
        TextView originPriceView = contentView.findViewById(R.id.base_layout_share_poster_content_knowledge_origin_price);
        TextView priceFlagView = contentView.findViewById(R.id.tv_knowledge_price_flag);
        originPriceView.setPaintFlags(17);
        // The price row is shown only for shareable content; the prices come from expireTime
        // (original) and createTime (selling).
        if (shareParams.isShareable()) {
            sellPriceView.setVisibility(View.VISIBLE);
            originPriceView.setVisibility(View.VISIBLE);
            priceFlagView.setVisibility(View.VISIBLE);
            long originPrice = shareParams.getExpireTime();
            long sellPrice = shareParams.getCreateTime();
            try {
                if (originPrice > sellPrice) {
                    sellPriceView.setText(AmountFormatter.toPlainAmount(Long.valueOf(sellPrice)));
                    // Only the original price gets a "￥" prefix in code; the selling price is
                    // shown as plain text next to priceFlagView.
                    originPriceView.setText(String.format("￥%s", AmountFormatter.toPlainAmount(Long.valueOf(originPrice))));
                } else {
                    sellPriceView.setText(AmountFormatter.toPlainAmount(Long.valueOf(sellPrice)));
                    originPriceView.setText("");
                }
            } catch (Exception e2) {
                NLog.e(e2);
            }
            return;
        }
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
        // prices are hidden.
        sellPriceView.setVisibility(View.INVISIBLE);
        originPriceView.setVisibility(View.INVISIBLE);
        priceFlagView.setVisibility(View.INVISIBLE);
    }

    public final void bindPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.VISIBLE);
            // Only the exact strings "0" and "0.0" count as free; "0.00", for example, is
            // displayed as given with the price type view shown.
            if (TextUtils.equals(price, "0") || TextUtils.equals(price, "0.0")) {
                priceTypeView.setVisibility(View.GONE);
                priceView.setText("免费领取");
            } else {
                priceTypeView.setVisibility(View.VISIBLE);
                // This text is read from shareParams again rather than from the argument; the
                // shown caller passes the same getCoverUrl value.
                priceView.setText(shareParams.getCoverUrl());
            }
        } else {
            // An empty or null price hides both price views.
            priceTypeView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }
    }

    /**
     * Card sizes are set in dp per poster type; types not listed keep the size from the layout
     * XML.
     */
    public final void adjustCardSize() {
        int posterType = shareParams.getPosterType();
        if (posterType == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            // Type 1 uses a 180 dp square card with 50 dp above and 12 dp below.
            params.width = ScreenUtils.intDpToPxWithContext(activity, 180);
            params.height = ScreenUtils.intDpToPxWithContext(activity, 180);
            params.setMargins(0, ScreenUtils.intDpToPxWithContext(activity, 50), 0, ScreenUtils.intDpToPxWithContext(activity, 12));
            cardView.setLayoutParams(params);
        } else if (posterType == 2) {
            // Type 2 uses a 220×125 dp card with 65 dp above and 35 dp below.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.width = ScreenUtils.intDpToPxWithContext(activity, 220);
            params.height = ScreenUtils.intDpToPxWithContext(activity, 125);
            params.setMargins(0, ScreenUtils.intDpToPxWithContext(activity, 65), 0, ScreenUtils.intDpToPxWithContext(activity, 35));
            cardView.setLayoutParams(params);
        } else if (posterType == 3 || posterType == 4 || posterType == 5 || posterType == 6 || posterType == 9) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
            params.width = ScreenUtils.intDpToPxWithContext(activity, 220);
            params.height = ScreenUtils.intDpToPxWithContext(activity, 125);
            params.setMargins(0, ScreenUtils.intDpToPxWithContext(activity, 65), 0, ScreenUtils.intDpToPxWithContext(activity, 26));
            cardView.setLayoutParams(params);
        }
        // 加载海报图片
        if (!TextUtils.isEmpty(shareParams.getImageUrl())) {
            ImageLoader.with(activity).load(shareParams.getImageUrl()).into(picImage);
        }
    }

    public final void bindTypeAndTitle(String title) {
        int posterType = shareParams.getPosterType();
        // Types 1 and 2 show the title at the top; the type image and bottom title are hidden.
        if (posterType == 1 || posterType == 2) {
            topTypeImage.setVisibility(View.GONE);
            topGoodsName.setVisibility(View.VISIBLE);
            bottomTitle.setVisibility(View.GONE);
            topGoodsName.setText(title);
            return;
        }
        // These types show a type badge at the top and the title at the bottom. Any other type
        // leaves visibility as it was and sets no title.
        if (posterType == 3 || posterType == 4 || posterType == 5 || posterType == 6 || posterType == 9) {
            topTypeImage.setVisibility(View.VISIBLE);
            topGoodsName.setVisibility(View.GONE);
            bottomTitle.setVisibility(View.VISIBLE);
            bottomTitle.setText(title);
            if (posterType == 3) {
                topTypeImage.setImageResource(R.drawable.base_share_poster_raise_children);
            } else if (posterType == 4) {
                topTypeImage.setImageResource(R.drawable.base_share_poster_week_book);
            } else if (posterType == 6) {
                topTypeImage.setImageResource(R.drawable.base_share_poster_yuerbaike);
            } else if (posterType == 9) {
                topTypeImage.setImageResource(R.drawable.base_share_poster_dalverix);
            } else {
                // Within the types checked above, only type 5 reaches this branch.
                topTypeImage.setImageResource(R.drawable.base_share_poster_gaomao60s);
            }
        }
    }
}
