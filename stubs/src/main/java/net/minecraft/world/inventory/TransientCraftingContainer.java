// Stand-in for Minecraft 1.20.1 (a crafting grid held by a menu), written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
    }
}
