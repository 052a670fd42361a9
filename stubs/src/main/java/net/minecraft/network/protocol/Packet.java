// Stand-in for Minecraft 1.20.1 (a game packet), written from the mod's calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
