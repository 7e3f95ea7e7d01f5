/*
 * Mutable holder for one lyric line: its text, a second text, a type code and a start time, each
 * set and read through plain accessors with no checks.
 */
package com.zalrenix.av.model.nico;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so lookups of it or its members
 * by name still work.
 */
@Keep
public class NicoLyricsLineInfo {
    public static final int LINETYPE_AUTHORITY = 3;
    public static final int LINETYPE_GENDU = 1;
    public static final int LINETYPE_NORMAL = 0;
    public static final int LINETYPE_TITLE = 2;
    private String extraLyric;
    private String lineLyric;
    /**
     * Meant to hold one of the LINETYPE_ codes; if never set it stays 0, which equals
     * LINETYPE_NORMAL.
     */
    private int lineType;
    private long startTime;

    public String getExtraLyric() {
        return this.extraLyric;
    }

    public String getLineLyric() {
        return this.lineLyric;
    }

    public int getLineType() {
        return this.lineType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setExtraLyric(String extraLyric) {
        this.extraLyric = extraLyric;
    }

    public void setLineLyric(String lineLyric) {
        this.lineLyric = lineLyric;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
