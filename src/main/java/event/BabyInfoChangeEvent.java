package event;

/**
 * Posted when the baby's information changes, so pages that depend on the baby's age reload.
 */
public class BabyInfoChangeEvent {
}
