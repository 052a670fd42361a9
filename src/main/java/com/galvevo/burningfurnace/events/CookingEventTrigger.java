/*
 * Every 100 ticks, blast furnaces bound to fuelled generator block entities near players damage
 * the animals and affect the players beside them, and the drops of animals killed this way become
 * cooked items. At the end phase of each level tick, when the config option is on and the level's
 * f_46443_ flag is false, block entities within 32 blocks of any player are gathered. Generators
 * among them whose bound furnace passes the furnace, fuel and fluid checks act by world time
 * modulo 100. Slot 0 raises nearby players' effect stage, deals the damage and sends sign and
 * particle packets; slots 40 and 80 play a warning sound. onLivingDrops recognises those kills by
 * the damage source and swaps each drop for its smelting result or a fixed cooked meat.
 */
package com.galvevo.burningfurnace.events;

import cech12.brickfurnace.blockentity.BrickBlastFurnaceBlockEntity;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.OutlineParticlesPacket;
import com.galvevo.burningfurnace.packets.packetsevent.SignPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class CookingEventTrigger {

    /**
     * Half-width in blocks of the search box built around each player.
     */
    private static final int RADIUS = 32;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // The event fires at the start and the end of each tick; the end alone runs the event.
        if (event.phase == TickEvent.Phase.END && ModConfiguration.BLAST_FURNACE_COOKING_EVENT.get() && !event.level.f_46443_) {
            Level world = event.level;

            long worldTime = world.m_46467_();

            // The set only merges boxes that are equal, such as two players on the same block.
            // Overlapping boxes are all kept; a block entity in several of them is processed once.
            Set<AABB> searchAreas = new HashSet<>();
            for (Player player : world.m_6907_()) {
                // The box of the player's block is one block wide and is grown by 32 on every
                // side, giving 65 blocks per axis; a player on block x=10 covers x from -22 to 43.
                AABB playerSearchRadius = new AABB(player.m_20183_()).m_82377_(RADIUS, RADIUS, RADIUS);
                searchAreas.add(playerSearchRadius);
            }

            // The LinkedHashSet drops block entities found in several overlapping boxes, so each
            // generator acts at most once per tick, and keeps them in discovery order.
            Set<BlockEntity> tilesToProcess = new LinkedHashSet<>();
            for (AABB area : searchAreas) {
                tilesToProcess.addAll(getTileEntitiesWithinAABB(world, area));
            }

            for (BlockEntity tile : tilesToProcess) {
                if (tile instanceof GeneratorBlockEntity genTile) {
                    BlockPos boundFurnacePos = genTile.getBoundFurnacePos();

                    if (boundFurnacePos != null) {
                        BlockEntity boundFurnaceTile = world.m_7702_(boundFurnacePos);

                        // Because && binds tighter than ||, these are two full alternatives, and
                        // each one requires fuel and the fluid check. The brick furnace
                        // alternative can only pass while the mod with id "brickfurnace" is
                        // loaded, and that check runs first.
                        if (boundFurnaceTile instanceof BlastFurnaceBlockEntity && genTile.hasFuel() && isNoFluidBlockAbove(world, boundFurnacePos) ||
                                ModList.get().isLoaded("brickfurnace") && boundFurnaceTile instanceof BrickBlastFurnaceBlockEntity && genTile.hasFuel() && isNoFluidBlockAbove(world, boundFurnacePos)) {

                            // Using world time rather than a per-generator counter puts every
                            // generator on the same 100-tick cycle.
                            if (worldTime % 100L == 0L) {
                                // The box runs from pos-4 to pos+4 on each axis, measured from the
                                // block's corner, so it is 8 blocks wide and sits half a block off
                                // the furnace centre. triggerCookingEvent uses the same box.
                                List<Player> playersWithinRadius = world.m_45976_(Player.class, new AABB(boundFurnacePos.m_123341_() - 4, boundFurnacePos.m_123342_() - 4, boundFurnacePos.m_123343_() - 4, boundFurnacePos.m_123341_() + 4, boundFurnacePos.m_123342_() + 4, boundFurnacePos.m_123343_() + 4));

                                for (Player player : playersWithinRadius) {
                                    MobEffectInstance currentEffect1 = player.m_21124_(ModEffects.SOUL_BURNED_1.get());
                                    MobEffectInstance currentEffect2 = player.m_21124_(ModEffects.SOUL_BURNED_2.get());
                                    MobEffectInstance currentEffect3 = player.m_21124_(ModEffects.SOUL_BURNED_3.get());

                                    // The stages form a ladder. With no effect, a player gets
                                    // stage 1 at 300. At 280 or less, stage 1 without stage 2 is
                                    // swapped for stage 2, and stage 2 for stage 3 at
                                    // Integer.MAX_VALUE, after which the player is skipped. Since
                                    // 280 is below 300, a second generator near the same player in
                                    // the same tick sees the new 300 and promotes nothing. A stage
                                    // 1 above 280 stays as it is.
                                    if (currentEffect3 != null) {
                                        continue;
                                    } else if (currentEffect1 == null && currentEffect2 == null) {
                                        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_1.get(), 300, 0, false, true));
                                    } else if (currentEffect1 != null && currentEffect1.m_19557_() <= 280 && currentEffect2 == null) {
                                        player.m_21195_(ModEffects.SOUL_BURNED_1.get());
                                        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_2.get(), 300, 0, false, true));
                                    } else if (currentEffect2 != null && currentEffect2.m_19557_() <= 280) {
                                        player.m_21195_(ModEffects.SOUL_BURNED_2.get());
                                        player.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0, false, true));
                                    }
                                }
                                // Damage is dealt after the player effects on the same pulse.
                                triggerCookingEvent(world, boundFurnacePos);

                                // The sign packet is aimed at the middle of the block's top face
                                // (x+0.5, y+1, z+0.5), while the outline packet gets the block's
                                // integer corner.
                                PacketHandler.sendToNear(world, boundFurnacePos, new SignPacket(boundFurnacePos.m_123341_() + 0.5, boundFurnacePos.m_123342_() + 1, boundFurnacePos.m_123343_() + 0.5));
                                PacketHandler.sendToNear(world, boundFurnacePos, new OutlineParticlesPacket(boundFurnacePos.m_123341_(), boundFurnacePos.m_123342_(), boundFurnacePos.m_123343_()));
                            } else if (worldTime % 100L == 40L || worldTime % 100L == 80L) {
                                // Play the warning sound only once per tick slot
                                if (worldTime % 100L != genTile.getLastSoundPlayedTick()) {
                                    world.m_5594_(null, boundFurnacePos, SoundEvents.f_12637_, SoundSource.BLOCKS, 1.0F, 1.0F);
                                    genTile.setLastSoundPlayedTick(worldTime % 100L);
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Each animal in the ±4 box takes Float.MAX_VALUE damage from the source returned by
     * world.m_269111_().m_269387_(). That same source is what onLivingDrops looks for. The sounds
     * repeat the f_46443_ check, so callers from outside the tick handler also play them only when
     * that flag is false.
     */
    public static void triggerCookingEvent(Level world, BlockPos pos) {

        List<Animal> animals = world.m_45976_(Animal.class, new AABB(pos.m_123341_() - 4, pos.m_123342_() - 4, pos.m_123343_() - 4, pos.m_123341_() + 4, pos.m_123342_() + 4, pos.m_123343_() + 4));

        for (Animal animal : animals) {
            animal.m_6469_(world.m_269111_().m_269387_(), Float.MAX_VALUE);
        }

        if (!world.f_46443_) {
            world.m_5594_(null, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 1.0F, 1.0F);
            world.m_5594_(null, pos, SoundEvents.f_11874_, SoundSource.BLOCKS, 1.0F, 1.0F);
            world.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }

    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {

        if (event.getEntity() instanceof Animal) {
            Level world = event.getEntity().m_9236_();
            RecipeManager recipeManager = world.m_7465_();

            RegistryAccess registryAccess = world.m_9598_();

            // The sources are compared by reference with ==, so drops change only when the event's
            // source is the very object this call returns.
            if (event.getSource() == world.m_269111_().m_269387_()) {
                for (ItemEntity dropItem : event.getDrops()) {
                    ItemStack itemStack = dropItem.m_32055_();

                    // The crafting container needs a menu, so an anonymous menu with a null type
                    // and id -1 is passed in. It refuses validity checks and returns the empty
                    // stack on quick moves.
                    TransientCraftingContainer inv = new TransientCraftingContainer(new AbstractContainerMenu(null, -1) {
                        @Override
                        public boolean m_6875_(Player playerIn) {
                            return false;
                        }

                        @Override
                        public ItemStack m_7648_(Player playerIn, int index) {
                            return ItemStack.f_41583_;
                        }
                    }, 1, 1);
                    inv.m_6836_(0, itemStack);
                    // The drop stack in the single slot of the 1x1 container is the recipe input
                    // for the smelting lookup.
                    Optional<SmeltingRecipe> smeltingRecipe = recipeManager.m_44015_(RecipeType.f_44108_, inv, world);
                    if (smeltingRecipe.isPresent()) {
                        ItemStack result = smeltingRecipe.get().m_8043_(registryAccess).m_41777_();
                        // The new stack takes the drop's count and not the recipe's result count,
                        // so 3 raw drops whose recipe yields 1 become 3 results.
                        dropItem.m_32045_(new ItemStack(result.m_41720_(), itemStack.m_41613_()));
                    } else {
                        // The fallback only runs for drops that no smelting recipe matches. If it
                        // also gives the empty stack, the drop stays unchanged.
                        ItemStack cookedVersion = getCookedVersionOfMeat(itemStack);
                        if (!cookedVersion.m_41619_()) {
                            dropItem.m_32045_(cookedVersion);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a raw meat item to its cooked item by registry path and keeps the stack count, giving
     * the empty stack when nothing matches.
     */
    private static ItemStack getCookedVersionOfMeat(ItemStack rawMeat) {
        Item rawItem = rawMeat.m_41720_();
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(rawItem);

        if (registryName == null) return ItemStack.f_41583_;
        // Only the path of the registry key is switched on and the namespace is ignored, so any
        // namespace's "beef" maps to the same cooked item.
        Item cookedItem = switch (registryName.m_135815_()) {
            case "beef" -> Items.f_42580_;
            case "porkchop" -> Items.f_42486_;
            case "chicken" -> Items.f_42582_;
            case "mutton" -> Items.f_42659_;
            case "rabbit" -> Items.f_42698_;
            case "fish" -> Items.f_42530_;
            case "salmon" -> Items.f_42531_;
            default -> null;
        };

        return cookedItem != null ? new ItemStack(cookedItem, rawMeat.m_41613_()) : ItemStack.f_41583_;
    }

    /**
     * Returns the negation of m_76170_ on the fluid state (m_60819_) of the block one above pos.
     */
    private static boolean isNoFluidBlockAbove(Level world, BlockPos pos) {
        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = world.m_8055_(abovePos);
        return !aboveState.m_60819_().m_76170_();
    }




    /**
     * Gathers the block entities of every chunk the box touches, then keeps those whose position,
     * converted by Vec3.m_82512_, lies inside the box.
     */
    private static List<BlockEntity> getTileEntitiesWithinAABB(Level world, AABB aabb) {

        int CHUNK_SIZE = 16;
        // The box edges from a block-based AABB are whole numbers, so the int cast loses nothing.
        // For a box from x=-22 to 43, floorDiv gives chunks -2 to 2, which is five columns.
        int minChunkX = Math.floorDiv((int) aabb.f_82288_, CHUNK_SIZE);
        int maxChunkX = Math.floorDiv((int) aabb.f_82291_, CHUNK_SIZE);
        int minChunkZ = Math.floorDiv((int) aabb.f_82290_, CHUNK_SIZE);
        int maxChunkZ = Math.floorDiv((int) aabb.f_82293_, CHUNK_SIZE);

        List<BlockEntity> tileEntities = new ArrayList<>();


        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) {
                LevelChunk chunk = world.m_6325_(x, z);

                Map<BlockPos, BlockEntity> chunkTileEntities = chunk.m_62954_();

                for (Map.Entry<BlockPos, BlockEntity> entry : chunkTileEntities.entrySet()) {
                    BlockPos pos = entry.getKey();
                    // Whole chunks overshoot the box, so this test keeps only the entries that
                    // actually fall inside it.
                    if (aabb.m_82390_(Vec3.m_82512_(pos))) {
                        tileEntities.add(entry.getValue());
                    }
                }
            }
        }

        return tileEntities;
    }


}
