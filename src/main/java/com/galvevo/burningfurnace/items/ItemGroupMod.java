/*
 * Registers a single creative mode tab named "burning_furnace" in its own deferred register. Its
 * icon is a stack of the towel item from Towel, and its title is built from
 * "itemGroup.burningfurnace". The tab only exists once register attaches CREATIVE_MODE_TABS to the
 * event bus.
 */
package com.galvevo.burningfurnace.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ItemGroupMod {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "burningfurnace");

    public static final RegistryObject<CreativeModeTab> BURNING_FURNACE_GROUP = CREATIVE_MODE_TABS.register("burning_furnace",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(Towel.TOWEL.get()))
                    .m_257941_(Component.m_237115_("itemGroup.burningfurnace"))
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
