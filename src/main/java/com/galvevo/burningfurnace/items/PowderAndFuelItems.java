/*
 * Registers three items in their own deferred register. One is a burned food powder that reacts to
 * use on a cooking pan and has a burn time of 440. The other two are plain fuels with burn times
 * of 260 and 1300. register must attach ITEMS to the event bus before any of these handles can be
 * resolved.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.items.base.BurnedFoodPowderInteraction;
import com.galvevo.burningfurnace.items.base.ItemFuel;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PowderAndFuelItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    public static final RegistryObject<Item> BURNED_FOOD_POWDER = ITEMS.register("burned_food_powder",
            () -> new BurnedFoodPowderInteraction(new Item.Properties(), 440));

    public static final RegistryObject<Item> COMBUSTIBLE_WASTE_FOOD = ITEMS.register("combustible_waste_food",
            () -> new ItemFuel(new Item.Properties(), 260));

    /**
     * 1300 is five times the 260 given to combustible waste food.
     */
    public static final RegistryObject<Item> MOLTEN_FOOD_WASTE = ITEMS.register("molten_food_waste",
            () -> new ItemFuel(new Item.Properties(), 1300));



    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
