package app.model;

/**
 * Posted when another baby is selected; carries nothing, subscribers reload for the new baby.
 */
public class SelectBabyEvent {
}
