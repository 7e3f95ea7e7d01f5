// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (one lyrics line: text, start time, type and its normal and highlight colours).
package com.zalrenix.av.model;

public class LyricsLineInfo {
    private String lineLyrics;
    private int startTime;
    private int lineType;
    private int[] colorArray;
    private int[] colorHLArray;

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int[] getColorArray() {
        return colorArray;
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
    }

    public int[] getColorHLArray() {
        return colorHLArray;
    }

    public void setColorHLArray(int[] colorHLArray) {
        this.colorHLArray = colorHLArray;
    }
}
