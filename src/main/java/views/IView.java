/*
 * Empty class in views; its body holds no fields or methods.
 */
package views;

public class IView {
}
