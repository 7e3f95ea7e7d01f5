/*
 * Builds a PCM reading source from the recorder source, channel and sample-rate settings by
 * nesting routes: a config route inside a source route, sometimes wrapped once more by a channel
 * route, then passed with the chunk listener to a reading source.
 */
package app.audio;

import audio.AudioConfig;
import audio.ItemRouter;
import audio.PcmStreamSource;

import com.ralvavan.audio.model.AudioChannel;
import com.ralvavan.audio.model.AudioSampleRate;
import com.ralvavan.audio.model.AudioSource;

public class AudioPipelineFactory {
    public static PcmStreamSource createAudioPipeline(AudioSource source, AudioChannel channel, AudioSampleRate rate, int channelSize, PcmStreamSource.ChunkListener chunkListener) {
        ItemRouter.Route route = new ItemRouter.SourceRoute(new ItemRouter.ConfigRoute(new AudioConfig.AudioConfigImpl(source.getRecorderSource(), 2, channel.getChannelConfig(), rate.getSampleRate())));

        // Only a channelSize of exactly 1 adds the channel route; any other value, including 0 or
        // 2, keeps the route built above.
        if (channelSize == 1) {
            route = new ItemRouter.ChannelRoute(route);
        }
        return new PcmStreamSource.ReadingPcmSource(route, chunkListener);
    }
}
