/*
 * Shows one reward record in the horizontal reward list, either as a coupon card or as an image
 * with a name and price. bindRecord switches on the record type: type 1 reads the CouponVO and
 * fills the coupon views, type 3 reads the CourseVO and type 2 the GoodsVO, and both of those fill
 * the image, name and price views. Any exception during binding is logged and the views keep what
 * they showed before.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity21;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class Activity21BottomViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView priceView;

    public final RelativeLayout couponContainer;
    public final TextView couponDollarView;
    public final TextView couponPriceView;
    public final TextView couponDescView;

    public Activity21BottomViewHolder(View itemView) {
        super(itemView);
        //商品或课程
        imageView = itemView.findViewById(R.id.learn_sign_activity_list_item_21_bottom_reward_item_container_img);
        nameView = itemView.findViewById(R.id.learn_reward_list_item_bottom_complex_name);
        priceView = itemView.findViewById(R.id.learn_reward_list_item_bottom_complex_price);
        //优惠券
        couponContainer = itemView.findViewById(R.id.learn_sign_activity_list_item_21_bottom_reward_item_container_coupon);
        couponDollarView = itemView.findViewById(R.id.learn_reward_list_item_bottom_complex_coupon_dollar);
        couponPriceView = itemView.findViewById(R.id.learn_reward_list_item_bottom_complex_coupon_price);
        couponDescView = itemView.findViewById(R.id.learn_reward_list_item_bottom_complex_coupon_desc);
    }

    public void bindRecord(UserActivityListRes.RewardRecordBean data) {
        // A record type other than 1, 2 or 3 changes nothing, so a recycled holder still shows its
        // previous record.
        int type = data.getRecordType();
        try {
            if (type == 1) {
                // Each branch sets the visibility of both containers, since a recycled holder may
                // have shown the other kind of reward.
                couponContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                UserActivityListRes.CouponVO couponVO = data.getCouponVO();
                int valueType = couponVO.getValueType();

                // Value types 1 and 3 show a single amount, the value divided by 100, with the
                // currency view visible.
                if (valueType == 1 || valueType == 3) {
                    couponDollarView.setVisibility(View.VISIBLE);
                    String value = String.valueOf(couponVO.getValue() / 100);
                    couponPriceView.setText(value);
                } else if (valueType == 2) {
                    couponDollarView.setVisibility(View.GONE);
                    String value = couponVO.getValueBottom() / 100 + "-" + couponVO.getValueTop() / 100;
                    couponPriceView.setText(value);
                } else if (valueType == 4) {
                    couponDollarView.setVisibility(View.GONE);
                    // Dividing by 10.0 keeps the fraction, so a value of 85 becomes 8.5 before
                    // rounding, and then 折 is appended.
                    String value = String.valueOf(NumberFormatUtils.roundToOneDecimal(couponVO.getValue() / 10.0)) + "折";
                    couponPriceView.setText(value);
                }

                // Reached for every value type; an unknown value type leaves the amount and
                // currency view from the last bind.
                couponDescView.setText(couponVO.getOrderLimitDesc());
                nameView.setText(couponVO.getDescription());
                // In the coupon case the coupon description goes to the name view and the coupon
                // name to the price view.
                priceView.setText(couponVO.getName());
            } else if (type == 2
                    || type == 3) {
                couponContainer.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

                String imgUrl;
                String name;
                long price;
                if (type == 3) {
                    UserActivityListRes.CourseVO courseVO = data.getCourseVO();
                    imgUrl = courseVO.getPicture();
                    name = courseVO.getTitle();
                    price = courseVO.getPrice();
                } else {
                    UserActivityListRes.GoodsVO goodsVO = data.getGoodsVO();
                    imgUrl = goodsVO.getItemPic();
                    name = goodsVO.getItemName();
                    price = goodsVO.getItemPrice();
                }

                ImageLoader.with(imageView)
                        .load(imgUrl)
                        .apply(ImageOptions.defaultOptions(imageView.getContext()))
                        .into(imageView);
                nameView.setText(name);
                // Zero or negative prices show the free label; others are formatted by
                // AmountFormatter, falling back to the raw number if formatting throws.
                if (price <= 0) {
                    priceView.setText("免费");
                } else {
                    try {
                        String value = "￥ " + AmountFormatter.toPlainAmount(price);
                        priceView.setText(value);
                    } catch (Exception e) {
                        NLog.e(e);
                        priceView.setText(String.valueOf(price));
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
