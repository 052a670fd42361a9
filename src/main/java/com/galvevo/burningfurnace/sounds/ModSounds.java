/*
 * Deferred register for the mod's sound events. register must be called with an event bus before
 * GENERATOR.get() is read, since the entry only exists once registered.
 */
package com.galvevo.burningfurnace.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events of the mod; their files are listed in assets/burningfurnace/sounds.json.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "burningfurnace");

    /**
     * Registry name and sound location are both burningfurnace:generator.
     */
    public static final RegistryObject<SoundEvent> GENERATOR = SOUND_EVENTS.register("generator",
            () -> SoundEvent.m_262824_(new ResourceLocation("burningfurnace", "generator")));

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
