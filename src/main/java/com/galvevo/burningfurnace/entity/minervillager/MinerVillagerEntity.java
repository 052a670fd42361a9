/*
 * A PathfinderMob whose behaviour comes from four goals in priority order. It is drawn toward a
 * player holding the item matched by the Ingredient, otherwise wanders at speed 0.6, and looks at
 * players within 8 blocks or around at random. createAttributes supplies the attribute builder
 * that ModEntityTypes registers for this type.
 */
package com.galvevo.burningfurnace.entity.minervillager;

import com.galvevo.burningfurnace.entity.minervillager.proprities.goals.DangTemptGoal;
import com.galvevo.burningfurnace.entity.minervillager.proprities.goals.RandomWalkingGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

/**
 * The miner villager: it wanders, and a diamond held out of reach makes it throw primed TNT.
 */
public class MinerVillagerEntity extends PathfinderMob {

    public MinerVillagerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base builder of Mob.m_21552_ and sets two attributes, to 20.0 and to
        // 0.5.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.5D);
    }

    @Override
    protected void m_8099_() {
        // The goal selector prefers lower priority numbers, so the tempt goal at 1 takes over from
        // the wandering goal at 2 whenever it can run.
        this.f_21345_.m_25352_(1, new DangTemptGoal(this, 0.6D, Ingredient.m_43929_(Items.f_42415_), false));
        this.f_21345_.m_25352_(2, new RandomWalkingGoal(this, 0.6D));
        // 8.0F is the distance within which a player is looked at.
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }
}
