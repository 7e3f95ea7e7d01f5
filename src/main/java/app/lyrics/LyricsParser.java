/*
 * Turns Nico lyrics data into a LyricsInfo and keeps the parsed parts. convertNicoLyrics colours
 * each line, orders the lines by start time and re-keys them 0, 1, 2. It also collects one
 * translation entry per input line, then hands the result to applyLyricsInfo. applyLyricsInfo
 * resets the offset, the line map and both derived lists from that LyricsInfo, so each call
 * replaces what was stored before.
 */
package app.lyrics;

import android.graphics.Color;
import android.text.TextUtils;

import com.zalrenix.av.model.LyricsInfo;
import com.zalrenix.av.model.LyricsLineInfo;
import com.zalrenix.av.model.LyricsTag;
import com.zalrenix.av.model.TranslateLrcLineInfo;
import com.zalrenix.av.model.nico.NicoLyricsInfo;
import com.zalrenix.av.model.nico.NicoLyricsLineInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import color.utils.ColorUtils2;
import color.utils.LyricsUtils;

public class LyricsParser
{
	public long offsetMillis = 0;   // 歌词偏移量
	public long extraOffsetMillis = 0;   // 额外偏移量
	public int lyricsType = 0;

	public LyricsInfo lyricsInfo;
	/**
	 * Index-keyed line map from the last applyLyricsInfo, returned by getLineMap.
	 */
	public TreeMap<Integer, LyricsLineInfo> translateLines;
	/**
	 * This list is separate from the hasColors() method; it holds the parseTransliterationLines
	 * result that getTransliterationLines returns.
	 */
	public List<LyricsLineInfo> hasColors;
	/**
	 * Holds the parseTranslateLines result, which getTranslateLines returns.
	 */
	public List<LyricsLineInfo> transliterationLines;

	public String systemColor;
	public String userColor;

	public void setColors(String systemColor, String userColor) {
		this.systemColor = systemColor;
		this.userColor = userColor;
	}

	public boolean hasColors() {
		// True only when both colours are non-null and non-empty; one colour alone is not enough.
		return (null != systemColor && systemColor.length() > 0 && null != userColor && userColor.length() > 0);
	}

	public long getTotalOffset() {
		return offsetMillis + extraOffsetMillis;
	}

