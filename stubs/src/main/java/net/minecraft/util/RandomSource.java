// Stand-in for Minecraft 1.20.1 (random numbers), written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * The game's create returns its own generator class, not a wrapped java.util.Random.
     */
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }

    int m_188503_(int bound);
    float m_188501_();
    double m_188500_();
    double m_188583_();
    void m_188584_(long seed);

    /** java.util.Random under the game's names. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) { this.random = random; }

        public int m_188503_(int bound) { return random.nextInt(bound); }
        public float m_188501_() { return random.nextFloat(); }
        public double m_188500_() { return random.nextDouble(); }
        public double m_188583_() { return random.nextGaussian(); }
        public void m_188584_(long seed) { random.setSeed(seed); }
    }
}
