/*
 * Draws a red dust outline along a block's edges and then calls m_5594_ with a block-category
 * sound, but only when isFluidOnSide finds no fluid for the given side. The fluid check runs first
 * and its early return skips both the particles and the sound.
 */
package com.galvevo.burningfurnace.util.furnaceutil.particles;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

import org.joml.Vector3f;

public class RedOutlineParticle {

    public static void spawnParticlesAndPlaySound(Level world, Player player, BlockPos pos, Direction side) {
        if (isFluidOnSide(pos, world, side)) {
            return;
        }

        // Full red with no green or blue; the 1.0F passed next is the dust scale.
        Vector3f redColor = new Vector3f(1.0F, 0.0F, 0.0F);
        DustParticleOptions particleData = new DustParticleOptions(redColor, 1.0F);

        // Trace the twelve edges of the block
        for (double i = 0; i <= 1.0; i += 0.2) {
            // i starts at 0 and grows by 0.2, so each call puts a point at fraction i along one
            // edge; whether the final 1.0 step runs depends on the rounding of the repeated double
            // sum. These four lines cover the edges at y, the next four those at y + 1 and the
            // last four the vertical edges, all with zero velocity.
            world.m_7106_(particleData, pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_(), 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + 1, 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + i, 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + 1, pos.m_123342_(), pos.m_123343_() + i, 0, 0, 0);

            world.m_7106_(particleData, pos.m_123341_() + i, pos.m_123342_() + 1, pos.m_123343_(), 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + i, pos.m_123342_() + 1, pos.m_123343_() + 1, 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_() + i, 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + i, 0, 0, 0);

            world.m_7106_(particleData, pos.m_123341_(), pos.m_123342_() + i, pos.m_123343_(), 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + 1, pos.m_123342_() + i, pos.m_123343_(), 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_(), pos.m_123342_() + i, pos.m_123343_() + 1, 0, 0, 0);
            world.m_7106_(particleData, pos.m_123341_() + 1, pos.m_123342_() + i, pos.m_123343_() + 1, 0, 0, 0);
        }

        world.m_5594_(player, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private static boolean isFluidOnSide(BlockPos pos, Level world, Direction side) {
        // Only the position built from pos and side is checked, never pos itself; the result is
        // true whenever that fluid state does not report m_76178_.
        FluidState fluidState = world.m_6425_(pos.m_121955_(side.m_122436_()));
        return !fluidState.m_76178_();
    }
}
