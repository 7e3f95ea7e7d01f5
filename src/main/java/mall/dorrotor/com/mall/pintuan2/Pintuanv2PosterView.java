/*
 * Builds a group-buy share poster as an offscreen view that can be turned into an image. bind
 * first lays the view out at a fixed design size, then fills in the main goods image, the prices,
 * the title, the QR code and up to three recommendations. Each image load ORs one bit into
 * loadFlags, and hidden recommendation slots get their bits set directly. When all five bits are
 * set (31), onLoadFinishListener fires, and captureBitmap can then draw the view onto a white
 * ARGB_8888 bitmap. Bits in loadFlags are only ever set, never cleared.
 */
package mall.dorrotor.com.mall.pintuan2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import java.util.List;

public class Pintuanv2PosterView extends FrameLayout {
    public ImageView goodsImage;
    public TextView goodsTitle;
    public TextView singlePrice;
    public TextView groupPrice;
    public ImageView qrCodeImage;
    public RelativeLayout recommend1Layout;
    public ImageView recommend1Image;
    public TextView recommend1Price1;
    public TextView recommend1Price2;
    public RelativeLayout recommend2Layout;
    public ImageView recommend2Image;
    public TextView recommend2Price1;
    public TextView recommend2Price2;
    public RelativeLayout recommend3Layout;
    public ImageView recommend3Image;
    public TextView recommend3Price1;
    public TextView recommend3Price2;

    /**
     * Screen width in px, read once at init. Main and QR images are resized to half of it, and
     * recommendation images to a third of it in height.
     */
    public int posterWidth;
    /**
     * Corner radius for the goods and recommendation images, from intDpToPx(10).
     */
    public int imageCornerRadius;
    /**
     * Corner radius for the QR image, from intDpToPx(40).
     */
    public int qrCornerRadius;

    // 每张图片加载完成后置对应位，全部完成时为 31
    public int loadFlags = 0;
    /**
     * Called from the image callback that completes loadFlags; it must be set before the last
     * image arrives, or that completion is not reported.
     */
    public OnLoadFinishListener onLoadFinishListener;

    public interface OnLoadFinishListener {
        void onLoadFinished();
    }

    public Pintuanv2PosterView(@NonNull Context context) {
        this(context, null);
    }

