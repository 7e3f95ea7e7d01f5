package color.utils;

import com.zalrenix.av.model.LyricsLineInfo;
import com.zalrenix.av.model.TranslateLrcLineInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Lines shown under the main lyrics: the n-th translated or transliterated line takes the start
 * time, type and colours of the n-th main line (the main lines are keyed by their position).
 */
public class LyricsUtils {

    public static List<LyricsLineInfo> parseTranslateLines(int lyricsType, TreeMap<Integer, LyricsLineInfo> lines,
                                                           List<TranslateLrcLineInfo> translateLines) {
        List<LyricsLineInfo> result = new ArrayList<>();
        for (int i = 0; i < translateLines.size(); i++) {
            LyricsLineInfo main = lines.get(i);
            // A translation beyond the last main line has no time to show at.
            if (main == null) break;
            LyricsLineInfo line = copyTiming(main);
            line.setLineLyrics(translateLines.get(i).getLineLyrics());
            result.add(line);
        }
        return result;
    }

    public static List<LyricsLineInfo> parseTransliterationLines(int lyricsType, TreeMap<Integer, LyricsLineInfo> lines,
                                                                 List<LyricsLineInfo> transliterationLines) {
        List<LyricsLineInfo> result = new ArrayList<>();
        for (int i = 0; i < transliterationLines.size(); i++) {
            LyricsLineInfo main = lines.get(i);
            if (main == null) break;
            LyricsLineInfo line = copyTiming(main);
            line.setLineLyrics(transliterationLines.get(i).getLineLyrics());
            result.add(line);
        }
        return result;
    }

    private static LyricsLineInfo copyTiming(LyricsLineInfo main) {
        LyricsLineInfo line = new LyricsLineInfo();
        line.setStartTime(main.getStartTime());
        line.setLineType(main.getLineType());
        line.setColorArray(main.getColorArray());
        line.setColorHLArray(main.getColorHLArray());
        return line;
    }
}
