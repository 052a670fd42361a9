/*
 * Groups three harmful effects of rising severity. The first only sets a category and colour. The
 * second, on the server, rolls once per application for each player a chance of f_19604_ and a
 * separate chance of death. The third counts 100 world ticks from its first server tick on a
 * non-creative entity and then kills it, playing a sound every 20 ticks after tick 40. Effects 2
 * and 3 keep per-entity state keyed by UUID in instance fields, filled in m_6742_ and cleared in
 * m_6386_, because one effect object serves every entity.
 */
package com.galvevo.burningfurnace.effects;

import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.mixins.IDamageSourcesMixin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SoulBurnedEffects {
    public static class SoulBurnedEffect1 extends MobEffect {

        public SoulBurnedEffect1() {
            super(MobEffectCategory.HARMFUL, 49087);
        }
    }

    public static class SoulBurnedEffect2 extends MobEffect {
        /**
         * UUIDs of players already rolled for the current application; add returning false is what
         * blocks a second roll.
         */
        private final Set<UUID> entitiesRolled = new HashSet<>();

        public SoulBurnedEffect2() {
            super(MobEffectCategory.HARMFUL, 65535);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            // Runs once per application to each player, on the server (its client copy has the same
            // UUID): two independent rolls, a 20% chance of f_19604_ for 200 ticks and a 5% chance
            // of death.
            if (!entity.m_9236_().f_46443_ && entity instanceof Player && entitiesRolled.add(entity.m_20148_())) {
                if (Math.random() < 0.2) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
                }

                // A separate Math.random call, so death can happen with or without the first
                // effect; both together occur about 1% of the time (0.2 * 0.05).
                if (Math.random() < 0.05) {
                    killEntity(entity);
                }
            }
        }

        @Override
        public void m_6386_(LivingEntity entityLivingBaseIn, AttributeMap attributeMapIn, int amplifier) {
            super.m_6386_(entityLivingBaseIn, attributeMapIn, amplifier);
            // A later application rolls again.
            entitiesRolled.remove(entityLivingBaseIn.m_20148_());
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            // Shared by every entity: the once-per-application check is in m_6742_.
            return true;
        }

        private void killEntity(LivingEntity entity) {
            Level world = entity.m_9236_();
            IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();
            DamageSource soul = mixin.invokeSource(ModDamageSource.SOUL);
            // Deals the largest float amount under the soul damage type.
            entity.m_6469_(soul, Float.MAX_VALUE);
        }
    }

    public static class SoulBurnedEffect3 extends MobEffect {
        private static final long TICKS_BEFORE_EXECUTION = 100;
        private static final long TICK_INTERVAL_FOR_SOUND = 20;
        /**
         * World time of the first server tick seen for each entity, kept until m_6386_ removes it.
         */
        private final Map<UUID, Long> entityEffectStartTimes = new HashMap<>();

        public SoulBurnedEffect3() {
            super(MobEffectCategory.HARMFUL, 35723);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            // Client-side ticks return at once, so the map is only filled and read on the server.
            if (entity.m_9236_().f_46443_) return;

            // Check if the entity is a player and in Creative mode
            if (entity instanceof Player && ((Player) entity).m_7500_()) return;

            long worldTime = entity.m_9236_().m_46467_();
            UUID entityUUID = entity.m_20148_();

            // putIfAbsent records the start only on the first tick and later ticks measure from
            // it; e.g. a start at 1000 gives 60 at time 1060, which plays a sound, and 100 at
            // 1100, which kills.
            entityEffectStartTimes.putIfAbsent(entityUUID, worldTime);
            long ticksSinceEffectStart = worldTime - entityEffectStartTimes.get(entityUUID);

            if (ticksSinceEffectStart >= TICKS_BEFORE_EXECUTION) {
                killEntity(entity);
                entity.m_21195_(this);
            } else if (ticksSinceEffectStart > 40 && ticksSinceEffectStart % TICK_INTERVAL_FOR_SOUND == 0 && entity instanceof Player player) {
                player.m_9236_().
                        m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12215_.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }

        @Override
        public void m_6386_(LivingEntity entityLivingBaseIn, AttributeMap attributeMapIn, int amplifier) {
            super.m_6386_(entityLivingBaseIn, attributeMapIn, amplifier);
            // Clearing the start time lets a later application begin a fresh 100-tick count.
            entityEffectStartTimes.remove(entityLivingBaseIn.m_20148_());
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            // Runs every tick, since the timing is decided by the elapsed-time check in m_6742_.
            return true;
        }

        private void killEntity(LivingEntity entity) {
            Level world = entity.m_9236_();
            IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();
            DamageSource soul = mixin.invokeSource(ModDamageSource.SOUL);
            entity.m_6469_(soul, Float.MAX_VALUE);
        }
    }
}
