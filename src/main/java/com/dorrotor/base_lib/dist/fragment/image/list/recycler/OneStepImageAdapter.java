/*
 * Feeds a RecyclerView with one share poster row followed by one row per image in the current
 * group. The constructor renders the share link as a QR bitmap once, and onBindViewHolder fills
 * the poster from shareParams and the image rows from groupBean, offsetting image positions by one
 * for the poster. Long presses hand a bitmap to the registered ImageCallback: for the poster it is
 * a drawing-cache snapshot of the poster sub-layout, and for an image row it is that holder's
 * loaded bitmap. setGroupBean swaps the data and redraws every row; until it is first called,
 * groupBean is null and only the poster row exists.
 */
package com.dorrotor.base_lib.dist.fragment.image.list.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageCallback;

import com.dorrotor.base_lib.dist.bean.OneStepGroupBean;
import com.dorrotor.base_lib.dist.bean.OneStepItemBean;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OneStepImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Null until setGroupBean is called; getItemCount treats null as "poster only", and image rows
     * read their URLs from it.
     */
    public OneStepGroupBean groupBean = null;

    public final OneStepShareParams shareParams;
    /**
     * Built once per adapter and reused by every poster bind, whichever of the two layout branches
     * is shown.
     */
    public final Bitmap qrBitmap;

    /**
     * Optional; when null, long presses are still consumed but no one receives the bitmap.
     */
    public ImageCallback longListener;

    /**
     * The poster sub-layout (goods or knowledge branch) from the last bind of position 0, exposed
     * through getHeaderView; null until that row is bound.
     */
    public View headerView;

    public OneStepImageAdapter(Context context, OneStepShareParams shareParams) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.shareParams = shareParams;
        // A null shareParams is encoded as the empty string rather than failing here; the QR code
        // is 60dp square, drawn black on the app's base white colour.
        this.qrBitmap = ImageUtils.createQrCode(shareParams == null ? "" : shareParams.getLink(), ScreenUtils.intDpToPx(60), ScreenUtils.intDpToPx(60), "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(context, R.color.base_FFFFFF));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the poster at position 0 and type 2 is every image row; onCreateViewHolder
        // chooses its layout from these values.
        return position == 0 ? 1 : 2;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 2 gets the poster holder, so the cast to OneStepPostViewHolder at
        // position 0 holds.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.base_one_step_image_layout, parent, false);
            return new OneStepImageViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.base_one_step_image_origin_layout, parent, false);
            return new OneStepPostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a missing view or a null list, is logged and the
        // row is left as far as the bind got.
        try {
            if (position == 0) {
                View view;

                // goodsType 1 shows the goods sub-layout with double prices; every other type
                // shows the knowledge sub-layout with long prices.
                if (shareParams.getGoodsType() == 1) {
                    view = holder.itemView.findViewById(R.id.layout_goods);

                    view.setVisibility(View.VISIBLE);
                    ImageView goodsImg = view.findViewById(R.id.base_layout_share_poster_content_goods_small_img);
                    ImageLoader.with(context).load(shareParams.getImgUrl()).into(goodsImg);
                    TextView goodsTitle = view.findViewById(R.id.base_layout_share_poster_content_goods_small_name);
                    goodsTitle.setText(shareParams.getTitle());
                    TextView descTv = view.findViewById(R.id.base_layout_share_poster_content_goods_small_desc);
                    descTv.setText(shareParams.getDesc());
                    view.findViewById(R.id.base_layout_share_poster_content_goods_small_qr).setBackground(new BitmapDrawable(context.getResources(), qrBitmap));

                    // Tag views are kept in layout order so that tag i fills the i-th slot.
                    List<TextView> list = new ArrayList<>();
                    TextView tv1 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag1);
                    TextView tv2 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag2);
                    TextView tv3 = view.findViewById(R.id.base_layout_share_poster_content_goods_small_tag3);
                    list.add(tv1);
                    list.add(tv2);
                    list.add(tv3);

                    if (null != shareParams.getGoodsTagList() && !shareParams.getGoodsTagList().isEmpty()) {
                        for (int i = 0; i < shareParams.getGoodsTagList().size(); i++) {
                            // Only the first three tags are shown; with five tags, indexes 3 and 4
                            // are skipped.
                            if (i < 3) {
                                list.get(i).setVisibility(View.VISIBLE);
                                list.get(i).setText((CharSequence) shareParams.getGoodsTagList().get(i));
                            }
                        }
                    }

                    TextView sellPrice = view.findViewById(R.id.base_layout_share_poster_content_goods_small_sell_price);
                    TextView originPrice = view.findViewById(R.id.base_layout_share_poster_content_goods_small_origin_price);
                    // The strike-through marks the original price as the figure before the
                    // discount.
                    originPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    double originPriceNum = shareParams.getGoodsOriginPrice();
                    double sellPriceNum = shareParams.getGoodsSellePrice();

                    // The struck original price appears only when it exceeds the sell price. With
                    // origin 99.0 and sell 59.0 both are shown; at equal prices the original text
                    // is cleared. Concatenating with "" turns 59.0 into the string "59.0" before
                    // trimming.
                    if (originPriceNum > sellPriceNum) {
                        sellPrice.setText(AmountFormatter.trimAmountZeros(sellPriceNum + ""));
                        originPrice.setText(String.format("￥%s", AmountFormatter.trimAmountZeros(originPriceNum + "")));
                    } else {
                        sellPrice.setText(AmountFormatter.trimAmountZeros(sellPriceNum + ""));
                        originPrice.setText("");
                    }
                } else {
                    view = holder.itemView.findViewById(R.id.layout_knowledge);

                    view.setVisibility(View.VISIBLE);
                    ImageView goodsImg = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_img);
                    // Type 4 loads a bundled drawable instead of the remote image URL.
                    if (shareParams.getGoodsType() == 4) {
                        ImageLoader.with(context).load(R.drawable.base_one_step_math_game).into(goodsImg);
                    } else {
                        ImageLoader.with(context).load(shareParams.getImgUrl()).into(goodsImg);
                    }
                    TextView goodsTitle = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_name);
                    goodsTitle.setText(shareParams.getTitle());
                    TextView descTv = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_desc);
                    descTv.setText(shareParams.getDesc());
                    view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_qr).setBackground(new BitmapDrawable(context.getResources(), qrBitmap));

                    TextView sellPrice = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_sell_price);
                    TextView originPrice = view.findViewById(R.id.base_layout_share_poster_content_knowledge_small_origin_price);
                    originPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    // Prices here are longs and go through toPlainAmount, not the string trimming
                    // used in the goods branch.
                    long originPriceNum = shareParams.getOriginPrice();
                    long sellPriceNum = shareParams.getSellPrice();

                    if (originPriceNum > sellPriceNum) {
                        sellPrice.setText(AmountFormatter.toPlainAmount(sellPriceNum));
                        originPrice.setText(String.format("￥%s", AmountFormatter.toPlainAmount(originPriceNum)));
                    } else {
                        sellPrice.setText(AmountFormatter.toPlainAmount(sellPriceNum));
                        originPrice.setText("");
                    }
                }

                // Only the visible sub-layout is stored and later snapshotted on long press, not
                // the whole row.
                headerView = view;
                ((OneStepPostViewHolder) holder).setView(view);

                holder.itemView.setOnLongClickListener(v -> onPostLongClick(holder, v));
            } else {
                // Image rows start at position 1, so position 3 reads item index 2.
                String url = groupBean.getItemBeanList().get(position - 1).getRelativeUrl();

                ((OneStepImageViewHolder) holder).loadImage(url);

                holder.itemView.setOnLongClickListener(v -> onImageLongClick(holder, v));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private boolean onPostLongClick(RecyclerView.ViewHolder holder, View v) {
        View view = ((OneStepPostViewHolder) holder).getView();
        // Enabling and building the drawing cache renders the poster sub-layout into the bitmap
        // that getDrawingCache returns.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        if (longListener != null) {
            longListener.onImageLoaded(bitmap);
        }
        // Returning true consumes the long press even when no listener is set.
        return true;
    }

    private boolean onImageLongClick(RecyclerView.ViewHolder holder, View v) {
        if (longListener != null) {
            // The holder's bitmap is null until its load finishes and again after the load is
            // cleared, so the callback can receive null.
            longListener.onImageLoaded(((OneStepImageViewHolder) holder).getBitmap());
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // One poster row plus one row per item: a group of 4 items gives 5 rows, and no group
        // gives just the poster row.
        return groupBean == null ? 1 : groupBean.getItemBeanList().size() + 1;
    }

    public void setLongListener(ImageCallback longListener) {
        this.longListener = longListener;
    }

    public View getHeaderView() {
        return headerView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGroupBean(OneStepGroupBean groupBean) {
        this.groupBean = groupBean;
        // Every row is rebound, including the poster, because the count and the positions of the
        // image rows may all change.
        notifyDataSetChanged();
    }
}
