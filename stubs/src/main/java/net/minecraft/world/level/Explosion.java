// Stand-in for Minecraft 1.20.1 (an explosion: the blocks within its power are removed), written from the mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Explosion {
    public enum BlockInteraction { KEEP, DESTROY, BREAK }

    private final Level level;
    private final double x, y, z;
    private final float radius;
    private final BlockInteraction interaction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** explode: gathers the blocks within the radius that are weaker than the blast. */
    public void m_46061_() {
        int r = (int) Math.ceil(radius);
        BlockPos center = BlockPos.m_274561_(x, y, z);
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
            double dx = p.m_123341_() + 0.5 - x, dy = p.m_123342_() + 0.5 - y, dz = p.m_123343_() + 0.5 - z;
            BlockState state = level.m_8055_(p);
            if (!state.m_60795_() && dx * dx + dy * dy + dz * dz <= radius * radius
                    && state.m_60734_().m_7325_() < radius * 300) {
                toBlow.add(p);
            }
        }
    }

    /** finalizeExplosion: removes the gathered blocks unless the interaction keeps them. */
    public void m_46075_(boolean spawnParticles) {
        if (interaction == BlockInteraction.KEEP) return;
        for (BlockPos p : toBlow) {
            level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
