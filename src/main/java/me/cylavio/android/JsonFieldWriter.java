/*
 * Keeps the builder, source and buffer, then passes itself to writeFields, so the object is
 * already filled when the constructor returns; a JSONException from that call aborts construction.
 */
package me.cylavio.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object that the envelope builder fills with its write fields on construction.
 */
class JsonFieldWriter extends JSONObject {

    final EnvelopeBuilder encoder;
    final EnvelopeSource source;
    final StringBuilder buffer;

    JsonFieldWriter(EnvelopeBuilder encoder, EnvelopeSource serializer, StringBuilder buffer) throws JSONException {
        this.encoder = encoder;
        this.source = serializer;
        this.buffer = buffer;
        encoder.writeFields(serializer, this, buffer);
    }

}
