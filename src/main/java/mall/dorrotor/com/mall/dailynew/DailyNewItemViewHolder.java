/*
 * Holds the views of one daily-new goods cell, each looked up by id once when the holder is
 * created. The constructor then sets the image container's height from the screen width, so every
 * cell gets the same image height whatever it shows.
 */
package mall.dorrotor.com.mall.dailynew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class DailyNewItemViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout goodsImageContainer;
    // 背景图
    public ImageView background;
    // 商品图
    public ImageView goodsImage;
    // 商品标题1
    public TextView title1;
    // 商品标题2
    public TextView title2;
    // 商品售价
    public TextView price1;
    // 商品售价的单位
    public TextView price1Unit;
    // 商品原价
    public TextView price2;
    // 立即购买按钮
    public TextView buyButton;
    // 已售罄图片
    public ImageView soldOutImage;
    // 会员价格
    public TextView memberPrice;
    //视频标签
    public ImageView videoTagImage;
    // NEW标识图
    public ImageView newMarkImage;

    public DailyNewItemViewHolder(View itemView) {
        super(itemView);
        // bindViews must run first, because adjustImageHeight reads goodsImageContainer, which is
        // null until bindViews assigns it.
        bindViews();
        adjustImageHeight();
    }

    // 图片展示为1:1展示
    public final void adjustImageHeight() {
        // The cast covers the whole float difference, and the division by 2 is integer division.
        // For example, on a 1080px-wide screen where 6dp is 18px, the height is (1080 - 54) / 2 =
        // 513px. The view's own layout params object is changed in place.
        goodsImageContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(6) * 3.0F) / 2;
    }

    public final void bindViews() {
        goodsImageContainer = itemView.findViewById(R.id.fl_goods_image_container);
        background = itemView.findViewById(R.id.iv_background);
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        title1 = itemView.findViewById(R.id.tv_title1);
        title2 = itemView.findViewById(R.id.tv_title2);
        price1 = itemView.findViewById(R.id.tv_price1);
        price1Unit = itemView.findViewById(R.id.tv_price1_unit);
        price2 = itemView.findViewById(R.id.tv_price2);
        buyButton = itemView.findViewById(R.id.tv_buy);
        soldOutImage = itemView.findViewById(R.id.iv_soldout);
        memberPrice = itemView.findViewById(R.id.tv_member_price);
        videoTagImage = itemView.findViewById(R.id.iv_goods_video_tag);
        newMarkImage = itemView.findViewById(R.id.iv_new_mark_img);
    }
}