	public void convertNicoLyrics(NicoLyricsInfo nicoLyricsInfo) throws Exception {
		SortedMap<Integer, LyricsLineInfo> map = new TreeMap<>();
		Map<String, Object> tags = new HashMap<>();
		LyricsInfo lyricsInfo = new LyricsInfo();
		lyricsInfo.setLyricsFileExt("lrc");
		lyricsInfo.setLyricsType(0);

		List<NicoLyricsLineInfo> lineInfoList = nicoLyricsInfo.getLrc();
		String systemColor = nicoLyricsInfo.getSystemColor();
		String userColor = nicoLyricsInfo.getUserColor();

		// A missing colour, or one shorter than seven characters such as #FFF, falls back to a
		// fixed default. These locals matter only when hasColors() is false.
		if (TextUtils.isEmpty(systemColor) || systemColor.length() < 7) {
			systemColor = "#7ACC67";
		}

		if (TextUtils.isEmpty(userColor) || userColor.length() < 7) {
			userColor = "#FFAC2D";
		}

		List<TranslateLrcLineInfo> translateLrcInfos = new ArrayList<>();

		for (NicoLyricsLineInfo info : lineInfoList) {
			LyricsLineInfo lineInfo = new LyricsLineInfo();

			int lineType = info.getLineType();
			long startTime = info.getStartTime();

			// Without caller colours, type 0 lines use the system colour and type 1 lines the user
			// colour, while other types get no colour arrays. With caller colours, every line
			// draws in the system colour and highlights in the user colour.
			if (!hasColors()) {
				if (0 == lineType) {
					lineInfo.setColorArray(new int[]{Color.parseColor(systemColor), Color.parseColor(systemColor)});
					lineInfo.setColorHLArray(new int[]{Color.parseColor(systemColor), Color.parseColor(systemColor)});

				} else if (1 == lineType) {
					lineInfo.setColorArray(new int[]{Color.parseColor(userColor), Color.parseColor(userColor)});
					lineInfo.setColorHLArray(new int[]{Color.parseColor(userColor), Color.parseColor(userColor)});
				}

			} else {
				int systemColorInt = ColorUtils2.parseColor(this.systemColor);
				int userColorInt = ColorUtils2.parseColor(this.userColor);

				lineInfo.setColorArray(new int[]{systemColorInt, systemColorInt});
				lineInfo.setColorHLArray(new int[]{userColorInt, userColorInt});
			}

			info.getExtraLyric();
			lineInfo.setLineLyrics(info.getLineLyric());
			lineInfo.setStartTime((int) startTime);
			lineInfo.setLineType(lineType);

			// Lines that share a start time overwrite each other here. The translation list still
			// gains an entry for each of them, so the two can differ in length.
			map.put((int) startTime, lineInfo);

			String extraLyric = info.getExtraLyric();

			TranslateLrcLineInfo translateLrcLine = new TranslateLrcLineInfo();

			// An empty string keeps one translation entry per input line, in input order.
			if (TextUtils.isEmpty(extraLyric)) {
				translateLrcLine.setLineLyrics("");
			} else {
				translateLrcLine.setLineLyrics(extraLyric);
			}

			translateLrcInfos.add(translateLrcLine);
		}

		int index = 0;

		// re-key the lines by their position in start-time order
		TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap = new TreeMap<>();

		// The source map iterates in ascending start time, so lines at 3000, 1000 and 2000 get
		// keys 2, 0 and 1.
		for (int time : map.keySet()) {
			LyricsLineInfo lyricsLineInfo = map.get(time);
			lyricsLineInfoTreeMap.put(index++, lyricsLineInfo);
		}

		// The tag map is empty, so applyLyricsInfo resets offsetMillis to 0.
		lyricsInfo.setLyricsTags(tags);
		lyricsInfo.setLyricsLineInfoTreeMap(lyricsLineInfoTreeMap);
		lyricsInfo.setTranslateLrcLineInfos(translateLrcInfos);
		applyLyricsInfo(lyricsInfo);
	}

	public final void applyLyricsInfo(LyricsInfo lyricsInfo) {
		this.lyricsInfo = lyricsInfo;
		this.lyricsType = lyricsInfo.getLyricsType();
		Map<String, Object> tags = lyricsInfo.getLyricsTags();

		if (tags.containsKey(LyricsTag.TAG_OFFSET)) {
			this.offsetMillis = 0;
			try {
				// A tag value that is not a String or not a number, such as abc, is caught and
				// leaves the offset at 0.
				this.offsetMillis = Long.parseLong((String) tags.get(LyricsTag.TAG_OFFSET));
			} catch (Exception e) {e.printStackTrace(); }

		} else {
			this.offsetMillis = 0;
		}

		this.translateLines = lyricsInfo.getLyricsLineInfoTreeMap();

		// When the list is null or empty, transliterationLines is cleared.
		transliterationLines = null;
		// Translations are parsed against the line map only when the list is non-empty; otherwise
		// the field stays null.
		if (null != lyricsInfo.getTranslateLrcLineInfos()
				&& lyricsInfo.getTranslateLrcLineInfos().size() > 0) {
			transliterationLines = LyricsUtils.parseTranslateLines(lyricsType, translateLines,
					lyricsInfo.getTranslateLrcLineInfos());
		}

		this.hasColors = null;
		if (null != lyricsInfo.getTransliterationLrcLineInfos()
				&& lyricsInfo.getTransliterationLrcLineInfos().size() > 0) {
			this.hasColors = LyricsUtils.parseTransliterationLines(lyricsType, translateLines,
					lyricsInfo.getTransliterationLrcLineInfos());
		}
	}

	public List<LyricsLineInfo> getTransliterationLines() {
		return hasColors;
	}

	public List<LyricsLineInfo> getTranslateLines() {
		return transliterationLines;
	}

	public TreeMap<Integer, LyricsLineInfo> getLineMap() {
		return translateLines;
	}

	public int getLyricsType() {
		return lyricsType;
	}
}
