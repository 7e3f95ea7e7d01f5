/*
 * Knowledge bean that adds a type code, a reckon amount and a see flag, and builds its detail URL
 * from the type code.
 */
package com.dorrotor.base_lib.synetro;

import android.net.Uri;

import com.dorrotor.base_lib.constant.AppUrlAddress;

public class MicroKnowledgeDistBean extends MicroKnowledgeBean {

    private int knowledgeType;

    private long reckonAmount = 0L;
    private int seeFlag = 0;

    public int getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(int knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public long getReckonAmount() {
        return reckonAmount;
    }

    public void setReckonAmount(long reckonAmount) {
        this.reckonAmount = reckonAmount;
    }

    public int getSeeFlag() {
        return seeFlag;
    }

    public void setSeeFlag(int seeFlag) {
        this.seeFlag = seeFlag;
    }

    /**
     * True only when the amount is positive and seeFlag is exactly 1.
     */
    public boolean showReckon(){
        return this.reckonAmount > 0 && this.seeFlag == 1;
    }

    @Override
    public String buildUrl() {
        try {
            if (knowledgeType == 1) {
                return super.buildUrl();
            } else if (knowledgeType == 3) {
                return AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex";
            } else if (knowledgeType == 4) { //数学
                return Uri.parse(AppUrlAddress.getAppHostUrl() + "mathbox/detail/" + getId())
                        .buildUpon()
                        .appendQueryParameter("type", String.valueOf(4))
                        .build()
                        .toString();
            } else if (knowledgeType == 8) {
                return Uri.parse(AppUrlAddress.getAppHostUrl() + "mathgame/detail/" + getId())
                        .buildUpon()
                        .appendQueryParameter("type", String.valueOf(8))
                        .build()
                        .toString();
            } else if (knowledgeType == 9) {
                return AppUrlAddress.getAppHostUrl() + "cell/courseDetail/" + getId();
            } else if (knowledgeType == 10) {
                return AppUrlAddress.getAppHostUrl() + "knowledge/follow/first/" + getId();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returned for any other type code and whenever building a URL throws, so callers get an
        // empty string instead of null or an exception.
        return "";
    }
}
