package event;

/**
 * Posted after a phone or WeChat account binding: whether the user is logged in and whether the
 * binding succeeded.
 */
public class BindEvent {
    public final boolean loggedIn;
    public final boolean bound;

    public BindEvent(boolean loggedIn, boolean bound) {
        this.loggedIn = loggedIn;
        this.bound = bound;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isBound() {
        return bound;
    }
}
