/*
 * Defines a wall-mounted hanger block that holds at most one towel. The towel stack lives in a
 * HangerTileEntity, and the block state's HAS_TOWEL flag mirrors it so the client-side click check
 * can read it. The facing property selects both the outline shape and the block behind the hanger
 * that must offer a supporting side. Neighbour changes check support and then scan for fluid,
 * while being added only scans for fluid; either failure breaks the block with drops. Server-side
 * right-clicks move the towel between player and tile entity, and replacing the block with a
 * different one drops any stored towel.
 */
package com.galvevo.burningfurnace.blocks;

import com.galvevo.burningfurnace.items.Towel;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;

public class HangerLib extends HorizontalBlock {

    /**
     * Set alongside each setTowel call in the use handler so it tracks whether the tile entity
     * holds a towel; the client-side branch of the use handler reads only this flag.
     */
    public static final BooleanProperty HAS_TOWEL = BooleanProperty.func_177716_a("has_towel");

    public HangerLib(AbstractBlock.Properties builder) {
        super(builder);
        // The default state faces NORTH with no towel; both properties can be set here because
        // func_206840_a adds them to the state container.
        this.func_180632_j((BlockState) ((BlockState) ((BlockState) this.field_176227_L.func_177621_b())
                .func_206870_a(field_185512_D, Direction.NORTH)).func_206870_a(HAS_TOWEL, false));
    }

    /**
     * Outline for facing NORTH: three boxes on the block's 0–16 scale, unioned pairwise by reduce.
     * With three elements, the Optional from reduce always holds a value, so get() cannot throw.
     * The deepest box spans z 14.6 to 16, the south edge, which is the side whose neighbour
     * func_196260_a checks for support when facing NORTH.
     */
    private static final VoxelShape SHAPE_N = (VoxelShape) Stream.of(
            Block.func_208617_a(4.0, 10.0, 12.6, 12.0, 16.0, 12.6),
            Block.func_208617_a(6.7, 11.0, 12.6, 9.3, 13.0, 14.6),
            Block.func_208617_a(5.0, 9.0, 14.600000000000001, 11.0, 15.0, 15.999999999999995))
            .reduce((v1, v2) -> {
                return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
            }).get();

    /**
     * The same boxes turned for facing EAST: the back box spans x from about 0 to 1.4, against the
     * west neighbour that supports an east-facing hanger.
     */
    private static final VoxelShape SHAPE_E = (VoxelShape) Stream.of(
            Block.func_208617_a(3.4000000000000004, 10.0, 4.0, 3.4000000000000004, 16.0, 12.0),
            Block.func_208617_a(1.4000000000000004, 11.0, 6.7, 3.4000000000000004, 13.0, 9.3),
            Block.func_208617_a(5.329070518200751E-15, 9.0, 5.0, 1.3999999999999986, 15.0, 11.0))
            .reduce((v1, v2) -> {
                return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
            }).get();

    /**
     * For facing SOUTH, the back box sits at z about 0 to 1.4, the north edge.
     */
    private static final VoxelShape SHAPE_S = (VoxelShape) Stream.of(
            Block.func_208617_a(4.0, 10.0, 3.4000000000000004, 12.0, 16.0, 3.4000000000000004),
            Block.func_208617_a(6.699999999999999, 11.0, 1.4000000000000004, 9.3, 13.0, 3.4000000000000004),
            Block.func_208617_a(5.0, 9.0, 5.329070518200751E-15, 11.0, 15.0, 1.3999999999999986))
            .reduce((v1, v2) -> {
                return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
            }).get();

