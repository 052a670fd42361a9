/*
 * Defines a harmful effect that periodically damages players whose health is above 2, using the
 * burned damage type. m_6584_ picks the tick interval from the amplifier and m_6742_ picks the
 * matching damage, so both must treat amplifier 0 the same way.
 */
package com.galvevo.burningfurnace.effects;

import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.mixins.IDamageSourcesMixin;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BurnedEffect extends MobEffect {

    protected BurnedEffect() {
		super(MobEffectCategory.HARMFUL, 10235904);
	}

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        Level world = entity.m_9236_();
        IDamageSourcesMixin mixin = (IDamageSourcesMixin) world.m_269111_();
        DamageSource damageSource = mixin.invokeSource(ModDamageSource.BURNED);
        // Taken from this entity's own amplifier, as the effect object is shared by every entity.
        // Amplifier 0 gives 1 damage every 40 ticks; anything higher gives 2 damage every 20.
        float damage = amplifier == 0 ? 1 : 2;

        // Non-players are never hurt, and a player at 2 health or less takes no hit, so this
        // effect alone does not push health below that line.
        if (entity instanceof Player && entity.m_21223_() > 2) {
            entity.m_6469_(damageSource, damage);
        }
    }

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// The test is on the remaining duration, e.g. 120 ticks left with amplifier 0 gives 120 %
		// 40 == 0 and fires, while 110 does not.
		int interval = amplifier == 0 ? 40 : 20;
		return duration % interval == 0;
	}

	/**
	 * Left empty, so m_19461_ does nothing for this effect.
	 */
	@Override
	public void m_19461_(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity entity, int amplifier, double health) {
	}

	@Override
	public boolean m_8093_() {
		return false;
	}
}
