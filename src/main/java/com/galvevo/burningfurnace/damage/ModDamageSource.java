/*
 * Defines the burned and soul damage type keys in the burningfurnace namespace, which the effects
 * use to look up their damage sources.
 */
package com.galvevo.burningfurnace.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageSource {
    public static final ResourceKey<DamageType> BURNED = register("burned");
    public static final ResourceKey<DamageType> SOUL = register("soul");

    private static ResourceKey<DamageType> register(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("burningfurnace", name));
    }
}
