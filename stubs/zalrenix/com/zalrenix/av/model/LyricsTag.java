// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (the names of lyrics file tags).
package com.zalrenix.av.model;

public class LyricsTag {
    public static final String TAG_OFFSET = "offset";
}
