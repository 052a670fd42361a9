package com.galvevo.burningfurnace.mixin;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;

import java.util.List;

import net.minecraft.util.EntityPredicates;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.VillageSiege;
import net.minecraft.world.server.ServerWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(VillageSiege.class)
public class MixinVillageSiege {

    /**
     * Replaces the isVillage call inside trySetupSiege. The box is the single block grown by 32 on
     * every side, 65 blocks wide. Any MinerVillagerEntity in it that matches field_94557_a makes
     * the check false; otherwise the usual result is returned.
     */
    @Redirect(method = "trySetupSiege",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/world/server/ServerWorld;isVillage(Lnet/minecraft/util/math/BlockPos;)Z"))
    private boolean preventSiegeOnMinerVillager(ServerWorld world, BlockPos blockpos) {
        // Check for MinerVillagerEntity instances within a certain radius around the village
        final double villageRadius = 32.0;
        List<MinerVillagerEntity> minerVillagers = world.func_175647_a(
                MinerVillagerEntity.class,
                new AxisAlignedBB(blockpos).func_186662_g(villageRadius),
                EntityPredicates.field_94557_a);

        if (!minerVillagers.isEmpty()) {
            return false;
        }

        // Original check logic
        return world.func_217483_b_(blockpos);
    }
}
