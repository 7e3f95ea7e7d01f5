/*
 * Two distinct int constants, 1 and 2, used as comment status values.
 */
package mall.dorrotor.com.home.utils;

public class HomeConstantsUtil {

    public static final int APPROVE_COMMENT_STATUS = 1;
    public static final int DELETE_COMMENT_STATUS = 2;

}
