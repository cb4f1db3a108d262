/*
 * Collects string pairs into one JSON object, and build wraps that same object, so later puts
 * change results that were already built.
 */
package se.pelnetra.procosmetics;

import com.google.gson.JsonObject;

public class ResultBuilder {

    private final JsonObject object = new JsonObject();

    public ResultBuilder put(String key, String value) {
        object.addProperty(key, value);
        return this;
    }

    public LoadResult build() {
        return new LoadResult(object);
    }
}
