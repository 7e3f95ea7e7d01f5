/*
 * Converter that builds a CfToClientData by reading the next fields from the given buffer.
 */
package app.cfdata;

import app.jsonbuffer.JsonArrayBuffer;
import app.jsonbuffer.JsonArrayConverters;

public final class CfToClientDataFactory implements JsonArrayConverters.JsonArrayConverter<CfToClientData> {

    @Override
    public final CfToClientData convert(JsonArrayBuffer buffer) {
        return new CfToClientData(buffer);
    }
}
