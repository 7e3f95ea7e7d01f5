package events;

/**
 * Posted when the user logs in (true) or out (false), so screens can reload for the new state.
 */
public class LogStateEvent {
    public final boolean login;

    public LogStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isLoggedIn() {
        return login;
    }
}
