/*
 * Keeps the single towel stack of a hanger block, starting empty, and stores it under the "Towel"
 * key when saved and loaded. HangerLib's use handler changes it through setTowel, which flags the
 * tile entity as changed each time so the new stack is written out.
 */
package com.galvevo.burningfurnace.blocks;

import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;

public class HangerTileEntity extends TileEntity {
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
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        towel = ItemStack.func_199557_a(nbt.func_74775_l("Towel"));
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        // The stack is written even when empty, so every save carries the "Towel" key that the
        // read method looks up.
        compound.func_218657_a("Towel", towel.func_77955_b(new CompoundNBT()));
        return compound;
    }
}
