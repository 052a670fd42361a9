package com.galvevo.burningfurnace.util;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Compares the held item's value with its value from the previous tick for each player. A rise
 * counts as a use and flags one powder item, which FlintAndSteelIgniteEvent.onPlayerTick consumes.
 */
@Mod.EventBusSubscriber
public class DurabilityCheckerForFlintAndSteel {

    // A HashMap to store the last recorded durability for each player
    private static HashMap<UUID, Integer> lastDurability = new HashMap<>();

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Check if the config option is enabled
        if (!ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
            return; // Exit if the config option is off
        }
        // Ensure this is the end phase of the player tick
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        // The server owns the inventory; the client player has the same UUID and would overwrite its entry
        if (player.m_9236_().f_46443_) {
            return;
        }
        ItemStack flintAndSteel = player.m_21205_(); // Retrieve the item in the player's hand

        // Dropping the entry means the first tick after re-equipping only records a baseline and
        // consumes nothing.
        if (flintAndSteel.m_41720_() != Items.f_42409_) {
            // Remove player from HashMap if they are no longer holding Flint and Steel
            lastDurability.remove(player.m_20148_());
            return;
        }

        int currentDurability = flintAndSteel.m_41773_();
        // Check if there was a previous durability record for the player
        if (lastDurability.containsKey(player.m_20148_())) {
            int previousDurability = lastDurability.get(player.m_20148_());

            // Determine if the current durability is higher than the last recorded one
            if (currentDurability > previousDurability) {
                // Flint and Steel has been used; now we check for Burned Food Powder or Gunpowder in the inventory
                boolean hasRequiredItem = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get())) ||
                        player.m_150109_().m_36063_(new ItemStack(Items.f_42403_));

                if (hasRequiredItem) {
                    // Find which item is present and flag one of it; FlintAndSteelIgniteEvent.onPlayerTick
                    // takes it (not in creative)
                    String consumeFlag = player.m_150109_().m_36063_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()))
                            ? "shouldConsumeBurnedFoodPowder"
                            : "shouldConsumeGunpowder";

                    player.getPersistentData().m_128379_(consumeFlag, true);
                }

            }
        }

        // Store the current durability as the last recorded one
        lastDurability.put(player.m_20148_(), currentDurability);
    }
}
