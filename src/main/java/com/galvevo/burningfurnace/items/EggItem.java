/*
 * Registers a miner villager spawn egg item under the "burningfurnace" namespace through a
 * deferred Forge item register, which register attaches to the mod event bus.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.entity.ModEntityTypes;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EggItem {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    /**
     * The lambda delays building the egg until the item registry event fires; the two hex values
     * are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> MINER_VILLAGER =
            ITEMS.register("miner_villager_spawn_egg",
                    () -> new ForgeSpawnEggItem(
                            ModEntityTypes.MINER_VILLAGER,
                            0xFF8C00,
                            0x654321,
                            new Item.Properties()
                    ));


    /**
     * Must run during mod setup, before registry events fire, or the egg is never registered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
