package com.ralvavan.audio;

import com.ralvavan.audio.model.AudioChannel;
import com.ralvavan.audio.model.AudioSampleRate;
import com.ralvavan.audio.model.AudioSource;
import com.ralvavan.audio.record.PullTransport;

import app.audio.AudioPipelineFactory;
import audio.AudioBuffer;
import audio.PcmStreamSource;

public final class Util {

    private Util() {
    }

    /**
     * The microphone transport for the given source, channel and rate; processedType is handed to
     * the pipeline as its channel size (1 adds the channel route), as AudioRecordController does.
     * A null listener is allowed.
     */
    public static PullTransport getMic(AudioSource source, AudioChannel channel, AudioSampleRate rate, int processedType,
                                       final PullTransport.OnAudioChunkPulledListener listener) {
        PcmStreamSource pcm = AudioPipelineFactory.createAudioPipeline(source, channel, rate, processedType,
                new PcmStreamSource.ChunkListener() {
                    @Override
                    public void onChunk(AudioBuffer buffer) {
                        if (listener != null) {
                            listener.onAudioChunkPulled(buffer);
                        }
                    }
                });
        return new PullTransport(pcm);
    }
}
