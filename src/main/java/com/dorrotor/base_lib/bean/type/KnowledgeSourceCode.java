/*
 * Integer codes for a knowledge content source; the banner adapter matches its sourceType against
 * them.
 */
package com.dorrotor.base_lib.bean.type;

public class KnowledgeSourceCode {

    //全部
    public static final int ALL = 0;

    //图文；专栏
    public static final int ARTICLE = 1;

    //音频
    public static final int AUDIO = 2;

    //视频
    public static final int VIDEO = 3;
}
