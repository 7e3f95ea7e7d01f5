package config;

/**
 * Post types as the article page compares them.
 */
public final class PostTypeConst {
    public static final int typeOne = 1;
    public static final int typeTwo = 2;
    public static final int typeFour = 4;

    private PostTypeConst() {
    }
}
