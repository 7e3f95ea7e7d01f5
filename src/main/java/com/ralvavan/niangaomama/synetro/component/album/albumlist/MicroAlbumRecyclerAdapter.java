/*
 * Renders the cells of one album as either goods cards (album type "1") or picture tiles (any
 * other type), always followed by one extra "look more" cell. Each bind resizes the cell for the
 * mode, fills the picture and, for goods, the name, price and sold-out mark. It sets a click
 * listener that forwards to MicroNodeUtil and then records the click on listAdapter. It also
 * registers the cell for exposure on listAdapter with the same position. All cells read the shared
 * album bean given to the constructor, so its lists must not change size without a refresh.
 */
package com.ralvavan.niangaomama.synetro.component.album.albumlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.album.MicroAlbumAdapter;
import com.ralvavan.niangaomama.synetro.component.album.MicroAlbumBean;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MicroAlbumRecyclerAdapter extends BaseMicroRecyclerAdapter<MicroAlbumRecyclerViewHolder> {

    private Context context;
    /**
     * Album whose type, goods list, picture list and link-more target drive every bind and the
     * item count.
     */
    private MicroAlbumBean data;
    /**
     * Outer adapter that receives every click record and exposure registration made by this
     * adapter.
     */
    public MicroAlbumAdapter listAdapter;

    public MicroAlbumRecyclerAdapter(Context context, MicroAlbumBean data, MicroAlbumAdapter adapter) {
        this.context = context;
        this.data = data;
        this.listAdapter = adapter;
    }

    @NonNull
    @Override
    public MicroAlbumRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_album_goods,parent,false);
        return new MicroAlbumRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroAlbumRecyclerViewHolder holder, int position) {
        // The cast holds only while llViewContainer is the root the RecyclerView lays out;
        // otherwise it throws ClassCastException.
        ViewGroup.LayoutParams layoutParams = holder.llViewContainer.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        // Only the exact string "1" selects goods mode; null or any other value falls to picture
        // mode, whose cells are shorter because the goods info row is hidden.
        if("1".equals(data.getAlbumType())){
            params.height = ScreenUtils.dpToPx(177);
            initAlbumGoodsRecycler(holder,position);
        }else{
            params.height = ScreenUtils.dpToPx(135);
            initAlbumThemeRecycler(holder,position);
        }
    }

    /**
     * For position < list size a picture tile is shown; the one position past the end becomes the
     * look-more cell, e.g. 3 pictures give positions 0 to 2 as tiles and 3 as look more.
     */
    private void initAlbumThemeRecycler(MicroAlbumRecyclerViewHolder holder, int position) {
        holder.rlGoodsInfo.setVisibility(View.GONE);
        if(position<data.getList().size()){
            // Cells are recycled, so both containers' visibility is reset on every bind rather
            // than relying on the layout defaults.
            holder.llGoodsContainer.setVisibility(View.VISIBLE);
            holder.llLookMore.setVisibility(View.GONE);
            MicroImageBean microImageBean = data.getList().get(position);
            initRecyclerPicture(holder,microImageBean.getImage());
            holder.llGoodsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MicroNodeUtil.onMicroImageClick(listAdapter,microImageBean);
                    listAdapter.recordExViewClick(position,holder.llGoodsContainer);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Exposure is registered again on each bind, against the same position the click
            // records use.
            listAdapter.initExposure(position,microImageBean, holder.llGoodsContainer);
        }else{
            linkLookMore(holder, position);
        }
    }

    public void initAlbumGoodsRecycler(MicroAlbumRecyclerViewHolder holder, int position) {
        holder.rlGoodsInfo.setVisibility(View.VISIBLE);
        if (position < data.getGoodsList().size()) {
            // Stock of 0 or below shows the sold-out mark; any positive stock hides it.
            holder.ivSoldout.setVisibility(data.getGoodsList().get(position).getStock() > 0 ? View.GONE : View.VISIBLE);
            holder.llGoodsContainer.setVisibility(View.VISIBLE);
            holder.llLookMore.setVisibility(View.GONE);
            MicroGoodsBean microGoodsBean = data.getGoodsList().get(position);
            // A goods item with no pictures clears the image, so a recycled cell does not keep the
            // previous item's picture.
            String firstPicture = microGoodsBean.getPictures().isEmpty() ? null : microGoodsBean.getPictures().get(0);
            if(firstPicture!=null)
                initRecyclerPicture(holder,firstPicture);
            else
                holder.ivPicture.setImageDrawable(null);
            initRecyclerGoods(holder,microGoodsBean);
            holder.llGoodsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MicroNodeUtil.onMicroActionClick(listAdapter,microGoodsBean);
                    listAdapter.recordExViewClick(position, holder.llGoodsContainer);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            listAdapter.initExposure(position,microGoodsBean, holder.llGoodsContainer);
        } else {
            // The look-more cell hides the sold-out mark, which a recycled goods cell may have
            // left visible.
            holder.ivSoldout.setVisibility(View.GONE);
            linkLookMore(holder, position);
        }
    }

    /**
     * Builds an image bean from the album's link-more type and data so the click takes the same
     * route as a picture tile, while exposure uses a separate see-more node built from the same
     * data.
     */
    private void linkLookMore(MicroAlbumRecyclerViewHolder holder, int position){
        initRecyclerLookMore(holder);
        MicroImageBean microImageBean = new MicroImageBean();
        microImageBean.setType(data.getLinkMoreType());
        microImageBean.setData(data.getLinkMoreData());
        holder.llLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroNodeUtil.onMicroImageClick(listAdapter,microImageBean);
                listAdapter.recordExViewClick(position,holder.llLookMore);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        listAdapter.initExposure(position,MicroNodeUtil.createMicroNodeSeeMore(data.getLinkMoreData(),null), holder.llLookMore);
    }

    public void initRecyclerLookMore(MicroAlbumRecyclerViewHolder holder){
       holder.llGoodsContainer.setVisibility(View.GONE);
       holder.llLookMore.setVisibility(View.VISIBLE);
    }

    public void initRecyclerGoods(MicroAlbumRecyclerViewHolder holder,MicroGoodsBean goodsBean){
        holder.tvGoodsName.setText(goodsBean.getName());
        try {
            // A sell price that Long.valueOf cannot parse throws, is logged, and leaves the price
            // text and original-price visibility as the recycled cell had them.
            holder.tvAppPrice.setText("¥" + AmountUtils.changeF2Y(Long.valueOf(goodsBean.getSellPrice())));
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initRecyclerPicture(MicroAlbumRecyclerViewHolder holder,String url){
        // The URL is rewritten by AliOssPhotoUtils.limitWidthSize to a width of 98dp in pixels.
        MicroImageLoadUtil.load(context,holder.ivPicture,AliOssPhotoUtils.limitWidthSize(url,ScreenUtils.dpToPx(98)));
    }

    @Override
    public int getItemCount() {
        // one extra item for the "look more" entry
        return ("1".equals(data.getAlbumType())?data.getGoodsList().size():data.getList().size())+1;
    }
}
