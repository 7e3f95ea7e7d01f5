/*
 * Builds a share poster from SharePosterParams inside a ViewStub of the given parent view, then
 * renders it to a bitmap. The caller constructs the container and then calls inflateView. That
 * call inflates one of three stubs: an assisted-fission layout, a newer goods/knowledge layout, or
 * the older layout. It fills the chosen layout with the poster image, title, description or price
 * and a QR code of the protected link, plus the logged-in user's avatar and nickname in two of the
 * layouts. getSharePosterView then picks the filled root by the isNew and isAssistedFission flags,
 * and getPostCoverBitmap draws that root onto a white bitmap scaled to the screen width.
 */
package com.dorrotor.base_lib.widget.shareposter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the view fields of the layout that inflateView chose get assigned; the fields of the other
 * layouts stay null.
 */
public class SharePosterContainer {
    private final SharePosterParams sharePosterParams;
    private final FragmentActivity activity;
    private final View parent;
    private View view;
    /**
     * Set by inflateView and read later by getSharePosterView, so inflateView must run before the
     * poster view or bitmap is requested.
     */
    private boolean isAssistedFission;
    /**
     * Fixed at construction; on the non-assisted path it selects the newer stub, and it selects
     * which root getSharePosterView returns.
     */
    private final boolean isNew;

    private ImageView ivUserAvatar;
    private CardView ivCardView;
    private ImageView ivSharePic;
    private TextView tvAuthorName;
    private ImageView ivTopType;
    private TextView tvTopGoodsName;
    private TextView tvBottomTitle;
    private View mLlSharePic;
    private ImageView ivQRCode;
    private TextView priceType;
    private TextView priceTv;

    private FrameLayout newContentFrameLayout;

    private View llAssistedPic;
    private ImageView ivAssistedPic;
    private ImageView ivAssistedAvatar;
    private TextView tvAssistedName;
    private TextView tvAssistedDesc;
    private ImageView ivAssistedQrcode;

    /**
     * Placeholder and error drawable for avatar loads; the constructor swaps it for the nicobox
     * variant when that app is running.
     */
    private int resourceId = R.drawable.base_icon_head;

    public SharePosterContainer(FragmentActivity activity, View parentView, SharePosterParams params, boolean isNew) {
        this.activity = activity;
        this.parent = parentView;
        this.sharePosterParams = params;
        this.isNew = isNew;
        if (AppUtils.isNicoboxApp(activity)) {
            resourceId = R.drawable.base_icon_head_nicobox;
        }
    }

    /**
     * The assisted flag takes priority over isNew. The newer layout fills its content inside
     * initViewNew itself, so it has no separate event step.
     */
    public void inflateView(boolean isAssistedFission) {
        this.isAssistedFission = isAssistedFission;
        if (isAssistedFission) {
            initAssistedFissionView();
            initAssistedFissionEvent();
        } else {
            if (isNew){
                initViewNew();
            } else {
                initView();
                initEvent();
            }
        }
    }

    private void initAssistedFissionView() {
        // view caches the inflated root so a repeated call does not inflate again. A ViewStub
        // inflates only once and is removed from the hierarchy afterwards, so a second
        // findViewById for it would return null.
        if (view == null) {
            ViewStub contentViewStub = parent.findViewById(R.id.viewstub_share_pic2);
            contentViewStub.inflate();
            // The root is looked up in the parent by id after inflating, rather than taken from
            // inflate's return value.
            view = parent.findViewById(R.id.ll_share_assisted_fission_pic);
        }

        // This is the same view as the root found above; getSharePosterView returns it for the
        // assisted case.
        llAssistedPic = view.findViewById(R.id.ll_share_assisted_fission_pic);
        ivAssistedPic = view.findViewById(R.id.iv_share_assisted_fission_pic);
        ivAssistedAvatar = view.findViewById(R.id.iv_share_assisted_fission_user_avatar);
        tvAssistedName = view.findViewById(R.id.tv_share_assisted_fission_author_name);
        tvAssistedDesc = view.findViewById(R.id.tv_share_assisted_fission_desc);
        ivAssistedQrcode = view.findViewById(R.id.iv_share_assisted_fission_qrcode);
    }

