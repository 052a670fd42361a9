// Stand-in for Minecraft 1.20.1 (sound categories), written from the mod's calls.
package net.minecraft.sounds;

public enum SoundSource {
    WEATHER, BLOCKS, NEUTRAL, PLAYERS
}
