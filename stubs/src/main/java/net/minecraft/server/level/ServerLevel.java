// Stand-in for Minecraft 1.20.1 (the server's level, mirrored into a client copy), written from the mod's calls.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.village.VillageSiege;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** The client's copy of this level, kept up to date as the game's packets would. */
    private ClientLevel client;
    /** The spawners the game runs with this level; here only the village siege. */
    private final VillageSiege siege = new VillageSiege();

    public ServerLevel() {
        super(false);
    }

    public void setClient(ClientLevel client) {
        this.client = client;
        client.server = this;
    }

    /** Block changes and block entity update tags reach the client's own instances. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client == null) return;
        client.m_7731_(pos, m_8055_(pos), flags);
        BlockEntity be = m_7702_(pos);
        BlockEntity clientBe = client.m_7702_(pos);
        if (be == null || clientBe == null) return;
        if (be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) clientBe.onDataPacket(null, packet);
        else clientBe.handleUpdateTag(be.m_5995_());
    }

    /** Sounds on the server are heard on the client too. */
    @Override
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        super.m_6263_(player, x, y, z, sound, source, volume, pitch);
        if (client != null) client.m_6263_(player, x, y, z, sound, source, volume, pitch);
    }

    public void m_8615_(long time) {
        dayTime = time;
        if (client != null) client.setDayTime(time);
    }

    /** setWeatherParameters(clearTime, rainTime, raining, thundering). */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.raining = raining;
        if (client != null) client.setRaining(raining);
    }

    /** The custom spawners run before the level's own tick. */
    @Override
    public void tickLevel(java.util.function.Consumer<Player> playerTick) {
        siege.tick(this);
        super.tickLevel(playerTick);
    }

    /** A village is where a village point (a bell or a bed) stands within the position's 16-block section or the next one. */
    public boolean isVillage(BlockPos pos) {
        for (BlockPos p : blocks.keySet()) {
            Block block = m_8055_(p).m_60734_();
            if ((block == Blocks.BELL || block == Blocks.WHITE_BED) && Math.abs((p.m_123341_() >> 4) - (pos.m_123341_() >> 4)) <= 1
                    && Math.abs((p.m_123342_() >> 4) - (pos.m_123342_() >> 4)) <= 1 && Math.abs((p.m_123343_() >> 4) - (pos.m_123343_() >> 4)) <= 1) {
                return true;
            }
        }
        return false;
    }

    /** isVillage by its runtime name, as the mod calls it. */
    public boolean m_8802_(BlockPos pos) {
        return isVillage(pos);
    }
}
