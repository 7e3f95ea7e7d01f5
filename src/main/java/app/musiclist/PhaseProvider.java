/*
 * Supplies a phase number as a boxed Integer to its caller.
 */
package app.musiclist;

public interface PhaseProvider {
    Integer getPhase();
}
