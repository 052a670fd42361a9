package com.galvevo.burningfurnace.blocks.blockentities;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.sounds.GeneratorSound;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Block entity behind the generator, holding a one-slot inventory. On the server each tick it
 * burns down fuel, pulls fuel items from the slot, can be struck by lightning in rain and arms an
 * adjacent smoker to explode. On the client it only starts and stops the running sound.
 */
public class GeneratorBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final Component TITLE = Component.m_237115_("container.burningfurnace.generator");
    /**
     * Single slot; consumeFuel only ever reads slot 0.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /**
     * Keys are smoker positions and values are the ticks left before the blast. Only kept in
     * memory and not written by the save method, so countdowns restart after a reload.
     */
    private final Map<BlockPos, Integer> smokersToExplode = new HashMap<>(); // Smokers candidates to explode.
    private ItemStack item = ItemStack.f_41583_;
    private static final int MAX_FUEL = 100;
    private int currentFuel = 0;
    private int decayTickCount = 0;
    private int consumeTickCount = 0;
    /**
     * -1 means no sound has been played yet; this class only stores it for callers.
     */
    private long lastSoundPlayedTick = -1;
    private boolean wasRaining = false; // Track if it was raining last tick.
    private long rainStartTick = 0; // When did it start raining.
    private BlockPos boundFurnacePos = null; // Position of the furnace bound to the generator.
    private boolean boundFurnaceWasLit = false; // Lit state of the bound furnace when it was bound.
    private boolean beingDestroyed = false;
    private GeneratorSound sound;



    public GeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.GENERATOR.get(), pos, state);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // Keys written here must match the ones read back in m_142466_.
        compound.m_128365_("Inventory", ContainerHelper.m_18976_(new CompoundTag(), this.inventory, false));
        compound.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        compound.m_128405_("CurrentFuel", this.currentFuel);
        // Written only while bound. The read side leaves the field untouched when the key is
        // absent, so an unbound save does not clear an existing binding.
        if (boundFurnacePos != null) {
            compound.m_128356_("BoundFurnacePos", boundFurnacePos.m_121878_());
            compound.m_128379_("BoundFurnaceWasLit", boundFurnaceWasLit);
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        ContainerHelper.m_18980_(compound.m_128469_("Inventory"), this.inventory);
        this.item = ItemStack.m_41712_(compound.m_128469_("Item"));
        this.currentFuel = compound.m_128451_("CurrentFuel");
        if (compound.m_128441_("BoundFurnacePos")) {
            boundFurnacePos = BlockPos.m_122022_(compound.m_128454_("BoundFurnacePos"));
            boundFurnaceWasLit = compound.m_128471_("BoundFurnaceWasLit");
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        CompoundTag nbtTag = new CompoundTag();
        this.m_183515_(nbtTag);
        // The packet carries the full saved data, so the client receives fuel and the bound
        // furnace as well as the inventory.
        return ClientboundBlockEntityDataPacket.m_195642_(this, blockEntity -> nbtTag);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // The client applies the packet through the same read path used for loading.
        this.m_142466_(pkt.m_131708_());
    }

    @Override
    public CompoundTag m_5995_() {
        // The initial sync tag is the full saved data, matching the update packet.
        return this.m_187482_();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Override
    public int m_6643_() {
        return inventory.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : inventory) {
            if (!stack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return inventory.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = m_8020_(index);
        // Compares identity with the shared empty constant. Any other empty instance goes on to
        // the split path.
        if (stack != ItemStack.f_41583_) {
            // When count covers the whole stack the slot is emptied and the original stack
            // returned. Otherwise count items are split off and the remainder stays in the slot.
            if (stack.m_41613_() <= count) {
                m_6836_(index, ItemStack.f_41583_);
            } else {
                stack = stack.m_41620_(count);
                if (stack.m_41613_() == 0) {
                    m_6836_(index, ItemStack.f_41583_);
                }
            }
        }
        return stack;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        if (!stack.m_41619_()) {
            m_6836_(index, ItemStack.f_41583_);
        }
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        inventory.set(index, stack);
    }

    /**
     * Takes at most one item per call from slot 0, and only when its whole value fits under 100.
     * The first item type adds 10 and BURNED_FOOD_POWDER adds 5. For example, at 92 the 10-item is
     * refused but the powder is accepted, giving 97, so this path never pushes fuel past 100.
     */
    private void consumeFuel() {
        if (level == null) return;

        ItemStack stack = m_8020_(0);

        if (stack.m_41720_() == Items.f_42403_ && MAX_FUEL - currentFuel >= 10) {
            currentFuel += 10;
            stack.m_41774_(1);
            level.m_46672_(worldPosition, this.m_58900_().m_60734_());
            m_6596_();
            // The packet is sent only from the server side.
            if (!level.f_46443_) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(worldPosition, currentFuel));
            }
        } else if (stack.m_41720_() == PowderAndFuelItems.BURNED_FOOD_POWDER.get() && MAX_FUEL - currentFuel >= 5) {
            currentFuel += 5;
            stack.m_41774_(1);
            level.m_46672_(worldPosition, this.m_58900_().m_60734_());
            m_6596_();
            if (!level.f_46443_) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(worldPosition, currentFuel));
            }
        }
    }

    /**
     * Stores the value as given with no range check.
     */
    public void setCurrentFuel(int fuel) {
        this.currentFuel = fuel;
        if (level != null) {
            level.m_46672_(this.worldPosition, this.m_58900_().m_60734_());
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        inventory.clear();
    }

    @Override
    public Component m_5446_() {
        return TITLE;
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new GeneratorMenu(id, playerInventory, this);
    }

    /**
     * The server side runs everything below; the client side only drives the sound.
     */
    public void tick() {
        if (this.level == null) return;

        if (!level.f_46443_) {
            decayTickCount++;
            consumeTickCount++;

            // The block above the generator is used for the rain and sky checks and as the
            // lightning target.
            BlockPos abovePos = this.m_58899_().m_7494_();
            Random random = new Random();

            // Fraction of the current day elapsed.
            double dayFraction = (level.m_46468_() % 24000) / 24000.0;

            // Probability of lightning strike.
            double startChance = 0.00001;  // Base probability (1 in 100,000)
            // Chance rises linearly over the day: at dayFraction 0.5 it is 0.00001 + 0.00007 * 0.5
            // = 0.000045 per tick.
            double endChance = 0.00008;    // End-of-day probability (8 times larger).

            // Check if the generator has fuel.
            if (hasFuel()) {
                // While fueled the range becomes 0.001 to 0.008, so the midday value is 0.0045.
                startChance *= 100;  // If generator active: multiply by 100
                endChance *= 100;
            }

            // Calculate the lightning chance for the current time of day
            double lightningChance = startChance + (endChance - startChance) * dayFraction;

            // Check if it's raining
            boolean isCurrentlyRaining = level.m_46758_(abovePos);

            // Update raining state
            if (isCurrentlyRaining && !wasRaining) {
                // Set only when rain begins, so the value is stale between showers.
                rainStartTick = level.m_46468_(); // Record when the rain started
            }
            wasRaining = isCurrentlyRaining;

            if (isCurrentlyRaining) {
                // Calculate how long it has been raining (in ticks)
                long rainingDuration = (level.m_46468_() - rainStartTick) % 24000;
                // Taken modulo 24000, so the bonus drops back to 0 after a full day of rain. For
                // example, 12000 ticks of rain gives 0.5, adding 0.025 to the chance.
                double rainDurationFactor = rainingDuration / 24000.0;

                // Increase lightning chance based on rain duration (here it's 5%).
                lightningChance += rainDurationFactor * 0.05;
            }

            // Check if lightning can strike
            if (level.m_45527_(abovePos) && isCurrentlyRaining) {
                // A per-tick roll, made only where the sky is visible and it is raining.
                if (random.nextDouble() < lightningChance) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
                    if (lightning != null) {
                        lightning.m_146884_(Vec3.m_82539_(abovePos));
                        level.m_7967_(lightning);
                        // The rest of this tick still runs on this object after the block is gone.
                        handleLightningStrike();
                    }
                }
            }

            // Reduce the fuel gauge every 10 ticks.
            if (decayTickCount >= 10) {
                // Fuel never goes below 0. At 1 point per 10 ticks a full 100 lasts 1000 ticks.
                if (currentFuel >= 1) {
                    currentFuel -= 1;
                } else {
                    currentFuel = 0;
                }
                // Sync and save happen every 10 ticks, even when fuel is already 0.
                level.m_46672_(worldPosition, this.m_58900_().m_60734_());
                m_6596_();

                // Send update packet.
                PacketHandler.sendToAll(new UpdateGeneratorPacket(worldPosition, currentFuel));

                decayTickCount = 0;
            }

            // Consume fuel every 20 ticks.
            if (consumeTickCount >= 20) {
                // At most one item is taken per 20 ticks. Decay removes 2 in that time, so a
                // 10-item gives a net +8.
                consumeFuel();
                consumeTickCount = 0;
            }

            // If the generator has the fuel to run:
            if (hasFuel()) {
                // Check if a smoker is next to the generator. If yes explode the smoker and the generator.
                BlockPos smokerPos = getNearbySmoker(level, worldPosition);
                // getNearbySmoker returns only the first match, so one smoker is handled per tick.
                if (smokerPos != null && ModConfiguration.EXPLOSIVE_SMOKER.get() && ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) {
                    // Check explosion condition: Smoker with a solid block less than 4 blocks higher.
                    if (isSolidAbove(level, smokerPos, 1, 3)) {
                        // Initialize explosion timer if not present (110 ticks)
                        smokersToExplode.putIfAbsent(smokerPos, 110);

                        // Decrement explosion timer.
                        int newValue = smokersToExplode.get(smokerPos) - 1;
                        smokersToExplode.put(smokerPos, newValue);

                        // Order of steps: the generator is set to air first, then a power-7 blast
                        // goes off at the smoker, then the smoker is set to air.
                        if (newValue <= 0) {
                            // Remove the generator and trigger explosion.
                            removeGenerator(worldPosition);
                            level.m_46511_(null, smokerPos.m_123341_(), smokerPos.m_123342_(), smokerPos.m_123343_(), 7.0F, Explosion.BlockInteraction.BREAK);
                            level.m_7731_(smokerPos, Blocks.f_50016_.m_49966_(), 3);
                            // Remove the smoker from candidates to explode.
                            smokersToExplode.remove(smokerPos);
                        } else if (newValue % 20 == 0) {
                            // Play explosion warning sound at 1-second intervals
                            level.m_5594_(null, smokerPos, SoundEvents.f_12637_,
                                    SoundSource.BLOCKS, 1.0F, 1.0F);
                        }
                    } else {
                        // Remove from the timer if conditions are not met
                        smokersToExplode.remove(smokerPos);
                    }
                }

            }
        } else {
            handleSound();
        }
    }

    /**
     * Removes the generator with false passed (no drops), makes a power-3 blast, then sets 7
     * fires.
     */
    private void handleLightningStrike() {
        if (level == null) return;

        // Remove the generator block.
        level.m_46961_(this.worldPosition, false);

        // Create an explosion.
        level.m_46511_(null, this.worldPosition.m_123341_(), this.worldPosition.m_123342_(), this.worldPosition.m_123343_(), 3.0F, Explosion.BlockInteraction.BREAK);

        // Randomly place fire blocks nearby
        int range = 4; // Range for fire placement
        int flameCount = 7; // Number of flames to place
        int maxAttempts = (2 * range + 1) * (2 * range + 1) * (2 * range + 1); // Draws per flame: one per spot of the cube

        RandomSource random = level.m_213780_();

        for (int i = 0; i < flameCount; i++) {
            boolean isFirePlaced = false;
            // Redraws until it finds a non-air block with air above it, within offsets -4..4 on
            // each axis, and gives that flame up after maxAttempts draws.
            for (int attempt = 0; !isFirePlaced && attempt < maxAttempts; attempt++) {
                // Generate random offsets in a 3D space
                int x = random.m_188503_(2 * range + 1) - range;
                int y = random.m_188503_(2 * range + 1) - range;
                int z = random.m_188503_(2 * range + 1) - range;

                BlockPos firePos = this.worldPosition.m_7918_(x, y, z);

                // Check that the block is not air
                if (!level.m_46859_(firePos)) {
                    BlockPos aboveFirePos = firePos.m_7494_(); // Position above the block
                    if (level.m_46859_(aboveFirePos)) { // Ensure the space above is empty
                        level.m_46597_(aboveFirePos, Blocks.f_50083_.m_49966_());
                        isFirePlaced = true;
                    }
                }
            }
        }
    }

    private void removeGenerator(BlockPos pos) {
        if (level != null) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private BlockPos getNearbySmoker(Level world, BlockPos pos) {
        // Scans the 3x3x3 cube around the generator, including its own position.
        for (BlockPos nearbyPos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            BlockState state = world.m_8055_(nearbyPos);
            if (state.m_60734_() == Blocks.f_50619_) {
                return nearbyPos;
            }
        }
        return null;
    }

    /**
     * min and max are inclusive; with 1 and 3 the three blocks directly above are checked.
     */
    private boolean isSolidAbove(Level world, BlockPos pos, int min, int max) {
        for (int i = min; i <= max; i++) {
            if (world.m_8055_(pos.m_6630_(i)).m_280296_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sound field prevents a second instance from starting; the sound stops once fuel reaches
     * 0.
     */
    @OnlyIn(Dist.CLIENT)
    public void handleSound() {
        if (hasFuel() && sound == null) {
            sound = new GeneratorSound(this);
            Minecraft.m_91087_().m_91106_().m_120367_(sound);
        } else if (!hasFuel() && sound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
            sound = null;
        }
    }

    /**
     * Separate from the inventory slot and saved under "Item".
     */
    public void setItem(ItemStack item) {
        this.item = item;
        this.m_6596_();
    }

    // Retrieves the position of the associated furnace.
    public BlockPos getBoundFurnacePos() {
        return boundFurnacePos;
    }

    // Sets the position of the associated furnace
    public void setBoundFurnacePos(BlockPos pos) {
        this.boundFurnacePos = pos;
        this.m_6596_(); // Mark the TileEntity as dirty to ensure data persistence
    }

    // Lit state the bound furnace had when it was bound, given back when the generator goes.
    public boolean getBoundFurnaceWasLit() {
        return boundFurnaceWasLit;
    }

    public void setBoundFurnaceWasLit(boolean wasLit) {
        this.boundFurnaceWasLit = wasLit;
        this.m_6596_();
    }

    public boolean isBeingDestroyed() {
        return beingDestroyed;
    }

    public void setBeingDestroyed(boolean beingDestroyed) {
        this.beingDestroyed = beingDestroyed;
    }

    /**
     * Called as the block is removed: the server drops the slot's items, the client ends the sound.
     */
    public void onBlockDestroyed() {
        if (level == null) return;
        if (!level.f_46443_) {
            Containers.m_19002_(level, worldPosition, this);
        } else if (sound != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
            sound = null;
        }
    }

    public ItemStack getItem() {
        return item;
    }

    public void setLastSoundPlayedTick(long lastSoundPlayedTick) {
        this.lastSoundPlayedTick = lastSoundPlayedTick;
    }

    public long getLastSoundPlayedTick() {
        return lastSoundPlayedTick;
    }

    public boolean hasFuel() {
        return currentFuel > 0;
    }

    public int getCurrentFuel() {
        return currentFuel;
    }

    public int getMaxFuel() {
        return MAX_FUEL;
    }
}
