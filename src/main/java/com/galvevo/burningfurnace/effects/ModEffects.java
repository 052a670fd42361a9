/*
 * Registers four mob effects in one deferred register under the "burningfurnace" namespace. Each
 * field is a RegistryObject that resolves only after register has attached the register to the
 * event bus.
 */
package com.galvevo.burningfurnace.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's effects: Burned (FurnaceBurnHandler) and the three Soul Burned steps of the blast
 * furnace event (CookingEventTrigger).
 */
public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "burningfurnace");

    /**
     * Constructor references act as suppliers, so each effect is created during the registry event
     * rather than at class load.
     */
    public static final RegistryObject<MobEffect> BURNED = MOB_EFFECTS.register("burned", BurnedEffect::new);
    /**
     * The three steps are separate nested classes, each registered under its own ID.
     */
    public static final RegistryObject<MobEffect> SOUL_BURNED_1 = MOB_EFFECTS.register("soul_burned_1", SoulBurnedEffects.SoulBurnedEffect1::new);
    public static final RegistryObject<MobEffect> SOUL_BURNED_2 = MOB_EFFECTS.register("soul_burned_2", SoulBurnedEffects.SoulBurnedEffect2::new);
    public static final RegistryObject<MobEffect> SOUL_BURNED_3 = MOB_EFFECTS.register("soul_burned_3", SoulBurnedEffects.SoulBurnedEffect3::new);

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
