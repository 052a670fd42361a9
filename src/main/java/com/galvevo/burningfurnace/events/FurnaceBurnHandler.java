package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.mixins.IDamageSourcesMixin;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Right-click handler on the game event bus. It runs after FurnaceGeneratorBlockInteraction, whose
 * cancellation of a click on a generator's furnace skips this handler.
 */
@Mod.EventBusSubscriber
public class FurnaceBurnHandler {

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
        Level world = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState blockState = world.m_8055_(pos);
        Block block = blockState.m_60734_();
        Player player = event.getEntity();

        if (ModConfiguration.FURNACE_DAMAGE_HANDLER.get() && FurnaceDefine.isBurningFurnaceWithCreative(block, blockState, player.m_7500_())) {
            ItemStack heldStack = player.m_21120_(event.getHand());

            if (isBypassItem(heldStack)) {
                heldStack.m_41774_(ModConfiguration.SHRINK_AMOUNT.get());
            } else {
                IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();
                player.m_6469_(mixin.invokeSource(ModDamageSource.BURNED), ModConfiguration.DAMAGE_TAKEN.get().floatValue());
                applyBurnedEffect(player, world, pos, event.getFace());
                player.m_5661_(Component.m_237113_(ModConfiguration.BYPASS_ITEM_MESSAGE.get()), true);
            }
        } else {
            // Clear the flag if the block is not a burning furnace
            player.getPersistentData().m_128379_("miningFatigueApplied", false);
        }
    }

    /**
     * A bypass item is listed in Bypass_hot_furnace_event_item_list and has no durability.
     */
    public static boolean isBypassItem(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id != null && !stack.m_41763_() && ModConfiguration.ALTERNATE_ITEMS.get().contains(id.toString());
    }

    public static void applyBurnedEffect(Player player, Level world, BlockPos pos, Direction face) {
            // Avoid applying effects if player has Fire Resistance or got them this tick already
            if (!player.m_21023_(MobEffects.f_19607_) &&
                    !player.getPersistentData().m_128471_("effectApplied")) {

                // The duration stays at 200 ticks; only the amplifier grows on a quick repeat.
                int effectDuration = 200; // Default duration (10 seconds)
                int effectAmplifier = 0; // Default amplifier (Burned I)

                // Check if player interacted with a burning furnace recently
                if (player.getPersistentData().m_128441_("burnInteractTimestamp")) {
                    long lastInteractionTime = player.getPersistentData().m_128454_("burnInteractTimestamp");
                    long currentTime = world.m_46467_();

                    // Check if the last interaction was less than 10 seconds (200 ticks) ago
                    if (currentTime - lastInteractionTime < 200) {
                        effectAmplifier = 1; // Increase effect amplifier to Burned II
                    } else {
                        // Reset the timestamp if more than 10 seconds have passed
                        player.getPersistentData().m_128473_("burnInteractTimestamp");
                    }
                }

                // Remove old Burned effect and apply the new one
                MobEffectInstance existingBurnedEffect = player.m_21124_(ModEffects.BURNED.get());
                if (existingBurnedEffect != null) {
                    // Removing first makes the new instance apply exactly as built, even when it
                    // is weaker or shorter than the current one.
                    player.m_21195_(ModEffects.BURNED.get());
                }

                // Apply the Burned effect for 10 seconds
                player.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), effectDuration, effectAmplifier));

                // If the player interacts twice in the cooldown window, apply Mining Fatigue
                if (effectAmplifier == 1) {
                    // Reached only when the previous interaction was under 200 ticks ago.
                    applyMiningFatigueIfNeeded(player);
                }

                // Store the current game time in the player's persistent data
                player.getPersistentData().m_128356_("burnInteractTimestamp", world.m_46467_());
                // Written after the amplifier check, so the next click is measured from this one.
                // While this flag is true, the outer check skips this whole block.
                player.getPersistentData().m_128379_("effectApplied", true);
            }
    }

    /**
     * Always ends with a fresh 200-tick, level 0 instance, whether or not one was already active.
     */
    private static void applyMiningFatigueIfNeeded(Player player) {
        if (!player.m_21023_(MobEffects.f_19599_)) {
            // Apply Mining Fatigue I if the player doesn't already have it
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 0, false, false, true));
        } else {
            // Refresh the Mining Fatigue effect to reset its duration
            player.m_21195_(MobEffects.f_19599_);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 0, false, false, true));
        }
    }
}
