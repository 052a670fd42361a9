package com.galvevo.burningfurnace.mixins;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * No name is given, so Mixin takes the target from the method name minus its invoke prefix. This
 * calls source(key).
 */
@Mixin(DamageSources.class)
public interface DamageSourcesMixin {

    /**
     * Invoker damage source.
     *
     * @param key the key
     * @return the damage source
     */
    @Invoker
    DamageSource invokeSource(ResourceKey<DamageType>  key);

}
