/*
 * Writes the litTime field of AbstractFurnaceBlockEntity through a void one-argument accessor;
 * FurnaceBrickFuelMixin casts brick furnace entities to it.
 */
package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceBlockEntity.class)
public interface IBurnTimeFurnaceAccessor {
    @Accessor("litTime")
    void setBurnTime(int burnTime);
}
