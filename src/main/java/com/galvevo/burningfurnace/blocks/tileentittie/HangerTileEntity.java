package com.galvevo.burningfurnace.blocks.tileentittie;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

/**
 * Stores one towel stack for the hanger block and persists it under "Towel".
 */
public class HangerTileEntity extends TileEntity {

    private ItemStack towel = ItemStack.field_190927_a; // Initialize with an empty ItemStack

    public HangerTileEntity() {
        super(ModTileEntities.HANGER.get()); // Pass the registered TileEntityType
    }

    /**
     * Sets the towel and updates the block entity.
     */
    public void setTowel(ItemStack towel) {
        this.towel = towel;
        this.func_70296_d(); // Mark the TileEntity as dirty to ensure changes are saved
    }

    /**
     * Retrieves the stored towel.
     * @return The stored towel ItemStack.
     */
    public ItemStack getTowel() {
        return towel;
    }

    /**
     * Reads data from NBT tag.
     */
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // The key must match the one written in func_189515_b; otherwise the towel is lost on
        // load.
        this.towel = ItemStack.func_199557_a(nbt.func_74775_l("Towel"));
    }

    /**
     * Writes data to NBT tag.
     */
    @Override
    public @Nonnull CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_218657_a("Towel", this.towel.func_77955_b(new CompoundNBT()));
        return compound;
    }
}
