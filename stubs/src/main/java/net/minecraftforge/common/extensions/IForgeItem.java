// Stand-in for Forge 1.20.1 (item extension), written from the mod's calls.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/** What Forge adds to every item; -1 burn time means "ask the vanilla fuel table". */
public interface IForgeItem {
    default int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return -1;
    }
}
