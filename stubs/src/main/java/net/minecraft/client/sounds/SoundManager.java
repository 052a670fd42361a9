// Stand-in for Minecraft 1.20.1 (the client's playing sounds), written from the mod's calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/**
 * The sounds playing now. A looping or tickable sound plays until stopped; a plain one ends on the
 * next tick. Each client tick ticks the tickable sounds and drops the stopped ones.
 */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play. */
    public void m_120367_(SoundInstance sound) {
        if (!playing.contains(sound)) playing.add(sound);
    }

    /** stop. */
    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    /** stop: every sound ends, as when the player leaves a world. */
    public void m_120407_() {
        playing.clear();
    }

    /** tick. */
    public void m_120389_(boolean paused) {
        if (paused) return;
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.m_7801_()) playing.remove(sound);
            } else if (!sound.m_7775_()) {
                playing.remove(sound);
            }
        }
    }

    public List<SoundInstance> getPlaying() {
        return Collections.unmodifiableList(playing);
    }
}
