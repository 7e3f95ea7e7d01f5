/*
 * Formats a price into one spanned string: a currency sign, the price text, an optional space and,
 * when it fits, a struck-through original price. setParams takes an immutable PriceParams built
 * through its Builder. It enlarges the part from spanStart up to the decimal point, bolds and
 * colours the sign and price, and strikes and recolours the original price. If any step throws, it
 * falls back to the sign, price and space in the price colour. PriceParams exposes its fields
 * through static getters that take the instance, and the Builder follows the same pattern, copying
 * its defaults into the final fields.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotor.base_lib.utils.TextViewUtils;

public class MicroPriceTextView extends AppCompatTextView {

    public MicroPriceTextView(Context context) {
        super(context);
    }

    public MicroPriceTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroPriceTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParams(PriceParams params) {
        try {
            // Null or empty price text clears the view and skips all spans.
            if (TextUtils.isEmpty(PriceParams.getPriceText(params))) {
                setText("");
                return;
            }
            // dotIndex marks where the enlarged span ends; with no dot, or with fullPrice set, it
            // becomes the text length, so the whole number is enlarged.
            int dotIndex = PriceParams.getPriceText(params).indexOf(".");
            if (dotIndex < 0 || PriceParams.isFullPrice(params)) {
                dotIndex = PriceParams.getPriceText(params).length();
            }
            // Fraction of the price text before the dot: "12.50" gives 2/5 = 0.4, and text without
            // a dot gives 1.0.
            float lesSize = (dotIndex / (PriceParams.getPriceText(params).length() * 1.0f));
            // Index 0 of prefix is the sign, so the price sits at 1..length and the spans below
            // shift price indices by one.
            String prefix = "¥" + PriceParams.getPriceText(params) + (PriceParams.isSpaceAfterPrice(params) ? " " : "");

            // The original price shows only when requested, non-empty and within maxWidth. Scaling
            // the price width by 1 + lesSize/2 allows for the enlarged part. Example: price width
            // 100 and lesSize 0.4 give 120, and an original width of 50 makes 170, which fits a
            // maxWidth of 200. A maxWidth of 0 or less skips the fit test.
            boolean isShowOriginalPrice = PriceParams.isShowOriginal(params) && ((int) (TextViewUtils.measureTextWidth(this, PriceParams.getPriceText(params)) * (1 + lesSize * 0.5f)) + TextViewUtils.measureTextWidth(this, PriceParams.getOriginalPriceText(params)) <= PriceParams.getMaxWidth(params) || PriceParams.getMaxWidth(params) <= 0) && !TextUtils.isEmpty(PriceParams.getOriginalPriceText(params));
            //显示原价
            if (isShowOriginalPrice) {
                prefix = prefix + PriceParams.getOriginalPriceText(params);
            }
            SpannableString text = new SpannableString(prefix);
            // Runs from spanStart to dotIndex + 1 in prefix indices. For "12.50" with spanStart 1
            // that is 1..3, covering "12" and leaving ".50" at normal size; with fullPrice the end
            // is 6 and the whole price is enlarged.
            text.setSpan(new RelativeSizeSpan(PriceParams.getRelativeSize(params)), PriceParams.getSpanStart(params), dotIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //加粗
            if (PriceParams.isBold(params)) {
                // Bold and colour cover the sign and price (0 to length + 1) but not the trailing
                // space or the original price.
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, PriceParams.getPriceText(params).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            //颜色
            text.setSpan(new ForegroundColorSpan(PriceParams.getPriceColor(params)), 0, PriceParams.getPriceText(params).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (isShowOriginalPrice) {
                // length + 2 (or + 1 without the space) skips "¥", the price and the optional
                // space, so the strike starts at the original price.
                text.setSpan(new StrikethroughSpan(), PriceParams.getPriceText(params).length() + (PriceParams.isSpaceAfterPrice(params) ? 2 : 1), prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The strike colour uses the same range as the strike, which starts after the
                // price colour ends, so the two colour spans do not overlap.
                text.setSpan(new ForegroundColorSpan(PriceParams.getStrikeColor(params)), PriceParams.getPriceText(params).length() + (PriceParams.isSpaceAfterPrice(params) ? 2 : 1), prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            setText(text);
        } catch (Exception e) {
            // The fallback rebuilds only the sign, price and space in the price colour. If that
            // also throws, for example when params is null, the current text is left unchanged.
            e.printStackTrace();
            try {
                String preText = "¥" + PriceParams.getPriceText(params) + (PriceParams.isSpaceAfterPrice(params) ? " " : "");
                SpannableString text = new SpannableString(preText);
                text.setSpan(new ForegroundColorSpan(PriceParams.getPriceColor(params)), 0, preText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setText(text);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Immutable value set only in the constructor; setParams reads it through the static getters.
     */
    public static class PriceParams {
        public final boolean bold;
        public final int priceColor;
        public final String originalPriceText;
        public final int strikeColor;
        public final boolean showOriginal;
        public final String priceText;
        public final int maxWidth;
        public final int spanStart;
        public final float relativeSize;
        public final boolean fullPrice;
        public final boolean spaceAfterPrice;

        public static String getPriceText(PriceParams priceParams) {
            return priceParams.priceText;
        }

        public static boolean isFullPrice(PriceParams priceParams) {
            return priceParams.fullPrice;
        }

        public static int getStrikeColor(PriceParams priceParams) {
            return priceParams.strikeColor;
        }

        public static boolean isSpaceAfterPrice(PriceParams priceParams) {
            return priceParams.spaceAfterPrice;
        }

        public static boolean isShowOriginal(PriceParams priceParams) {
            return priceParams.showOriginal;
        }

        public static String getOriginalPriceText(PriceParams priceParams) {
            return priceParams.originalPriceText;
        }

        public static int getMaxWidth(PriceParams priceParams) {
            return priceParams.maxWidth;
        }

        public static float getRelativeSize(PriceParams priceParams) {
            return priceParams.relativeSize;
        }

        public static int getSpanStart(PriceParams priceParams) {
            return priceParams.spanStart;
        }

        public static boolean isBold(PriceParams priceParams) {
            return priceParams.bold;
        }

        public static int getPriceColor(PriceParams priceParams) {
            return priceParams.priceColor;
        }

        /**
         * Copies each builder value, so later builder changes do not affect params that are
         * already built.
         */
        public PriceParams(Builder builder) {
            maxWidth = Builder.getMaxWidth(builder);
            priceColor = Builder.getPriceColor(builder);
            strikeColor = Builder.getStrikeColor(builder);
            priceText = Builder.getPriceText(builder);
            originalPriceText = Builder.getOriginalPriceText(builder);
            showOriginal = Builder.isShowOriginal(builder);
            bold = Builder.isBold(builder);
            spanStart = Builder.getSpanStart(builder);
            relativeSize = Builder.getRelativeSize(builder);
            fullPrice = Builder.isFullPrice(builder);
            spaceAfterPrice = Builder.isSpaceAfterPrice(builder);
        }

        public static final class Builder {
            public int maxWidth;
            /**
             * Defaults: bold price, enlarged by 1.5 from index 1, a space after the price, no
             * original price, and a maxWidth of 0, which turns off the fit test.
             */
            public int priceColor = 0xFFFE0000;
            public int strikeColor = 0xFF999999;
            public String priceText;
            public String originalPriceText;
            public boolean showOriginal = false;
            public boolean bold = true;
            public int spanStart = 1;
            public float relativeSize = 1.5f;
            public boolean fullPrice = false;
            public boolean spaceAfterPrice = true;

            public static int getMaxWidth(Builder builder) {
                return builder.maxWidth;
            }

            public static int getPriceColor(Builder builder) {
                return builder.priceColor;
            }

            public static int getStrikeColor(Builder builder) {
                return builder.strikeColor;
            }

            public static String getPriceText(Builder builder) {
                return builder.priceText;
            }

            public static String getOriginalPriceText(Builder builder) {
                return builder.originalPriceText;
            }

            public static boolean isShowOriginal(Builder builder) {
                return builder.showOriginal;
            }

            public static boolean isBold(Builder builder) {
                return builder.bold;
            }

            public static int getSpanStart(Builder builder) {
                return builder.spanStart;
            }

            public static float getRelativeSize(Builder builder) {
                return builder.relativeSize;
            }

            public static boolean isFullPrice(Builder builder) {
                return builder.fullPrice;
            }

            public static boolean isSpaceAfterPrice(Builder builder) {
                return builder.spaceAfterPrice;
            }

            public Builder setMaxWidth(int maxWidth) {
                this.maxWidth = maxWidth;
                return this;
            }

            public Builder setSpanStart(int spanStart) {
                this.spanStart = spanStart;
                return this;
            }

            /**
             * Each call returns a new PriceParams holding the builder's current values.
             */
            public PriceParams build() {
                return new PriceParams(this);
            }

            public Builder setFullPrice(boolean fullPrice) {
                this.fullPrice = fullPrice;
                return this;
            }

            public Builder setPriceColor(int priceColor) {
                this.priceColor = priceColor;
                return this;
            }

            public Builder setStrikeColor(int strikeColor) {
                this.strikeColor = strikeColor;
                return this;
            }

            public Builder setPriceText(String priceText) {
                this.priceText = priceText;
                return this;
            }

            public Builder setBold(boolean bold) {
                this.bold = bold;
                return this;
            }

            public Builder setSpaceAfterPrice(boolean spaceAfterPrice) {
                this.spaceAfterPrice = spaceAfterPrice;
                return this;
            }

            public Builder setOriginalPriceText(String originalPriceText) {
                this.originalPriceText = originalPriceText;
                return this;
            }

            public Builder setShowOriginal(boolean showOriginal) {
                this.showOriginal = showOriginal;
                return this;
            }

            public Builder setRelativeSize(float relativeSize) {
                this.relativeSize = relativeSize;
                return this;
            }
        }
    }
}
