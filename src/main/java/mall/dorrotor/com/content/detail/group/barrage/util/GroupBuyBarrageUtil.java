/*
 * Picks one of three fixed barrage tip suffixes at random.
 */
package mall.dorrotor.com.content.detail.group.barrage.util;

import java.util.Random;

public class GroupBuyBarrageUtil {

    private static final String[] TIPS_ARRAY = {"开团了", "参团了", "拼团成功"};
    /**
     * 随机返回一条弹幕提示的后缀
     */
    public static String getTipsSuffix() {
        Random random = new Random();
        // nextInt(3) yields 0 to 2, which matches the array's three entries.
        int i = random.nextInt(3);
        return TIPS_ARRAY[i];
    }
}
