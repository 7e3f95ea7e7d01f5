package app.account;

/**
 * What the phone-bind presenter asks of its page: the typed account, and the changes it reports
 * (privacy accepted, the code button's state, the countdown tick and its end).
 */
public interface AccountCallback {

    /** The phone number typed so far, never null. */
    String getAccount();

    void onPrivacyChanged(boolean accept);

    /** Whether the account is complete enough to request a code. */
    void onLoginStateChanged(boolean loginSuccess);

    /** Countdown tick, with the milliseconds left. */
    void onUserIdChanged(long millisUntilFinished);

    /** The countdown ended. */
    void onLogout();
}
