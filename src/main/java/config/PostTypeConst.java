package config;

/**
 * Post types as the article page compares them.
 */
public final class PostTypeConst {
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeFour = 4;
    public static final int typeSix = 6;
    public static final int typeSeven = 7;
    public static final int typeEight = 8;
    /**
     * Spelled typeNone where the article page reads it; it follows the spelled-out numbering of
     * its neighbours (nine). Posts of this type carry their own share title, content and image.
     */
    public static final int typeNone = 9;

    private PostTypeConst() {
    }
}
