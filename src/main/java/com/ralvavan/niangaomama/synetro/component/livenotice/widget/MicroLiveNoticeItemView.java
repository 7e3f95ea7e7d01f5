/*
 * Shows one live notice. It inflates its item layout into itself on construction. setData then
 * fills a type label, the title, either a live marker or a start time, and the owner text from a
 * MicroLiveBean.
 */
package com.ralvavan.niangaomama.synetro.component.livenotice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.exposure.view.ExFrameLayout;
import com.dorrotor.base_lib.synetro.MicroLiveBean;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.ralvavan.niangaomama.R;

public class MicroLiveNoticeItemView extends ExFrameLayout {

    public TextView tvType;
    public TextView tvTitle;
    public TextView tvLiving;
    public TextView tvTime;
    public TextView tvPusherName;

    MicroLiveBean liveBean;

    /**
     * Every constructor ends in the three-argument one, so initView runs once whichever
     * constructor is used.
     */
    public MicroLiveNoticeItemView(@NonNull Context context) {
        this(context, null);
    }

    public MicroLiveNoticeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroLiveNoticeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.library_micro_layout_live_notice_item, this);
        tvType = findViewById(R.id.tv_live_type);
        tvTitle = findViewById(R.id.tv_live_title);
        tvLiving = findViewById(R.id.tv_living);
        tvTime = findViewById(R.id.tv_live_time);
        tvPusherName = findViewById(R.id.tv_live_pusher_name);
    }

    /**
     * Expects a non-null bean, since its fields are read without checks.
     */
    public void setData(MicroLiveBean bean){
        liveBean = bean;
        // isMall is checked first, so a bean that reports both mall and knowledge gets the mall
        // text and background. A bean that reports neither hides the label.
        if (bean.isMall()){
            tvType.setText("商城");
            tvType.setBackgroundResource(R.drawable.library_micro_live_type_mall);
            tvType.setVisibility(VISIBLE);
        }else if (bean.isKnowledge()){
            tvType.setText("学院");
            tvType.setBackgroundResource(R.drawable.library_micro_live_type_knowledge);
            tvType.setVisibility(VISIBLE);
        }else{
            tvType.setVisibility(GONE);
        }
        // Null title and owner values go through notNullToString before display.
        tvTitle.setText(StringUtils.notNullToString(bean.getTitle()));
        // Status 2 shows tvLiving and hides the time, and any other status does the reverse. The
        // start time text is set in both cases.
        boolean living = bean.getLiveStatus() == 2;
        tvLiving.setVisibility(living ? VISIBLE : GONE);
        tvTime.setVisibility(living ? GONE : VISIBLE);
        tvTime.setText(TimeFormatterUtils.formatChineseMMddHHmm(bean.getStartTime()));
        tvPusherName.setText(StringUtils.notNullToString(bean.getOwnerString()));
    }
}
