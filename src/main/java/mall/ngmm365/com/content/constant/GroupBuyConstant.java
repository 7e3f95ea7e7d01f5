/*
 * Integer codes for group-buy state (0 and 1) and group-buy type (10 and 11), kept in separate
 * ranges.
 */
package mall.ngmm365.com.content.constant;

public class GroupBuyConstant {
    public static final int GROUP_BUY_STATE_FINISH_OR_NO_JOIN = 0;
    public static final int GROUP_BUY_STATE_SUCCESS_OR_ING = 1;

    public static final int GROUP_BUY_TYPE_NORMAL = 10;
    public static final int GROUP_BUY_TYPE_NEW_USER = 11;
}
