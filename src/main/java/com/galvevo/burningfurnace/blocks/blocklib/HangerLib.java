/*
 * Defines a wall hanger block that faces one horizontal way and hangs one towel at a time in its
 * HangerBlockEntity, mirroring that in the HAS_TOWEL state flag. Placement takes the facing from
 * the placement context and starts with no towel. Placement and neighbour updates both run a fluid
 * check, and neighbour updates also re-test the supporting neighbour; either test can break the
 * block. Right-clicking with the main hand on the server hangs a towel from the held stack or
 * hands the hung one back, dropping it at the block when the inventory reports no free slot, while
 * the client only answers with the result it expects. When the block is replaced by a different
 * block, the block entity's drops() is called.
 */
package com.galvevo.burningfurnace.blocks.blocklib;

import com.galvevo.burningfurnace.blocks.blockentities.HangerBlockEntity;
import com.galvevo.burningfurnace.blocks.blockentities.ModTileEntities;
import com.galvevo.burningfurnace.items.Towel;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HangerLib extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * Mirrors whether the HangerBlockEntity holds a towel: m_6227_ sets it true on hanging and
     * false on removal, and its client branch reads only this flag, so the two must stay in step.
     */
    public static final BooleanProperty HAS_TOWEL = BooleanProperty.m_61465_("has_towel");

    public HangerLib(BlockBehaviour.Properties properties) {
        super(properties);
        // Set the default state facing north
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH));
    }


    /**
     * Builds the outline from two boxes chosen by FACING: a thin plate flush with one block face
     * and a smaller peg standing out from it. For EAST the plate spans x 0 to 0.0875 and the peg x
     * 0.0875 to 0.2125, so it sits on the x=0 face; WEST uses 1 minus those x values (0.9125 to 1
     * and 0.7875 to 0.9125), and SOUTH and NORTH swap x and z the same way.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        switch(state.m_61143_(FACING))
        {
            case EAST:
            {
                VoxelShape EAST = Shapes.m_83040_();
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0000000000000000,0.5625000000000000,0.3125000000000000,0.08750000000000002, 0.9375000000000000, 0.6875000000000000), BooleanOp.f_82695_);
                EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.08750000000000002,0.6875000000000000,0.41874999999999996, 0.21250000000000002, 0.8125000000000000, 0.58125000000000000), BooleanOp.f_82695_);
                return EAST;
            }
            case SOUTH :
            {
                VoxelShape SOUTH = Shapes.m_83040_();
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.3125000000000000, 0.5625000000000000, 0.0000000000000000,0.6875000000000000,  0.9375000000000000, 0.08750000000000002), BooleanOp.f_82695_);
                SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.41874999999999996, 0.6875000000000000, 0.08750000000000002, 0.58125000000000000, 0.8125000000000000, 0.21250000000000002), BooleanOp.f_82695_);
                return SOUTH;
            }
            case WEST :
            {
                VoxelShape WEST = Shapes.m_83040_();
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9125000000000000, 0.5625000000000000, 0.3125000000000000, 1.0000000000000000, 0.9375000000000000, 0.6875000000000000), BooleanOp.f_82695_);
                WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.7875000000000000, 0.6875000000000000, 0.41874999999999996, 0.9125000000000000, 0.8125000000000000, 0.58125000000000000), BooleanOp.f_82695_);
                return WEST;
            }
            // Handles NORTH and any other FACING value; its boxes hug the z=1 face.
            default :
            {
                VoxelShape NORTH = Shapes.m_83040_();
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.3125000000000000, 0.5625000000000000, 0.9125000000000000, 0.6875000000000000, 0.9375000000000000, 1.0000000000000000), BooleanOp.f_82695_);
                NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.41874999999999996, 0.6875000000000000, 0.7875000000000000, 0.58125000000000000, 0.8125000000000000, 0.9125000000000000), BooleanOp.f_82695_);
                return NORTH;
            }
        }
    }

    /**
     * Alias of the inherited f_54117_ property so this class can name it FACING; it is registered
     * together with HAS_TOWEL in m_7926_.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Looks up the neighbour on the side given by direction.m_122424_() and accepts the position
     * only when that neighbour's m_60815_() is true; m_6861_ breaks the hanger when this turns
     * false.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        BlockPos blockpos = pos.m_121955_(direction.m_122424_().m_122436_());
        BlockState blockstate = worldIn.m_8055_(blockpos);
        return blockstate.m_60815_();
    }
    /**
     * Both properties must be registered here, because setting a property a state does not have
     * throws, and this class sets FACING and HAS_TOWEL in several places.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, HAS_TOWEL);
    }

    /**
     * Adds the fluid check after the inherited handling, so the hanger breaks as soon as this runs
     * with fluid on any side.
     */
    @Override
    public void m_6807_(BlockState state, Level worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, worldIn, pos, oldState, isMoving);
        this.checkFluids(worldIn, pos);
    }

    /**
     * On every neighbour update the support test runs first and then the fluid test; both call
     * m_46961_(pos, true).
     */
    @Override
    public void m_6861_(BlockState state, Level worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, worldIn, pos, blockIn, fromPos, isMoving);

        if (!m_7898_(state, worldIn, pos)) {
            worldIn.m_46961_(pos, true);
        }

        this.checkFluids(worldIn, pos);
    }

    /**
     * Scans all six neighbours, up and down included, and breaks the hanger at the first one whose
     * fluid state is not m_76178_; the break ends the loop, so one call breaks the block at most
     * once.
     */
    private void checkFluids(Level worldIn, BlockPos pos) {
        // Check all neighboring blocks for fluids
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = pos.m_121955_(direction.m_122436_());
            FluidState neighborFluidState = worldIn.m_6425_(neighborPos);

            if (!neighborFluidState.m_76178_()) {
                // There is a fluid adjacent to the hanger, so break the hanger block
                worldIn.m_46961_(pos, true);
                break;
            }
        }
    }


    /**
     * HAS_TOWEL is set explicitly because the constructor's default state sets only FACING; the
     * facing stored is the opposite of ctx.m_8125_().
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx)
    {
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_()).m_61124_(HAS_TOWEL, false);
    }

    /**
     * Rotation, like mirroring below, changes only FACING; HAS_TOWEL is carried over unchanged.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Each hanger gets its own block entity from the HANGER type; it holds the towel that m_6227_
     * and m_6810_ read.
     */
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ModTileEntities.HANGER.get().m_155264_(pos, state);
    }

    /**
     * Server work happens only when f_46443_ is false and the main hand is used; an off-hand click
     * falls through to PASS on either side.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level worldIn, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
        if (!worldIn.f_46443_ && handIn == InteractionHand.MAIN_HAND) {
            BlockEntity tileEntity = worldIn.m_7702_(pos);
            if (tileEntity instanceof HangerBlockEntity hanger) {
                ItemStack heldItem = player.m_21120_(handIn);

                // Hanging needs an empty hanger; holding a towel at a full hanger falls through to
                // PASS rather than swapping.
                if (heldItem.m_41720_() == Towel.TOWEL.get()) {
                    if (hanger.getTowel().m_41619_()) {
                        hanger.setTowel(heldItem.m_41620_(1));
                        // The state is updated together with the block entity so HAS_TOWEL keeps
                        // matching the stored towel.
                        worldIn.m_7731_(pos, state.m_61124_(HAS_TOWEL, true), 2);
                        worldIn.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        return InteractionResult.SUCCESS;
                    }
                } else if (!hanger.getTowel().m_41619_()) {
                    // Check if player's inventory has space before adding the towel
                    boolean isInventoryFull = player.m_150109_().m_36062_() == -1;

                    if (isInventoryFull) {
                        // Inventory is full, drop the towel at the block's position
                        double x = pos.m_123341_() + 0.5;
                        double y = pos.m_123342_() + 0.5;
                        double z = pos.m_123343_() + 0.5;
                        ItemEntity itemEntity = new ItemEntity(worldIn, x, y, z, hanger.getTowel());
                        worldIn.m_7967_(itemEntity);
                    } else {
                        player.m_36356_(hanger.getTowel());
                    }

                    // Runs only after the stored stack has been handed to the player or the item
                    // entity, so it is read before being replaced with f_41583_.
                    hanger.setTowel(ItemStack.f_41583_);
                    worldIn.m_7731_(pos, state.m_61124_(HAS_TOWEL, false), 2);
                    worldIn.m_5594_(null, pos, SoundEvents.f_11678_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }
        } else if (handIn == InteractionHand.MAIN_HAND && (player.m_21120_(handIn).m_41720_() == Towel.TOWEL.get()) != state.m_61143_(HAS_TOWEL)) {
            // The client changes nothing but takes the click where the server will act, so the
            // held item is not used as well.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Only a change to a different block calls drops(), before super.m_6810_ runs; the m_7731_
     * calls in m_6227_ keep the same block and change only HAS_TOWEL, so hanging or taking a towel
     * drops nothing.
     */
    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof HangerBlockEntity) {
                ((HangerBlockEntity) blockEntity).drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
}
