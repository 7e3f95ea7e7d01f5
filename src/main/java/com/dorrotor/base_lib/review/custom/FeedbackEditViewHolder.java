/*
 * Draws a RateCustomParamBean onto a FeedbackEditZone: the chosen picture or a placeholder, and
 * the state of the callback icon.
 */
package com.dorrotor.base_lib.review.custom;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.review.bean.RateCustomParamBean;
import com.ralvavan.niangaomama.R;

public class FeedbackEditViewHolder extends RecyclerView.ViewHolder {
    public RateCustomParamBean customParam;
    public FeedbackEditZone zone;

    public FeedbackEditViewHolder(FeedbackEditZone zone) {
        super(zone);
        this.zone = zone;
    }

    public void bind(RateCustomParamBean customParam) {
        this.customParam = customParam;
        String imagePath = customParam.getImgPath();
        // An empty path or the literal "default" shows the placeholder drawable instead of loading
        // an image.
        if (!TextUtils.isEmpty(imagePath) && !imagePath.equals("default")) {
            zone.setImagePath(imagePath);
        } else {
            zone.setImageRes(R.drawable.base_down_vote_selecte_img);
        }
        // Only the value 1 counts as selected; 2 and any other value show the unselected icon.
        boolean callBack = this.customParam.getCallBack() == 1;
        zone.setCallBackSelected(callBack);
    }

}
