// Stand-in for Forge 1.20.1 (hooks the game calls), written from the mod's calls.
package net.minecraftforge.common;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public class ForgeHooks {
    /** The item's own burn time, else (-1) the vanilla fuel table's, 0 for no fuel. */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.m_41619_()) return 0;
        int burnTime = stack.m_41720_().getBurnTime(stack, recipeType);
        return burnTime >= 0 ? burnTime : AbstractFurnaceBlockEntity.m_58423_().getOrDefault(stack.m_41720_(), 0);
    }
}
