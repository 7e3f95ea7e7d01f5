/*
 * Pairs an Intent with a flag saying whether it was already handled; both are set by the
 * constructor but stay publicly writable.
 */
package app.push;

import android.content.Intent;

public class IntentResult {

    public Intent intent;
    public boolean handled = false;

    public IntentResult(Intent intent, boolean handled) {
        this.intent = intent;
        this.handled = handled;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isHandled() {
        return handled;
    }
}
