package com.galvevo.burningfurnace.util;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Compares the held item's value with its value from the previous tick for each player. A rise
 * counts as a use and consumes one powder item.
 */
@Mod.EventBusSubscriber
public class DurabilityCheckerForFlintAndSteel {

    // A HashMap to store the last recorded durability for each player
    private static HashMap<UUID, Integer> lastDurability = new HashMap<>();

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Check if the config option is enabled
        if (!(boolean) ModConfiguration.ADVANCED_FLINT_AND_STEEL.get()) {
            return; // Exit if the config option is off
        }
        // Ensure this is the end phase of the player tick
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        PlayerEntity player = event.player;
        ItemStack flintAndSteel = player.func_184614_ca(); // Retrieve the item in the player's hand

        // Dropping the entry means the first tick after re-equipping only records a baseline and
        // consumes nothing.
        if (flintAndSteel.func_77973_b() != Items.field_151033_d) {
            // Remove player from HashMap if they are no longer holding Flint and Steel
            lastDurability.remove(player.func_110124_au());
            return;
        }

        int currentDurability = flintAndSteel.func_77952_i();
        // Check if there was a previous durability record for the player
        if (lastDurability.containsKey(player.func_110124_au())) {
            int previousDurability = lastDurability.get(player.func_110124_au());

            // Determine if the current durability is higher than the last recorded one
            if (currentDurability > previousDurability) {
                // Flint and Steel has been used; now we check for Burned Food Powder or Gunpowder in the inventory
                boolean hasRequiredItem = player.field_71071_by.func_70431_c(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get())) ||
                        player.field_71071_by.func_70431_c(new ItemStack(Items.field_151016_H));

                if (hasRequiredItem) {
                    // Find which item is present and consume one of it
                    ItemStack requiredItem = player.field_71071_by.func_70431_c(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get()))
                            ? new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get())
                            : new ItemStack(Items.field_151016_H);

                    int slot = player.field_71071_by.func_194014_c(requiredItem);

                    if (!player.func_184812_l_()) {
                        player.field_71071_by.func_70298_a(slot, 1);
                    }
                }

            }
        }

        // Store the current durability as the last recorded one
        lastDurability.put(player.func_110124_au(), currentDurability);
    }
}
