/*
 * Empty public class with no members.
 */
package app.placeholder2;

public class Placeholder {
}
