/*
 * Drives a single-cell album component: it always reports one item and fills one
 * MicroAlbumViewHolder from data. Each bind sets up the title image, banner, inner horizontal list
 * and background color, in that order. Each step shows or hides its own view based on fields of
 * data. The inner list gets a fresh MicroAlbumRecyclerAdapter that reports back to this adapter as
 * its parent listener.
 */
package com.ralvavan.niangaomama.synetro.component.album;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.album.albumlist.MicroAlbumRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MicroAlbumAdapter extends BaseMicroAdapter<MicroAlbumBean, MicroAlbumViewHolder> {

    public MicroAlbumAdapter(Context context, MicroAlbumBean data) {
        super(context, data);
    }

    @Override
    public MicroAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_album, parent, false);
        return new MicroAlbumViewHolder(cellView);
    }

    @Override
    public void onBindViewHolder(MicroAlbumViewHolder holder, int position) {
        // With no data, bind leaves every view in whatever state the layout or an earlier bind
        // left it. The init methods below dereference data without checking it.
        if (data == null) {
            return;
        }

        initVHTitle(holder);
        initVHBanner(holder);
        initVHRecyclerAdapter(holder);
        initVHBackgroundColor(holder);
    }
    private void initVHBackgroundColor(MicroAlbumViewHolder holder) {
        // A non-empty color must be a string that Color.parseColor accepts, such as "#RRGGBB".
        // Anything else throws IllegalArgumentException out of onBindViewHolder.
        if (!TextUtils.isEmpty(data.getBorderBgColor())) {
            holder.llContainer.setBackgroundColor(Color.parseColor(data.getBorderBgColor()));
        }
    }
    public void initVHRecyclerAdapter(MicroAlbumViewHolder holder) {
        // Only album types "1" and "2" get the inner list; any other value, null included, hides
        // it. A new inner adapter is built on every bind.
        if ("1".equals(data.getAlbumType()) || "2".equals(data.getAlbumType())) {
            holder.rvList.setVisibility(View.VISIBLE);

            MicroAlbumRecyclerAdapter adapter = new MicroAlbumRecyclerAdapter(context, data, this);

            // This uses the same null check as initVHBanner, so hasHeader is true whenever a
            // banner string exists, even if initVHBanner ends up hiding the banner.
            adapter.hasHeader = data.getBanner() != null;
            adapter.setParentListener(this);
            holder.setRecyclerAdapter(adapter);
        } else {
            holder.rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public void initVHBanner(final MicroAlbumViewHolder holder){
        if (data.getBanner() != null) {
            try {
                // The string is parsed with org.json first, so malformed JSON throws JSONException
                // and the banner is hidden. The re-serialised text is then mapped to
                // MicroImageBean.
                JSONObject bannerJson = new JSONObject(data.getBanner());

                String banner = bannerJson.toString();
                final MicroImageBean microImageBean = JSONUtils.parseObject(banner, MicroImageBean.class);
                if(microImageBean != null && microImageBean.getImage() != null) {
                    MicroImageLoadUtil.load(context, holder.ivBanner, AliOssPhotoUtils.limitWidthSize(microImageBean.getImage(), ScreenUtils.getScreenWidth()));
                    // The image load above is issued before this check. If context is already
                    // destroyed, the code falls through and hides the banner.
                    if (!ActivityUtils.isDestroy(context)){
                        holder.ivBanner.setVisibility(View.VISIBLE);

                        // When the bean has no type, no click listener or exposure is set, but the
                        // banner still shows.
                        if(data != null && microImageBean.getType() != null) {
                            holder.ivBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MicroNodeUtil.onMicroImageClick(MicroAlbumAdapter.this, microImageBean);
                                    recordExViewClick(0, holder.ivBanner);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                            // Index 0 matches the index passed to recordExViewClick, which pairs
                            // the banner's exposure with its click.
                            initExposure(0, microImageBean, holder.ivBanner);
                        }

                        // This return is the only path that leaves the banner visible. A null
                        // banner, bad JSON, a missing image or a destroyed context all reach the
                        // GONE below.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        holder.ivBanner.setVisibility(View.GONE);
    }

    public void initVHTitle(MicroAlbumViewHolder holder) {
        // The title image shows only when isTitle is exactly "1" and a title image value is
        // present. It is loaded with a width limited to the screen width.
        boolean isShowTitle = "1".equals(data.getIsTitle());
        if (isShowTitle && data.getTitleImg() != null) {
            holder.ivTitle.setVisibility(View.VISIBLE);
            MicroImageLoadUtil.load(context, holder.ivTitle, AliOssPhotoUtils.limitWidthSize(data.getTitleImg(), ScreenUtils.getScreenWidth()));
        } else {
            holder.ivTitle.setVisibility(View.GONE);
        }
    }
}
