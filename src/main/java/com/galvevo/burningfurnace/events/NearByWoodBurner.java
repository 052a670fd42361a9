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

/**
 * For each player, scans the surrounding cube for lit furnace-type blocks. Each one found may set
 * one fire beside wood within two blocks.
 */
@Mod.EventBusSubscriber
public class NearByWoodBurner {
	private static final int TICK_RATE = 100;
	private static final double FLAME_SPAWN_CHANCE = 0.03;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Check if NearByWoodBurner is disabled via configuration
		if (!ModConfiguration.NEARBY_WOOD_BURNER.get()) {
			return;
		}

		// Runs only on game ticks divisible by 100, once per player. A furnace near two players
		// gets two rolls in the same tick.
		if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.func_82737_E() % TICK_RATE != 0) {
			return;
		}

		World world = event.player.field_70170_p;
		BlockPos playerPos = event.player.func_233580_cy_();
		// The bounds are inclusive (±16), so each scan reads 33 × 33 × 33 = 35,937 positions.
		Iterable<BlockPos> nearbyBlocks = BlockPos.func_218278_a(playerPos.func_177982_a(-16, -16, -16), playerPos.func_177982_a(16, 16, 16));

		for (BlockPos pos : nearbyBlocks) {
			BlockState state = world.func_180495_p(pos);
			if (isLitBlock(state)) {
				igniteNearbyWood(world, pos);
			}
		}
	}

	private static boolean isLitBlock(BlockState state) {
		return (state.func_177230_c() == Blocks.field_150460_al || state.func_177230_c() == Blocks.field_222423_lL || state.func_177230_c() == Blocks.field_222424_lM)
				&& state.func_177229_b(AbstractFurnaceBlock.field_220091_b);
	}

	private static void igniteNearbyWood(World world, BlockPos furnacePos) {
		Random random = world.field_73012_v;

		// Each lit furnace has a 3% chance per scan, about one fire per 33 scans, or roughly every
		// 165 seconds at 20 ticks per second.
		if (random.nextDouble() >= FLAME_SPAWN_CHANCE) {
			return;
		}

		List<BlockPos> potentialFirePositions = new ArrayList<>();
		// Candidates may be listed more than once when several wood blocks share them, which makes
		// those spots likelier to be picked.
		Iterable<BlockPos> positions = BlockPos.func_218278_a(furnacePos.func_177982_a(-2, -2, -2), furnacePos.func_177982_a(2, 2, 2));

		for (BlockPos pos : positions) {
			BlockState state = world.func_180495_p(pos);

			if (state.func_185904_a() == Material.field_151575_d) {
				// Check directly above the wood block
				BlockPos topPos = pos.func_177984_a();
				if (world.func_175623_d(topPos) && world.func_180495_p(topPos) != Blocks.field_150480_ab.func_176223_P()) {
					potentialFirePositions.add(topPos);
				}

				// Check the surrounding horizontal blocks (air with solid ground below)
				for (Direction dir : Direction.Plane.HORIZONTAL) {
					BlockPos sidePos = pos.func_177972_a(dir);
					// A side spot also needs a solid block beneath it.
					if (world.func_175623_d(sidePos) && world.func_180495_p(sidePos.func_177977_b()).func_200132_m() && world.func_180495_p(sidePos) != Blocks.field_150480_ab.func_176223_P()) {
						potentialFirePositions.add(sidePos);
					}
				}
			}
		}

		if (!potentialFirePositions.isEmpty()) {
			BlockPos chosenPos = potentialFirePositions.get(random.nextInt(potentialFirePositions.size()));
			// Flag 3 notifies neighbours and sends the change to clients.
			world.func_180501_a(chosenPos, Blocks.field_150480_ab.func_176223_P(), 3);
		}
	}
}
