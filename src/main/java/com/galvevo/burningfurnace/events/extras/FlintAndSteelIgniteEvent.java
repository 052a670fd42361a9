package com.galvevo.burningfurnace.events.extras;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A class responsible for handling events related to the Flint and Steel items.
 */
@Mod.EventBusSubscriber
public class FlintAndSteelIgniteEvent {
    /**
     * Event handler for the EntityPlaceEvent.
     * This method is called when an entity places a block in the world.
     * If the `ADVANCED_FLINT_AND_STEEL` configuration option is enabled, and the entity is a player
     * placing fire with a flint and steel, the method does nothing unless the player has
     * either BurnedFoodPowder or Gunpowder in their inventory. If the player has only Gunpowder, up to 2 weak
     * plants in a 5x5x5 area around the position are destroyed and replaced by fire where possible, and 2 to 4
     * extra fire blocks are attempted in the surrounding area.
     *
     * @param event The EntityPlaceEvent object containing information about the event.
     */
    @SubscribeEvent
    public static void onFlintAndSteelEntityPlace(BlockEvent.EntityPlaceEvent event) {
        // When the option is off this handler does nothing, so vanilla placement behaviour is
        // unchanged.
        if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
            return;
        }
        // Only player placements are handled; any other entity returns with no effect.
        if (event.getEntity() instanceof Player player) {
            ItemStack itemStack = player.m_21205_();
            Block placedBlock = event.getPlacedBlock().m_60734_();
            if (placedBlock == Blocks.f_50083_ && itemStack.m_41720_() == Items.f_42409_) {
                // Both flags are computed before branching: the early return needs either one, and
                // the branch below needs gunpowder without BURNED_FOOD_POWDER.
                boolean hasBurnedFoodPowder = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
                boolean hasGunpowder = player.m_150109_().m_36063_(new ItemStack(Items.f_42403_));

                if (!hasBurnedFoodPowder && !hasGunpowder) {
                    return;
                }
                BlockPos pos = event.getPos();
                Level world = player.m_9236_();

                // Holding BURNED_FOOD_POWDER, alone or with gunpowder, lets the placement stand
                // with no extra effect here.
                if (hasGunpowder && !hasBurnedFoodPowder) {
                    // Each returned position must pass the same two checks as the extra positions
                    // below before the f_50083_ default state is written. A position that fails
                    // them stays broken with nothing placed.
                    List<BlockPos> destroyedBlocks = destroyWeakBlocks(world, pos);
                    for (BlockPos destroyedBlockPos : destroyedBlocks) {
                        if (world.m_46859_(destroyedBlockPos) && Blocks.f_50083_.m_49966_().m_60710_(world, destroyedBlockPos)) {
                            world.m_46597_(destroyedBlockPos, Blocks.f_50083_.m_49966_());
                        }
                    }
                    // This is 2 plus m_188503_(3). If that call yields 0 to 2, it gives the 2 to 4
                    // attempts stated in the class comment.
                    int extraFireBlocks = 2 + world.f_46441_.m_188503_(3);
                    for (int i = 0; i < extraFireBlocks; i++) {
                        // Under that same range, x and z offsets fall in -1..1 with y fixed at 0,
                        // so candidates are the 8 neighbours in the placed block's layer.
                        int xOffset = world.f_46441_.m_188503_(3) - 1;
                        int zOffset = world.f_46441_.m_188503_(3) - 1;
                        // A roll of (0, 0) is skipped, not retried, and two rolls can hit the same
                        // neighbour. Fewer than extraFireBlocks new blocks may therefore appear.
                        if (xOffset != 0 || zOffset != 0) {
                            BlockPos firePos = pos.m_7918_(xOffset, 0, zOffset);
                            if (world.m_46859_(firePos) && Blocks.f_50083_.m_49966_().m_60710_(world, firePos)) {
                                world.m_46597_(firePos, Blocks.f_50083_.m_49966_());
                            }
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Scans a 5x5x5 cube (radius 2 gives -2..2 on each axis, 125 positions) in x, then y, then z
     * order. Matches are taken first come first served, so low x and y win. The centre itself is
     * included.
     */
    private static List<BlockPos> destroyWeakBlocks(Level world, BlockPos centerPos) {
        int radius = 2;
        List<BlockPos> destroyedBlocks = new ArrayList<>();

        int destroyedCount = 0;
        int maxDestroyedBlocks = 2;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // This break leaves only the z loop. The outer loops keep running, but every
                    // later z loop breaks at once, so at most 2 positions are taken.
                    if (destroyedCount >= maxDestroyedBlocks) {
                        break;
                    }

                    BlockPos blockPos = centerPos.m_7918_(x, y, z);
                    BlockState blockState = world.m_8055_(blockPos);

                    if (blockState.m_60734_() instanceof IPlantable) {
                        IPlantable plantable = (IPlantable) blockState.m_60734_();
                        PlantType plantType = plantable.getPlantType(world, blockPos);

                        if (shouldDestroyPlantType(plantType)) {
                            // The position is recorded whatever this call returns.
                            world.m_46961_(blockPos, false);
                            destroyedBlocks.add(blockPos);
                            destroyedCount++;
                        }
                    }
                }
            }
        }

        return destroyedBlocks;
    }

    /**
     * Any plant type outside these seven, such as one from another mod, returns false and its
     * block is left alone.
     */
    private static boolean shouldDestroyPlantType(PlantType plantType) {
        return plantType == PlantType.PLAINS
                || plantType == PlantType.DESERT
                || plantType == PlantType.BEACH
                || plantType == PlantType.CAVE
                || plantType == PlantType.WATER
                || plantType == PlantType.NETHER
                || plantType == PlantType.CROP;
    }

    /**
     * Cancels the use of the flint and steel when the player has neither burned food powder nor gunpowder.
     */
    @SubscribeEvent
    public static void onFlintAndSteelClick(PlayerInteractEvent.RightClickBlock event) {
        if(!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
            return;
        }
        Player player = event.getEntity();
        ItemStack itemStack = event.getItemStack();

        if (itemStack.m_41720_() == Items.f_42409_) {
            boolean hasRequiredItem = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()))
                    || player.m_150109_().m_36063_(new ItemStack(Items.f_42403_));

            if (!hasRequiredItem) {
                // Cancellation happens regardless of the f_46443_ flag; only the message depends
                // on it.
                event.setCanceled(true);
                if (player.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237113_(ModConfiguration.FLINT_AND_STEEL_MESSAGE.get()), true);
                }
            }
        }
    }

    /**
     * A method to handle the tick events of the player for burned Food Powder and gunpowder.
     * The method is called on the player tick event.
     *
     * @param event The player tick event.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires for more than one phase. Acting only on END keeps this to one pass
        // per tick, so at most one item per flag is taken.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // aka fake exhaustion
        Player player = event.player;
        // These flags live in the player's persistent data and are set outside this class.
        if (player.getPersistentData().m_128471_("shouldConsumeBurnedFoodPowder")) {
            // A negative slot means no matching stack was found.
            int slot = slotOf(player, PowderAndFuelItems.BURNED_FOOD_POWDER.get());
            if(slot >= 0){
                if (!player.m_7500_()) {
                    player.m_150109_().m_7407_(slot, 1);
                }
            }
            // The flag is cleared even when no item was found or m_7500_ skipped the removal. A
            // missed consumption is not retried on later ticks.
            player.getPersistentData().m_128473_("shouldConsumeBurnedFoodPowder");
        }
        if (player.getPersistentData().m_128471_("shouldConsumeGunpowder")) {
            int slot = slotOf(player, Items.f_42403_);
            if(slot >= 0){
                if (!player.m_7500_()) {
                    player.m_150109_().m_7407_(slot, 1);
                }
            }
            player.getPersistentData().m_128473_("shouldConsumeGunpowder");
        }
    }

    /**
     * The first slot of the whole inventory (main, armour, offhand) holding the item, as the
     * presence checks look, or -1.
     */
    private static int slotOf(Player player, Item item) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == item) {
                return i;
            }
        }
        return -1;
    }



}
