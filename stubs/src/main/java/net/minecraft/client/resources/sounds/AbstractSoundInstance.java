// Stand-in for Minecraft 1.20.1 (a sound at a position), written from the mod's calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119570_;
    protected final SoundSource f_119571_;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        // The random argument is dropped; Minecraft keeps it to pick sound variants.
        this.f_119570_ = sound.m_11660_();
        this.f_119571_ = source;
    }

    @Override
    public boolean m_7775_() {
        return f_119578_;
    }
}
