package com.galvevo.burningfurnace.gui.generator;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types of the mod. The client side of the generator menu finds its block entity at the
 * position that NetworkHooks.openScreen writes into the buffer.
 */
public class ModScreen {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "burningfurnace");

    public static final RegistryObject<MenuType<GeneratorMenu>> GENERATOR = MENU_TYPES.register("generator",
            () -> IForgeMenuType.create((windowId, inventory, data) -> new GeneratorMenu(windowId, inventory,
                    (GeneratorBlockEntity) inventory.f_35978_.m_9236_().m_7702_(data.m_130135_()))));

    public static void register(IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}
