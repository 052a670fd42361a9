// Stand-in for Minecraft 1.20.1 (an item's tint), written from the mod's calls.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    /** getColor of the stack's tint layer. */
    int m_92671_(ItemStack stack, int tintIndex);
}
