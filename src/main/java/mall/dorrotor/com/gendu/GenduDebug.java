package mall.dorrotor.com.gendu;

import com.ralvavan.audio.model.AudioSampleRate;

/**
 * 类描述：古诗跟读的环境配置类
 */
public class GenduDebug {

    //true:打开mp3编码 false:关闭mp3编码
    public static boolean lameMp3Encoder = false;

    // 控制时间
    public static long flyTime = 3000;

    //上传的音频时长,单位毫秒
    public static int uploadAudioTime = 7000;

    // 跟读最小分贝值
    public static int micBaseLine = 75;

    // oldRecorder true 使用旧录音逻辑 ||  false 使用新录音
    public static boolean oldRecorder = false;

    // 录音数据的处理方式
    public static int recordProcessedType = 0;

    // 默认采样率
    public static AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;
}
