/*
 * Defines a wall block whose state holds only a horizontal facing. The facing selects one of four
 * outline shapes, and placement sets it opposite the placing context's horizontal direction. Being
 * added and having a neighbour change both run the same scan over all six neighbours, which breaks
 * the block with drops when any neighbour holds fluid. The shapes use the same box coordinates as
 * HangerLib's.
 */
package com.galvevo.burningfurnace.blocks.blocklib;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HangerTowelLib extends HorizontalDirectionalBlock {

	/**
	 * No default state is set here. The facing comes from m_5573_ on placement.
	 */
	public HangerTowelLib(BlockBehaviour.Properties builder) {
		super(builder);
	}

	/**
	 * Three boxes on the block's 0–16 scale joined by reduce; the stream is never empty, so get()
	 * always finds a value. For facing NORTH, the back box lies against the south edge, z 14.6 to
	 * 16.
	 */
	private static final VoxelShape SHAPE_N = Stream
			.of(Block.m_49796_(4.0, 10.0, 12.6, 12.0, 16.0, 12.6),
					Block.m_49796_(6.7, 11.0, 12.6, 9.3, 13.0, 14.6),
					Block.m_49796_(5.0, 9.0, 14.600000000000001, 11.0, 15.0, 15.999999999999995))
			.reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

	/**
	 * Facing EAST puts the back box at the west edge, x about 0 to 1.4.
	 */
	private static final VoxelShape SHAPE_E = Stream
			.of(Block.m_49796_(3.4000000000000004, 10.0, 4.0, 3.4000000000000004, 16.0, 12.0),
					Block.m_49796_(1.4000000000000004, 11.0, 6.7, 3.4000000000000004, 13.0, 9.3),
					Block.m_49796_(5.329070518200751E-15, 9.0, 5.0, 1.3999999999999986, 15.0, 11.0))
			.reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

	/**
	 * Facing SOUTH puts the back box at the north edge, z about 0 to 1.4.
	 */
	private static final VoxelShape SHAPE_S = Stream
			.of(Block.m_49796_(4.0, 10.0, 3.4000000000000004, 12.0, 16.0, 3.4000000000000004),
					Block.m_49796_(6.699999999999999, 11.0, 1.4000000000000004, 9.3, 13.0, 3.4000000000000004),
					Block.m_49796_(5.0, 9.0, 5.329070518200751E-15, 11.0, 15.0, 1.3999999999999986))
			.reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

	/**
	 * Facing WEST puts the back box at the east edge, x 14.6 to 16.
	 */
	private static final VoxelShape SHAPE_W = Stream
			.of(Block.m_49796_(12.6, 10.0, 4.0, 12.6, 16.0, 12.0),
					Block.m_49796_(12.6, 11.0, 6.699999999999999, 14.6, 13.0, 9.3),
					Block.m_49796_(14.600000000000001, 9.0, 5.0, 15.999999999999995, 15.0, 11.0))
			.reduce((v1, v2) -> Shapes.m_83113_(v1, v2, BooleanOp.f_82695_)).get();

	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// NORTH shares the default branch, so any facing outside the four cases gets the north
		// shape.
		switch (state.m_61143_(f_54117_)) {
		case NORTH:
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
	public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.m_6807_(state, worldIn, pos, oldState, isMoving);
		checkFluids(worldIn, pos);
	}

	@Override
	public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos,
			boolean isMoving) {
		super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);
		// Each neighbour update reruns the scan, which covers fluid arriving after placement.
		checkFluids(worldIn, pos);
	}

	private void checkFluids(Level worldIn, BlockPos pos) {
		// The first neighbour with a non-empty fluid state breaks the block with drops, and the
		// loop stops there because the block is already gone.
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = pos.m_121945_(direction);
			FluidState neighborFluidState = worldIn.m_6425_(neighborPos);
			if (!neighborFluidState.m_76178_()) {
				worldIn.m_46961_(pos, true);
				break;
			}
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Only the facing is registered, so this block's states carry no towel flag.
		builder.m_61104_(f_54117_);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// A player looking NORTH gets a block facing SOUTH, whose back box then sits at the north
		// edge, on the side the player faces.
		return this.m_49966_().m_61124_(f_54117_,
				context.m_8125_().m_122424_());
	}
}
