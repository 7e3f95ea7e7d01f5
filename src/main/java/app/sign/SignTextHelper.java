/*
 * Chooses the string resource id for a take button from the status codes.
 */
package app.sign;

import com.ralvavan.niangaomama.R;

public class SignTextHelper {

    public static int getTakeStatusText(int status, int userStatus, int availableCount) {
        // Stock is checked first: userStatus 0 with availableCount below 1 gives
        // learn_take_no_stock.
        if (userStatus == 0 && availableCount < 1) {
            return R.string.learn_take_no_stock;

        } else return getTakeText(status, userStatus);
    }

    public static int getTakeText(int status, int userStatus) {
        // Stays disable for a positive status with userStatus outside 1 to 3; status 0 or below
        // always gives no_opportunity.
        int text = R.string.learn_take_disable;

        if (status > 0) {
            switch (userStatus) {
                case 1:
                    text = R.string.learn_take;
                    break;

                case 2:
                    text = R.string.learn_taken;
                    break;

                case 3:
                    text = R.string.learn_take;
                    break;
            }

        } else text = R.string.learn_take_no_opportunity;

        return text;
    }
}
