/*
 * Writes the furnaceBurnTime field of BlockIronFurnaceTileBase as a generated setter, which
 * FurnaceIronFuelMixin uses to set the burn time to 1.
 */
package com.galvevo.burningfurnace.mixins;

import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockIronFurnaceTileBase.class)
public interface IBurnTimeIronAccessor {
    @Accessor("furnaceBurnTime") // 使用 @Accessor 注解
    void setBurnTime(int burnTime); // 方法名可以随意填写
}
