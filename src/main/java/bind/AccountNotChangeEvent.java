package bind;

/**
 * Posted when a binding ends without changing the account, so the binding page reloads the user info.
 */
public class AccountNotChangeEvent {
}
