package privacy;

/**
 * Posted when the user agrees to the privacy policy.
 */
public class AgreementEvent {
}
