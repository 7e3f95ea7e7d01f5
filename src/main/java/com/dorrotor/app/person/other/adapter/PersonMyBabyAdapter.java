/*
 * Binds BabyInfo records to rows of the my-baby layout and marks the row whose baby id matches the
 * id given to the constructor. Each bind stores the record in the babyInfo field and as the row's
 * tag. setBabyInfo and setIvChooseVisibility both read that field, so they must run after it is
 * assigned. Row clicks go through the adapter's onClick to the OnRecyclerViewItemClickListener.
 * Taps on the choose icon report their bound position to the ButtonInterface set with
 * imageViewSetOnclick.
 */
package com.dorrotor.app.person.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.app.person.other.viewholder.PersonMyBabyViewHolder;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import mall.ngmm365.com.person.R;

public class PersonMyBabyAdapter extends RecyclerView.Adapter<PersonMyBabyViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<BabyInfo> arrayList;
    private BabyInfo babyInfo;
    /**
     * Id of the baby to mark; -1 hides the mark on every row. It has no setter, so it stays fixed
     * for the adapter's life.
     */
    private long babyId;
    private String babyGender;

    //第一步 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, BabyInfo babyInfo);
    }

    public PersonMyBabyAdapter(Context context, ArrayList<BabyInfo> arrayList, long babyId) {
        this.context = context;
        this.arrayList = arrayList;
        this.babyId = babyId;
    }

    /**
     * Read at click time by onClick; while null, row clicks are only tracked.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public PersonMyBabyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_item_my_baby,null);
        // Every row shares this adapter as its click listener and is told apart by its tag.
        PersonMyBabyViewHolder viewHolder = new PersonMyBabyViewHolder(view);
        //这里只处理点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PersonMyBabyViewHolder holder, final int position) {
        // Must come first: setBabyInfo and setIvChooseVisibility take no record argument and read
        // this field.
        babyInfo = arrayList.get(position);
        holder.itemView.setTag(babyInfo);

        // A new listener per bind captures this position, so a recycled row reports the position
        // it was last bound at.
        initOnClickListener(holder,position);

        setBabyInfo(holder);
        setIvChooseVisibility(holder);
        // Sets the same record as the tag again, so onClick still receives this position's record.
        holder.itemView.setTag(arrayList.get(position));
    }

    /**
     * 设置宝宝信息至界面
     */
    private void setBabyInfo(PersonMyBabyViewHolder holder) {

        // A null phase, or any phase other than 0 or 1, leaves avatar, name and age text as they
        // were, though the choose mark is still updated afterwards.
        if (babyInfo.getPhase() == null) {
            return;
        }else if (babyInfo.getPhase() == 1) {
            //头像
            int defaultPicId =R.drawable.base_baby_boys_unchoose;
            // Sex id 0 picks the boy drawable, and any other value picks the girl drawable, used
            // as placeholder or as the fallback image.
            if (babyInfo.getSexId() == 0) {
                defaultPicId = R.drawable.base_baby_boys_unchoose;
            } else {
                defaultPicId = R.drawable.base_baby_girls_unchoose;
            }

            // An avatar goes to Glide only when its URL is non-null and non-empty.
            if (babyInfo.getBabyDp() != null && babyInfo.getBabyDp().length() > 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(defaultPicId).centerCrop();
                // Skipped for a destroyed context, which Glide.with rejects, leaving the previous
                // image.
                if(!ActivityUtils.isDestroy(context)) {
                    Glide.with(context)
                            .load(babyInfo.getBabyDp())
                            .apply(options)
                            .into(holder.icon);
                }
            } else {
                //User无头像情况
                holder.icon.setImageResource(defaultPicId);
            }
            //姓名
            holder.name.setText(babyInfo.getBabyName());

            //时间
            String time = babyInfo.getAgeDesc();
            if (!TextUtils.isEmpty(time)) {
                // For sex name "A" and age text "B" this shows "A B"; empty age text leaves the
                // view unchanged.
                holder.time.setText(babyInfo.getSexName() + " " + time);
            }
        }else if(babyInfo.getPhase() == 0){//孕期
            //头像
            if (babyInfo.getBabyDp() != null && babyInfo.getBabyDp().length() > 0) {
                // Phase 0 always uses the pregnancy drawable, whatever the sex id.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.base_baby_pregnancy_unchoose).centerCrop();
                if(!ActivityUtils.isDestroy(context)) {
                    Glide.with(context)
                            .load(babyInfo.getBabyDp())
                            .apply(options)
                            .into(holder.icon);
                }
            } else {
                //User无头像情况
                holder.icon.setImageResource(R.drawable.base_baby_pregnancy_unchoose);
            }
            //姓名
            holder.name.setText(babyInfo.getBabyName());
            //时间
            String time = babyInfo.getAgeDesc();
            if (!TextUtils.isEmpty(time)) {
                // Unlike phase 1, only the age text is shown.
                holder.time.setText(time);
            }
        }
    }

    /**
     * 设置选中icon
     */
    private void setIvChooseVisibility(PersonMyBabyViewHolder holder){
        // Both outcomes set visibility explicitly, so a recycled row never keeps a mark from its
        // previous record. With babyId 7, the row for baby 7 is VISIBLE and the row for baby 8 is
        // GONE.
        if(babyId == -1L){  //-1默认全为隐藏
            holder.ivChoose.setVisibility(View.GONE);
        }else{
            if(babyId == babyInfo.getBabyId()){
                holder.ivChoose.setVisibility(View.VISIBLE);
            }else{
                holder.ivChoose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载点击事件
     */
    private void initOnClickListener(PersonMyBabyViewHolder holder, final int position){
        holder.ivChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time; when null, only the analytics call runs.
                if(buttonInterface1!=null) {
                    buttonInterface1.onclick(view,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == arrayList ? 0 : arrayList.size();
    }


    //这里写item的点击事件
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag was set in onBindViewHolder.
            mOnItemClickListener.onItemClick(v, (BabyInfo) v.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //第一步声明一个接口
    public interface ButtonInterface {
        //声明的方法
        public void onclick(View view, int position);
    }

    //申明按钮接口变量
    private ButtonInterface buttonInterface1;


    /**
     * Holds one receiver for every row's choose icon; a later call replaces it.
     */
    public void imageViewSetOnclick(ButtonInterface buttonInterface1) {
        this.buttonInterface1 = buttonInterface1;
    }
}
