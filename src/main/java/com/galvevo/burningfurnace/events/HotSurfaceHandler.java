/*
 * Each player tick, deals 1.0 damage of DamageSource.field_76370_b to a player when
 * FurnaceUtil.isBlockBelowBurningFurnace returns true for the position from func_233580_cy_,
 * unless one of three player checks exempts them.
 */
package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.util.FurnaceUtil;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HotSurfaceHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        PlayerEntity player = event.player;
        World world = player.func_130014_f_();
        BlockPos posUnderPlayer = player.func_233580_cy_();

        // If any one of these three checks is true, the furnace test and the damage are both
        // skipped for this tick.
        if (player.func_184812_l_() || player.func_70644_a(Effects.field_76426_n) || player.func_225608_bj_()) {
            return;
        }
        // Check if the block below is a burning furnace
        if (FurnaceUtil.isBlockBelowBurningFurnace(world, posUnderPlayer)) {
            // The fixed amount of 1.0 is applied on every event where the furnace check passes.
            player.func_70097_a(DamageSource.field_76370_b, 1.0F);
        }
    }
}
