package checkout;

/**
 * The checkout screen, as its adapter holder knows it. Callers use no members of it.
 */
public interface CheckoutView {
}
