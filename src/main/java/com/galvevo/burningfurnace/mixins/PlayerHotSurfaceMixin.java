/*
 * Hooks the start of Player.travel to hurt a player standing on one of three vanilla furnace
 * blocks whose f_48684_ state property is true. The feature is gated by
 * ModConfiguration.FURNACE_HOT_SURFACE, and three player checks can each skip it. When the block
 * below qualifies, a DamageSource is built from ModDamageSource.BURNED through the
 * DamageSourcesMixin invoker on the level's DamageSources, and 1.0 damage is applied.
 */
package com.galvevo.burningfurnace.mixins;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.damage.ModDamageSource;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class PlayerHotSurfaceMixin {

    @Inject(
            method = "travel",
            at = @At("HEAD")
    )

    public void checkHotSurface (CallbackInfo ci) {
        if(!ModConfiguration.FURNACE_HOT_SURFACE.get()) { return; }
        Player player = (Player)(Object)this;
        // If any one of these three checks is true, the method exits before the block lookup, so
        // no damage is dealt.
        if(player.m_7500_() || player.m_21023_(MobEffects.f_19607_) || player.m_6144_()) {
            return;
        }
        BlockPos posUnderPlayer = player.m_20183_();
        if(isBlockBelowHotSurface(player.f_19853_, posUnderPlayer)) {
            DamageSourcesMixin mixin = (DamageSourcesMixin) player.f_19853_.m_269111_();
            DamageSource damageSource = mixin.invokeSource(ModDamageSource.BURNED);
            player.m_6469_(damageSource, 1.0f);
        }
    }

    private boolean isBlockBelowHotSurface(Level world, BlockPos pos) {
        // The block tested is the one below the player's position, not the block at it.
        BlockPos posUnder = pos.m_7495_();
        BlockState blockStateUnder = world.m_8055_(posUnder);
        Block blockUnder = blockStateUnder.m_60734_();
        // Only these three blocks have the property read; any other block returns false.
        boolean isFurnace = blockUnder == Blocks.f_50094_ || blockUnder == Blocks.f_50620_ || blockUnder == Blocks.f_50619_;
        if (isFurnace) {
            return blockStateUnder.m_61143_(AbstractFurnaceBlock.f_48684_);
        }
        return false;
    }
}
