/*
 * Block entity for a fuel generator with a one-slot inventory, a separately stored item and a fuel
 * level of 0 to 100 that drops by one every 10 ticks and refills from slot 0 every 20 ticks. On
 * the server, each tick may spawn lightning above the block in rain, refuels, and counts down a
 * nearby block toward an explosion. When the configuration allows, it also drives adjacent smokers
 * and blast furnaces. On the client, a tick only starts or stops a looping sound based on fuel.
 * Fuel changes reach clients through UpdateGeneratorPacket, and func_189515_b's full save data is
 * reused for the update packet and the update tag.
 */
package com.galvevo.burningfurnace.blocks.tileentitties;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.container.GeneratorContainer;
import com.galvevo.burningfurnace.events.CookingEventTrigger;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packetsevent.SignPacket;
import com.galvevo.burningfurnace.packets.packetsevent.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.sounds.GeneratorSound;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlastFurnaceBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SmokerBlock;
import net.minecraft.block.material.Material;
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
import net.minecraft.util.Direction;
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

public class GeneratorTileEntity extends TileEntity implements IInventory, INamedContainerProvider, ITickableTileEntity {

    /**
     * Single slot at index 0, which consumeFuel reads as the fuel source.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    /**
     * Remaining countdown ticks per tracked position; neither NBT method writes this map, so
     * countdowns start over after a reload.
     */
    private final Map<BlockPos, Integer> smokersToExplode = new HashMap<>();

    /**
     * A stack kept apart from the slot inventory; it is saved and loaded under the Item key but
     * not read by the tick logic.
     */
    private ItemStack item = ItemStack.field_190927_a;
    private static final int MAX_FUEL = 100;
    /**
     * consumeFuel's headroom checks keep this at or below MAX_FUEL and the decay step floors it at
     * 0, but setCurrentFuel and NBT loading accept any value.
     */
    private int currentFuel = 0;
    private int decayTickCount = 0;
    private int consumeTickCount = 0;
    /**
     * Holds the game time modulo 100 at which the blast furnace sound last played, or -1 before
     * the first; one value is shared by all adjacent furnaces.
     */
    private long lastSoundPlayedTick = -1;

    /**
     * Rain tracking is not saved, so the first rainy tick after a load counts as a rain start.
     */
    private boolean wasRaining = false;
    private long rainStartTick = 0;

    private GeneratorSound sound;


    public GeneratorTileEntity() {
        super(ModTileEntities.GENERATOR.get());
    }

    /**
     * Replaces the stored stack and then makes the same call used elsewhere in this class to
     * ensure changes are saved.
     */
    public void setItem(ItemStack item) {
        this.item = item;
        func_70296_d();
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Reads back the three keys written by func_189515_b, so the slot, the stored item and the
        // fuel level survive saving and syncing.
        ItemStackHelper.func_191283_b(nbt.func_74775_l("Inventory"), this.inventory);
        this.item = ItemStack.func_199557_a(nbt.func_74775_l("Item"));
        this.currentFuel = nbt.func_74762_e("CurrentFuel");
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_218657_a("Inventory", ItemStackHelper.func_191281_a(new CompoundNBT(), this.inventory, false));
        compound.func_218657_a("Item", this.item.func_77955_b(new CompoundNBT()));
        compound.func_74768_a("CurrentFuel", this.currentFuel); // Save current fuel level
        return compound;
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbtTag = new CompoundNBT();
        func_189515_b(nbtTag);
        return new SUpdateTileEntityPacket(this.field_174879_c, 1, nbtTag);
    }

