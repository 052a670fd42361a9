/*
 * Listens for right-clicks on furnace types whose config switch is on and checks the four
 * horizontal neighbours for a GeneratorBlockEntity bound to the clicked position. If one is found,
 * the click is cancelled and an action-bar message names the block. When the furnace is lit and
 * the player is neither in creative nor holding a bypass item, a per-player cooldown stored as
 * lastInteractionTime in persistent data gates optional damage, the burned effect and an
 * OutlineDamageParticlePacket.
 */
package com.galvevo.burningfurnace.util.furnaceutil;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.events.FurnaceBurnHandler;
import com.galvevo.burningfurnace.mixins.IDamageSourcesMixin;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.OutlineDamageParticlePacket;

import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import wily.betterfurnaces.blocks.SmeltingBlock;

@Mod.EventBusSubscriber
public class FurnaceGeneratorBlockInteraction {

	@SubscribeEvent
	public static void onPlayerRightClickFurnace(PlayerInteractEvent.RightClickBlock event) {
		BlockPos pos = event.getPos();
		Level world = event.getLevel();
		Player player = event.getEntity();
		long currentTime = world.m_46467_();

		// Retrieve the last interaction time
		CompoundTag playerData = player.getPersistentData();
		// With no stored time the last time is 0, so a click is still cancelled while the level
		// time is below ACTION_DELAY.
		long lastInteractionTime = 0;
		if (playerData.m_128441_("lastInteractionTime")) {
			lastInteractionTime = playerData.m_128454_("lastInteractionTime");
		}
		BlockState state = world.m_8055_(pos);
		Block block = state.m_60734_();
		boolean isBlockTypeHandled = false;

		// Iron and better furnaces also need FURNACE_UNDERWATER_HANDLER, their own switch and
		// their mod loaded.
		if (block instanceof SmokerBlock &&
				ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
			isBlockTypeHandled = true;
		} else if (block instanceof FurnaceBlock &&
				ModConfiguration.FURNACE_UNDERWATER_HANDLER.get()) {
			isBlockTypeHandled = true;
		} else if (block instanceof BlastFurnaceBlock &&
				ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get()) {
			isBlockTypeHandled = true;
		} else if (ModList.get().isLoaded("ironfurnaces") &&
				block instanceof BlockIronFurnaceBase &&
				ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() &&
				ModConfiguration.IRON_FURNACE.get()) {
			isBlockTypeHandled = true;
		} else if (ModList.get().isLoaded("betterfurnacesreforged") &&
				block instanceof SmeltingBlock &&
				ModConfiguration.FURNACE_UNDERWATER_HANDLER.get() &&
				ModConfiguration.BETTER_FURNACE.get()) {
			isBlockTypeHandled = true;
		}

		// If the block type is not handled, return
		if (!isBlockTypeHandled) {
			return;
		}

		// Iterate through horizontal directions to check if any adjacent block is a generator bound to this furnace
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockPos offsetPos = pos.m_121955_(direction.m_122436_());
			BlockEntity offsetTile = world.m_7702_(offsetPos);

			if (offsetTile instanceof GeneratorBlockEntity genTile) {
				// A generator with a null bound position, or one bound to another position, is
				// ignored.
				if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(pos)) {
					ItemStack heldItem = player.m_21205_();
					boolean isLit = isBlockLit(state);

					// Check for Valid Bypass Items, Creative Mode, and lit state before proceeding
					if (isLit && !FurnaceBurnHandler.isBypassItem(heldItem) && !player.m_7500_()) {
						int actionDelay = ModConfiguration.ACTION_DELAY.get();
						// With ACTION_DELAY 20 and a last time of 100, clicks at times 100 to 119
						// are cancelled silently and the stored time stays the same; the click at
						// 120 proceeds.
						if (currentTime < lastInteractionTime + actionDelay) {
							// Cancel the event if it is within the cooldown period
							event.setCanceled(true);
							return;
						}

						// Apply damage if enabled and the furnace is lit
						if (ModConfiguration.FURNACE_DAMAGE_HANDLER.get()) {
							// The damage source comes from casting m_269111_'s result to
							// IDamageSourcesMixin, and the amount is DAMAGE_TAKEN as a float.
							IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();
							DamageSource burned = mixin.invokeSource(ModDamageSource.BURNED);

							player.m_6469_(burned, (float) ModConfiguration.DAMAGE_TAKEN.get().doubleValue());
							FurnaceBurnHandler.applyBurnedEffect(player, world, event.getPos(), event.getFace());
							// Only ServerPlayer objects are sent the packet, so this step is
							// skipped for a client-side player.
							if (player instanceof ServerPlayer) {
								PacketHandler.sendToPlayer((ServerPlayer) player,
										new OutlineDamageParticlePacket(pos, event.getFace()));
							}
						}

						// Save the current time as the last interaction time
						playerData.m_128356_("lastInteractionTime", currentTime);
					}

					// Get the block's translation key
					String blockKey = block.m_7705_();

					// Extract the relevant part of the key and replace underscores
					String blockType = blockKey.substring(blockKey.lastIndexOf(".") + 1).toLowerCase();
					// A key ending in ".blast_furnace" gives "blast furnace". The message and the
					// cancel happen whether or not the furnace is lit.
					blockType = blockType.replace("_", " ");

					// Display the action bar message
					player.m_5661_(Component.m_237113_("Remove the generator before interacting with the " + blockType + " block."), true);
					event.setCanceled(true);
					break;
				}
			}
		}
	}

	// Utility method to check if the block is lit based on its type
	private static boolean isBlockLit(BlockState state) {
		// Every supported type reads the same f_61443_ property. Any other block, or a mod block
		// whose mod is not loaded, counts as unlit.
		if (state.m_60734_() instanceof SmokerBlock) {
			return state.m_61143_(BlockStateProperties.f_61443_);
		} else if (state.m_60734_() instanceof FurnaceBlock) {
			return state.m_61143_(BlockStateProperties.f_61443_);
		} else if (state.m_60734_() instanceof BlastFurnaceBlock) {
			return state.m_61143_(BlockStateProperties.f_61443_);
		} else if (ModList.get().isLoaded("ironfurnaces") &&
				state.m_60734_() instanceof BlockIronFurnaceBase) {
			return state.m_61143_(BlockStateProperties.f_61443_);
		} else if (ModList.get().isLoaded("betterfurnacesreforged") &&
				state.m_60734_() instanceof SmeltingBlock) {
			return state.m_61143_(BlockStateProperties.f_61443_);
		}
		return false;
	}
}
