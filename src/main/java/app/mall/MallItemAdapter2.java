/*
 * Binds one MallItemBean into a goods row of a search picker list, showing its name, formatted
 * sell price and first picture, and a tap on the row hands the item to the ResultCallback.
 */
package app.mall;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.RecyclerItem;

import app.search.ResultCallback;

import click.ThrottledClickListener;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class MallItemAdapter2 extends RecyclerItem<MallItemBean,ResultCallback<MallItemBean>> {

    public MallItemAdapter2(Context context, MallItemBean data, ResultCallback<MallItemBean> presenter) {
        super(context, data, presenter);
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_pick_search_item_goods;
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        TextView tv_name = (TextView) holder.getCachedView(R.id.tv_name);
        TextView tv_price = (TextView) holder.getCachedView(R.id.tv_price);
        ImageView iv_goods = (ImageView) holder.getCachedView(R.id.iv_image);

        tv_name.setText(data.getName());
        try {
            // A price that AmountFormatter cannot format is logged and shown blank, so binding
            // still completes.
            tv_price.setText(AmountFormatter.toPlainAmount(data.getSellPrice()));
        }catch (Exception e){
            NLog.e(e);
            tv_price.setText("");
        }


        //item
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(presenter != null) {
                    presenter.onResult(data);
                }
            }
        });


        //image
        if(!ActivityStackUtils.isContextDestroyed(context)) {
            // Only the first picture is shown; with a null or empty array no load starts and the
            // image view is left as it was.
            if (data.pictures != null && data.pictures.length > 0) {
                ImageLoader.with(context)
                        .load(data.pictures[0])
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .apply(ImageOptions.defaultOptions(context))
                        .into(iv_goods);
            }
        }



    }

}