    // Can be used to read NBT from the packet
    @Override
    public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
        func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return this.func_189515_b(new CompoundNBT());
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        this.func_230337_a_(state, tag);
    }

    @Override
    public int func_70302_i_() {
        return this.inventory.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack itemstack : this.inventory) {
            if (!itemstack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return this.inventory.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // If the slot holds no more than count, the slot is set to the empty constant and the
        // whole stack is returned; otherwise the stack returned by func_77979_a(count) is
        // returned, and the slot is cleared when the remaining stack's size is 0.
        ItemStack itemstack = this.func_70301_a(index);
        if (itemstack != ItemStack.field_190927_a) {
            if (itemstack.func_190916_E() <= count) {
                this.func_70299_a(index, ItemStack.field_190927_a);
            } else {
                itemstack = itemstack.func_77979_a(count);
                if (itemstack.func_190916_E() == 0) {
                    this.func_70299_a(index, ItemStack.field_190927_a);
                }
            }
        }
        return itemstack;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Returns the slot's stack and leaves the empty constant in the slot whenever the stack
        // was not empty.
        ItemStack itemstack = this.func_70301_a(index);
        if (!itemstack.func_190926_b()) {
            this.func_70299_a(index, ItemStack.field_190927_a);
        }
        return itemstack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.inventory.set(index, stack);
    }

    /**
     * Runs every 20 ticks from the server tick and accepts one unit only when the whole gain fits:
     * 10 for Items.field_151016_H, 5 for burned food powder. Example: at 92 fuel the 10-point item
     * is refused (8 free) but powder is taken, giving 97; at 96 neither fits.
     */
    private void consumeFuel() {
        ItemStack fuelStack = this.func_70301_a(0);
        if (fuelStack.func_77973_b() == Items.field_151016_H && (MAX_FUEL - currentFuel) >= 10) {
            currentFuel += 10;
            fuelStack.func_190918_g(1);
            field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c()); // Notify neighbors
            func_70296_d(); // Ensure changes are saved

            // Only the server broadcasts the new level, so clients do not echo it.
            if (!field_145850_b.field_72995_K) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel)); // Sync fuel level with clients
            }
        } else if (fuelStack.func_77973_b() == PowderAndFuelItems.BURNED_FOOD_POWDER.get() && (MAX_FUEL - currentFuel) >= 5) {
            currentFuel += 5;
            fuelStack.func_190918_g(1);
            field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c()); // Notify neighbors
            func_70296_d(); // Ensure changes are saved

            if (!field_145850_b.field_72995_K) {
                PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel)); // Sync fuel level with clients
            }
        }
    }

    /**
     * Sets the level without bounds, without the save call and without a broadcast; the null check
     * lets it run before the entity has a world.
     */
    public void setCurrentFuel(int currentFuel) {
        this.currentFuel = currentFuel;
        if (field_145850_b != null) {
            field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c()); // Notify neighbors
        }
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        this.inventory.clear();
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("container.burningfurnace.generator");
    }

    @Nullable
    @Override
    public Container createMenu(int id, PlayerInventory playerInventory, PlayerEntity player) {
        return new GeneratorContainer(id, playerInventory, this);
    }

    @Override
    public void func_73660_a() {
        // Every step down to the blast furnace loop runs on the server; the client branch only
        // manages sound.
        if (!field_145850_b.field_72995_K) { // Server-side
            decayTickCount++;
            consumeTickCount++;

            BlockPos pos = this.func_174877_v();
            BlockPos skyPos = pos.func_177984_a(); // Position above the block
            // A new Random is made on each tick and is used only for the lightning roll.
            Random random = new Random();

            // Calculate lightning chance with fuel-dependent bounds
            double dayTime = field_145850_b.func_72820_D() % 24000;
            // The day's position in its 24000-tick cycle becomes a fraction from 0 to 1.
            double progress = dayTime / 24000.0; // Normalized progress of the day [0, 1]

            double minChance = 0.00001; // Minimum chance (start of the day)
            double maxChance = 0.00008; // Maximum chance (end of the day)

            // With fuel, the per-tick range goes from 0.00001–0.00008 to 0.001–0.008.
            if (hasFuel()) {
                // Increase the chances of lightning if the block has fuel
                minChance *= 100;
                maxChance *= 100;
            }

            // Linear in day progress: at day time 12000 with fuel, 0.001 + 0.007 * 0.5 = 0.0045.
            double lightningChance = minChance + (maxChance - minChance) * progress;

            // Check weather
            boolean isRaining = field_145850_b.func_175727_C(skyPos); // Includes rain and thunderstorms
            if (isRaining && !wasRaining) {
                // Rain just started, reset the start tick
                rainStartTick = field_145850_b.func_72820_D();
            }

            wasRaining = isRaining;

            if (isRaining) {
                // Calculate elapsed time since rain started
                double elapsedRainTime = (field_145850_b.func_72820_D() - rainStartTick) % 24000;
                double rainProgress = elapsedRainTime / 24000.0;


                lightningChance += rainProgress * 0.05;
            }

            // Check for lightning if conditions are met
            if (field_145850_b.func_226660_f_(skyPos) && isRaining && random.nextDouble() < lightningChance) {
                LightningBoltEntity lightning = (LightningBoltEntity) EntityType.field_200728_aG.func_200721_a(field_145850_b);
                if (lightning != null) {
                    lightning.func_233576_c_(Vector3d.func_237492_c_(skyPos)); // Set the position above the block
                    field_145850_b.func_217376_c(lightning); // Spawn the lightning bolt
                }

            }

            // Handle fuel decay every 10 ticks
            if (decayTickCount >= 10) {
                // Every 10 ticks, one point is removed and the level is broadcast; at 0 or below,
                // the level is set to 0 and is still broadcast each cycle. A full tank of 100 with
                // no refuelling empties after 1000 ticks.
                if (currentFuel >= 1) {
                    currentFuel -= 1;
                    field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c()); // Notify neighbors
                    func_70296_d(); // Ensure changes are saved

                    PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel)); // Sync fuel level with clients
                } else {
                    // Ensure that fuel level does not drop below 0
                    currentFuel = 0;
                    field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c()); // Notify neighbors
                    func_70296_d(); // Ensure changes are saved

                    // Send packet to update fuel level on clients
                    PacketHandler.sendToAll(new UpdateGeneratorPacket(field_174879_c, currentFuel));
                }

                decayTickCount = 0; // Reset the fuel decay tick counter
            }

            // Handle fuel consumption every 20 ticks
            if (consumeTickCount >= 20) {
                // Refuelling runs after decay within the same tick, so on a tick where both fire,
                // the broadcast level includes both changes.
                consumeFuel();
                consumeTickCount = 0; // Reset the fuel consumption tick counter
            }

            // Handling generator destruction

            if (hasFuel()) {


                // Only the first match from getNearbySmoker is tracked. If fuel runs out or the
                // block is no longer found, its entry stays as it is and the countdown resumes
                // from there later; only losing every solid block 1 to 3 above it removes the
                // entry.
                BlockPos smokerPos = getNearbySmoker(field_145850_b, field_174879_c);
                if (smokerPos != null && ModConfiguration.EXPLOSIVE_SMOKER.get()) {
                    // Check if any of the blocks above the smoker are a solid block
                    if (isSolidAbove(field_145850_b, smokerPos, 1, 3)) {
                        // Initialize the countdown if not already done
                        smokersToExplode.computeIfAbsent(smokerPos, k -> 110); // 110 ticks countdown

                        // Decrement the countdown
                        int countdown = smokersToExplode.get(smokerPos) - 1;
                        smokersToExplode.put(smokerPos, countdown);

                        // Trigger explosion if the countdown reaches 0
                        if (countdown <= 0) {
                            // The generator is removed first, then an explosion of strength 7 is
                            // made at the tracked block's integer coordinates, and that block is
                            // set to air.
                            removeGenerator(field_174879_c);
                            field_145850_b.func_217385_a(null, smokerPos.func_177958_n(), smokerPos.func_177956_o(), smokerPos.func_177952_p(), 7.0f, Explosion.Mode.BREAK);
                            field_145850_b.func_180501_a(smokerPos, Blocks.field_150350_a.func_176223_P(), 3); // Remove block (set to air)
                            smokersToExplode.remove(smokerPos); // Clean up after explosion
                        }
                        // Play sound every second (20 ticks)
                        else if (countdown % 20 == 0) {
                            field_145850_b.func_184133_a(null, smokerPos, SoundEvents.field_187895_gX, SoundCategory.BLOCKS, 1.0f, 1.0f);
                        }
                    } else {
                        // Remove smoker from list if no valid blocks are found
                        smokersToExplode.remove(smokerPos);
                    }


               }
            }

            // Check if SMOKER_TRANSFORMATION_HANDLER is true
            if (!ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.get()) return;

            // Reached only when SMOKER_TRANSFORMATION_HANDLER is on; the early return above also
            // skips the blast furnace loop.
            BlockPos currentPos = this.func_174877_v();
            // Each of the four horizontal neighbours that is a SmokerBlock has its items
            // transformed on every fuelled tick, unless the block above it is of
            // Material.field_151586_h.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos checkPos = currentPos.func_177972_a(direction);
                BlockState checkState = field_145850_b.func_180495_p(checkPos);
                if (checkState.func_177230_c() instanceof SmokerBlock) {
                    if (field_145850_b.func_180495_p(checkPos.func_177984_a()).func_185904_a() != Material.field_151586_h && hasFuel() && !field_145850_b.field_72995_K) {
                        SmokerTransformationHandler.transformItemsAboveSmoker(field_145850_b, checkPos);
                    }
                }
            }
            // While fuelled, each adjacent BlastFurnaceBlock plays a sound at 40 and 80 and fires
            // the cooking, sign and particle steps at 0 of each 100-tick cycle. With two adjacent
            // furnaces, the shared last-played value lets only the first one play at each mark.
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos checkPos = currentPos.func_177972_a(direction);
                BlockState checkState = field_145850_b.func_180495_p(checkPos);
                if (checkState.func_177230_c() instanceof BlastFurnaceBlock) {
                    if (hasFuel()) {
                        long gameTime = field_145850_b.func_82737_E() % 100;

                        // Check if sound was last played in the current cycle
                        if ((gameTime == 80 || gameTime == 40) && gameTime != getLastSoundPlayedTick()) {
                            field_145850_b.func_184133_a(null, checkPos, SoundEvents.field_187895_gX, SoundCategory.BLOCKS, 1.0f, 1.0f);
                            setLastSoundPlayedTick(gameTime); // Update last sound played tick
                        }

                        // Trigger sign creation, recipe checking, and particle spawning only once per 100 ticks
                        if (gameTime == 0) {
                            // Trigger cooking event
                            CookingEventTrigger.triggerCookingEvent(field_145850_b, checkPos);

                            // Send packet to create sign
                            PacketHandler.sendToAll(new SignPacket(checkPos.func_177958_n() + 0.5, checkPos.func_177956_o() + 1, checkPos.func_177952_p() + 0.5));

                            // Send packet to spawn outline particles
                            PacketHandler.sendToAll(new OutlineParticlesPacket(checkPos.func_177958_n(), checkPos.func_177956_o(), checkPos.func_177952_p()));
                        }
                    }
                }
            }
        } else { // Client-side
            // Client fuel comes only from synced data, so the sound follows the server's
            // broadcasts.
            handleSound();
        }
    }

    // Helper methods

    private void removeGenerator(BlockPos pos) {
        // Sets this generator's own position to air, as the explosion step does for the tracked
        // block.
        field_145850_b.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    private BlockPos getNearbySmoker(World world, BlockPos pos) {
        // Scans positions from the -1 to the +1 corner on every axis around pos, pos included, and
        // returns the first one holding Blocks.field_222423_lL, or null.
        for (BlockPos currentPos : BlockPos.func_218278_a(pos.func_177982_a(-1, -1, -1), pos.func_177982_a(1, 1, 1))) {
            BlockState state = world.func_180495_p(currentPos);
            if (state.func_177230_c() == Blocks.field_222423_lL) {
                return currentPos;
            }
        }
        return null;
    }

    private boolean isSolidAbove(World world, BlockPos pos, int minY, int maxY) {
        // Checks offsets minY to maxY inclusive above pos; called with 1 and 3, so it looks at the
        // three blocks directly above.
        for (int y = minY; y <= maxY; y++) {
            BlockState state = world.func_180495_p(pos.func_177981_b(y));
            if (state.func_185904_a().func_76220_a()) {
                return true;
            }
        }
        return false;
    }

    @OnlyIn(Dist.CLIENT)
    private void handleSound() {
        // Client-only sound handling logic
        if (hasFuel() && sound == null) {
            // The sound field allows at most one GeneratorSound per entity: one is created when
            // fuel appears and stopped once fuel reaches 0.
            sound = new GeneratorSound(this);
            Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        } else if (!hasFuel() && sound != null) {
            Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
            sound = null;
        }
    }

    public void setLastSoundPlayedTick(long lastSoundPlayedTick) {
        this.lastSoundPlayedTick = lastSoundPlayedTick;
    }

    // Method to get the last sound played tick
    public long getLastSoundPlayedTick() {
        return this.lastSoundPlayedTick;
    }

    /**
     * True for any positive level; this controls the lightning odds, the explosion countdown, the
     * smoker and furnace effects, and the client sound.
     */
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
