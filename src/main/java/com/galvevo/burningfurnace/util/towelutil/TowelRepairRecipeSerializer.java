/*
 * Builds TowelRepairRecipe instances from JSON or a network buffer, carrying only the crafting
 * book category. m_6178_ writes the string that m_8005_ reads back, so the two must stay in step.
 */
package com.galvevo.burningfurnace.util.towelutil;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class TowelRepairRecipeSerializer implements RecipeSerializer<TowelRepairRecipe> {

    @Override
    public TowelRepairRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        String categoryString = GsonHelper.m_13906_(json, "category");
        // Upper-casing lets lowercase JSON names match the enum constants; an unknown name makes
        // valueOf throw IllegalArgumentException.
        CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString.toUpperCase());
        return new TowelRepairRecipe(recipeId, category);
    }

    @Override
    public TowelRepairRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
        String categoryString = buffer.m_130277_();
        // No upper-casing here, so this relies on the exact string m_6178_ wrote.
        CraftingBookCategory category = CraftingBookCategory.valueOf(categoryString);
        return new TowelRepairRecipe(recipeId, category);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, TowelRepairRecipe recipe) {
        buffer.m_130070_(recipe.getCategory().toString());
    }
}
