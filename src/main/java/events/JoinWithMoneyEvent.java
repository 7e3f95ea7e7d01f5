package events;

/**
 * Tap on "join by paying" in the group-buy sheet.
 */
public class JoinWithMoneyEvent {
}
