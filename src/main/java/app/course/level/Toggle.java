/*
 * Contract for anything that can be shown and hidden.
 */
package app.course.level;

public interface Toggle {
    void show();

    void hide();
}
