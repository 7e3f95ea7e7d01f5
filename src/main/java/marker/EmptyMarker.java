/*
 * Declares a class with no fields or methods.
 */
package marker;

public class EmptyMarker {
}
