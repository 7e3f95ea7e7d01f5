package account;

/**
 * Posted when the account changes, so open web pages reload.
 */
public class AccountChangeEvent {
}
