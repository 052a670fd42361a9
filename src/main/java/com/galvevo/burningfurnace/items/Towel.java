/*
 * Registers a towel item and a needle item, each built with one property call (60 and 16), plus a
 * "towel_repair" recipe serializer. They use two deferred registers under the same namespace, and
 * register attaches both; skipping either leaves its entries absent. The towel also serves as the
 * icon of the creative tab in ItemGroupMod.
 */
package com.galvevo.burningfurnace.items;

import com.galvevo.burningfurnace.util.towelutil.TowelRepairRecipeSerializer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Towel {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");
    public static final RegistryObject<Item> TOWEL = ITEMS.register("towel",
            () -> new Item(new Item.Properties().m_41503_(60)));

    public static final RegistryObject<Item> NEEDLE = ITEMS.register("needle",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "burningfurnace");

    public static final RegistryObject<RecipeSerializer<?>> TOWEL_REPAIR_SERIALIZER =
            RECIPE_SERIALIZERS.register("towel_repair", TowelRepairRecipeSerializer::new);

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
