/*
 * Holds one record read by position from a JSON array buffer: a title, then type, timestamp,
 * level, count and rank, in that order. The shared FACTORY lets generic buffer-reading code build
 * instances without calling the constructor.
 */
package app.cfdata;

import org.json.JSONException;

import app.jsonbuffer.JsonArrayBuffer;
import app.jsonbuffer.JsonArrayConverters;
import app.log.Logger;

public final class CfToClientData implements JsonArrayConverters {

    public static final JsonArrayConverters.JsonArrayConverter<CfToClientData> FACTORY =
            new CfToClientDataFactory();

    public String title;
    public int type;
    public long timestamp;
    public int level;
    public int count;
    public int rank;

    public final int getType() {
        return this.type;
    }

    public CfToClientData(JsonArrayBuffer jsonArrayBuffer) {
        // Fields are read in strict order, so moving any call shifts every later value. On a
        // JSONException the remaining fields keep their Java defaults (null or zero), and the
        // error is only logged.
        try {
            title = jsonArrayBuffer.nextString();
            type = jsonArrayBuffer.nextInt();
            timestamp = jsonArrayBuffer.nextLong();
            level = jsonArrayBuffer.nextInt();
            count = jsonArrayBuffer.nextInt();
            rank = jsonArrayBuffer.nextInt();
        } catch (JSONException e) {
            Logger.error("CFToClientDS", e);
        }
    }

    public final int getLevel(){
        return level;
    }
}
