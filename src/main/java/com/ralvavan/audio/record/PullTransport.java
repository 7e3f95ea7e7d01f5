package com.ralvavan.audio.record;

import audio.AudioBuffer;
import audio.PcmStreamSource;

/**
 * Carries the PCM pulled from a source to a recorder; the chunk listener sees each chunk as it is
 * pulled.
 */
public final class PullTransport {

    public interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioBuffer audioChunk);
    }

    private final PcmStreamSource source;

    public PullTransport(PcmStreamSource source) {
        this.source = source;
    }

    public PcmStreamSource source() {
        return source;
    }
}
