// Stand-in for Minecraft 1.20.1 (the village siege: a spawner the server level runs each tick; at night a player standing in a village draws a zombie siege there), written from the mod's calls.
package net.minecraft.world.entity.ai.village;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;

public class VillageSiege {
    private static final int ZOMBIES = 20;
    /** The night (day count) whose siege is already set up; one siege a night. */
    private long siegeNight = -1;
    private BlockPos spawnPos;

    /** One tick: at night, while no siege is set up for this night, one try; a siege set up spawns its zombies. */
    public void tick(ServerLevel level) {
        long time = level.m_46468_();
        long night = time / 24000L;
        if (time % 24000L < 13000L || night == siegeNight || !tryToSetupSiege(level)) return;
        siegeNight = night;
        for (int i = 0; i < ZOMBIES; i++) {
            BlockPos pos = spawnPos.m_7918_(level.f_46441_.m_188503_(17) - 8, 0, level.f_46441_.m_188503_(17) - 8);
            EntityType.ZOMBIE.m_262496_(level, pos, MobSpawnType.EVENT);
        }
    }

    /** The first player standing in a village gives the siege its place. */
    private boolean tryToSetupSiege(ServerLevel level) {
        for (Player player : level.m_6907_()) {
            BlockPos pos = player.m_20183_();
            if (level.isVillage(pos)) {
                spawnPos = pos;
                return true;
            }
        }
        return false;
    }
}
