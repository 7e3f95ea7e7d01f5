/*
 * Lets a caller obtain a Context through getContext2 without knowing the implementing class.
 */
package baby.profile;

import android.content.Context;

public interface ContextProvider {
    Context getContext2();
}
