/*
 * Defines a horizontally facing generator block that pairs itself with one qualifying furnace
 * beside it, at its own height. A pairing is made when the generator is placed, or when a
 * qualifying furnace appears next to an unpaired generator. It is dropped and sought again when
 * the paired block stops qualifying. The pairing position and the furnace's lit flag at pairing
 * time are stored in GeneratorBlockEntity, and isFurnaceAlreadyBound keeps a furnace from being
 * claimed twice by asking the generators around it. On removal the recorded lit flag is written
 * back when no other generator claims the furnace; the block entity also supplies the fuel-based
 * signal, per-tick work and the menu.
 */
package com.galvevo.burningfurnace.blocks.block;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;

import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import wily.betterfurnaces.blocks.SmeltingBlock;

/**
 * Ties the facing in the block state to shape, rotation, mirroring and placement, and keeps all
 * stored data in the GeneratorBlockEntity that m_142194_ creates for each position.
 */
public class GeneratorBlock extends BaseEntityBlock {
	public GeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New states face NORTH until placement picks a facing from the context.
        this.m_49959_(this.m_49966_().m_61124_(HORIZONTAL_FACING, Direction.NORTH));
    }
	
    /**
     * Reuses HorizontalDirectionalBlock's property, so only the four horizontal directions can
     * occur; it is added to the state definition in m_7926_, and the shape, rotation, mirror and
     * placement methods all key off it.
     */
    public static final DirectionProperty HORIZONTAL_FACING = HorizontalDirectionalBlock.f_54117_;


	/**
     * Hitboxes for different rotations
     */
	@SuppressWarnings("deprecation")
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// Each case unions thirteen boxes into an empty shape, rebuilding it on every call, in
		// block units where 0.0625 is one sixteenth. The four layouts are one frame turned a
		// quarter turn at a time: the EAST floor bar at x 0.0625 to 0.9375, z 0.6875 to 0.8125
		// maps under (x, z) to (1 - z, x) onto the SOUTH bar at x 0.1875 to 0.3125, z 0.0625 to
		// 0.9375.
		switch(state.m_61143_(HORIZONTAL_FACING)) {
		case EAST: {
			VoxelShape EAST = Shapes.m_83040_();
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.375, 0.0625, 0.75, 0.625, 0.3125, 0.9375), BooleanOp.f_82695_);
			// This rod runs along z from 0.0625 to 0.75, ending exactly where the previous box's z
			// range of 0.75 to 0.9375 begins, so the two pieces meet without overlapping.
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.40625, 0.09375, 0.0625, 0.59375, 0.28125, 0.75), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
			EAST = Shapes.m_83113_(EAST, Shapes.m_83048_(0.0625, 0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
			return EAST;
		}
			case SOUTH: { 
				VoxelShape SOUTH = Shapes.m_83040_();
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.1875, 0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.0625, 0.375, 0.25, 0.3125, 0.625), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.25, 0.09375, 0.40625, 0.9375, 0.28125, 0.59375), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
				SOUTH = Shapes.m_83113_(SOUTH, Shapes.m_83048_(0.6875, 0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
				return SOUTH;
			}
			case WEST: { 
				VoxelShape WEST = Shapes.m_83040_();
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0, 0.1875, 0.9375, 0.0625, 0.3125), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.375, 0.0625, 0.0625, 0.625, 0.3125, 0.25), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.40625, 0.09375, 0.25, 0.59375, 0.28125, 0.9375), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.15625, 0.53125, 0.0625, 0.84375, 0.84375, 0.9375), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.9375, 0.9375, 1, 1, 1), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.9375, 0, 0, 1, 0.0625, 1), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0.9375, 0, 1, 1, 0.0625), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0, 0, 0, 0.0625, 0.0625, 1), BooleanOp.f_82695_);
				WEST = Shapes.m_83113_(WEST, Shapes.m_83048_(0.0625, 0, 0.6875, 0.9375, 0.0625, 0.8125), BooleanOp.f_82695_);
				return WEST;
			}
			// Covers NORTH; since the property holds only horizontal directions, no other value
			// reaches this branch.
			default: { 
				VoxelShape NORTH = Shapes.m_83040_();
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.6875, 0, 0.0625, 0.8125, 0.0625, 0.9375), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.0625, 0, 1, 0.9375, 0.0625), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.75, 0.0625, 0.375, 0.9375, 0.3125, 0.625), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.09375, 0.40625, 0.75, 0.28125, 0.59375), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.0625, 0.53125, 0.15625, 0.9375, 0.84375, 0.84375), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.9375, 0, 0.0625, 1, 1), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.0625, 0, 0.0625, 0.9375, 0.0625), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0.0625, 0.9375, 0.0625, 0.9375, 1), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.0625, 0.9375, 1, 0.9375, 1), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0, 0.9375, 1, 0.0625, 1), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.9375, 0.9375, 0, 1, 1, 1), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0, 0, 0, 1, 0.0625, 0.0625), BooleanOp.f_82695_);
				NORTH = Shapes.m_83113_(NORTH, Shapes.m_83048_(0.1875, 0, 0.0625, 0.3125, 0.0625, 0.9375), BooleanOp.f_82695_);
				return NORTH;
			}
		}
	} 
	
	
		
	/**
	 * Hands back the same lambda for every block entity type and filters with instanceof inside
	 * it, so entities other than generators are ignored at tick time rather than refused here. The
	 * lambda tests the captured level from this call, not tickLevel, when deciding on sound.
	 */
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
	    return (tickLevel, tickPos, tickState, blockEntity) -> {
	        if (blockEntity instanceof GeneratorBlockEntity generator) {
	            generator.tick();
	            
	            // tick() runs on both sides, but handleSound runs only when level.m_5776_() is
	            // true, the same test that the use handler inverts before opening the menu.
	            if (level.m_5776_()) {
	                generator.handleSound();  // Client-side sound handling
	            }
	        }
	    };
	}
	
	
	
	
	/**
	 * Decides which blocks a generator may pair with. The vanilla smoker, blast furnace and
	 * furnace each sit behind their own ModConfiguration flag. The two optional mods' furnaces
	 * also need the mod to be loaded, plus both FURNACE_UNDERWATER_HANDLER and that mod's own
	 * flag. The mod-loaded test comes first, so the instanceof check against a mod class is only
	 * evaluated when that mod is present. Flags are read on every test, so the answer follows the
	 * current config values.
	 */
	private final Predicate<Block> isFurnaceType = b ->
    (b instanceof SmokerBlock && ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get())
 || (b instanceof BlastFurnaceBlock && ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get())
 || (b instanceof FurnaceBlock && ModConfiguration.FURNACE_UNDERWATER_HANDLER.get())
 || (ModList.get().isLoaded("betterfurnacesreforged") && b instanceof SmeltingBlock 
     && ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() && ModConfiguration.BETTER_FURNACE.get())
 || (ModList.get().isLoaded("ironfurnaces") && b instanceof BlockIronFurnaceBase 
     && ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() && ModConfiguration.IRON_FURNACE.get());
	
	
	
	
	
	
	@SuppressWarnings("deprecation")
	@Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Two paths: a paired generator whose paired position changed rechecks that block, and an
        // unpaired generator checks whether the changed block is a qualifying, unclaimed furnace
        // at its own height.
        BlockEntity tileEntity = world.m_7702_(pos);
        if (tileEntity instanceof GeneratorBlockEntity genTile) {
        	
        	
           
            // Check if the changed block is the one this generator is bound to
            if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(fromPos)) {
                // If the block is no longer a supported furnace, clear the binding
                if (!isFurnaceType.test(world.m_8055_(fromPos).m_60734_())) {
                    // Clearing first matters: the scan below then sees this generator as unpaired,
                    // and if no neighbour qualifies it simply stays unpaired.
                    genTile.setBoundFurnacePos(null);

                    // Try to form a new bond with an adjacent furnace
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        // Directions are tried in Direction.Plane.HORIZONTAL order, so with two
                        // free furnaces the earlier direction wins.
                        BlockPos adjacentPos = pos.m_121955_(direction.m_122436_());
                        BlockState adjacentState = world.m_8055_(adjacentPos);
                        Block adjacentBlock = adjacentState.m_60734_();

                        if (isFurnaceType.test(adjacentBlock) && !isFurnaceAlreadyBound(world, adjacentPos)) {
                            genTile.setBoundFurnacePos(adjacentPos);
                            genTile.setBoundFurnaceWasLit(isLit(adjacentState));
                            break;
                        }
                    }
                }
            } else if (genTile.getBoundFurnacePos() == null && fromPos.m_123342_() == pos.m_123342_() && isFurnaceType.test(world.m_8055_(fromPos).m_60734_())) {
                // If this generator is unbound, and a new compatible furnace was placed beside it
                // (not above or below: binding is horizontal, as the rival check is)
                if (!isFurnaceAlreadyBound(world, fromPos)) {
                    // The lit flag is captured at the moment of pairing so removal can write it
                    // back later.
                    genTile.setBoundFurnacePos(fromPos);
                    genTile.setBoundFurnaceWasLit(isLit(world.m_8055_(fromPos)));
                }
            }
        }
    }



	@Override
	public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
	    // super runs first so the base placement work finishes before the entity is read; the null
	    // check keeps an existing pairing from being replaced.
	    super.m_6402_(world, pos, state, placer, stack);
	    BlockEntity currentTile = world.m_7702_(pos);
	    if (currentTile instanceof GeneratorBlockEntity genTile && genTile.getBoundFurnacePos() == null) {
	        
			
	        // isFurnaceAlreadyBound is called here without an exclusion, which is enough because
	        // this generator is still unpaired and cannot match itself.
	        for (Direction direction : Direction.Plane.HORIZONTAL) {
	            BlockPos adjacentPos = pos.m_121955_(direction.m_122436_());
	            BlockState adjacentState = world.m_8055_(adjacentPos);
	            Block adjacentBlock = adjacentState.m_60734_();

	            // Check if the adjacent block is a supported furnace and if it is not already bound to another generator
	            if (this.isFurnaceType.test(adjacentBlock) && !isFurnaceAlreadyBound(world, adjacentPos)) {
	            	
	            	// Read before binding: a furnace that is burning when the generator arrives
	            	// records true, and a block without the lit property records false.
	            	boolean isLit = isLit(adjacentState);
	            	
	                genTile.setBoundFurnacePos(adjacentPos);  // Bind to the first valid, unbound furnace found
	                genTile.setBoundFurnaceWasLit(isLit);
	                break;
	            }
	        }
	    }
	}

	@Override
	public void m_6810_(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
	    // Cleanup runs only when the block itself changes, not when only its state does, such as a
	    // new facing; super is also called only on this path.
	    if (state.m_60734_() != newState.m_60734_()) {
	        BlockEntity tileentity = worldIn.m_7702_(pos);
	        if (tileentity instanceof GeneratorBlockEntity genTile) {

	            BlockPos boundFurnacePos = genTile.getBoundFurnacePos();
	            // Passing pos as the exclusion is required: this generator is still paired at this
	            // point and sits beside the furnace, so without it it would count itself as a
	            // rival and skip the restore. When a different neighbouring generator claims the
	            // same furnace, the furnace is left untouched.
	            if (boundFurnacePos != null && !isFurnaceAlreadyBound(worldIn, boundFurnacePos, pos)) {
	                // Retrieve the state of the bound furnace
	                BlockState boundState = worldIn.m_8055_(boundFurnacePos);
	                boolean wasLit = genTile.getBoundFurnaceWasLit();

	                // Restore the original "lit" state of the bound furnace if it still has one
	                if (boundState.m_61138_(BlockStateProperties.f_61443_)) {
	                    // Writes back the flag recorded at pairing: a furnace that was unlit when
	                    // paired and has been lit since goes back to unlit.
	                    worldIn.m_46597_(boundFurnacePos, boundState.m_61124_(BlockStateProperties.f_61443_, wasLit));
	                }

	                // Clear the binding since the generator is being removed
	                genTile.setBoundFurnacePos(null);
	                worldIn.m_46717_(pos, this);
	            }
	            // These two calls run whether or not a pairing existed; the entity is marked as
	            // being destroyed before onBlockDestroyed runs.
	            genTile.setBeingDestroyed(true);
	            genTile.onBlockDestroyed();
	        }
	        super.m_6810_(state, worldIn, pos, newState, isMoving);
	    }
	}


	
	@SuppressWarnings("deprecation")
	public int m_6378_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
	    BlockEntity blockEntity = blockAccess.m_7702_(pos);
	    if (blockEntity instanceof GeneratorBlockEntity genBlockEntity) {
	        // The signal is fuel times 0.15, truncated: 50 fuel gives 7, 99 gives 14, and 100 or
	        // more reaches the cap of 15.
	        int fuelLevel = genBlockEntity.getCurrentFuel();
	        
	        // Scale the fuel level to a redstone signal
	        int signalStrength = (int) (fuelLevel / 10.0 * 1.5);
	        return Math.min(signalStrength, 15);  // Max signal strength is 15
	    }
	    // Any other block entity, or none at all, yields 0.
	    return 0;
	}

	
	@SuppressWarnings("deprecation")
	@Override
    public boolean m_7899_(BlockState blockState) {
        // Constant for every state, whatever the facing.
        return true;
    }
	
	
	
	@SuppressWarnings("deprecation")
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
			BlockHitResult blockHitResult) {
		// The menu opens only when level.m_5776_() is false, and the ServerPlayer cast relies on
		// that branch. pos is handed to NetworkHooks.openScreen as extra data written for the
		// receiving side's menu.
		if (!level.m_5776_()) {
			if (level.m_7702_(pos) instanceof GeneratorBlockEntity generator) {
				
				MenuConstructor menuConstructor = GeneratorMenu.getServerMenu(generator);
				
				SimpleMenuProvider provider = new SimpleMenuProvider(menuConstructor, GeneratorBlockEntity.TITLE);
				NetworkHooks.openScreen((ServerPlayer) player, provider, pos);
				
				
				
			}
		}
		// The result depends only on level.m_5776_(), not on whether a generator was found or a
		// menu opened.
		return InteractionResult.m_19078_(level.m_5776_());
	}
	
	
	
	
	
	
	
	
	/**
	 * Only generators directly beside the furnace horizontally are asked, matching the
	 * horizontal-only pairing elsewhere; a generator above, below or further off is never
	 * considered. A neighbour counts as a rival when its stored position equals furnacePos. With
	 * currentGeneratorPos null, no neighbour is skipped, because equals(null) is false.
	 */
	private boolean isFurnaceAlreadyBound(Level world, BlockPos furnacePos, BlockPos currentGeneratorPos) {
	    for (Direction direction : Direction.Plane.HORIZONTAL) {
	        BlockPos adjacentPos = furnacePos.m_121955_(direction.m_122436_());
	        BlockEntity tileEntity = world.m_7702_(adjacentPos);
	        if (tileEntity instanceof GeneratorBlockEntity genTile) {
	            // Skip the generator that is excluded from the check
	            if (!adjacentPos.equals(currentGeneratorPos)) {
	                // If another generator is already bound to this furnace
	                if (furnacePos.equals(genTile.getBoundFurnacePos())) {
	                    // Returns on the first rival found; the scan order does not change the
	                    // answer.
	                    return true;  
	                }
	            }
	        }
	    }
	    return false;  // No conflicting bond found
	}

	
	// The lit state recorded when a generator binds a furnace.
	private static boolean isLit(BlockState state) {
	    // The property is tested for presence before it is read, so a block without it counts as
	    // unlit.
	    return state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
	}

	// Helper function without position exclusion
	private boolean isFurnaceAlreadyBound(Level world, BlockPos furnacePos) {
	    // Used where the calling generator is not paired yet, so excluding itself is unnecessary.
	    return isFurnaceAlreadyBound(world, furnacePos, null);
	}
	
	
	
	
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// HORIZONTAL_FACING must stay registered here for the constructor's default state and
		// every facing read to work.
		builder.m_61104_(HORIZONTAL_FACING);
	}
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed generator gets its own entity, which holds the pairing, the recorded lit
		// flag and the fuel.
		return new GeneratorBlockEntity(pos, state);
	}
	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		// The facing is mapped through rotation.m_55954_, and the shape switch follows the new
		// value.
		return state.m_61124_(HORIZONTAL_FACING, rotation.m_55954_(state.m_61143_(HORIZONTAL_FACING)));
	}
	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return state.m_60717_(mirror.m_54846_(state.m_61143_(HORIZONTAL_FACING)));
	}
	@Override
	public RenderShape m_7514_(BlockState state) {
		// MODEL is returned explicitly, replacing BaseEntityBlock's default, which does not draw
		// the block model.
		return RenderShape.MODEL;
	}
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		// The facing comes from the placement context through m_8125_ and m_122424_, replacing the
		// NORTH default set in the constructor.
		return this.m_49966_().m_61124_(HORIZONTAL_FACING, ctx.m_8125_().m_122424_());
	}
	
}
