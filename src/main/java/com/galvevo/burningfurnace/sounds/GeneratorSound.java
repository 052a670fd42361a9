/*
 * The sound holds its generator block entity and polls it each tick rather than being told to
 * stop. Once m_119609_ ends it, nothing here starts it again, so a new instance is needed.
 */
package com.galvevo.burningfurnace.sounds;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The generator's running sound: it loops at the generator and stops once the generator has no
 * fuel, is being destroyed or is gone.
 */
@OnlyIn(Dist.CLIENT)
public class GeneratorSound extends AbstractTickableSoundInstance {
    private final GeneratorBlockEntity generator;

    public GeneratorSound(GeneratorBlockEntity generator) {
        super(ModSounds.GENERATOR.get(), SoundSource.BLOCKS, SoundInstance.m_235150_());
        this.generator = generator;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        // The source is at the block centre: each coordinate plus 0.5, e.g. (2, 1, 0) sounds from
        // (2.5, 1.5, 0.5).
        this.f_119575_ = generator.m_58899_().m_123341_() + 0.5;
        this.f_119576_ = generator.m_58899_().m_123342_() + 0.5;
        this.f_119577_ = generator.m_58899_().m_123343_() + 0.5;
    }

    @Override
    public void m_7788_() {
        if (!generator.hasFuel() || generator.isBeingDestroyed() || generator.m_58901_()) {
            this.m_119609_();
        }
    }
}
