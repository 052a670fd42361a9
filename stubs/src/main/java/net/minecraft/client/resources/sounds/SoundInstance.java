// Stand-in for Minecraft 1.20.1 (a sound being played on the client), written from the mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** createUnseededRandom. */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    /** isLooping. */
    boolean m_7775_();
}
