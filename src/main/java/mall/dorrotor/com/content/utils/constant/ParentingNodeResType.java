/*
 * Integer codes for a parenting node's resource type, numbered from 0 for video up to 3 for plain
 * text.
 */
package mall.dorrotor.com.content.utils.constant;

public class ParentingNodeResType {
    //视频
    public static final int VIDEO = 0;
    //音频
    public static final int AUDIO = 1;
    //图文
    public static final int RICHTEXT = 2;
    //文本
    public static final int TEXT = 3;
}
