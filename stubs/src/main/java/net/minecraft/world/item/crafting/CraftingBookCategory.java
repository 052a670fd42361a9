// Stand-in for Minecraft 1.20.1 (recipe book categories of crafting), written from the mod's calls.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
