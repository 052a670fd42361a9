// Stand-in for Minecraft 1.20.1 (the smoker's block entity), written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

public class SmokerBlockEntity extends AbstractFurnaceBlockEntity {
    public SmokerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58906_, pos, state, RecipeType.f_44108_);
    }

    /** Fuel lasts half as long here. */
    @Override
    protected int m_7743_(ItemStack fuel) {
        return super.m_7743_(fuel) / 2;
    }
}
