// Stand-in for Forge 1.20.1 (recipe conditions), written from the mod's calls.
package net.minecraftforge.common.crafting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

/** Condition serializers by their id; a recipe loads only while all its conditions hold. */
public class CraftingHelper {
    private static final Map<ResourceLocation, IConditionSerializer<?>> CONDITIONS = new ConcurrentHashMap<>();

    public static <T extends ICondition> IConditionSerializer<T> register(IConditionSerializer<T> serializer) {
        ResourceLocation id = serializer.getID();
        if (CONDITIONS.putIfAbsent(id, serializer) != null) throw new IllegalStateException("Duplicate recipe condition serializer: " + id);
        return serializer;
    }

    private static ICondition getCondition(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        IConditionSerializer<?> serializer = CONDITIONS.get(type);
        if (serializer == null) throw new JsonParseException("Unknown condition type: " + type);
        return serializer.read(json);
    }

    /** True when the member is absent or every condition in it holds. */
    public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
        if (!json.has(memberName)) return true;
        JsonArray conditions = json.getAsJsonArray(memberName);
        for (JsonElement element : conditions) {
            if (!getCondition(element.getAsJsonObject()).test(context)) return false;
        }
        return true;
    }
}
