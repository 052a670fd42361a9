/*
 * Mixin accessor that lets other code read and write the furnace block entity's private litTime
 * counter.
 */
package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceBlockEntity.class)
public interface AbstractFurnaceTileEntityAccessor {

    /**
     * Reads the same litTime field that the setter below writes.
     */
    @Accessor("litTime")
    int getBurnDuration();

    @Accessor("litTime")
    void setBurnTime(int burnTime);
}
