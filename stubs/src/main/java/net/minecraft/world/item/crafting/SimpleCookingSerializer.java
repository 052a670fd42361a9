// Stand-in for Minecraft 1.20.1 (reads and sends a smelting recipe), written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleCookingSerializer implements RecipeSerializer<SmeltingRecipe> {
    private final int defaultCookingTime;

    public SimpleCookingSerializer(int defaultCookingTime) {
        this.defaultCookingTime = defaultCookingTime;
    }

    /** fromJson: group, ingredient, result (an id or {"item", "count"}), experience, cookingtime. */
    @Override
    public SmeltingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        String group = json.has("group") ? json.get("group").getAsString() : "";
        Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
        JsonElement resultJson = json.get("result");
        if (resultJson == null) {
            throw new JsonParseException("Missing result in " + recipeId);
        }
        String id = resultJson.isJsonObject() ? resultJson.getAsJsonObject().get("item").getAsString() : resultJson.getAsString();
        int count = resultJson.isJsonObject() && resultJson.getAsJsonObject().has("count") ? resultJson.getAsJsonObject().get("count").getAsInt() : 1;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new IllegalStateException("Item: " + id + " does not exist");
        }
        float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
        int cookingTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime;
        return new SmeltingRecipe(recipeId, group, ingredient, new ItemStack(item, count), experience, cookingTime);
    }

    @Override
    public SmeltingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.m_130277_()));
        int count = buffer.readInt();
        float experience = Float.intBitsToFloat(buffer.readInt());
        int cookingTime = buffer.readInt();
        return new SmeltingRecipe(recipeId, group, ingredient, new ItemStack(item, count), experience, cookingTime);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) {
        buffer.m_130070_(recipe.m_6076_());
        recipe.m_7527_().get(0).m_43923_(buffer);
        ItemStack result = recipe.m_8043_(null);
        buffer.m_130070_(ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString());
        buffer.writeInt(result.m_41613_());
        buffer.writeInt(Float.floatToIntBits(recipe.m_43750_()));
        buffer.writeInt(recipe.m_43753_());
    }
}
