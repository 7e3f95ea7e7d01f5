/*
 * Integer codes for the kinds of content a post topic relates to; the values have gaps, so only
 * these exact values name a kind.
 */
package mall.dorrotor.com.home.post.article.course;

public class PostTopicRelaType {
    //科普知识
    public static final int Knowledge = 1;
    //早教箱
    public static final int MathBox = 4;
    //早教益智课
    public static final int MathGame = 8;
    //周刊
    public static final int Weekbook = 9;
    //儿科护理课
    public static final int Childcare = 10;
    //读后感相关页
    public static final int ReadAfter = 99;
}
