/*
 * Each constant overrides getSampleRate to return its rate in Hz. The constants run from 44100
 * down to 8000, so ordinal 0 is 44100.
 */
package com.ralvavan.audio.model;

/**
 * The recording sample rates offered, each mapped to its rate in Hz.
 */
public enum AudioSampleRate {
    HZ_44100 {
        @Override
        public int getSampleRate() {
            return 44100;
        }
    },
    HZ_32000 {
        @Override
        public int getSampleRate() {
            return 32000;
        }
    },
    HZ_22050 {
        @Override
        public int getSampleRate() {
            return 22050;
        }
    },
    HZ_16000 {
        @Override
        public int getSampleRate() {
            return 16000;
        }
    },
    HZ_11025 {
        @Override
        public int getSampleRate() {
            return 11025;
        }
    },
    HZ_8000 {
        @Override
        public int getSampleRate() {
            return 8000;
        }
    },
    ;

    /**
     * Because this method is abstract, every constant must supply its own rate; a constant without
     * a body does not compile.
     */
    public abstract int getSampleRate();
}
