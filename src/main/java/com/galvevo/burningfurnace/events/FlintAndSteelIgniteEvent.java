package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Lets flint and steel work only while the player carries burned food powder or gunpowder. With
 * gunpowder and no powder, placing fire also clears nearby plants and spreads the flames.
 */
@Mod.EventBusSubscriber
public class FlintAndSteelIgniteEvent {

	@SubscribeEvent
	public static void onFlintAndSteelEntityPlace(BlockEvent.EntityPlaceEvent event) {
		// Verify that burningfurnace's flint and steel is enabled in the configuration before anything else
		if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
			return; // Exit if the custom flint and steel behavior is disabled
		}

		// Check if the entity is a player
		if (!(event.getEntity() instanceof PlayerEntity)) {
			return;
		}

		PlayerEntity player = (PlayerEntity) event.getEntity();
		ItemStack itemStack = player.func_184614_ca();

		// Check if the player is holding flint and steel and trying to place fire;
		// also check if the player has the required items
		Block placedBlock = event.getPlacedBlock().func_177230_c();
		if (placedBlock == Blocks.field_150480_ab && itemStack.func_77973_b() == Items.field_151033_d) {
			boolean hasBurnedFoodPowder = player.field_71071_by.func_70431_c(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
			boolean hasGunpowder = player.field_71071_by.func_70431_c(new ItemStack(Items.field_151016_H));

			if (hasBurnedFoodPowder || hasGunpowder) {
				BlockPos pos = event.getPos();
				World world = player.field_70170_p;

				// The spreading effect needs gunpowder without any burned food powder. Carrying
				// the powder suppresses it, even if gunpowder is also carried.
				if (hasGunpowder && !hasBurnedFoodPowder) {
					// Destroy weak plants around the fire
					List<BlockPos> destroyedBlocks = destroyWeakBlocks(world, pos);

					// Set fire where plants were destroyed
					for (BlockPos destroyedBlockPos : destroyedBlocks) {
						// A cleared spot only catches fire if it is air and fire can stand there,
						// so some cleared plants leave no fire.
						if (world.func_175623_d(destroyedBlockPos)
								&& Blocks.field_150480_ab.func_176223_P().func_196955_c(world, destroyedBlockPos)) {
							world.func_175656_a(destroyedBlockPos, Blocks.field_150480_ab.func_176223_P());
						}
					}

					// Ignite a few additional air blocks around the fire
					int extraFireBlocks = 2 + world.field_73012_v.nextInt(3); // 2 to 4 attempts
					for (int i = 0; i < extraFireBlocks; i++) {
						int xOffset = world.field_73012_v.nextInt(3) - 1; // -1 to 1
						int zOffset = world.field_73012_v.nextInt(3) - 1; // -1 to 1

						// A roll of (0, 0) is skipped without a retry, so fewer fires than the
						// roll may be tried. All of them stay on the same layer as the placed
						// fire.
						if (xOffset != 0 || zOffset != 0) { // Avoid setting fire at the same location
							BlockPos firePos = pos.func_177982_a(xOffset, 0, zOffset);
							if (world.func_175623_d(firePos)
									&& Blocks.field_150480_ab.func_176223_P().func_196955_c(world, firePos)) {
								world.func_175656_a(firePos, Blocks.field_150480_ab.func_176223_P());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans a 5x5x5 cube around the centre in x, then y, then z order. It stops after two plants
	 * are broken, so the scan order decides which ones go. Returns an empty list when no plant
	 * qualifies.
	 */
	private static List<BlockPos> destroyWeakBlocks(World world, BlockPos centerPos) {
		int radius = 2;
		List<BlockPos> destroyedBlocks = new ArrayList<>();
		int destroyedCount = 0;
		int maxDestroyedBlocks = 2;

		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					if (destroyedCount >= maxDestroyedBlocks) {
						return destroyedBlocks;
					}

					BlockPos blockPos = centerPos.func_177982_a(x, y, z);
					BlockState blockState = world.func_180495_p(blockPos);

					// Check if the block is a plant type supported by IPlantable
					if (blockState.func_177230_c() instanceof IPlantable) {
						IPlantable plantable = (IPlantable) blockState.func_177230_c();
						PlantType plantType = plantable.getPlantType(world, blockPos);

						if (shouldDestroyPlantType(plantType)) {
							// Passing false breaks the plant without dropping items.
							world.func_175655_b(blockPos, false);
							destroyedBlocks.add(blockPos);
							destroyedCount++;
						}
					}
				}
			}
		}

		return destroyedBlocks;
	}

	// Plant types whose plants get destroyed by the gunpowder ignition
	private static boolean shouldDestroyPlantType(PlantType plantType) {
		return plantType == PlantType.PLAINS || plantType == PlantType.DESERT || plantType == PlantType.BEACH
				|| plantType == PlantType.CAVE || plantType == PlantType.WATER
				|| plantType == PlantType.NETHER || plantType == PlantType.CROP;
	}

	@SubscribeEvent
	public static void onFlintAndSteelClick(PlayerInteractEvent.RightClickBlock event) {
		// Verify that burningfurnace's flint and steel is enabled in configuration
		if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
			return; // Exit if the custom flint and steel behavior is disabled
		}

		PlayerEntity player = event.getPlayer();
		ItemStack itemStack = event.getItemStack();

		// Check if the player is holding flint and steel and right-clicking on a block
		if (itemStack.func_77973_b() == Items.field_151033_d) {
			// Check if the player has the required items
			boolean hasRequiredItem = player.field_71071_by.func_70431_c(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()))
										|| player.field_71071_by.func_70431_c(new ItemStack(Items.field_151016_H));

			// If the player does not have any of the required items, cancel the event
			if (!hasRequiredItem) {
				// Cancelling stops the flint and steel use whenever neither powder nor gunpowder
				// is carried.
				event.setCanceled(true);

				// Show a message to the player if they do not have any of the required items
				if (player.field_70170_p.field_72995_K) {
					player.func_146105_b(new StringTextComponent(ModConfiguration.FLINT_AND_STEEL_MESSAGE.get()), true);
				}
			}
		}
	}

	/**
	 * Takes one item for each consumption flag found in the player's persistent data, at the end
	 * of the tick.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only act at the end of the tick
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		PlayerEntity player = event.player;

		// Consume one burned food powder if flagged
		if (player.getPersistentData().func_74767_n("shouldConsumeBurnedFoodPowder")) {
			// A negative slot means no matching stack was found.
			int slot = slotOf(player, PowderAndFuelItems.BURNED_FOOD_POWDER.get());

			// Slot value must be equal to or greater than 0
			if (slot >= 0 && !player.func_184812_l_()) {
				player.field_71071_by.func_70298_a(slot, 1);
			}

			// Reset item consumption flag
			player.getPersistentData().func_82580_o("shouldConsumeBurnedFoodPowder");
		}

		if (player.getPersistentData().func_74767_n("shouldConsumeGunpowder")) {
			int slot = slotOf(player, Items.field_151016_H);

			// Slot value must be equal to or greater than 0
			if (slot >= 0 && !player.func_184812_l_()) {
				player.field_71071_by.func_70298_a(slot, 1);
			}

			// Reset item consumption flag
			player.getPersistentData().func_82580_o("shouldConsumeGunpowder");
		}
	}

	/**
	 * The first slot of the whole inventory (main, armour, offhand) holding the item, as the
	 * presence checks look, or -1.
	 */
	private static int slotOf(PlayerEntity player, Item item) {
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
			if (player.field_71071_by.func_70301_a(i).func_77973_b() == item) {
				return i;
			}
		}
		return -1;
	}
}
