package com.galvevo.burningfurnace.blocks.blockentities;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stores one towel stack for the hanger block and persists it under "Towel".
 */
public class HangerBlockEntity extends BlockEntity {

    private ItemStack towel = ItemStack.f_41583_; // Initialize with an empty ItemStack

    public HangerBlockEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.HANGER.get(), pos, state); // Pass the registered BlockEntityType
    }

    /**
     * Sets the towel and updates the block entity.
     */
    public void setTowel(ItemStack towel) {
        this.towel = towel;
        this.m_6596_(); // Mark the BlockEntity as dirty to ensure changes are saved
    }

    /**
     * Retrieves the stored towel.
     * @return The stored towel ItemStack.
     */
    public ItemStack getTowel() {
        return towel;
    }

    /**
     * Drops the stored towel, if any, at the block's corner coordinates.
     */
    public void drops() {
        if (!this.towel.m_41619_()) {
            BlockPos pos = this.m_58899_();
            ItemEntity itemEntity = new ItemEntity(this.m_58904_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), this.towel);
            this.m_58904_().m_7967_(itemEntity);
        }
    }

    /**
     * Reads data from NBT tag.
     */
    @Override
    public void m_142466_(@Nonnull CompoundTag nbt) {
        super.m_142466_(nbt);
        // The key must match the one written in m_183515_; otherwise the towel is lost on
        // load.
        this.towel = ItemStack.m_41712_(nbt.m_128469_("Towel"));
    }

    /**
     * Writes data to NBT tag.
     */
    @Override
    protected void m_183515_(@Nonnull CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128365_("Towel", this.towel.m_41739_(new CompoundTag()));
    }
}
