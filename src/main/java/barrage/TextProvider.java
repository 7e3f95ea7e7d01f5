package barrage;

import java.util.Random;

/**
 * The action shown after a user's name in the group-buy barrage, picked at random per item.
 */
public final class TextProvider {

    public static final String[] TEXTS = {"参与了拼团", "发起了拼团"};

    private static final Random RANDOM = new Random();

    public static String nextText() {
        return TEXTS[RANDOM.nextInt(TEXTS.length)];
    }
}
