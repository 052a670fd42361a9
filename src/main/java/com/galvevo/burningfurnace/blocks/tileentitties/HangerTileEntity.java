/*
 * Block entity that holds one item stack, saved under the Towel key and restored on load, with
 * setTowel making the save call after each replacement.
 */
package com.galvevo.burningfurnace.blocks.tileentitties;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;

public class HangerTileEntity extends TileEntity {

    /**
     * Starts as the empty stack constant until it is set or loaded.
     */
    private ItemStack towel = ItemStack.field_190927_a;

    public HangerTileEntity() {
        super(ModTileEntities.HANGER.get());
    }

    public void setTowel(ItemStack towel) {
        this.towel = towel;
        func_70296_d();
    }

    public ItemStack getTowel() {
        return towel;
    }

    @Override
    public void func_230337_a_(BlockState blockState, CompoundNBT nbt) {
        super.func_230337_a_(blockState, nbt);
        this.towel = ItemStack.func_199557_a(nbt.func_74775_l("Towel"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_218657_a("Towel", towel.func_77955_b(new CompoundNBT()));
        return nbt;
    }
}
