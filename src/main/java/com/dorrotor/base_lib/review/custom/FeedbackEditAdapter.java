/*
 * Shows the rating edit form as a single vlayout delegate item and owns the RateParamBean it
 * edits. The inflated FeedbackEditZone reports picture clicks, content, contact and callback
 * toggles to this adapter. The adapter writes those values into mRateParamBean and forwards
 * picture clicks and content changes to a FeedbackListener. Changes that alter what is drawn,
 * either the callback state or a new picture path, call notifyDataSetChanged so the view holder
 * rebinds from the bean.
 */
package com.dorrotor.base_lib.review.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.review.bean.RateCustomParamBean;
import com.dorrotor.base_lib.review.bean.RateParamBean;
import com.ralvavan.niangaomama.R;

public class FeedbackEditAdapter extends DelegateAdapter.Adapter<FeedbackEditViewHolder> {
    public FeedbackListener mListener;
    /**
     * Controls the item count: one row when true, none when false.
     */
    public boolean visible;
    public final LayoutInflater mInflater;

    public RateParamBean mRateParamBean;

    public FeedbackEditAdapter(Context context) {
        visible = true;
        mRateParamBean = new RateParamBean();
        this.mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setVisible(boolean visible) {
        // Only a real change triggers a refresh, so repeated calls with the same value do nothing.
        if (this.visible != visible) {
            this.visible = visible;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public RateParamBean getRateParam() {
        return mRateParamBean;
    }


    @Override
    public void onBindViewHolder(@NonNull FeedbackEditViewHolder holderNew, int position) {
        RateCustomParamBean customParam = mRateParamBean.getRateCustomParamBean();
        holderNew.bind(customParam);
    }

    @NonNull
    @Override
    public FeedbackEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a FeedbackEditZone, or this cast throws ClassCastException.
        FeedbackEditZone zone = (FeedbackEditZone) mInflater.inflate(R.layout.base_activity_course_down_vote_edit, parent, false);
        zone.setImgClickListener(new FeedbackEditZone.EditListener() {
            @Override
            public void onImageClick() {
                if (mListener != null) {
                    mListener.onImageClick();
                }
            }

            @Override
            public void onContactChanged(String s) {
                // Contact and content text are written straight into the shared bean, so the bean
                // returned by getRateParam holds the typed values without a rebind.
                mRateParamBean.setUserContact(s);
            }

            @Override
            public void onContentChanged(String s) {
                mRateParamBean.setContent(s);
                if (mListener != null) {
                    mListener.onContentChanged();
                }
            }

            // 切换是否回访
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onCallBackToggle() {
                // Flips between 1 and 2. Any other value, such as an unset default, becomes 1,
                // which the view holder shows as selected.
                if (mRateParamBean.getCallBack() == 1) {
                    mRateParamBean.setCallBack(2);
                } else {
                    mRateParamBean.setCallBack(1);
                }
                // Rebinding makes the holder redraw the callback icon from the new value.
                notifyDataSetChanged();
            }
        });
        return new FeedbackEditViewHolder(zone);
    }


    public void setListener(FeedbackListener listener) {
        this.mListener = listener;
    }

    public interface FeedbackListener {
        void onImageClick();

        void onContentChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setRatePicPath(String ratePicPath) {
        // Empty paths and the path already set are ignored, which avoids a needless rebind and
        // image reload.
        if (!TextUtils.isEmpty(ratePicPath) && !ratePicPath.equals(mRateParamBean.getRatePic())) {
            mRateParamBean.setRatePic(ratePicPath);
            notifyDataSetChanged();
        }
    }

}
