/*
 * Defines int codes for game mode, accompaniment type and compose precision. Each group is checked
 * at compile time by its own IntDef annotation.
 */
package mall.dorrotor.com.gendu;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：古诗跟读的类型枚举类
 */
public class GenduType {

    /**
     * 游戏模式的类型枚举：分为自己跟读 和 跟老和跟读
     */
    public static final int MODE_SELF_TYPE = 1;
    public static final int MODE_DUIDU_TYPE = 2;

    /**
     * 合成文件的伴奏类型：分为伴奏 和 原声
     */
    public static final int AUDIO_ACCOMPANY_TYPE = 1;
    public static final int AUDIO_ORIGINAL_TYPE = 2;


    /**
     * 合成音频的类型，准确保存 和 不准确保存
     */
    public static final int COMPOSE_MODE_NOFIX = 1;
    public static final int COMPOSE_MODE_FIX = 2;

    /**
     * The groups reuse the values 1 and 2, so only the annotation, not the number, tells which
     * group a value belongs to. Source retention means nothing checks the value at runtime.
     */
    @IntDef({MODE_SELF_TYPE, MODE_DUIDU_TYPE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface GenduModeTypeEnum {
    }

    @IntDef({AUDIO_ACCOMPANY_TYPE, AUDIO_ORIGINAL_TYPE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface GenduAudioType {
    }

    @IntDef({COMPOSE_MODE_NOFIX, COMPOSE_MODE_FIX})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface GenduComposeFixType {
    }

}
