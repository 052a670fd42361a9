// Stand-in for Minecraft 1.20.1 (the client's copy of the level), written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** The server's level that this copy mirrors; what the client sends reaches it. */
    public ServerLevel server;

    public ClientLevel() {
        super(true);
    }

    /** setDayTime, as the server's time packet does. */
    public void setDayTime(long time) { dayTime = time; }

    /** The server's weather, as its game event packet does. */
    public void setRaining(boolean raining) { this.raining = raining; }
}
