// Stand-in for Minecraft 1.20.1 (an entity with health, effects, hands and death), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    protected float f_20898_;
    protected boolean f_20890_;
    public int f_20919_;
    @Nullable
    private DamageSource lastDamageSource;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * No Forge heal event is posted here; in Minecraft with Forge that event may change or cancel
     * the amount first.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) {
            m_8107_();
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (m_6084_() && m_5842_()) {
            m_20301_(m_20146_() - 1);
            if (m_20146_() == -20) {
                m_20301_(0);
                m_6469_(m_269291_().m_269063_(), 2.0F);
            }
        } else if (m_20146_() < m_6062_()) {
            m_20301_(Math.min(m_20146_() + 4, m_6062_()));
        }
        if (f_19802_ > 0) {
            --f_19802_;
        }
        if (m_21224_()) {
            ++f_20919_;
            if (f_20919_ >= 20 && !f_19853_.f_46443_ && !(this instanceof net.minecraft.world.entity.player.Player)) {
                m_146870_();
            }
        }
        if (!f_19853_.f_46443_) {
            tickEffects();
        }
    }

    private void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.m_19552_(this, () -> { }) && activeEffects.get(effect) == instance) {
                activeEffects.remove(effect);
                effect.m_6386_(this, attributes, instance.m_19564_());
            }
        }
    }

    public void m_8107_() {
        if (jumping) {
            Vec3 motion = m_20184_();
            if (m_20069_()) {
                m_20334_(motion.f_82479_, motion.f_82480_ + 0.04, motion.f_82481_);
            } else if (m_20096_()) {
                m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
            }
        }
        travel(Vec3.f_82478_);
    }

    /**
     * Input is ignored and drag is fixed, so block friction such as ice makes no difference here,
     * unlike Minecraft.
     */
    public void travel(Vec3 input) {
        boolean inWater = m_20069_();
        moveBy(m_20184_());
        Vec3 motion = m_20184_();
        double gravity = m_20096_() ? 0.0 : inWater ? 0.02 : 0.08;
        double drag = inWater ? 0.8 : m_20096_() ? 0.546 : 0.91;
        m_20334_(motion.f_82479_ * drag, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * drag);
    }

    public void m_6862_(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * No canBeAffected check or Forge effect events happen here, unlike Minecraft.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance present = activeEffects.get(instance.m_19544_());
        if (present == null) {
            activeEffects.put(instance.m_19544_(), instance);
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        return present.m_19558_(instance);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    public boolean m_6673_(DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Fire resistance is not checked and no Forge attack event is posted, unlike Minecraft.
        if (f_19853_.f_46443_ || m_6673_(source) || m_21224_()) {
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= f_20898_) {
                return false;
            }
            m_6475_(source, amount - f_20898_);
        } else {
            f_19802_ = 20;
            m_6475_(source, amount);
        }
        f_20898_ = amount;
        lastDamageSource = source;
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    /**
     * Damage comes straight off health here: Minecraft first lowers it for armor, resistance,
     * enchantments and absorption and posts Forge's hurt and damage events.
     */
    protected void m_6475_(DamageSource source, float amount) {
        m_21153_(health - amount);
    }

    @Nullable
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    /**
     * No Forge death event is posted and no loot table, equipment or experience drops happen here;
     * only items spawned during m_7625_ are captured for LivingDropsEvent.
     */
    public void m_6667_(DamageSource source) {
        if (f_20890_) {
            return;
        }
        f_20890_ = true;
        if (!f_19853_.f_46443_) {
            List<ItemEntity> drops = new ArrayList<>();
            captureDrops(drops);
            m_7625_(source, true);
            captureDrops(null);
            if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) {
                drops.forEach(f_19853_::m_7967_);
            }
        }
    }

    protected void m_7625_(DamageSource source, boolean hitByPlayer) {
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return handItems[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        handItems[hand.ordinal()] = stack;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_21190_(InteractionHand hand) {
        f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 0.8F, 1.0F);
    }
}
