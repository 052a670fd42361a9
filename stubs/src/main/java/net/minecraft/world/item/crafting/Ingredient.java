// Stand-in for Minecraft 1.20.1 (a set of items a recipe slot accepts), written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.length == 0) {
            return stack.m_41619_();
        }
        for (ItemStack item : items) {
            if (item.m_41720_() == stack.m_41720_()) {
                return true;
            }
        }
        return false;
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonParseException("Item cannot be null");
        }
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(e -> stacks.add(itemFromJson(e.getAsJsonObject())));
        } else {
            stacks.add(itemFromJson(json.getAsJsonObject()));
        }
        return new Ingredient(stacks.toArray(ItemStack[]::new));
    }

    private static ItemStack itemFromJson(JsonObject json) {
        // Only an "item" key is read, so a "tag" entry throws here, unlike Minecraft, which also
        // accepts item tags.
        if (!json.has("item")) {
            throw new JsonParseException("Expected item in ingredient " + json);
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("item").getAsString()));
        if (item == null) {
            throw new JsonParseException("Unknown item '" + json.get("item").getAsString() + "'");
        }
        return new ItemStack(item);
    }

    /**
     * Writes an int count and item id strings, not the full item stacks Minecraft sends, so only
     * the reader below understands these bytes.
     */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.writeInt(items.length);
        for (ItemStack stack : items) {
            buffer.m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        }
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        ItemStack[] stacks = new ItemStack[buffer.readInt()];
        for (int i = 0; i < stacks.length; i++) {
            stacks[i] = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.m_130277_())));
        }
        return new Ingredient(stacks);
    }
}
