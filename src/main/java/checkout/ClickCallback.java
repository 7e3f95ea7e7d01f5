package checkout;

/**
 * A tap on a row of the checkout sheet.
 */
public interface ClickCallback {
    void onClick();
}
