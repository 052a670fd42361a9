// Stand-in for Minecraft 1.20.1 (a side that handles packets), written from the mod's calls.
package net.minecraft.network;

public interface PacketListener {
}
