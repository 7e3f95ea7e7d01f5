// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (one translated line).
package com.zalrenix.av.model;

public class TranslateLrcLineInfo {
    private String lineLyrics;

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }
}
