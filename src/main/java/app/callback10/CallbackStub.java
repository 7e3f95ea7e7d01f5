/*
 * Static handler that takes a request and a callback and reads neither.
 */
package app.callback10;

import com.qiyukf.unicorn.f.k_2;
import com.qiyukf.unicorn.ui.a.b_2;

public final class CallbackStub {

    public static void handle(k_2 request, b_2 callback) {
        // Intentionally does nothing.
    }
}