    private void initAssistedFissionEvent() {
        // Glide refuses to start a load for a destroyed activity, so every load in this method is
        // guarded by the isDestroy check.
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(activity)
                    .load(LoginUtils.getUserAvatar(activity))
                    .apply(new RequestOptions()
                            .placeholder(resourceId)
                            .error(resourceId)
                            .centerCrop())
                    .into(ivAssistedAvatar);
        }

        // A null nickname is turned into a non-null string before display. The avatar and name are
        // filled even when params is missing.
        String nickname = LoginUtils.getUserNickname(activity);
        tvAssistedName.setText(StringUtils.notNullToString(nickname));

        // Without params, the poster keeps only the avatar and name; the description, picture and
        // QR code are left as the layout defines them.
        if (sharePosterParams == null) {
            return;
        }
        String desc = sharePosterParams.getDesc();
        tvAssistedDesc.setText(StringUtils.notNullToString(desc));

        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(activity)
                    .load(sharePosterParams.getImgUrl())
                    .apply(GlideHelper.getNormalOptions(activity))
                    .into(ivAssistedPic);
        }

        // The QR bitmap of the protected link is a fixed 200 by 200 pixels, not dp-scaled, drawn
        // black on the app's white color. Glide then loads it into the ImageView.
        Bitmap dcodeBitmap = BitmapUtils.createQRCodeBitmap(sharePosterParams.getProtectedLink(),
                200, 200, "UTF-8", "H", "0",
                Color.BLACK, ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(activity)
                    .asBitmap()
                    .load(dcodeBitmap)
                    .apply(GlideHelper.getNormalOptions(activity))
                    .into(ivAssistedQrcode);
        }

    }

    /**
     * Older layout from viewstub_share_pic1; initEvent must follow, because it writes into the
     * views looked up here.
     */
    private void initView() {
        if (view == null) {
            ViewStub contentViewStub = parent.findViewById(R.id.viewstub_share_pic1);
            contentViewStub.inflate();
            view = parent.findViewById(R.id.ll_share_pic);
        }

        mLlSharePic = view.findViewById(R.id.ll_share_pic);
        ivQRCode = view.findViewById(R.id.iv_qrcode);
        ivUserAvatar = view.findViewById(R.id.iv_user_avatar);
        ivCardView = view.findViewById(R.id.img_careview);
        ivSharePic = view.findViewById(R.id.iv_share_pic);
        tvAuthorName = view.findViewById(R.id.tv_author_name);
        ivTopType = view.findViewById(R.id.iv_top_type);
        tvTopGoodsName = view.findViewById(R.id.tv_top_goods_name);
        tvBottomTitle = view.findViewById(R.id.tv_bottom_title);
        priceType = view.findViewById(R.id.price_type);
        priceTv = view.findViewById(R.id.price);

        // In the nicobox app the root background is replaced with that app's board drawable.
        if (AppUtils.isNicoboxApp(mLlSharePic.getContext())) {
            mLlSharePic.setBackgroundResource(R.drawable.base_poster_cover_board_nicobox);
        }
    }

    private void initViewNew() {
        if (view == null) {
            ViewStub contentViewStub = parent.findViewById(R.id.viewstub_share_pic3);
            // Here the root is taken directly from inflate's return value.
            view = contentViewStub.inflate();
        }

        // The root that getSharePosterView returns when isNew is set and the poster is not
        // assisted.
        newContentFrameLayout = view.findViewById(R.id.fl_post_content_new);

        // Type 1 fills and shows the goods block; every other type fills and shows the knowledge
        // block.
        if (sharePosterParams.getShareType() == 1) {
            view.findViewById(R.id.layout_goods).setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(sharePosterParams.getImgUrl())
                    .into((ImageView) view.findViewById(R.id.base_layout_share_poster_content_goods_img));
            ((TextView) view.findViewById(R.id.base_layout_share_poster_content_goods_name))
                    .setText(sharePosterParams.getTitle());
            ((TextView) view.findViewById(R.id.base_layout_share_poster_content_goods_desc))
                    .setText(sharePosterParams.getDesc());
            // The QR code is set as the view's background at 88dp each side, converted to pixels
            // with the single-argument dp2px.
            view.findViewById(R.id.base_layout_share_poster_content_goods_qr)
                    .setBackground(new BitmapDrawable(activity.getResources(),
                            BitmapUtils.createQRCodeBitmap(sharePosterParams.getProtectedLink(),
                                    ScreenUtils.dp2px(88),
                                    ScreenUtils.dp2px(88),
                                    "UTF-8", "H", "0",
                                    Color.BLACK,
                                    ContextCompat.getColor(activity, R.color.base_FFFFFF))));
            // At most three tags are shown, in list order. With five tags, indexes 3 and 4 fail
            // the i < 3 check and are skipped. Tag views without an entry keep the visibility the
            // layout gives them.
            List<TextView> viewList = new ArrayList<>();
            TextView tvTag1 = view.findViewById(R.id.base_layout_share_poster_content_goods_tag1);
            TextView tvTag2 = view.findViewById(R.id.base_layout_share_poster_content_goods_tag2);
            TextView tvTag3 = view.findViewById(R.id.base_layout_share_poster_content_goods_tag3);
            viewList.add(tvTag1);
            viewList.add(tvTag2);
            viewList.add(tvTag3);
            if (sharePosterParams.getGoodsTagList() != null && sharePosterParams.getGoodsTagList().size() > 0) {
                for (int i = 0; i < sharePosterParams.getGoodsTagList().size(); i++) {
                    if (i < 3) {
                        viewList.get(i).setVisibility(View.VISIBLE);
                        viewList.get(i).setText(sharePosterParams.getGoodsTagList().get(i));
                    }
                }
            }
            TextView sellPriceTv = view.findViewById(R.id.base_layout_share_poster_content_goods_sell_price);
            TextView originPriceTv = view.findViewById(R.id.base_layout_share_poster_content_goods_origin_price);
            // setPaintFlags replaces all existing flags, so anti-aliasing is set again next to the
            // strike-through.
            originPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Goods prices are doubles; they are turned into strings by concatenation before
            // changeYnoZero formats them.
            double originPrice = sharePosterParams.getGoodsOriginPrice();
            double sellPrice = sharePosterParams.getGoodsSellPrice();
            try {
                // Both prices appear only when the original is higher, for example original 99.0
                // and sell 59.0. If the original is equal or lower, the struck-through original is
                // cleared and only the sell price remains.
                if (originPrice > sellPrice) {
                    sellPriceTv.setText(String.format("¥%s",
                            AmountUtils.changeYnoZero(sellPrice + "")));
                    originPriceTv.setText(String.format("¥%s",
                            AmountUtils.changeYnoZero(originPrice + "")));
                } else {
                    sellPriceTv.setText(String.format("¥%s",
                            AmountUtils.changeYnoZero(sellPrice + "")));
                    originPriceTv.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The nicobox background is applied only when the knowledge layout is found.
            final RelativeLayout layoutKnowledge = view.findViewById(R.id.layout_knowledge);
            if (layoutKnowledge != null) {
                if (AppUtils.isNicoboxApp(view.getContext())) {
                    layoutKnowledge.setBackgroundResource(R.drawable.base_layout_share_poster_content_knowledge_bg_nicobox);
                }
            }
            view.findViewById(R.id.layout_knowledge).setVisibility(View.VISIBLE);
            // Type 7 shows a bundled drawable; every other knowledge type loads imgUrl.
            if (sharePosterParams.getShareType() == 7) {
                Glide.with(activity)
                        .load(R.drawable.base_one_step_math_game)
                        .into((ImageView) view.findViewById(R.id.base_layout_share_poster_content_knowledge_img));
            } else {
                Glide.with(activity)
                        .load(sharePosterParams.getImgUrl())
                        .into((ImageView) view.findViewById(R.id.base_layout_share_poster_content_knowledge_img));
            }
            ((TextView) view.findViewById(R.id.base_layout_share_poster_content_knowledge_name))
                    .setText(sharePosterParams.getTitle());
            ((TextView) view.findViewById(R.id.base_layout_share_poster_content_knowledge_desc))
                    .setText(sharePosterParams.getDesc());
            // The knowledge QR code is 82dp each side, otherwise built like the goods one.
            view.findViewById(R.id.base_layout_share_poster_content_knowledge_qr)
                    .setBackground(new BitmapDrawable(activity.getResources(),
                            BitmapUtils.createQRCodeBitmap(sharePosterParams.getProtectedLink(),
                                    ScreenUtils.dp2px(82),
                                    ScreenUtils.dp2px(82),
                                    "UTF-8", "H", "0",
                                    Color.BLACK,
                                    ContextCompat.getColor(activity, R.color.base_FFFFFF))));

            TextView sellPriceTv = view.findViewById(R.id.base_layout_share_poster_content_knowledge_sell_price);
            TextView originPriceTv = view.findViewById(R.id.base_layout_share_poster_content_knowledge_origin_price);
            TextView priceTypeTv = view.findViewById(R.id.tv_knowledge_price_flag);

            originPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // When prices are hidden, INVISIBLE keeps the three views' space in the layout, unlike
            // GONE.
            if (sharePosterParams.isShowKnowledgePrice()) {
                sellPriceTv.setVisibility(View.VISIBLE);
                originPriceTv.setVisibility(View.VISIBLE);
                priceTypeTv.setVisibility(View.VISIBLE);
                // Knowledge prices are longs passed to changeF2Y. Only the original price gets a
                // currency prefix here; the sell price sits next to the separate flag view.
                long originPrice = sharePosterParams.getOriginPrice();
                long sellPrice = sharePosterParams.getSellPrice();
                try {
                    // For example, original 1990 and sell 990 show both prices. When the two are
                    // equal, the original text is emptied.
                    if (originPrice > sellPrice) {
                        sellPriceTv.setText(AmountUtils.changeF2Y(sellPrice));
                        originPriceTv.setText(String.format("￥%s", AmountUtils.changeF2Y(originPrice)));
                    } else {
                        sellPriceTv.setText(AmountUtils.changeF2Y(sellPrice));
                        originPriceTv.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                sellPriceTv.setVisibility(View.INVISIBLE);
                originPriceTv.setVisibility(View.INVISIBLE);
                priceTypeTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills the older layout. The avatar load sets a placeholder but no explicit error drawable.
     */
    private void initEvent() {
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(activity)
                    .load(LoginUtils.getUserAvatar(activity))
                    .apply(new RequestOptions()
                            .placeholder(resourceId)
                            .centerCrop())
                    .into(ivUserAvatar);
        }

        String nickname = LoginUtils.getUserNickname(activity);
        // The nickname is wrapped in quotes ahead of a fixed caption. String.format renders a null
        // nickname as the text "null".
        String fmt = "\"%s\" 为您精选";
        String showName = String.format(fmt, nickname);
        tvAuthorName.setText(showName);

        // Without params, only the avatar and name are filled.
        if (sharePosterParams == null) {
            return;
        }
        // The card is resized before the image loads. showTitle and showPrice need the views that
        // initView looked up.
        showSharePic();
        showTitle(sharePosterParams.getTitle());
        showPrice(sharePosterParams.getPrice());

        // The QR code here is 75dp, converted with the activity-aware dp2px overload.
        Bitmap dcodeBitmap = BitmapUtils.createQRCodeBitmap(sharePosterParams.getProtectedLink(),
                ScreenUtils.dp2px(activity, 75),
                ScreenUtils.dp2px(activity, 75),
                "UTF-8", "H", "0",
                Color.BLACK,
                ContextCompat.getColor(activity, R.color.base_whiteFFF));
        if (!ActivityUtils.isDestroy(activity)) {
            Glide.with(activity)
                    .asBitmap()
                    .load(dcodeBitmap)
                    .apply(GlideHelper.getNormalOptions(activity))
                    .into(ivQRCode);
        }

    }

    /**
     * A null or empty price hides both price views. Only the exact strings "0" and "0.0" count as
     * free: the type label is hidden and a fixed free-claim text is shown. Any other string, such
     * as "0.00", is shown as a price with its label.
     */
    private void showPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            priceTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(price, "0") || TextUtils.equals(price, "0.0")) {
                priceType.setVisibility(View.GONE);
                priceTv.setText("免费领取");
            } else {
                priceType.setVisibility(View.VISIBLE);
                // Reads the price from params again; initEvent passes that same value as the
                // argument.
                priceTv.setText(sharePosterParams.getPrice());
            }
        } else {
            priceType.setVisibility(View.GONE);
            priceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the picture card by share type. Type 1 is 180 by 180dp with margins of 50 top and 12
     * bottom. Type 2 is 220 by 125dp with 65 top and 35 bottom. Types 3 to 6 and 9 use the same
     * size with 26 at the bottom. Any other type keeps its XML layout params. The cast requires
     * the card's parent to be a RelativeLayout.
     */
    private void showSharePic() {
        int shareType = sharePosterParams.getShareType();
        if(shareType == 1){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCardView.getLayoutParams();
            params.width = ScreenUtils.dp2px(activity, 180);
            params.height = ScreenUtils.dp2px(activity, 180);
            params.setMargins(0,ScreenUtils.dp2px(activity, 50),0,ScreenUtils.dp2px(activity, 12));
            ivCardView.setLayoutParams(params);
        }else if(shareType == 2){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCardView.getLayoutParams();
            params.width = ScreenUtils.dp2px(activity, 220);
            params.height = ScreenUtils.dp2px(activity, 125);
            params.setMargins(0,ScreenUtils.dp2px(activity, 65),0,ScreenUtils.dp2px(activity, 35));
            ivCardView.setLayoutParams(params);
        }else if(shareType == 3 ||
                shareType == 4 ||
                shareType == 5 ||
                shareType == 6 ||
                shareType == 9){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCardView.getLayoutParams();
            params.width = ScreenUtils.dp2px(activity, 220);
            params.height = ScreenUtils.dp2px(activity, 125);
            params.setMargins(0,ScreenUtils.dp2px(activity, 65),0,ScreenUtils.dp2px(activity, 26));
            ivCardView.setLayoutParams(params);
        }

        // With an empty URL no load starts, and the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(sharePosterParams.getImgUrl())) {
            Glide.with(activity)
                    .load(sharePosterParams.getImgUrl())
                    .into(ivSharePic);
        }
    }

    /**
     * Types 1 and 2 put the title at the top and hide the type icon. Types 3 to 6 and 9 show an
     * icon on top and the title at the bottom. Type 5 falls to the last branch's icon. Other types
     * leave all three views as they are.
     */
    private void showTitle(String title) {
        int shareType = sharePosterParams.getShareType();
        if(shareType == 1 || shareType == 2){
            ivTopType.setVisibility(View.GONE);
            tvTopGoodsName.setVisibility(View.VISIBLE);
            tvBottomTitle.setVisibility(View.GONE);
            tvTopGoodsName.setText(title);
        }else if(shareType == 3 ||
                shareType == 4 ||
                shareType == 5 ||
                shareType == 6 ||
                shareType == 9){
            ivTopType.setVisibility(View.VISIBLE);
            tvTopGoodsName.setVisibility(View.GONE);
            tvBottomTitle.setVisibility(View.VISIBLE);
            tvBottomTitle.setText(title);
            if(shareType == 3){
                ivTopType.setImageResource(R.drawable.base_share_poster_raise_children);
            }else if(shareType == 4){
                ivTopType.setImageResource(R.drawable.base_share_poster_week_book);
            }else if(shareType == 6){
                ivTopType.setImageResource(R.drawable.base_share_poster_yuerbaike);
            }else if(shareType == 9){
                ivTopType.setImageResource(R.drawable.base_share_poster_dalverix);
            }else{
                ivTopType.setImageResource(R.drawable.base_share_poster_gaomao60s);
            }
        }
    }

    /**
     * The poster view must already be measured; a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    public Bitmap getPostCoverBitmap() {
        int height = getSharePosterView().getMeasuredHeight();
        int width = getSharePosterView().getMeasuredWidth();
        // RGB_565 has no alpha channel; the canvas is filled white before drawing, so uncovered
        // areas come out white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);


        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        getSharePosterView().draw(canvas);

        //按比列缩放,适应不同屏幕
        float scale = (float) ScreenUtils.getScreenWidth(activity) / width;
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }

    /**
     * Returns null until inflateView has filled the matching layout, because the chosen field is
     * still unset.
     */
    public View getSharePosterView() {
        if (isNew){
            return isAssistedFission ? llAssistedPic : newContentFrameLayout;
        }
        return isAssistedFission ? llAssistedPic : mLlSharePic;
    }

}
