// Stand-in for Minecraft 1.20.1 (reads and sends a smelting recipe), written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

    // The result is an item id or {"item", "count"}; group and experience are not kept.
    @Override
    public SmeltingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        JsonElement result = json.get("result");
        String id = result.isJsonObject() ? result.getAsJsonObject().get("item").getAsString() : result.getAsString();
        // A result count below one is accepted here, unlike Minecraft, which rejects it as
        // invalid.
        int count = result.isJsonObject() && result.getAsJsonObject().has("count") ? result.getAsJsonObject().get("count").getAsInt() : 1;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new IllegalStateException("Item: " + id + " does not exist");
        }
        int cookingTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime;
        return new SmeltingRecipe(recipeId, Ingredient.m_43917_(json.get("ingredient")), new ItemStack(item, count), cookingTime);
    }

    @Override
    public SmeltingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(buffer.m_130277_()));
        return new SmeltingRecipe(recipeId, ingredient, new ItemStack(item, buffer.readInt()), buffer.readInt());
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) {
        // Only the ingredient, result item id, count and cooking time are sent here, unlike
        // Minecraft, which also writes the group, category and experience.
        recipe.ingredient().m_43923_(buffer);
        ItemStack result = recipe.m_8043_(null);
        buffer.m_130070_(ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString());
        buffer.writeInt(result.m_41613_());
        buffer.writeInt(recipe.m_43753_());
    }
}
