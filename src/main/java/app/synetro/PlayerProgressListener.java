/*
 * Callback delivering a float progress value with current and total display texts.
 */
package app.synetro;

public interface PlayerProgressListener {
    void onProgressChanged(float progress, String currentText, String totalText);
}
