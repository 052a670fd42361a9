// Stand-in for Minecraft 1.20.1 (a recipe over a container), written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches. */
    boolean m_5818_(C container, Level level);

    /** assemble: the result for this container. */
    ItemStack m_5874_(C container, RegistryAccess registryAccess);

    /** canCraftInDimensions. */
    boolean m_8004_(int width, int height);

    /** getResultItem. */
    ItemStack m_8043_(RegistryAccess registryAccess);

    /** getRemainingItems: what stays in the grid after crafting. */
    default NonNullList<ItemStack> m_7457_(C container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }

    /** isSpecial. */
    default boolean m_5598_() {
        return false;
    }

    /** getId. */
    ResourceLocation m_6423_();

    /** getSerializer. */
    RecipeSerializer<?> m_7707_();

    /** getType. */
    RecipeType<?> m_6671_();
}
