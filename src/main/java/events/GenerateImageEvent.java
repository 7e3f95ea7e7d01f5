package events;

/**
 * Tap on "generate invitation image" in the group-buy sheet.
 */
public class GenerateImageEvent {
}
