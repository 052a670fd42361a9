package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The Interface AbstractFurnaceTileEntity.
 */
@Mixin(value = AbstractFurnaceBlockEntity.class)
public interface AbstractFurnaceTileEntity {

    /**
     * Gets the burn duration.
     *
     * @return the burn duration
     */
    @Accessor("litTime")
    int getBurnDuration();

    /**
     * Sets the burn time.
     *
     * @param burnTime the new burn time
     */
    @Accessor("litTime")
    void setBurnTime(int burnTime);

}
