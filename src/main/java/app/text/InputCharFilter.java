package app.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other pictographs from typed or pasted text (surrogate pairs and symbol
 * characters); letters, digits, punctuation and CJK text pass. Returns null when nothing was
 * dropped, so the source is kept as is.
 */
public class InputCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isBlocked(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }

    private static boolean isBlocked(char c) {
        if (Character.isSurrogate(c)) {
            return true;
        }
        int type = Character.getType(c);
        return type == Character.OTHER_SYMBOL || type == Character.PRIVATE_USE;
    }
}
