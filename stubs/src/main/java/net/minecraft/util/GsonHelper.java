// Stand-in for Minecraft 1.20.1 (JSON reading helpers), written from the mod's calls.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private static JsonElement member(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key);
        return e;
    }

    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        // Unlike the game's message, this one leaves out the element's actual type.
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string");
        return e.getAsString();
    }
}
