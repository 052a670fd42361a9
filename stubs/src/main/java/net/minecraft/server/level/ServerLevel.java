// Stand-in for Minecraft 1.20.1 (the server's level, mirrored into a client copy), written from the mod's calls.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** The client's copy of this level, kept up to date as the game's packets would. */
    private ClientLevel client;

    public ServerLevel() {
        super(false);
    }

    public void setClient(ClientLevel client) { this.client = client; }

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
}
