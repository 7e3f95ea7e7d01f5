/*
 * Reads a JSON array in order through a cursor index, or builds one with put calls and serializes
 * it. Reads stop at length, which only the parsing constructor sets. So a buffer made with the
 * no-argument constructor reads nothing back, even after puts.
 */
package app.jsonbuffer;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrayBuffer {
    public int index;
    public int length;
    public JSONArray array;

    public JsonArrayBuffer() {
        index = 0;
        array = new JSONArray();
    }

    public JsonArrayBuffer(String jsonArray) throws JSONException {
        array = new JSONArray(jsonArray);
        index = 0;
        length = array.length();
    }

    public final int nextInt() throws JSONException {
        int ret = 0;
        // Past the end this returns 0 instead of throwing. A non-numeric element still throws
        // JSONException, and by then the index has already moved past that element.
        if (index < length) {
            ret = array.getInt(index++);
        }
        return ret;
    }

    public final void putInt(int i) {
        array.put(i);
    }

    public final void putString(String s) {
        array.put(s);
    }

    public final long nextLong() throws JSONException {
        long ret = 0;
        if (index < length) {
            ret = array.getLong(index++);
        }
        return ret;
    }

    public final String nextString() throws JSONException {
        String ret = null;
        if (index < length) {
            ret = array.getString(index++);
        }
        return ret;
    }

    public final String toJsonString() {
        if (array != null) {
            return array.toString();
        }
        return "";
    }
}
