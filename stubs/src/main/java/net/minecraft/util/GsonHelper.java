// Stand-in for Minecraft 1.20.1 (JSON reading helpers), written from the mod's calls.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private static JsonElement member(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null) throw new JsonSyntaxException("Missing " + key);
        return e;
    }

    /** getAsString. */
    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + key + " to be a string");
        return e.getAsString();
    }

    /** getAsString with a fallback. */
    public static String m_13851_(JsonObject json, String key, String fallback) {
        return json.has(key) ? m_13906_(json, key) : fallback;
    }

    /** getAsInt. */
    public static int m_13927_(JsonObject json, String key) { return member(json, key).getAsInt(); }

    /** getAsInt with a fallback. */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        return json.has(key) ? m_13927_(json, key) : fallback;
    }

    /** getAsFloat with a fallback. */
    public static float m_13820_(JsonObject json, String key, float fallback) {
        return json.has(key) ? member(json, key).getAsFloat() : fallback;
    }

    /** getAsBoolean with a fallback. */
    public static boolean m_13855_(JsonObject json, String key, boolean fallback) {
        return json.has(key) ? member(json, key).getAsBoolean() : fallback;
    }

    /** getAsJsonObject. */
    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject");
        return e.getAsJsonObject();
    }

    /** getAsJsonArray. */
    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement e = member(json, key);
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + key + " to be a JsonArray");
        return e.getAsJsonArray();
    }

    /** isValidNode / has. */
    public static boolean m_13900_(JsonObject json, String key) { return json.has(key); }

    /** convertToJsonObject. */
    public static JsonObject m_13918_(JsonElement e, String name) {
        if (!e.isJsonObject()) throw new JsonParseException("Expected " + name + " to be a JsonObject");
        return e.getAsJsonObject();
    }
}
