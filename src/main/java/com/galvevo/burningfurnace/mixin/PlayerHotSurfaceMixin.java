/*
 * Hurts a player standing over a burning furnace. At the head of every travel call, while
 * FURNACE_HOT_SURFACE is on, FurnaceUtil checks the player's block position, and a hit deals 1.0
 * damage of type FurnaceBurnHandler.BURNED.
 */
package com.galvevo.burningfurnace.mixin;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.events.FurnaceBurnHandler;
import com.galvevo.burningfurnace.util.FurnaceUtil;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntity.class)
public class PlayerHotSurfaceMixin {
        
    @Inject(method = "travel", at = @At("HEAD"))
    public void checkHotSurface(CallbackInfo ci) {
        if (!ModConfiguration.FURNACE_HOT_SURFACE.get()) {
            return;
        }
        
        PlayerEntity player = (PlayerEntity) (Object) this;
        // If any one of these three player checks is true, the player takes no damage.
        if (!player.func_184812_l_() && !player.func_70644_a(Effects.field_76426_n) && !player.func_225608_bj_() ) {
            BlockPos posUnderPlayer = player.func_233580_cy_();
            if (FurnaceUtil.isBlockBelowBurningFurnace(player.field_70170_p, posUnderPlayer)) {
                // No tick counter limits this, so it applies on each travel call that passes the
                // checks.
                player.func_70097_a(FurnaceBurnHandler.BURNED, 1.0F);
            }
        }
    }
}
