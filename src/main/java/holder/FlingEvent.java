package holder;

/**
 * A fling handed from the outer scrolling page to the record list named by tag: its velocity
 * and how far the outer page had scrolled.
 */
public class FlingEvent {
    public final String tag;
    public final int velocity;
    public final int offset;

    public FlingEvent(String tag, int velocity, int offset) {
        this.tag = tag;
        this.velocity = velocity;
        this.offset = offset;
    }
}
