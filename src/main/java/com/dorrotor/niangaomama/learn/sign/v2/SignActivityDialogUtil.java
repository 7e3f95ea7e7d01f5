/*
 * Builds the text for the dialog shown when a user gives up a sign-in activity. Each method
 * branches on the activity type in the response and sometimes on its sign-up type. The title and
 * first description fill a string-resource template with a plan label; the second description is
 * returned directly.
 */
package com.dorrotor.niangaomama.learn.sign.v2;

import android.content.Context;

import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.ralvavan.niangaomama.R;

public class SignActivityDialogUtil {
    /**
     * Type 1 and type 3 each pick their own plan label; every other type, including unknown ones,
     * keeps the default label. The label is the only argument passed to String.format on the
     * resource text.
     */
    public static String getGiveUpDialogTitle(Context context, ActivityDetailRes res) {
        String key = "300天计划";
        if (res.getActivityType() == 1){
            key = "21天计划";
        }else if (res.getActivityType() == 3){
            key = "100天计划";
        }
        return String.format(context.getResources().getString(R.string.learn_sign_give_up_title), key);
    }

    /**
     * Uses the same type branching as the title, but with the longer plan labels.
     */
    public static String getGiveUpDialogDescOne(Context context, ActivityDetailRes res) {
        String key = "300天陪娃计划";
        if (res.getActivityType() == 1){
            key = "21天奖学金计划";
        }else if (res.getActivityType() == 3){
            key = "100天陪娃计划";
        }
        return String.format(context.getResources().getString(R.string.learn_sign_give_up_desc_1), key);
    }

    /**
     * Type 1 always gets its own text, and type 3 always keeps the default. For any other type the
     * sign-up type decides. Example: type 2 with sign-up type 2 gets the no-refund text, while
     * type 2 with sign-up type 1 keeps the default.
     */
    public static String getGiveUpDialogDescTwo(Context context, ActivityDetailRes res) {
        String descTwo = "且不可再次参加该活动！";
        if (res.getActivityType() == 1) {
            descTwo = "以后可继续开启21天活动";
        } else if (res.getActivityType() != 3){
            if (res.getSignUpType() == 2) {
                descTwo = "补款不退还，且不可再次参与！";
            }
        }

        return descTwo;
    }

}
