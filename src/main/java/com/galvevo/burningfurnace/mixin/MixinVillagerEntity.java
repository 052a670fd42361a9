/*
 * Cancels setVillagerData at its head when the new data's profession is ModVillagers.MINER, unless
 * the villager is a MinerVillagerEntity, so only that class can take the miner profession through
 * this method.
 */
package com.galvevo.burningfurnace.mixin;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;
import com.galvevo.burningfurnace.entity.profession.ModVillagers;

import net.minecraft.entity.merchant.villager.VillagerData;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.merchant.villager.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(VillagerEntity.class)
public class MixinVillagerEntity {

    @Inject(method = "setVillagerData", at = @At("HEAD"), cancellable = true)
    private void preventMinerProfession(VillagerData villagerData, CallbackInfo ci) {
        if ((Object)this instanceof MinerVillagerEntity) {
            return;
        }
        VillagerProfession profession = villagerData.func_221130_b();
        // The check compares by identity with the registered profession object; every other
        // profession passes untouched.
        if (profession == ModVillagers.MINER.get()) {
            ci.cancel();
        }
    }
}
