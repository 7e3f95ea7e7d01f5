/*
 * Receives a loaded list of strings together with an integer error code.
 */
package common.callback;

import java.util.List;

public interface StringListCallback {
    void onListLoaded(int errorCode, List<String> list);
}
