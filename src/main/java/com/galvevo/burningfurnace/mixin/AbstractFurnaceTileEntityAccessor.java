/*
 * Gives mod code read and write access to the furnace tile entity's burnTime field; the fuel
 * mixins cast to it.
 */
package com.galvevo.burningfurnace.mixin;

import net.minecraft.tileentity.AbstractFurnaceTileEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceTileEntity.class)
public interface AbstractFurnaceTileEntityAccessor {
    @Accessor("burnTime")
    int getBurnTime();

    @Accessor("burnTime")
    void setBurnTime(int burnTime);
}
