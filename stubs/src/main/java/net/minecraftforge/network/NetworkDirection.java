// Stand-in for Forge 1.20.1 (the way a message travels), written from the mod's calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
