// Stand-in for Minecraft 1.20.1 (the pig: an animal that drops raw porkchop), written from the mod's calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7625_(DamageSource source, boolean hitByPlayer) {
        m_19983_(new ItemStack(Items.f_42485_, 1 + f_19796_.m_188503_(3)));
    }
}
