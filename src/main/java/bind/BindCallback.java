package bind;

/**
 * A tap on the account-binding row of the "me" page.
 */
public interface BindCallback {
    void onBindClick();
}
