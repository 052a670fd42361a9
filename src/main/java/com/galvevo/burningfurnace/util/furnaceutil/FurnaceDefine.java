/*
 * Decides whether a block state is a lit furnace. The optional-mod furnace types are checked
 * before the vanilla AbstractFurnaceBlock case. The other two methods apply that test to the block
 * below a position or combine it with a creative flag.
 */
package com.galvevo.burningfurnace.util.furnaceutil;

import com.galvevo.burningfurnace.ModConfiguration;

import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.fml.ModList;

import wily.betterfurnaces.blocks.SmeltingBlock;

public class FurnaceDefine {
	public static boolean isBurningFurnace(Block block, BlockState blockState) {
		// Blocks from ironfurnaces or betterfurnacesreforged count only when their config switch
		// is on. When it is off they return false even if lit, without reaching the vanilla check.
		if (ModList.get().isLoaded("ironfurnaces") && block instanceof BlockIronFurnaceBase) {
			if (ModConfiguration.IRON_FURNACE.get())
				return blockState.m_61143_(BlockStateProperties.f_61443_).booleanValue();
			else return false;
		} else if (ModList.get().isLoaded("betterfurnacesreforged") && block instanceof SmeltingBlock) {
			if (ModConfiguration.BETTER_FURNACE.get())
				return blockState.m_61143_(BlockStateProperties.f_61443_).booleanValue();
			else return false;
		} else if (block instanceof AbstractFurnaceBlock) {
			return blockState.m_61143_(AbstractFurnaceBlock.f_48684_);
		}
		return false;
	}

	public static boolean isBlockBelowBurningFurnace(Level world, BlockPos pos) {
		BlockPos posBelow = pos.m_7495_();
		BlockState blockStateBelow = world.m_8055_(posBelow);
		Block blockBelow = blockStateBelow.m_60734_();

		return FurnaceDefine.isBurningFurnace(blockBelow, blockStateBelow);
	}

	public static boolean isBurningFurnaceWithCreative(Block block, BlockState blockState, boolean isCreative) {
		// Creative players always get false, whatever the block.
		return isBurningFurnace(block, blockState) && !isCreative;
	}
}
