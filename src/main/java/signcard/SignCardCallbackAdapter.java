/*
 * Concrete CardCallback with no members of its own, letting anonymous subclasses override
 * selectively.
 */
package signcard;

public class SignCardCallbackAdapter implements CardCallback {
}
