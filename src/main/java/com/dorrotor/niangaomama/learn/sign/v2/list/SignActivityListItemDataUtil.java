/*
 * Turns one activity entry from the server into the display beans for the top and bottom of its
 * list item. The activity type picks drawables, colors and the name. The activity status picks
 * button text, description, enabled state and view size. Every method is static and keeps no
 * state. Colors and format strings come through BaseApplication's application context, so that
 * context must exist before any call. For types other than 1, 2 and 3, no field is set here.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.ActivityItemBottomBean;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.ActivityItemTopBean;
import com.ralvavan.niangaomama.R;

public class SignActivityListItemDataUtil {

    /**
     * Type 1 uses its own palette and handles only statuses 1 and 2. Types 2 and 3 share one wider
     * status switch.
     */
    public static ActivityItemTopBean convertToActivityItemTopBean(UserActivityListRes.DataBean data) {
        ActivityItemTopBean itemTopBean = new ActivityItemTopBean();

        int activityType = data.getActivityType();
        int activityStatus = data.getActivityStatus();

        if (activityType == 1) { // 21天奖学金计划

            itemTopBean.bgResId = R.drawable.learn_reward_list_item_top_bg_21;
            itemTopBean.iconResId = R.drawable.learn_reward_list_item_21;
            itemTopBean.ruleColor = getColorByColorId(R.color.base_86B91B);
            itemTopBean.btnBgColor = getColorByColorId(R.color.base_AADA44);

            String btnText = "";
            String btnDesc = "";
            // For type 1, any status other than 1 or 2 leaves the button text and description as
            // empty strings.
            switch (activityStatus) {
                case 1:
                    btnText = "立即参加";
                    break;
                case 2:
                    btnText = "正在参加";
                    // The consecutive count fills the placeholder of the format resource. For
                    // example, a consecutiveTimes of 5 is inserted there.
                    btnDesc = String.format(BaseApplication.get().getApplicationContext().getResources().
                            getString(R.string.learn_sign_activity_btn_desc_21), data.getConsecutiveTimes());
                    // For type 1, only status 2 sets a view type. In every other case the view
                    // type stays as the new bean holds it.
                    itemTopBean.viewType = ActivityItemTopBean.VIEW_TYPE_BIG;
                    break;
            }

            itemTopBean.btnText = btnText;
            itemTopBean.btnDescText = btnDesc;

        } else if (activityType == 2 || activityType == 3) {

            // 3 -> 100天陪娃计划
            // 2 -> 300天陪娃计划
            if (activityType == 2) {
                itemTopBean.iconResId = R.drawable.learn_reward_list_item_300;
                itemTopBean.bgResId = R.drawable.learn_reward_list_item_top_bg_300;
                itemTopBean.ruleColor = getColorByColorId(R.color.base_FF6565);
                itemTopBean.btnBgColor = getColorByColorId(R.color.base_FF6565);
            } else {
                itemTopBean.iconResId = R.drawable.learn_reward_list_item_100;
                itemTopBean.bgResId = R.drawable.learn_reward_list_item_top_bg_100;
                itemTopBean.ruleColor = getColorByColorId(R.color.base_84A6FF);
                itemTopBean.btnBgColor = getColorByColorId(R.color.base_84A6FF);
                // Type 3 starts as small. Statuses 1, 2 and 10 then overwrite this with big. Type
                // 2 gets a view type only from those statuses.
                itemTopBean.viewType = ActivityItemTopBean.VIEW_TYPE_SMALL;
            }

            String btnText = "";
            String btnDesc = "";
            String limitToTime = "";
            switch (activityStatus) {
                // Statuses 0 and 10 are the only cases that disable the item.
                case 0:
                    itemTopBean.enable = false;
                    btnText = "暂无资格";
                    break;
                case 1:
                    btnText = "立即参加";

                    // 判断补签卡的数量是否大于0
                    if (data.getCompensateCardGift() > 0) {
                        // 提示补签卡数量
                        btnDesc = String.format(BaseApplication.get().getApplicationContext().getResources().
                                getString(R.string.learn_sign_join_cards), data.getCompensateCardGift());
                    }
                    itemTopBean.viewType = ActivityItemTopBean.VIEW_TYPE_BIG;

                    break;
                case 2:
                    btnText = "正在参加";
                    // This uses signTimes, not the consecutive count used by type 1.
                    btnDesc = String.format(BaseApplication.get().getApplicationContext().getResources().
                            getString(R.string.learn_sign_activity_btn_desc_100), data.getSignTimes());
                    itemTopBean.viewType = ActivityItemTopBean.VIEW_TYPE_BIG;
                    break;
                case 3:
                    btnText = "领取奖品";
                    btnDesc = "";
                    // A cash receive status of 3 adds the limit-to-time style and label, while the
                    // button text stays set.
                    if (data.getCashReceiveStatus() == 3) {
                        itemTopBean.isLimitToTimeStyle = true;
                        limitToTime = "查看详情";
                    }
                    break;
                case 4:
                    // Statuses 4 and 5 set no button text, only the limit-to-time style and label.
                    itemTopBean.isLimitToTimeStyle = true;
                    limitToTime = "查看详情";
                    break;
                case 5:
                    limitToTime = "已过期";
                    itemTopBean.isLimitToTimeStyle = true;
                    break;
                case 10:
                    itemTopBean.enable = false;
                    btnText = "暂无资格";
                    itemTopBean.viewType = ActivityItemTopBean.VIEW_TYPE_BIG;
                    btnDesc = "6月龄以上可参加";
                    break;

            }

            // These are assigned after the switch, so an unmatched status gives empty strings
            // rather than nulls.
            itemTopBean.btnText = btnText;
            itemTopBean.btnDescText = btnDesc;
            itemTopBean.limitToTimeText = limitToTime;
        }

        return itemTopBean;
    }

    /**
     * Every branch uses the same fixed name text. Only the description is chosen per type and
     * status.
     */
    public static ActivityItemBottomBean convertToActivityItemBottomBean(UserActivityListRes.DataBean data) {

        ActivityItemBottomBean bottomBean = new ActivityItemBottomBean();

        int activityType = data.getActivityType();
        if (activityType == 1) { // 21天奖学金计划

            // 固定挑战成功即可任选其一
            bottomBean.mNameText = "挑战成功即可任选其一";

            // An opportunity count of zero or below gives an empty description.
            if (data.getOpportunity() > 0) {
                bottomBean.mDescText = String.format(BaseApplication.get().getApplicationContext().getResources().
                        getString(R.string.learn_sign_21_list_opportunity), data.getOpportunity());
            } else {
                bottomBean.mDescText = "";
            }

            bottomBean.mDescColor = getColorByColorId(R.color.base_999999);

        } else if ((activityType == 2 || activityType == 3)) {

            // 固定挑战成功即可任选其一
            bottomBean.mNameText = "挑战成功即可任选其一";

            // Status 1 shows the open date, and status 5 shows the failure text with that date.
            // Any other status leaves mDescText as the bean holds it.
            if (data.getActivityStatus() == 1) {

                bottomBean.mDescText = String.format(BaseApplication.get().getApplicationContext().getResources().getString(R.string.learn_sign_reward_100_open),
                        TimeFormatterUtils.formatToYYMMDDDOT(data.getLastOpenTime()));
            } else if (data.getActivityStatus() == 5) {
                bottomBean.mDescText = String.format(BaseApplication.get().getApplicationContext().getResources().getString(R.string.learn_sign_reward_100_open_fail),
                        TimeFormatterUtils.formatToYYMMDDDOT(data.getLastOpenTime()));
            }

            bottomBean.mDescColor = getColorByColorId(R.color.base_999999);
            // Only types 2 and 3 override the description text size.
            bottomBean.mDescTextSize = 10f;
        }


        return bottomBean;
    }

    /**
     * Resolves a color resource id to its ARGB int through ContextCompat, using the application
     * context.
     */
    public static int getColorByColorId(int colorId) {
        return ContextCompat.getColor(BaseApplication.get().getApplicationContext(), colorId);
    }

    /**
     * Returns an empty string for any type other than 1, 2 or 3. Type 3 maps to the 100-day plan
     * and type 2 to the 300-day plan.
     */
    public static String getActivityName(UserActivityListRes.DataBean data) {
        String name = "";
        int activityType = data.getActivityType();
        if (activityType == 1) { // 21天奖学金计划
            name = "21天奖学金计划";
        } else if (activityType == 3) {
            name = "100天陪娃计划";
        } else if (activityType == 2) {
            name = "300天陪娃计划";
        }
        return name;
    }
}
