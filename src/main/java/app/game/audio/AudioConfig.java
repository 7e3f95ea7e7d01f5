/*
 * Holds mutable static playback settings that are read from anywhere; by default playback does not
 * autoplay, does not loop and makes zero retries.
 */
package app.game.audio;

import com.ralvavan.audio.model.AudioSampleRate;

public class AudioConfig {
    public static boolean autoPlay = false;
    public static boolean loop = false;
    public static int bufferPercent = 75;
    public static long bufferTimeMs = 3000;
    public static AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;
    public static int timeoutMs = 7000;
    public static int retryCount = 0;
}
