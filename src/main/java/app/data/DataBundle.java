/*
 * Mutable holder pairing a name with an extras Bundle and an optional code, null until assigned.
 */
package app.data;

import android.os.Bundle;

public class DataBundle {
    public String name;
    public Bundle extras = new Bundle();
    public Integer code = null;

    public DataBundle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
