package ui.style;

/**
 * Only textSize has a default (12). The other fields start as null, 0 or false.
 */
public class LabelStyle {
    public String text;
    public float textSize = 12.0f;
    public int maxLines;
    public boolean enabled;
    public String hint;
    /** Colour of the hint text (ARGB); left unset it is 0, which is transparent. */
    public int hintColor;
}
