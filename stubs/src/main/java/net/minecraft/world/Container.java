// Stand-in for Minecraft 1.20.1 (an inventory of slots), written from the mod's calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    /** getContainerSize. */
    int m_6643_();

    /** isEmpty. */
    boolean m_7983_();

    /** getItem. */
    ItemStack m_8020_(int slot);

    /** removeItem. */
    ItemStack m_7407_(int slot, int amount);

    /** removeItemNoUpdate. */
    ItemStack m_8016_(int slot);

    /** setItem. */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged. */
    void m_6596_();

    /** stillValid. */
    boolean m_6542_(Player player);

    /** clearContent. */
    void m_6211_();

    /** getMaxStackSize. */
    default int m_6893_() {
        return 64;
    }

    /** canPlaceItem. */
    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }

    /** countItem: how many of the item the container holds. */
    default int m_18947_(net.minecraft.world.item.Item item) {
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41720_() == item) {
                count += m_8020_(i).m_41613_();
            }
        }
        return count;
    }

    /** stillValidBlockEntity: the block entity is still in place and the player within 8 blocks. */
    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        return blockEntity.m_58904_() != null && blockEntity.m_58904_().m_7702_(blockEntity.m_58899_()) == blockEntity
                && player.m_20275_(blockEntity.m_58899_().m_123341_() + 0.5, blockEntity.m_58899_().m_123342_() + 0.5,
                blockEntity.m_58899_().m_123343_() + 0.5) <= 64.0;
    }
}
