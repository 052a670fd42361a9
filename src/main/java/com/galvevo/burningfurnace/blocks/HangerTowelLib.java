package com.galvevo.burningfurnace.blocks;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Same shapes, facing rule and fluid breaking as HangerLib, but with no towel storage, no
 * HAS_TOWEL property and no tile entity.
 */
public class HangerTowelLib extends HorizontalBlock {

	/**
	 * No default state is set here. The facing comes from func_196258_a on placement.
	 */
	public HangerTowelLib(AbstractBlock.Properties builder) {
		super(builder);
	}

	/**
	 * These four shapes are identical to HangerLib's, so a change to one set needs the same change
	 * in the other.
	 */
	private static final VoxelShape SHAPE_N = (VoxelShape) Stream
			.of(Block.func_208617_a(4.0, 10.0, 12.6, 12.0, 16.0, 12.6),
					Block.func_208617_a(6.7, 11.0, 12.6, 9.3, 13.0, 14.6),
					Block.func_208617_a(5.0, 9.0, 14.600000000000001, 11.0, 15.0, 15.999999999999995))
			.reduce((v1, v2) -> {
				return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
			}).get();

	private static final VoxelShape SHAPE_E = (VoxelShape) Stream
			.of(Block.func_208617_a(3.4000000000000004, 10.0, 4.0, 3.4000000000000004, 16.0, 12.0),
					Block.func_208617_a(1.4000000000000004, 11.0, 6.7, 3.4000000000000004, 13.0, 9.3),
					Block.func_208617_a(5.329070518200751E-15, 9.0, 5.0, 1.3999999999999986, 15.0, 11.0))
			.reduce((v1, v2) -> {
				return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
			}).get();

	private static final VoxelShape SHAPE_S = (VoxelShape) Stream
			.of(Block.func_208617_a(4.0, 10.0, 3.4000000000000004, 12.0, 16.0, 3.4000000000000004),
					Block.func_208617_a(6.699999999999999, 11.0, 1.4000000000000004, 9.3, 13.0, 3.4000000000000004),
					Block.func_208617_a(5.0, 9.0, 5.329070518200751E-15, 11.0, 15.0, 1.3999999999999986))
			.reduce((v1, v2) -> {
				return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
			}).get();

	private static final VoxelShape SHAPE_W = (VoxelShape) Stream
			.of(Block.func_208617_a(12.6, 10.0, 4.0, 12.6, 16.0, 12.0),
					Block.func_208617_a(12.6, 11.0, 6.699999999999999, 14.6, 13.0, 9.3),
					Block.func_208617_a(14.600000000000001, 9.0, 5.0, 15.999999999999995, 15.0, 11.0))
			.reduce((v1, v2) -> {
				return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
			}).get();

	public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
		switch ((Direction) state.func_177229_b(field_185512_D)) {
		case NORTH:
		// NORTH and any non-horizontal facing share this branch.
		default:
			return SHAPE_N;
		case SOUTH:
			return SHAPE_S;
		case WEST:
			return SHAPE_W;
		case EAST:
			return SHAPE_E;
		}
	}

	/*
	 * Break the hanger (with drops) as soon as any neighbouring block holds fluid.
	 */
	@Override
	public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.func_220082_b(state, worldIn, pos, oldState, isMoving);
		checkFluids(worldIn, pos);
	}

	@Override
	public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos,
			boolean isMoving) {
		super.func_220069_a(state, worldIn, pos, blockIn, fromPos, isMoving);
		checkFluids(worldIn, pos);
	}

	/**
	 * Checks all six neighbours, vertical ones too. The first fluid found breaks the block, so
	 * later ones are not looked at.
	 */
	private void checkFluids(World worldIn, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = pos.func_177972_a(direction);
			FluidState neighborFluidState = worldIn.func_204610_c(neighborPos);
			if (!neighborFluidState.func_206888_e()) {
				worldIn.func_175655_b(pos, true);
				break;
			}
		}
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
		// Only the facing is stored, and no state tracks a towel.
		builder.func_206894_a(new Property[] { field_185512_D });
	}

	@Nullable
	@Override
	public BlockState func_196258_a(BlockItemUseContext context) {
		// Faces toward the placing player, like HangerLib.
		return (BlockState) this.func_176223_P().func_206870_a(field_185512_D,
				context.func_195992_f().func_176734_d());
	}
}
