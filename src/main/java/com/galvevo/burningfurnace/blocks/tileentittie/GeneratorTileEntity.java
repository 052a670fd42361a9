package com.galvevo.burningfurnace.blocks.tileentittie;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.container.GeneratorContainer;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.sounds.GeneratorSound;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Block entity behind the generator, holding a one-slot inventory. On the server each tick it
 * burns down fuel, pulls fuel items from the slot, can be struck by lightning in rain and arms an
 * adjacent smoker to explode. On the client it only starts and stops the running sound.
 */
public class GeneratorTileEntity extends TileEntity implements IInventory, INamedContainerProvider, ITickableTileEntity {
    /**
     * Single slot; consumeFuel only ever reads slot 0.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /**
     * Keys are smoker positions and values are the ticks left before the blast. Only kept in
     * memory and not written by the save method, so countdowns restart after a reload.
     */
    private final Map<BlockPos, Integer> smokersToExplode = new HashMap<>(); // Smokers candidates to explode.
    private ItemStack item = ItemStack.field_190927_a;
    /**
     * consumeFuel tests headroom against a literal 100 rather than this constant, so both have to
     * change together.
     */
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
    private GeneratorSound sound;



    public GeneratorTileEntity() {
        super(ModTileEntities.GENERATOR.get());
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        // Keys written here must match the ones read back in func_230337_a_.
        compound.func_218657_a("Inventory", ItemStackHelper.func_191281_a(new CompoundNBT(), this.inventory, false));
        compound.func_218657_a("Item", this.item.func_77955_b(new CompoundNBT()));
        compound.func_74768_a("CurrentFuel", this.currentFuel);
        // Written only while bound. The read side leaves the field untouched when the key is
        // absent, so an unbound save does not clear an existing binding.
        if (boundFurnacePos != null) {
            compound.func_74772_a("BoundFurnacePos", boundFurnacePos.func_218275_a());
        }
        return compound;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        ItemStackHelper.func_191283_b(compound.func_74775_l("Inventory"), this.inventory);
        this.item = ItemStack.func_199557_a(compound.func_74775_l("Item"));
        this.currentFuel = compound.func_74762_e("CurrentFuel");
        if (compound.func_74764_b("BoundFurnacePos")) {
            boundFurnacePos = BlockPos.func_218283_e(compound.func_74763_f("BoundFurnacePos"));
        }
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        this.func_189515_b(nbtTag);
        // The packet carries the full saved data, so the client receives fuel and the bound
        // furnace as well as the inventory.
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, nbtTag);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // The client applies the packet through the same read path used for loading.
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        // The initial sync tag is the full saved data, matching the update packet.
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        this.func_230337_a_(state, tag);
    }

    @Override
    public int func_70302_i_() {
        return inventory.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : inventory) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return inventory.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        // Compares identity with the shared empty constant. Any other empty instance goes on to
        // the split path.
        if (stack != ItemStack.field_190927_a) {
            // When count covers the whole stack the slot is emptied and the original stack
            // returned. Otherwise count items are split off and the remainder stays in the slot.
            if (stack.func_190916_E() <= count) {
                func_70299_a(index, ItemStack.field_190927_a);
            } else {
                stack = stack.func_77979_a(count);
                if (stack.func_190916_E() == 0) {
                    func_70299_a(index, ItemStack.field_190927_a);
                }
            }
        }
        return stack;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        if (!stack.func_190926_b()) {
            func_70299_a(index, ItemStack.field_190927_a);
        }
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        inventory.set(index, stack);
    }

    /**
     * Takes at most one item per call from slot 0, and only when its whole value fits under 100.
     * The first item type adds 10 and BURNED_FOOD_POWDER adds 5. For example, at 92 the 10-item is
     * refused but the powder is accepted, giving 97, so this path never pushes fuel past 100.
     */
    private void consumeFuel() {
        if (field_145850_b == null) return;

        ItemStack stack = func_70301_a(0);

        if (stack.func_77973_b() == Items.field_151016_H && 100 - currentFuel >= 10) {
            currentFuel += 10;
            stack.func_190918_g(1);
            field_145850_b.func_195593_d(field_174879_c, this.func_195044_w().func_177230_c());
            func_70296_d();
            // The packet is sent only from the server side.
            if (!field_145850_b.field_72995_K) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel));
            }
        } else if (stack.func_77973_b() == PowderAndFuelItems.BURNED_FOOD_POWDER.get() && 100 - currentFuel >= 5) {
            currentFuel += 5;
            stack.func_190918_g(1);
            field_145850_b.func_195593_d(field_174879_c, this.func_195044_w().func_177230_c());
            func_70296_d();
            if (!field_145850_b.field_72995_K) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel));
            }
        }
    }

    /**
     * Stores the value as given with no range check.
     */
    public void setCurrentFuel(int fuel) {
        this.currentFuel = fuel;
        if (field_145850_b != null) {
            field_145850_b.func_195593_d(this.field_174879_c, this.func_195044_w().func_177230_c());
        }
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        inventory.clear();
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("container.burningfurnace.generator");
    }

    @Override
    public Container createMenu(int id, PlayerInventory playerInventory, PlayerEntity player) {
        return new GeneratorContainer(id, playerInventory, this);
    }

    /**
     * The server side runs everything below; the client side only drives the sound.
     */
    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null) return;

        if (!field_145850_b.field_72995_K) {
            decayTickCount++;
            consumeTickCount++;

            // The block above the generator is used for the rain and sky checks and as the
            // lightning target.
            BlockPos currentPos = this.func_174877_v().func_177984_a();
            Random random = new Random();

            // Fraction of the current day elapsed.
            double dayFraction = (field_145850_b.func_72820_D() % 24000) / 24000.0;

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
            boolean isCurrentlyRaining = field_145850_b.func_175727_C(currentPos);

            // Update raining state
            if (isCurrentlyRaining && !wasRaining) {
                // Set only when rain begins, so the value is stale between showers.
                rainStartTick = field_145850_b.func_72820_D(); // Record when the rain started
            }
            wasRaining = isCurrentlyRaining;

            if (isCurrentlyRaining) {
                // Calculate how long it has been raining (in ticks)
                long rainingDuration = (field_145850_b.func_72820_D() - rainStartTick) % 24000;
                // Taken modulo 24000, so the bonus drops back to 0 after a full day of rain. For
                // example, 12000 ticks of rain gives 0.5, adding 0.025 to the chance.
                double rainDurationFactor = (double) rainingDuration / 24000.0;

                // Increase lightning chance based on rain duration (here it's 5%).
                lightningChance += rainDurationFactor * 0.05;
            }

            // Check if lightning can strike
            if (field_145850_b.func_226660_f_(currentPos) && isCurrentlyRaining) {
                // A per-tick roll, made only where the sky is visible and it is raining.
                if (random.nextDouble() < lightningChance) {
                    LightningBoltEntity lightning = EntityType.field_200728_aG.func_200721_a(field_145850_b);
                    if (lightning != null) {
                        lightning.func_233576_c_(Vector3d.func_237492_c_(currentPos));
                        field_145850_b.func_217376_c(lightning);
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
                field_145850_b.func_195593_d(field_174879_c, this.func_195044_w().func_177230_c());
                func_70296_d();

                // Send update packet.
                PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel));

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
                BlockPos smokerPos = getNearbySmoker(field_145850_b, field_174879_c);
                // getNearbySmoker returns only the first match, so one smoker is handled per tick.
                if (smokerPos != null && ModConfiguration.EXPLOSIVE_SMOKER.get()) {
                    // Check explosion condition: Smoker with a solid block less than 4 blocks higher.
                    if (isSolidAbove(field_145850_b, smokerPos, 1, 3)) {
                        // Initialize explosion timer if not present (110 ticks)
                        smokersToExplode.putIfAbsent(smokerPos, 110);

                        // Decrement explosion timer.
                        int newValue = smokersToExplode.get(smokerPos) - 1;
                        smokersToExplode.put(smokerPos, newValue);

                        // Order of steps: the generator is set to air first, then a power-7 blast
                        // goes off at the smoker, then the smoker is set to air.
                        if (newValue <= 0) {
                            // Remove the generator and trigger explosion.
                            removeGenerator(field_174879_c);
                            field_145850_b.func_217385_a(null, smokerPos.func_177958_n(), smokerPos.func_177956_o(), smokerPos.func_177952_p(), 7.0F, Explosion.Mode.BREAK);
                            field_145850_b.func_180501_a(smokerPos, Blocks.field_150350_a.func_176223_P(), 3);
                            // Remove the smoker from candidates to explode.
                            smokersToExplode.remove(smokerPos);
                        } else if (newValue % 20 == 0) {
                            // Play explosion warning sound at 1-second intervals
                            field_145850_b.func_184133_a(null, smokerPos, SoundEvents.field_187895_gX,
                                    SoundCategory.BLOCKS, 1.0F, 1.0F);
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
        if (field_145850_b == null) return;

        // Remove the generator block.
        field_145850_b.func_175655_b(this.field_174879_c, false);

        // Create an explosion.
        field_145850_b.func_217385_a(null, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), 3.0F, Explosion.Mode.BREAK);

        // Randomly place fire blocks nearby
        int range = 4; // Range for fire placement
        int flameCount = 7; // Number of flames to place

        Random random = field_145850_b.func_201674_k();

        for (int i = 0; i < flameCount; i++) {
            boolean isFirePlaced = false;
            // Redraws with no attempt limit until it finds a non-air block with air above it,
            // within offsets -4..4 on each axis.
            while (!isFirePlaced) {
                // Generate random offsets in a 3D space
                int x = random.nextInt(2 * range + 1) - range;
                int y = random.nextInt(2 * range + 1) - range;
                int z = random.nextInt(2 * range + 1) - range;

                BlockPos firePos = this.field_174879_c.func_177982_a(x, y, z);

                // Check that the block is not air
                if (!field_145850_b.func_175623_d(firePos)) {
                    BlockPos aboveFirePos = firePos.func_177984_a(); // Position above the block
                    if (field_145850_b.func_175623_d(aboveFirePos)) { // Ensure the space above is empty
                        field_145850_b.func_175656_a(aboveFirePos, Blocks.field_150480_ab.func_176223_P());
                        isFirePlaced = true;
                    }
                }
            }
        }
    }

    private void removeGenerator(BlockPos pos) {
        if (field_145850_b != null) {
            field_145850_b.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        }
    }

    private BlockPos getNearbySmoker(World world, BlockPos pos) {
        // Scans the 3x3x3 cube around the generator, including its own position.
        for (BlockPos nearbyPos : BlockPos.func_218278_a(pos.func_177982_a(-1, -1, -1), pos.func_177982_a(1, 1, 1))) {
            BlockState state = world.func_180495_p(nearbyPos);
            if (state.func_177230_c() == Blocks.field_222423_lL) {
                return nearbyPos;
            }
        }
        return null;
    }

    /**
     * min and max are inclusive; with 1 and 3 the three blocks directly above are checked.
     */
    private boolean isSolidAbove(World world, BlockPos pos, int min, int max) {
        for (int i = min; i <= max; i++) {
            if (world.func_180495_p(pos.func_177981_b(i)).func_185904_a().func_76220_a()) {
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
    private void handleSound() {
        if (hasFuel() && sound == null) {
            sound = new GeneratorSound(this);
            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        } else if (!hasFuel() && sound != null) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
            sound = null;
        }
    }

    /**
     * Separate from the inventory slot and saved under "Item".
     */
    public void setItem(ItemStack item) {
        this.item = item;
        this.func_70296_d();
    }

    // Retrieves the position of the associated furnace.
    public BlockPos getBoundFurnacePos() {
        return boundFurnacePos;
    }

    // Sets the position of the associated furnace
    public void setBoundFurnacePos(BlockPos pos) {
        this.boundFurnacePos = pos;
        this.func_70296_d(); // Mark the TileEntity as dirty to ensure data persistence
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
