package util;

/**
 * Text prepared for display: null becomes "", so a TextView never shows "null".
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static String format(String text) {
        return text == null ? "" : text;
    }

    /** A URL for the player: null becomes "", surrounding blanks are removed. */
    public static String formatUrl(String url) {
        return url == null ? "" : url.trim();
    }
}
