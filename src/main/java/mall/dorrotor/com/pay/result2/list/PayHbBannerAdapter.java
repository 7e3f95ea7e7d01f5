/*
 * Shows one banner image row in a vlayout list when an image bean with a non-empty image URL has
 * been set, and no row otherwise. Binding loads the image. Only when a link is present does it
 * attach a throttled click that dispatches the link and logs a banner event. setImageBean does not
 * notify, so the caller refreshes the list after changing the bean.
 */
package mall.dorrotor.com.pay.result2.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.PayResultBannerBean;
import com.ralvavan.niangaomama.R;

import app.trace.BannerTracker;

import media.glide.ImageLoader;

import click.ThrottledClickListener;

public class PayHbBannerAdapter extends DelegateAdapter.Adapter<PayHbBannerViewHolder> {
    public Context context;
    public PayResultBannerBean.ImageBean imageBean;

    public PayHbBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Uses the same test as onBindViewHolder: the single row needs both a bean and a non-empty
        // image URL.
        return imageBean == null || TextUtils.isEmpty(imageBean.getImage()) ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull PayHbBannerViewHolder holder, int position) {
        if (imageBean == null || TextUtils.isEmpty(imageBean.getImage())) {
            return;
        }
        ImageLoader.with(holder.bannerImage).load(imageBean.getImage()).into(holder.bannerImage);
        // When the link is empty no listener is set during this bind.
        if (!TextUtils.isEmpty(imageBean.getLink())) {
            // The link is copied into a local, so a click uses the value from bind time even if
            // imageBean is replaced later.
            String link = imageBean.getLink();
            holder.bannerImage.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    H5LinkSkipper.getInstance().dispatchUrl(link);

                    BannerTracker.INSTANCE.trackBanner("");
                }
            });
        }
    }

    @NonNull
    @Override
    public PayHbBannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pay_recycler_item_hbfq_banner, parent, false);
        return new PayHbBannerViewHolder(view);
    }

    public void setImageBean(PayResultBannerBean.ImageBean imageBean) {
        this.imageBean = imageBean;
    }
}
