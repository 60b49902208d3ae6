/*
 * Keeps the builder, source and buffer, then passes itself to readFields, so the object is already
 * filled when the constructor returns; a JSONException from that call aborts construction.
 */
package me.cylavio.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object that the envelope builder fills with its read fields on construction.
 */
class JsonFieldReader extends JSONObject {

    final EnvelopeBuilder decoder;
    final EnvelopeSource source;
    final StringBuilder buffer;

    JsonFieldReader(EnvelopeBuilder decoder, EnvelopeSource deserializer, StringBuilder buffer) throws JSONException {
        this.decoder = decoder;
        this.source = deserializer;
        this.buffer = buffer;
        decoder.readFields(deserializer, this, buffer);
    }

}
