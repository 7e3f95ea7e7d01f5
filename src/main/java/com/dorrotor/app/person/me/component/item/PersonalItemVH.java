/*
 * Holds the views of one personal-menu row and fills them from a PersonalItemBean. The root
 * layout's click handler is registered once in the constructor and calls notifyClick, which reads
 * the listener field at click time, so clicks go to the callback from the most recent bind and do
 * nothing before the first bind. bind sets the typefaces, texts, divider and iconSize, then
 * loadIcon probes the resource's MIME type and has Glide load it as a GIF or a static image, sized
 * to iconSize.
 */
package com.dorrotor.app.person.me.component.item;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import callback.ItemCallback;

import media.glide.ImageLoader;

public class PersonalItemVH extends RecyclerView.ViewHolder {

    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subTitleView;

    public final View dividerView;

    /**
     * Replaced on every bind; notifyClick reads it at click time, so a recycled holder reports
     * clicks to its newest callback.
     */
    public ItemCallback listener;

    /**
     * Reassigned by each load call with the current size override applied.
     */
    public RequestOptions requestOptions;

    /**
     * Copied from the bean in bind before loadIcon runs, because both load methods read it for the
     * Glide size override.
     */
    public int iconSize;

    public PersonalItemVH(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.ll_person_fragment_me_component_item_root);
        iconView = itemView.findViewById(R.id.iv_person_fragment_me_component_item_icon);
        titleView = itemView.findViewById(R.id.tv_person_fragment_me_component_item_title);
        subTitleView = itemView.findViewById(R.id.tv_person_fragment_me_component_item_subtitle);
        dividerView = itemView.findViewById(R.id.view_person_fragment_me_component_item_divider);

        // Registered once per holder rather than per bind; the listener field supplies the current
        // target.
        bindRootClick();

        requestOptions = new RequestOptions();
    }

    private void notifyClick() {
        if (listener != null) {
            listener.onItemClick();
        }
    }

    public void bind(PersonalItemBean itemBean, ItemCallback listener) {
        this.listener = listener;

        int iconResId = itemBean.getIconResId();
        String title = itemBean.getTitle();
        String subTitle = itemBean.getSubTitle();
        int subTitleColor = itemBean.getSubTitleColor();
        boolean hasDivider = itemBean.isHasDivider();
        boolean titleBold = itemBean.isBoldTitle();
        boolean subTitleBold = itemBean.isBoldSubTitle();

        // Both branches set a typeface explicitly so that a recycled view does not keep the bold
        // style of the bean it showed before.
        if (titleBold) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (subTitleBold) {
            subTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            subTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        dividerView.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
        titleView.setText(TextViewUtils.nullToEmpty(title));
        subTitleView.setText(TextViewUtils.nullToEmpty(subTitle));

        iconSize = itemBean.getIconSize();
        loadIcon(iconResId);

        // A color of 0 skips the call, and the subtitle keeps whatever color the view already had.
        if (subTitleColor != 0) {
            subTitleView.setTextColor(subTitleColor);
        }
    }

    public final void bindRootClick() {
        RxHelper.viewClick(this::notifyClick, rootLayout);
    }

    public final void loadStaticIcon(int iconResId) {
        // Requests a square bitmap of iconSize pixels; for example, an iconSize of 63 gives a
        // 63x63 load.
        requestOptions = requestOptions.override(iconSize, iconSize);
        ImageLoader.with(iconView)
                .load(iconResId)
                .apply(requestOptions)
                .into(iconView);
    }

    public final void loadGifIcon(@DrawableRes int gifResId) {
        requestOptions = requestOptions.override(iconSize, iconSize);

        // asGif is set before load so Glide decodes the resource as an animated GIF instead of a
        // single frame.
        ImageLoader.with(iconView)
                .asGif()
                .apply(requestOptions)
                .load(gifResId)
                .into(iconView);
    }

    public final void loadIcon(int iconResId) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeResource reads only the header and fills outWidth,
        // outHeight and outMimeType without allocating pixels, so the probe is cheap.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(itemView.getResources(), iconResId, option);

        String mimeType = option.outMimeType;
        // outMimeType is null when the resource is not a bitmap the decoder understands, such as
        // an XML drawable, so those resources go through the static path.
        if (TextUtils.isEmpty(mimeType)) {
            loadStaticIcon(iconResId);
            return;
        }

        String gif = "gif";
        // substring(6) drops the "image/" prefix: "image/gif" gives "gif" and takes the GIF path,
        // while "image/png" gives "png" and takes the static path.
        if (gif.equals(mimeType.substring(6))) {
            loadGifIcon(iconResId);
        } else {
            loadStaticIcon(iconResId);
        }
    }
}
