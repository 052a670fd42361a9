package com.galvevo.burningfurnace.effects;

import com.galvevo.burningfurnace.events.FurnaceBurnHandler;
import com.galvevo.burningfurnace.util.FurnaceUtil;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Right-click handler with an instance method, so an instance of this class must be registered on
 * the event bus.
 */
public class BurnedEvent {

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        BlockState blockState = world.func_180495_p(pos);
        Block block = blockState.func_177230_c();
        PlayerEntity player = event.getPlayer();

        if (FurnaceUtil.isBurningFurnaceWithCreative(block, blockState, player.func_184812_l_())) {
            ItemStack heldStack = player.func_184586_b(event.getHand());
            boolean isSneaking = player.func_225608_bj_();

            // Use the centralized bypass check
            boolean isBypassItem = FurnaceBurnHandler.isBypassItem(heldStack, isSneaking);

            // Avoid applying effects if bypass conditions are met or player has Fire Resistance
            if (!isBypassItem && !player.func_70644_a(Effects.field_76426_n) &&
                    !player.getPersistentData().func_74767_n("effectApplied")) {

                // The duration stays at 200 ticks; only the amplifier grows on a quick repeat.
                int effectDuration = 200; // Default duration (10 seconds)
                int effectAmplifier = 0; // Default amplifier (Burned I)

                // Check if player interacted with a burning furnace recently
                if (player.getPersistentData().func_74764_b("burnInteractTimestamp")) {
                    long lastInteractionTime = player.getPersistentData().func_74763_f("burnInteractTimestamp");
                    long currentTime = world.func_82737_E();

                    // Check if the last interaction was less than 10 seconds (200 ticks) ago
                    if (currentTime - lastInteractionTime < 200) {
                        effectAmplifier = 1; // Increase effect amplifier to Burned II
                    } else {
                        // Reset the timestamp if more than 10 seconds have passed
                        player.getPersistentData().func_82580_o("burnInteractTimestamp");
                    }
                }

                // Remove old Burned effect and apply the new one
                EffectInstance existingBurnedEffect = player.func_70660_b(ModEffects.BURNED.get());
                if (existingBurnedEffect != null) {
                    // Removing first makes the new instance apply exactly as built, even when it
                    // is weaker or shorter than the current one.
                    player.func_195063_d(ModEffects.BURNED.get());
                }

                // Apply the Burned effect for 10 seconds
                player.func_195064_c(new EffectInstance(ModEffects.BURNED.get(), effectDuration, effectAmplifier));

                // If the player interacts twice in the cooldown window, apply Mining Fatigue
                if (effectAmplifier == 1) {
                    // Reached only when the previous interaction was under 200 ticks ago.
                    applyMiningFatigueIfNeeded(player);
                }

                // Store the current game time in the player's persistent data
                player.getPersistentData().func_74772_a("burnInteractTimestamp", world.func_82737_E());
                // Written after the amplifier check, so the next click is measured from this one.
                // While this flag is true, the outer check skips this whole block.
                player.getPersistentData().func_74757_a("effectApplied", true);
            }
        } else {
            // Clear the flag if the block is not a burning furnace
            player.getPersistentData().func_74757_a("miningFatigueApplied", false);
        }
    }

    /**
     * Always ends with a fresh 200-tick, level 0 instance, whether or not one was already active.
     */
    private void applyMiningFatigueIfNeeded(PlayerEntity player) {
        if (!player.func_70644_a(Effects.field_76419_f)) {
            // Apply Mining Fatigue I if the player doesn't already have it
            player.func_195064_c(new EffectInstance(Effects.field_76419_f, 200, 0, false, false, true));
        } else {
            // Refresh the Mining Fatigue effect to reset its duration
            player.func_195063_d(Effects.field_76419_f);
            player.func_195064_c(new EffectInstance(Effects.field_76419_f, 200, 0, false, false, true));
        }
    }
}
