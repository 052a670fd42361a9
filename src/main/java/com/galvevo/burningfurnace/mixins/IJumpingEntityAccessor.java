package com.galvevo.burningfurnace.mixins;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Living entities are cast to this to clear their jumping flag.
 */
@Mixin(LivingEntity.class)
public interface IJumpingEntityAccessor {
    @Accessor("jumping")
    void setJumping(boolean jumping);
}
