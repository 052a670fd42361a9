/*
 * Registers, on the client only and during the client setup event on the mod event bus, a screen
 * factory that builds a GeneratorGui for each container of the type held by
 * ModContainers.GENERATOR.
 */
package com.galvevo.burningfurnace.gui;

import com.galvevo.burningfurnace.blocks.container.GeneratorContainer;
import com.galvevo.burningfurnace.blocks.container.ModContainers;

import net.minecraft.client.gui.ScreenManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "burningfurnace", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEventBusSubscriber {
    @SubscribeEvent
    public static void onClientSetupEvent(final FMLClientSetupEvent event) {
        // The lambda receives the container, the player's inventory and the title, and passes all
        // three unchanged to the GeneratorGui constructor.
        ScreenManager.<GeneratorContainer, GeneratorGui>func_216911_a(
            ModContainers.GENERATOR.get(),
            (container, playerInventory, title) -> new GeneratorGui(container, playerInventory, title)
        );
    }
}
