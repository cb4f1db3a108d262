package se.pelnetra.procosmetics;

import com.google.gson.JsonObject;

/**
 * The value a metrics chart loaded, as JSON.
 */
public final class LoadResult {

    private final JsonObject object;

    /**
     * Package-private; instances come from ResultBuilder.build.
     */
    LoadResult(JsonObject object) {
        this.object = object;
    }

    @Override
    public String toString() {
        // The chart value is the JSON text of the object.
        return object.toString();
    }
}
