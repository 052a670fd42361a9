/*
 * Sets fire around lit furnaces near players. On a qualifying tick, every position in a 33×33×33
 * cube around the player is checked: 35,937 block reads per player. Each lit furnace found gets a
 * 3% roll. On success, candidate air spots next to tagged blocks within two blocks of the furnace
 * are collected, and one of them is chosen at random to receive the block placed at the end.
 */
package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NearByWoodBurner {
	/**
	 * Game-time divisor; at 100 the scan runs on one tick in every hundred.
	 */
	private static final int TICK_RATE = 100;
	/**
	 * Per-furnace, per-scan probability that igniteNearbyWood goes past its first check.
	 */
	private static final double FLAME_SPAWN_CHANCE = 0.03;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Check if NearByWoodBurner is disabled via configuration
		if (!ModConfiguration.NEARBY_WOOD_BURNER.get()) {
			return;
		}

		// Runs only on the server (the fire reaches clients from there), on game ticks divisible by
		// 100, once per player. A furnace near two players gets two rolls in the same tick.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_ || event.player.m_9236_().m_46467_() % TICK_RATE != 0) {
			return;
		}

		Level world = event.player.m_9236_();
		BlockPos playerPos = event.player.m_20183_();
		// A radius of 16 in each axis gives 33 positions per side, both ends included.
		Iterable<BlockPos> nearbyBlocks = BlockPos.m_121940_(playerPos.m_7918_(-16, -16, -16), playerPos.m_7918_(16, 16, 16));

		for (BlockPos pos : nearbyBlocks) {
			BlockState state = world.m_8055_(pos);
			if (isLitBlock(state)) {
				igniteNearbyWood(world, pos);
			}
		}
	}

	private static boolean isLitBlock(BlockState state) {
		// Only the three listed blocks count, and only while their lit property is true.
		return (state.m_60734_() == Blocks.f_50094_ || state.m_60734_() == Blocks.f_50619_ || state.m_60734_() == Blocks.f_50620_)
				&& state.m_61143_(AbstractFurnaceBlock.f_48684_);
	}

	private static void igniteNearbyWood(Level world, BlockPos furnacePos) {
		RandomSource random = world.f_46441_;

		// Any draw at or above 0.03 ends the call, so most lit furnaces do nothing on a given
		// scan.
		if (random.m_188500_() >= FLAME_SPAWN_CHANCE) {
			return;
		}

		List<BlockPos> potentialFirePositions = new ArrayList<>();
		// A 5×5×5 cube of 125 positions centred on the furnace.
		Iterable<BlockPos> positions = BlockPos.m_121940_(furnacePos.m_7918_(-2, -2, -2), furnacePos.m_7918_(2, 2, 2));

		for (BlockPos pos : positions) {
			BlockState state = world.m_8055_(pos);

			if (state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13090_)) {
				// Check directly above the wood block
				BlockPos topPos = pos.m_7494_();
				// A spot already holding the default state of the placed block is skipped, so it
				// is not chosen again.
				if (world.m_46859_(topPos) && world.m_8055_(topPos) != Blocks.f_50083_.m_49966_()) {
					potentialFirePositions.add(topPos);
				}

				// Check the surrounding horizontal blocks (air with solid ground below)
				for (Direction dir : Direction.Plane.HORIZONTAL) {
					BlockPos sidePos = pos.m_121945_(dir);
					// Side spots also need a block under them whose m_60815_ check passes; spots
					// above a tagged block need no such support.
					if (world.m_46859_(sidePos) && world.m_8055_(sidePos.m_7495_()).m_60815_() && world.m_8055_(sidePos) != Blocks.f_50083_.m_49966_()) {
						potentialFirePositions.add(sidePos);
					}
				}
			}
		}

		if (!potentialFirePositions.isEmpty()) {
			// One spot can be added more than once, for example above one tagged block and beside
			// another. Such a spot has a higher chance of being picked.
			BlockPos chosenPos = potentialFirePositions.get(random.m_188503_(potentialFirePositions.size()));
			// Flag 3 is passed along with the placed state.
			world.m_7731_(chosenPos, Blocks.f_50083_.m_49966_(), 3);
		}
	}
}
