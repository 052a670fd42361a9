package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractFurnaceBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NearByBurner {
    private static final int TICK_RATE = 100; // Ticks between scans around each player
    private static final double FLAME_SPAWN_CHANCE = 0.05; // Chance that a flame will spawn

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Check if the nearby wood burner is disabled via configuration
        if (!ModConfiguration.NEARBY_WOOD_BURNER.get()) {
            return;
        }

        // Runs in the end phase only, on the server only (the fire reaches clients from there), and
        // only when world time is a multiple of TICK_RATE, so once every 100 ticks. Each player
        // scans separately, so players close together check the same furnaces more than once.
        if (event.phase == TickEvent.Phase.END && !event.player.field_70170_p.field_72995_K && event.player.field_70170_p.func_82737_E() % TICK_RATE == 0) {
            World world = event.player.field_70170_p;
            BlockPos playerPos = event.player.func_233580_cy_(); 

            // This is a 33 x 33 x 33 cube centred on the player, or 35,937 positions per scan.
            for (BlockPos pos : BlockPos.func_218278_a(playerPos.func_177982_a(-16, -16, -16), playerPos.func_177982_a(16, 16, 16))) { 
                BlockState state = world.func_180495_p(pos);
                if (isLitBlock(state)) {
                    igniteNearbyWood(world, pos);
                }
            }
        }
    }

    /**
     * True only for the three furnace kinds, and only when their field_220091_b property is set.
     */
    private static boolean isLitBlock(BlockState state) {
        // Check for a lit furnace, smoker or blast furnace
        return (state.func_177230_c() == Blocks.field_150460_al ||
                state.func_177230_c() == Blocks.field_222423_lL ||
                state.func_177230_c() == Blocks.field_222424_lM)
                && state.func_177229_b(AbstractFurnaceBlock.field_220091_b);
    }

    private static void igniteNearbyWood(World world, BlockPos furnacePos) {
        Random random = world.field_73012_v;
        // Each lit furnace must pass this 1-in-20 roll per scan before any block around it is
        // examined.
        if (random.nextDouble() >= FLAME_SPAWN_CHANCE) {
            return; // Don't spawn a flame if the chance is not met
        }
        List<BlockPos> potentialFirePositions = new ArrayList<>();
        for (BlockPos pos : BlockPos.func_218278_a(furnacePos.func_177982_a(-2, -2, -2), furnacePos.func_177982_a(2, 2, 2))) { 
            // Checks the 5 x 5 x 5 cube around the furnace, 125 positions, for blocks of material
            // field_151575_d.
            if (world.func_180495_p(pos).func_185904_a() == net.minecraft.block.material.Material.field_151575_d) {
                BlockPos topPos = pos.func_177984_a();  // Position on top of the wooden block
                if (world.func_175623_d(topPos) && world.func_180495_p(topPos) != Blocks.field_150480_ab.func_176223_P()) {
                    // Add the position above the wooden block if it's air and there's not already fire there
                    potentialFirePositions.add(topPos);
                }
                // One air position can be added by several neighbouring blocks, and duplicates
                // make it more likely to be chosen.
                for (Direction dir : net.minecraft.util.Direction.Plane.HORIZONTAL) {
                    BlockPos sidePos = pos.func_177972_a(dir);
                    if (world.func_175623_d(sidePos) && world.func_180495_p(sidePos.func_177977_b()).func_200132_m() && world.func_180495_p(sidePos) != Blocks.field_150480_ab.func_176223_P()) {
                        // Add the side position if it's air, there's a solid block beneath it, and there's not already fire there
                        potentialFirePositions.add(sidePos);
                    }
                }
            }
        }
        // nextInt needs a positive bound, so an empty list skips ignition.
        if (!potentialFirePositions.isEmpty()) {
            BlockPos chosenPos = potentialFirePositions.get(random.nextInt(potentialFirePositions.size()));  // Randomly choose a potential fire position
            world.func_180501_a(chosenPos, Blocks.field_150480_ab.func_176223_P(), 3);  // Ignite the chosen position
        }
    }
}
