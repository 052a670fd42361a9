// Stand-in for Minecraft 1.20.1 (anything that moves in a level), written from the mod's calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    public Level f_19853_;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private boolean onGround;
    private boolean shiftKeyDown;
    private boolean removed;
    public boolean f_19864_;
    public int f_19802_;
    private int airSupply;
    private UUID uuid = UUID.randomUUID();
    @Nullable
    private CompoundTag persistentData;
    @Nullable
    private Collection<ItemEntity> captureDrops;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.airSupply = m_6062_();
    }

    public Level m_9236_() {
        return f_19853_;
    }

    public void m_8119_() {
        m_6075_();
    }

    public void m_6075_() {
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The pitch argument is ignored here, while Minecraft's moveTo also stores it as the entity's
     * x rotation.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_20192_() {
        return type.m_20679_() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public AABB m_20191_() {
        double half = type.m_20678_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.m_20679_(), z + half);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public int m_20146_() {
        return airSupply;
    }

    public void m_20301_(int airSupply) {
        this.airSupply = airSupply;
    }

    public int m_6062_() {
        return 300;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Any fluid in the block at the entity's position counts, lava included, unlike Minecraft,
     * which tracks water contact from fluid heights each tick and ignores lava.
     */
    public boolean m_20069_() {
        return !f_19853_.m_6425_(m_20183_()).m_76178_();
    }

    /**
     * Likewise any fluid at eye level counts as being under water here, where Minecraft checks for
     * water only.
     */
    public boolean m_5842_() {
        return !f_19853_.m_6425_(BlockPos.m_274561_(x, m_20188_(), z)).m_76178_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return f_19853_.m_269111_();
    }

    public void m_146870_() {
        this.removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        return m_5552_(stack, 0.0F);
    }

    @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        item.m_32060_();
        if (captureDrops != null) {
            captureDrops.add(item);
        } else {
            f_19853_.m_7967_(item);
        }
        return item;
    }

    @Nullable
    public Collection<ItemEntity> captureDrops(@Nullable Collection<ItemEntity> value) {
        Collection<ItemEntity> previous = captureDrops;
        captureDrops = value;
        return previous;
    }

    /**
     * Only landing on a block below is checked: sideways and upward motion pass through blocks,
     * unlike Minecraft's move, which collides on every axis.
     */
    protected void moveBy(Vec3 motion) {
        double nx = x + motion.f_82479_;
        double ny = y + motion.f_82480_;
        double nz = z + motion.f_82481_;
        onGround = false;
        if (motion.f_82480_ <= 0) {
            int below = (int) Math.floor(ny - 1.0E-6);
            if (y >= below + 1 - 1.0E-6 && blocksMovement(BlockPos.m_274561_(nx, below, nz))) {
                ny = below + 1;
                onGround = true;
                deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
            }
        }
        m_6034_(nx, ny, nz);
    }

    private boolean blocksMovement(BlockPos pos) {
        BlockState state = f_19853_.m_8055_(pos);
        return !state.m_60795_() && state.m_60815_();
    }
}
