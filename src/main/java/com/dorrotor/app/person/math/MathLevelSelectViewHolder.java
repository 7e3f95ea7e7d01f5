/*
 * View holder for one math course card. The adapter fills its ids and flags on bind, and the item
 * click chooses where to go based on bizType. For type 4, an unclaimed teaching aid or gift
 * package first triggers a claim dialog; otherwise the holder navigates straight away. After a
 * type 4 navigation the ClickListener is told, and the adapter uses that to close the list screen.
 */
package com.dorrotor.app.person.math;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.MathRouter;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog2.UpperLimitAuditionDialog;

public class MathLevelSelectViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each holder keeps at most one claim dialog; showClaimDialog replaces it.
     */
    public UpperLimitAuditionDialog dialog;

    public ImageView bgImage;

    public long courseId;
    public long courseNodeId;
    public long topicId;
    public boolean showAddress;
    public boolean showGiftPackage;

    public ClickListener clickListener;

    public long orderNo;
    public int bizType;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public ImageView getBgImage() {
        return bgImage;
    }

    public void setCourseNodeId(long courseNodeId) {
        this.courseNodeId = courseNodeId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public void setShowGiftPackage(boolean showGiftPackage) {
        this.showGiftPackage = showGiftPackage;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public MathLevelSelectViewHolder(View itemView) {
        super(itemView);

        bgImage = itemView.findViewById(R.id.person_math_select_item_bg);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // bizType 8 opens the math game page for courseId with the buy flag set and does
                // not call the listener. bizType 4 checks showAddress before showGiftPackage, so
                // when both are true the teaching aid dialog wins. Any other type only records the
                // click.
                if (bizType == 8) {
                    MathRouter.buildMathGameWebPostcardWithBuyFlag(courseId, null, true).navigation();
                } else if (bizType == 4) {
                    if (showAddress) {
                        showClaimDialog(false);
                    } else if (showGiftPackage) {
                        showClaimDialog(true);
                    } else {
                        // With no claim pending, the loading route opens and the listener receives
                        // showAddress, which is false on this branch.
                        MathRouter.buildLoadingPostcard(true, courseId).navigation();
                        if (clickListener != null) {
                            clickListener.onAction(showAddress);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void showClaimDialog(boolean isGiftPackage) {

        // Any older dialog is dismissed and dropped before a new one is built.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        // The wording switches between gift package and teaching aid; the dialog is 168 dp tall
        // and does not close on outside touches.
        dialog = new UpperLimitAuditionDialog.Builder(itemView.getContext())
                .setTitleText(isGiftPackage ? "您有一份赠品礼包尚未领取，快来领取吧~" : "您的课程教具未领取，快来领取吧~")
                .setHeightDp(168)
                .setIntroText(isGiftPackage ? "领取赠品礼包" : "领取课程教具")
                .setCanceledOnTouchOutside(false)
                .setListener(new UpperLimitAuditionDialog.ButtonListener() {
                    @Override
                    public void onAction() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The gift route receives orderNo and courseId, while the teaching aid
                        // route opens only if showAddress is still true. In both cases the
                        // listener fires afterwards.
                        if (isGiftPackage) {
                            MathRouter.buildGiftPostcard(orderNo, courseId, false).navigation();
                        } else {
                            if (showAddress) {
                                //需要领取教具
                                MathRouter.buildReceiveGiftPostcard(courseId).navigation();
                            }
                        }
                        if (clickListener != null) {
                            clickListener.onAction(showAddress);
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                })

                .build();
        dialog.show();

    }

    /**
     * Callback to the adapter after a navigation action; the flag carries the holder's showAddress
     * value.
     */
    public interface ClickListener {
        void onAction(final boolean finish);
    }
}
