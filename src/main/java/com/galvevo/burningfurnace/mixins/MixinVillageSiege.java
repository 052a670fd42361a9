package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.ai.village.VillageSiege;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(VillageSiege.class)
public class MixinVillageSiege {

    /**
     * Replaces the isVillage call inside tryToSetupSiege. The box is the single block grown by 32 on
     * every side, 65 blocks wide. Any MinerVillagerEntity in it that is alive makes
     * the check false; otherwise the usual result is returned.
     */
    @Redirect(method = "tryToSetupSiege",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/server/level/ServerLevel;isVillage(Lnet/minecraft/core/BlockPos;)Z"))
    private boolean preventSiegeOnMinerVillager(ServerLevel world, BlockPos blockpos) {
        // Check for MinerVillagerEntity instances within a certain radius around the village
        final double villageRadius = 32.0;
        List<MinerVillagerEntity> minerVillagers = world.m_6443_(
                MinerVillagerEntity.class,
                new AABB(blockpos).m_82400_(villageRadius),
                EntitySelector.f_20402_);

        if (!minerVillagers.isEmpty()) {
            return false;
        }

        // Original check logic
        return world.m_8802_(blockpos);
    }
}
