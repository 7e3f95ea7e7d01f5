/*
 * Turns one entry of the user's activity list into display data: a top bean with drawables,
 * colours and button texts, a label style with a hint line, and a plan title. Each method branches
 * first on the activity type, handling only type 1 and types 2 and 3, and then on the activity
 * status. Any other type gets the defaults of a freshly created bean or label. Colours and format
 * strings are read through the application context obtained from BaseApplication, so none of the
 * methods needs a screen's context.
 */
package signactivity;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.ActivityItemTopBean;
import com.ralvavan.niangaomama.R;

import ui.style.LabelStyle;

public class SignActivityConverter {

    /**
     * viewType ends up as 2 exactly in the branches that may fill btnDescText: type 1 with status
     * 2, and types 2 and 3 with status 1, 2 or 10.
     */
    public static ActivityItemTopBean buildTopBean(UserActivityListRes.DataBean data) {
        ActivityItemTopBean bean = new ActivityItemTopBean();
        int activityType = data.getActivityType();
        int status = data.getActivityStatus();
        // These empty defaults are what a status with no matching branch below ends up with.
        String btnText = "";
        String btnDescText = "";
        String newLimitText = "";
        if (activityType == 1) {
            bean.bgResId = R.drawable.learn_reward_list_item_top_bg_21;
            bean.iconResId = R.drawable.learn_reward_list_item_21;
            bean.ruleColor = getColor(R.color.base_86B91B);
            bean.btnBgColor = getColor(R.color.base_AADA44);

            // For a type 1 entry, any status other than 1 or 2 leaves both the button text and the
            // description empty.
            if (status == 1) {
                btnText = "立即参加";
            } else if (status == 2) {
                btnText = "正在参加";
                // The resource pattern receives data.getConsecutiveTimes() as its only format
                // argument.
                btnDescText = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_activity_btn_desc_21), data.getConsecutiveTimes());
                bean.viewType = 2;
            }

            bean.btnText = btnText;
            bean.btnDescText = btnDescText;
        } else if (activityType == 2 || activityType == 3) {
            if (activityType == 2) {
                bean.iconResId = R.drawable.learn_reward_list_item_300;
                bean.bgResId = R.drawable.learn_reward_list_item_top_bg_300;
                bean.ruleColor = getColor(R.color.base_FF6565);
                bean.btnBgColor = getColor(R.color.base_FF6565);
            } else {
                bean.iconResId = R.drawable.learn_reward_list_item_100;
                bean.bgResId = R.drawable.learn_reward_list_item_top_bg_100;
                bean.ruleColor = getColor(R.color.base_84A6FF);
                bean.btnBgColor = getColor(R.color.base_84A6FF);
                // Type 3 starts at viewType 1, and statuses 1, 2 and 10 below raise it to 2. Type
                // 2 keeps the bean's default unless one of those statuses applies.
                bean.viewType = 1;
            }

            // Statuses 0 and 10 disable the button. Statuses 4 and 5 set no button text, only the
            // limit-to-time style and its text. A status without a case leaves the button text,
            // the description and the limit text empty.
            switch (status) {
                case 0:
                    bean.enable = false;
                    btnText = "暂无资格";
                    break;
                case 3:
                    btnText = "领取奖品";
                    // Status 3 switches to the limit-to-time style with the details text only when
                    // the cash receive status is 3. Otherwise it shows just the prize button text.
                    if (data.getCashReceiveStatus() == 3) {
                        bean.isLimitToTimeStyle = true;
                        newLimitText = "查看详情";
                    }
                    break;
                case 4:
                    bean.isLimitToTimeStyle = true;
                    newLimitText = "查看详情";
                    break;
                case 5:
                    bean.isLimitToTimeStyle = true;
                    newLimitText = "已过期";
                    break;
                case 2:
                    btnText = "正在参加";
                    btnDescText = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_activity_btn_desc_100), data.getSignTimes());
                    bean.viewType = 2;
                    break;
                case 1:
                    int cardCount = data.getCompensateCardGift();
                    // A count of zero or less leaves the description empty, but viewType still
                    // becomes 2. With 2 cards, for example, the join-cards pattern is formatted
                    // with 2.
                    if (cardCount > 0) {
                        btnDescText = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_join_cards), cardCount);
                    }
                    bean.viewType = 2;
                    btnText = "立即参加";
                    break;
                // Status 10 uses a fixed text meaning "open to children aged six months and over"
                // instead of a resource pattern.
                case 10:
                    bean.enable = false;
                    btnText = "暂无资格";
                    bean.viewType = 2;
                    btnDescText = "6月龄以上可参加";
                    break;
            }
            bean.btnText = btnText;
            bean.btnDescText = btnDescText;
            // Only types 2 and 3 write limitToTimeText, so a type 1 bean keeps whatever value the
            // bean starts with.
            bean.limitToTimeText = newLimitText;
        }
        return bean;
    }

    /**
     * Both handled type groups use the same label text and the same grey hint colour; they differ
     * only in how the hint is built. Any other type returns a LabelStyle with every field at its
     * default.
     */
    public static LabelStyle buildListItem(UserActivityListRes.DataBean data) {
        LabelStyle labelStyle = new LabelStyle();
        int activityType = data.getActivityType();
        if (activityType == 1) {
            labelStyle.text = "挑战成功即可任选其一";
            // The opportunity count goes into the hint only when it is positive. At 0 the hint is
            // set to an empty string rather than left at its default.
            if (data.getOpportunity() > 0) {
                labelStyle.hint = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_21_list_opportunity), data.getOpportunity());
            } else {
                labelStyle.hint = "";
            }
            labelStyle.hintColor = getColor(R.color.base_999999);
        } else if (activityType == 2 || activityType == 3) {
            labelStyle.text = "挑战成功即可任选其一";
            // Only statuses 1 and 5 set a hint, each formatting the last open time as a dotted
            // date. Every other status leaves the hint at the LabelStyle default.
            if (data.getActivityStatus() == 1) {
                labelStyle.hint = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_reward_100_open), DateTimeUtils.formatDateDot(data.getLastOpenTime()));
            } else if (data.getActivityStatus() == 5) {
                labelStyle.hint = String.format(BaseApplication.getInstance().getApplicationContext().getResources().getString(R.string.learn_sign_reward_100_open_fail), DateTimeUtils.formatDateDot(data.getLastOpenTime()));
            }

            labelStyle.hintColor = getColor(R.color.base_999999);
            // Only types 2 and 3 change the text size, to 10; type 1 keeps the default size.
            labelStyle.textSize = 10.0F;
        }
        return labelStyle;
    }

    /**
     * Type 2 maps to the 300-day plan and type 3 to the 100-day plan, the same pairing
     * buildTopBean uses for its drawables. Any other type yields an empty string.
     */
    public static String getPlanTitle(UserActivityListRes.DataBean data) {
        int type = data.getActivityType();
        String title = "";
        if (type == 1) {
            title = "21天奖学金计划";
        } else if (type == 3) {
            title = "100天陪娃计划";
        } else if (type == 2) {
            title = "300天陪娃计划";
        }
        return title;
    }

    /**
     * Resolves a colour resource against the application context taken from BaseApplication.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getInstance().getApplicationContext(), resId);
    }
}