    public Pintuanv2PosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pintuanv2PosterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating in the constructor makes every view field ready before bind or measurePoster
        // runs.
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflates directly into this FrameLayout, so the layout's views become this view's
        // children.
        LayoutInflater.from(context).inflate(R.layout.mall_layout_widget_pintuanv2_share_poster, this);
        goodsImage = findViewById(R.id.iv_goods_main);
        goodsTitle = findViewById(R.id.tv_goods_main_title);
        singlePrice = findViewById(R.id.tv_goods_main_price1);
        groupPrice = findViewById(R.id.tv_goods_main_price2);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        recommend1Layout = findViewById(R.id.rl_recommend1);
        recommend1Image = findViewById(R.id.iv_recommend1_image);
        recommend1Price1 = findViewById(R.id.iv_recommend1_price1);
        recommend1Price2 = findViewById(R.id.iv_recommend1_price2);
        recommend2Layout = findViewById(R.id.rl_recommend2);
        recommend2Image = findViewById(R.id.iv_recommend2_image);
        recommend2Price1 = findViewById(R.id.iv_recommend2_price1);
        recommend2Price2 = findViewById(R.id.iv_recommend2_price2);
        recommend3Layout = findViewById(R.id.rl_recommend3);
        recommend3Image = findViewById(R.id.iv_recommend3_image);
        recommend3Price1 = findViewById(R.id.iv_recommend3_price1);
        recommend3Price2 = findViewById(R.id.iv_recommend3_price2);
        posterWidth = ScreenUtils.getScreenWidth();
        imageCornerRadius = ScreenUtils.intDpToPx(10);
        qrCornerRadius = ScreenUtils.intDpToPx(40);
    }

    /**
     * Gives the detached view a size at the 375 by 667 dp design frame: width is exact, and height
     * may be shorter than 667 dp if the content needs less. The final layout uses the measured
     * size, which is what captureBitmap later reads through getWidth and getHeight.
     */
    public void measurePoster() {
        int designWidth = ScreenUtils.intDpToPx(375);
        int designHeight = ScreenUtils.intDpToPx(667);
        layout(0, 0, designWidth, designHeight);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(designWidth, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(designHeight, MeasureSpec.AT_MOST);
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void bind(PintuanV2Bean pintuanV2Bean) {
        measurePoster();
        // Flag bits are: main image 16, QR 8, and recommendations 4, 2 and 1; together they make
        // 31.
        loadImage(goodsImage, 1 << 4, imageCornerRadius, ImageUrlUtils.resizeImageWidth(pintuanV2Bean.getGoodsPicture(), posterWidth / 2));
        try {
            String prefix = "单买价￥";
            String singlePrice1 = AmountFormatter.toPlainAmount(pintuanV2Bean.getSellPrice());
            String rawSinglePriceString = prefix + singlePrice1;
            // Only the part from the first dot onward is shrunk to 11 dp. For "单买价￥12.50" the dot
            // is at index 6, so the span covers ".50"; a whole amount such as "12" is shown as
            // plain text.
            if (rawSinglePriceString.contains(".")) {
                int dotIndex = rawSinglePriceString.indexOf(".");
                SpannableStringBuilder builder = new SpannableStringBuilder(rawSinglePriceString);
                builder.setSpan(new AbsoluteSizeSpan(11, true), dotIndex, rawSinglePriceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                singlePrice.setText(builder);
            } else {
                singlePrice.setText(rawSinglePriceString);
            }

            String prefix2 = "拼团价￥";
            String singlePrice2 = AmountFormatter.toPlainAmount(pintuanV2Bean.getGroupBuyPrice());
            String rawSinglePriceString2 = prefix2 + singlePrice2;
            if (rawSinglePriceString2.contains(".")) {
                int dotIndex = rawSinglePriceString2.indexOf(".");
                SpannableStringBuilder builder = new SpannableStringBuilder(rawSinglePriceString2);
                builder.setSpan(new AbsoluteSizeSpan(11, true), dotIndex, rawSinglePriceString2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                groupPrice.setText(builder);
            } else {
                groupPrice.setText(rawSinglePriceString2);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        goodsTitle.setText(pintuanV2Bean.getGoodsName());
        String qRCode = pintuanV2Bean.getMiniProgramsQRCode();
        // The real QR URL is used when it is non-empty, otherwise the mini-program QR URL;
        // TextUtils.isEmpty also treats null as empty.
        String realQrcode = !TextUtils.isEmpty(pintuanV2Bean.getRealQrCodeUrl()) ? pintuanV2Bean.getRealQrCodeUrl() : qRCode;
        loadImage(qrCodeImage, 1 << 3, qrCornerRadius, ImageUrlUtils.resizeImageWidth(realQrcode, posterWidth / 2));
        List<PintuanV2Bean.RecommendGoodsBean> recommendList = pintuanV2Bean.getRecommendList();
        int recommendLengh = CollectionUtils.sizeOf(recommendList);
        // Hidden slots get their bits set here so that 31 stays reachable. With none, bits 4, 2
        // and 1 are set; with one, 2 and 1; with two, only 1. With three or more, the first three
        // are shown and every bit depends on a load.
        if (recommendLengh == 0) {
            recommend1Layout.setVisibility(GONE);
            recommend2Layout.setVisibility(GONE);
            recommend3Layout.setVisibility(GONE);
            loadFlags |= 1 << 2;
            loadFlags |= 1 << 1;
            loadFlags |= 1;
        } else if (recommendLengh == 1) {
            recommend1Layout.setVisibility(VISIBLE);
            recommend2Layout.setVisibility(GONE);
            recommend3Layout.setVisibility(GONE);
            loadFlags |= 1 << 1;
            loadFlags |= 1;
            bindRecommend(recommend1Image, recommend1Price1, recommend1Price2, 1 << 2, recommendList.get(0));
        } else if (recommendLengh == 2) {
            recommend1Layout.setVisibility(VISIBLE);
            recommend2Layout.setVisibility(VISIBLE);
            recommend3Layout.setVisibility(GONE);
            loadFlags |= 1;
            bindRecommend(recommend1Image, recommend1Price1, recommend1Price2, 1 << 2, recommendList.get(0));
            bindRecommend(recommend2Image, recommend2Price1, recommend2Price2, 1 << 1, recommendList.get(1));
        } else {
            recommend1Layout.setVisibility(VISIBLE);
            recommend2Layout.setVisibility(VISIBLE);
            recommend3Layout.setVisibility(VISIBLE);
            bindRecommend(recommend1Image, recommend1Price1, recommend1Price2, 1 << 2, recommendList.get(0));
            bindRecommend(recommend2Image, recommend2Price1, recommend2Price2, 1 << 1, recommendList.get(1));
            bindRecommend(recommend3Image, recommend3Price1, recommend3Price2, 1, recommendList.get(2));
        }
    }

    public final void loadImage(ImageView imageView, int flag, int radius, String url) {
        // Rounded corners are applied as a Glide bitmap transform before the result reaches
        // onResourceReady.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        ImageLoader.with(getContext())
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        loadFlags |= flag;
                        // (1 << 5) - 1 is 31, meaning all five bits are set.
                        if (loadFlags == (1 << 5) - 1 && onLoadFinishListener != null) {
                            onLoadFinishListener.onLoadFinished();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void bindRecommend(ImageView imageView, TextView layout1Price, TextView layout2Price, int flag, PintuanV2Bean.RecommendGoodsBean recommendGoodsBean) {
        // The first picture is loaded with its height resized to a third of posterWidth; this call
        // is outside the try, so pictures must hold at least one entry.
        loadImage(imageView, flag, imageCornerRadius, ImageUrlUtils.resizeImageHeight(recommendGoodsBean.getPictures().get(0), posterWidth / 3));
        try {
            String prefix = "￥";
            String singlePrice1 = AmountFormatter.toPlainAmount(recommendGoodsBean.getGroupPrice());
            String rawSinglePriceString = prefix + singlePrice1;
            // The group price gets the same small-decimal treatment as the main prices, e.g.
            // "￥9.90" shrinks ".90".
            if (rawSinglePriceString.contains(".")) {
                int dotIndex = rawSinglePriceString.indexOf(".");
                SpannableStringBuilder builder = new SpannableStringBuilder(rawSinglePriceString);
                builder.setSpan(new AbsoluteSizeSpan(11, true), dotIndex, rawSinglePriceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                layout1Price.setText(builder);
            } else {
                layout1Price.setText(rawSinglePriceString);
            }
            String prefix2 = "￥";
            String price2 = AmountFormatter.toPlainAmount(recommendGoodsBean.getSellPrice());
            String rawprice2String = prefix2 + price2;
            SpannableString spannableString = new SpannableString(rawprice2String);
            StrikethroughSpan  span = new StrikethroughSpan();
            // The strikethrough covers the whole string, including "￥", e.g. "￥19.90".
            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            layout2Price.setText(spannableString);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public Bitmap captureBitmap() {
        int width = getWidth();
        int height = getHeight();
        // Returns null before any layout has given the view a size, so bind or measurePoster must
        // run first.
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw a white base color
        canvas.drawColor(Color.WHITE);

        // Re-lays out the view at its current size at the origin before drawing it into the
        // bitmap.
        layout(0, 0, width, height);

        // Now draw
        draw(canvas);
        return bitmap;
    }

    /**
     * Replaces any previous listener; passing null stops completion from being reported.
     */
    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }
}