    /**
     * For facing WEST, the back box spans x 14.6 to 16, the east edge.
     */
    private static final VoxelShape SHAPE_W = (VoxelShape) Stream.of(
            Block.func_208617_a(12.6, 10.0, 4.0, 12.6, 16.0, 12.0),
            Block.func_208617_a(12.6, 11.0, 6.699999999999999, 14.6, 13.0, 9.3),
            Block.func_208617_a(14.600000000000001, 9.0, 5.0, 15.999999999999995, 15.0, 11.0))
            .reduce((v1, v2) -> {
                return VoxelShapes.func_197878_a(v1, v2, IBooleanFunction.field_223244_o_);
            }).get();

    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // The default branch returns the north shape for any facing outside the four handled
        // cases.
        switch ((Direction) state.func_177229_b(field_185512_D)) {
            case NORTH:
                return SHAPE_N;
            case SOUTH:
                return SHAPE_S;
            case WEST:
                return SHAPE_W;
            case EAST:
                return SHAPE_E;
            default:
                return SHAPE_N;
        }
    }

    @Override
    public boolean func_196260_a(BlockState state, IWorldReader worldIn, BlockPos pos) {
        Direction direction = (Direction) state.func_177229_b(field_185512_D);
        // The support is one step opposite the facing, and the side tested is the one named by
        // direction. For facing NORTH this checks the block to the south, on its north side, which
        // touches the hanger.
        BlockPos blockpos = pos.func_177972_a(direction.func_176734_d());
        BlockState blockstate = worldIn.func_180495_p(blockpos);
        return blockstate.func_224755_d(worldIn, blockpos, direction);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers both facing and HAS_TOWEL; every state lookup and with() call in this class
        // relies on both being present.
        builder.func_206894_a(new Property[] { field_185512_D, HAS_TOWEL });
    }

    @Override
    public void func_220082_b(BlockState state, World worldIn, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.func_220082_b(state, worldIn, pos, oldState, isMoving);
        // Only the fluid scan runs here, so a hanger put down next to any fluid breaks at once
        // with drops.
        checkFluids(worldIn, pos);
    }

    @Override
    public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        super.func_220069_a(state, worldIn, pos, blockIn, fromPos, isMoving);
        // Without its supporting block the hanger breaks with drops instead of floating.
        if (!func_196260_a(state, worldIn, pos)) {
            worldIn.func_175655_b(pos, true);
        }
        checkFluids(worldIn, pos);
    }

    /**
     * Scans all six neighbours, vertical ones included; the first non-empty fluid state breaks
     * this block with drops, and the loop stops because the block is already gone.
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

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The hanger faces opposite the context's horizontal direction, and HAS_TOWEL keeps its
        // default of false. A player looking NORTH places it facing SOUTH, so its support is the
        // block to the north.
        return (BlockState) this.func_176223_P().func_206870_a(field_185512_D, context.func_195992_f().func_176734_d());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        // The new tile entity comes from the registered HANGER type, the same type
        // HangerTileEntity passes to its superclass.
        return ModTileEntities.HANGER.get().func_200968_a();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // Only the server changes the towel, and only for the main hand, so one click is not
        // handled twice. The client takes the click where the server will (towel in hand on an
        // empty hanger, or anything else on a full one); every other case returns PASS.
        if (!worldIn.field_72995_K) {
            if (handIn == Hand.MAIN_HAND) {
                TileEntity tileEntity = worldIn.func_175625_s(pos);
                // If the tile entity is absent or of another type, nothing changes and the click
                // ends in PASS.
                if (tileEntity instanceof HangerTileEntity) {
                    HangerTileEntity hanger = (HangerTileEntity) tileEntity;
                    ItemStack heldItem = player.func_184586_b(handIn);
                    if (heldItem.func_77973_b() == Towel.TOWEL.get()) {
                        // A towel held over a full hanger matches neither branch and falls through
                        // to PASS.
                        if (hanger.getTowel().func_190926_b()) {
                            // Takes one towel off the held stack, so a held stack of 3 leaves 2 in
                            // hand and 1 on the hanger.
                            hanger.setTowel(heldItem.func_77979_a(1));
                            // Flag 2 sends the new state to clients, keeping their HAS_TOWEL check
                            // in step with the tile entity.
                            worldIn.func_180501_a(pos, (BlockState) state.func_206870_a(HAS_TOWEL, true), 2);
                            worldIn.func_184133_a(null, pos, SoundEvents.field_187728_s, SoundCategory.BLOCKS, 1.0f, 1.0f);
                            return ActionResultType.SUCCESS;
                        }
                    } else {
                        if (!hanger.getTowel().func_190926_b()) {
                            // A result of -1 means no empty slot; the towel then drops as an item
                            // entity at the block's centre, with 0.5 added to each coordinate.
                            boolean isInventoryFull = player.field_71071_by.func_70447_i() == -1;
                            if (isInventoryFull) {
                                double x = pos.func_177958_n() + 0.5;
                                double y = pos.func_177956_o() + 0.5;
                                double z = pos.func_177952_p() + 0.5;
                                ItemEntity itemEntity = new ItemEntity(worldIn, x, y, z, hanger.getTowel());
                                worldIn.func_217376_c(itemEntity);
                            } else {
                                player.func_191521_c(hanger.getTowel());
                            }
                            // The slot is cleared whichever way the towel left, and HAS_TOWEL is
                            // reset to match.
                            hanger.setTowel(ItemStack.field_190927_a);
                            worldIn.func_180501_a(pos, (BlockState) state.func_206870_a(HAS_TOWEL, false), 2);
                            worldIn.func_184133_a(null, pos, SoundEvents.field_187728_s, SoundCategory.BLOCKS, 1.0f, 1.0f);
                            return ActionResultType.SUCCESS;
                        }
                    }
                }
            }
        } else if (handIn == Hand.MAIN_HAND && (player.func_184586_b(handIn).func_77973_b() == Towel.TOWEL.get()) != (Boolean) state.func_177229_b(HAS_TOWEL)) {
            return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself changes. The HAS_TOWEL updates from the use handler keep
        // the same block, so they neither drop the towel nor reach super.
        if (state.func_177230_c() != newState.func_177230_c()) {
            TileEntity tileEntity = worldIn.func_175625_s(pos);
            if (tileEntity instanceof HangerTileEntity) {
                HangerTileEntity hanger = (HangerTileEntity) tileEntity;
                if (!hanger.getTowel().func_190926_b()) {
                    // This drop spawns at the block's corner coordinates, without the 0.5 offset
                    // the use handler adds.
                    ItemEntity itemEntity = new ItemEntity(worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), hanger.getTowel());
                    worldIn.func_217376_c(itemEntity);
                }
            }
            super.func_196243_a(state, worldIn, pos, newState, isMoving);
        }
    }
}
