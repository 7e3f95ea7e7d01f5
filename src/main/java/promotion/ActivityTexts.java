/*
 * Chooses plan-specific wording by activity type and either formats it into a string resource or
 * returns fixed text. Types 1 and 3 are matched explicitly; every other value, including unknown
 * ones, falls into the last branch.
 */
package promotion;

import android.content.Context;

import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.ralvavan.niangaomama.R;

public class ActivityTexts {

    public static String giveUpTitle(Context context, ActivityDetailRes activityInfo) {
        int planType = activityInfo.getActivityType();
        String titles;
        if (planType == 1) {//21
            titles = "21天计划";
        } else if (planType == 3) {//100
            titles = "100天计划";
        } else {//300
            titles = "300天计划";
        }
        // The resource string needs a placeholder for the label, because String.format ignores an
        // argument that has none.
        return String.format(context.getResources().getString(R.string.learn_sign_give_up_title), titles);

    }
    public static String giveUpDescription(Context context, ActivityDetailRes activityInfo) {
        int planType = activityInfo.getActivityType();
        String title;
        if (planType == 1) {//21
            title = "21天奖学金计划";
        } else if (planType == 3) {//100
            title = "100天陪娃计划";
        } else {//300
            title = "300天陪娃计划";
        }
        return  String.format(context.getResources().getString(R.string.learn_sign_give_up_desc_1), title);
    }

    public static String giveUpTip(Context context, ActivityDetailRes activityInfo) {
        // 1 - 21天    3 - 100天陪娃计划    其他 - 300天陪娃计划
        int planType = activityInfo.getActivityType();

        // This default is kept for type 3 and for the other types whose sign-up type is not 2;
        // only type 1 or a sign-up type of 2 replaces it.
        String result = "且不可再次参加该活动！";

        if (planType == 1) {//21
            result = "以后可继续开启21天活动";
        } else if (planType == 3) {//100
            result = "且不可再次参加该活动！";
        } else {//300
            if (activityInfo.getSignUpType() == 2) {
                result = "补款不退还，且不可再次参与！";
            }
        }

        return result;

    }
}
