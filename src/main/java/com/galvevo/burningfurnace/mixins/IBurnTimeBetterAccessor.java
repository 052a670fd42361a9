/*
 * Mixin accessor whose void one-argument method writes the furnaceBurnTime field of
 * SmeltingBlockEntity; FurnaceBetterFuelMixin casts furnaces to it.
 */
package com.galvevo.burningfurnace.mixins;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import wily.betterfurnaces.blockentity.SmeltingBlockEntity;

@Mixin(SmeltingBlockEntity.class)
public interface IBurnTimeBetterAccessor {
    @Accessor("furnaceBurnTime")
    void setBurnTime(int burnTime);
}
