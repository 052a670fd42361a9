/*
 * Runs at the start of every LivingEntity travel call. It hurts the entity with the BURNED damage
 * source when FurnaceDefine reports a burning furnace for its block position. Players are spared
 * when FURNACE_HOT_SURFACE is off or when any of the three player checks is true. Other living
 * entities skip both checks, so they are hurt regardless of that toggle.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class EntityHotSurfaceMixin {

    @Inject(method = "travel", at = @At("HEAD"))
    public void checkHotSurface(CallbackInfo ci) {
        LivingEntity entity = (LivingEntity) (Object) this;
        Level world = entity.m_9236_();

        if (entity instanceof Player player) {
            // 检查 hotSurface 是否启用
            if (!ModConfiguration.FURNACE_HOT_SURFACE.get()) {
                return;
            }

            // 检查玩家是否处于免疫或其他条件下
            if (player.m_7500_() || player.m_21023_(MobEffects.f_19607_) || player.m_6144_()) {
                return;
            }
        }

        // 检查脚下是否为燃烧中的熔炉
        BlockPos posUnderEntity = entity.m_20183_();
        if (FurnaceDefine.isBlockBelowBurningFurnace(entity.m_9236_(), posUnderEntity)) {
            // The cast holds because IDamageSourcesMixin is applied to DamageSources, giving
            // access to its method that builds a source from a ResourceKey.
            IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();

            // 创建自定义伤害来源
            DamageSource burned = mixin.invokeSource(ModDamageSource.BURNED);

            // 应用伤害
            entity.m_6469_(burned, ModConfiguration.FURNACE_SURFACE_DAMAGE.get().floatValue());
        }
    }
}
