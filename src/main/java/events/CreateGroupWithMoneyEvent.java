package events;

/**
 * Tap on "start a group by paying" in the group-buy sheet.
 */
public class CreateGroupWithMoneyEvent {
}
