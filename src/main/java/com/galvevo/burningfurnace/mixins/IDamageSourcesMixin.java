/*
 * Exposes the DamageSources method that builds a DamageSource from a DamageType key. With no name
 * given, the target is the method name minus its "invoke" prefix. EntityHotSurfaceMixin uses it
 * for BURNED.
 */
package com.galvevo.burningfurnace.mixins;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(DamageSources.class)
public interface IDamageSourcesMixin {
    @Invoker
    DamageSource invokeSource(ResourceKey<DamageType> type);
}
