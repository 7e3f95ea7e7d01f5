// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (a parsed lyrics file: type, tags, lines by index, and the translated / transliterated lines).
package com.zalrenix.av.model;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LyricsInfo {
    private String lyricsFileExt;
    private int lyricsType;
    private Map<String, Object> lyricsTags;
    private TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap;
    private List<TranslateLrcLineInfo> translateLrcLineInfos;
    private List<LyricsLineInfo> transliterationLrcLineInfos;

    public String getLyricsFileExt() {
        return lyricsFileExt;
    }

    public void setLyricsFileExt(String lyricsFileExt) {
        this.lyricsFileExt = lyricsFileExt;
    }

    public int getLyricsType() {
        return lyricsType;
    }

    public void setLyricsType(int lyricsType) {
        this.lyricsType = lyricsType;
    }

    public Map<String, Object> getLyricsTags() {
        return lyricsTags;
    }

    public void setLyricsTags(Map<String, Object> lyricsTags) {
        this.lyricsTags = lyricsTags;
    }

    public TreeMap<Integer, LyricsLineInfo> getLyricsLineInfoTreeMap() {
        return lyricsLineInfoTreeMap;
    }

    public void setLyricsLineInfoTreeMap(TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap) {
        this.lyricsLineInfoTreeMap = lyricsLineInfoTreeMap;
    }

    public List<TranslateLrcLineInfo> getTranslateLrcLineInfos() {
        return translateLrcLineInfos;
    }

    public void setTranslateLrcLineInfos(List<TranslateLrcLineInfo> translateLrcLineInfos) {
        this.translateLrcLineInfos = translateLrcLineInfos;
    }

    public List<LyricsLineInfo> getTransliterationLrcLineInfos() {
        return transliterationLrcLineInfos;
    }
}
