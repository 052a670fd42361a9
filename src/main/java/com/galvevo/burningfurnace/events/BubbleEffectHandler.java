/*
 * On the start phase of every world tick, finds block entities within RADIUS blocks of each player
 * and reacts to furnace-type blocks that have Blocks.f_49990_ directly above them. Smokers and
 * blast furnaces only get particle packets. Plain and modded furnaces, whether handled directly or
 * through a fueled generator bound to them, can also pull entities inside a column box, and those
 * boxes are returned to onWorldTick. applyPullDownEffect sets each player's "soundPlayed"
 * persistent flag, and onWorldTick clears it once the player touches none of the boxes gathered so
 * far this tick. currentYOffset is static state shared by every generator across ticks.
 */
package com.galvevo.burningfurnace.events;

import cech12.brickfurnace.blockentity.BrickBlastFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickFurnaceBlockEntity;
import cech12.brickfurnace.blockentity.BrickSmokerBlockEntity;

import com.galvevo.burningfurnace.ModConfiguration;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.mixins.IJumpingEntityAccessor;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packetsevent.CustomParticleEffectPacket;

import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;
import ironfurnaces.tileentity.furnaces.BlockIronFurnaceTileBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import wily.betterfurnaces.blockentity.SmeltingBlockEntity;
import wily.betterfurnaces.blocks.SmeltingBlock;

@Mod.EventBusSubscriber
public class BubbleEffectHandler {
    /**
     * One offset shared by all generators in all levels. sendParticleEffectIfWater raises it by
     * one for each climbing probe that finds Blocks.f_49990_ and sets it back to 0 on the first
     * probe that does not.
     */
    private static int currentYOffset = 0;
    /**
     * Half-width of the cube searched around each player and around a furnace in
     * isBoundWithGenerator. A player at block (10, 64, 10) gives x and z from -22 to 43.
     */
    private static final int RADIUS = 32;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // The event fires at the start and the end of each tick: the start alone pulls before
        // entities move. The config switch turns off all particles, pulling and sound handling in
        // one place.
        if (event.phase != TickEvent.Phase.START || !ModConfiguration.FURNACE_UNDERWATER_HANDLER.get()) return;

        Level world = event.level;
        List<AABB> effectAreas = new ArrayList<>();
        // A block entity near several players is handled once.
        Set<BlockEntity> handledTiles = new HashSet<>();

        // The effectAreas list is not reset between players, so a later player is also tested
        // against boxes found around earlier players.
        for (Player player : world.m_6907_()) {
            AABB playerSearchRadius = new AABB(player.m_20183_()).m_82377_(RADIUS, RADIUS, RADIUS);
            List<BlockEntity> nearbyTileEntities = getTileEntitiesWithinAABB(world, playerSearchRadius);

            for (BlockEntity tile : nearbyTileEntities) {
                // add returns false for a block entity already seen this tick, so its particles
                // and pulling are not applied twice.
                if (!handledTiles.add(tile)) continue;
                // The three type checks are independent ifs rather than else-ifs, so a block
                // entity could match more than one branch.
                if (tile instanceof GeneratorBlockEntity) {
                    GeneratorBlockEntity genTile = (GeneratorBlockEntity) tile;
                    AABB genEffectArea = handleGeneratorTile(world, genTile);
                    if (genEffectArea != null) {
                        effectAreas.add(genEffectArea);
                    }
                }

                // Each isLoaded check comes before its instanceof, so a test against another mod's
                // class is only evaluated when that mod is loaded. The handler still checks the
                // block itself and ignores any block that is not a SmokerBlock or
                // BlastFurnaceBlock.
                if ((tile instanceof SmokerBlockEntity || tile instanceof BlastFurnaceBlockEntity ||
                        (ModList.get().isLoaded("brickfurnace") && (tile instanceof BrickBlastFurnaceBlockEntity))
                        || (ModList.get().isLoaded("brickfurnace") && (tile instanceof BrickSmokerBlockEntity)))) {

                    handleSmokerAndBlastFurnace(world, tile);
                }

                // Vanilla furnaces always pass, and brick furnaces only need their mod. Better
                // Furnaces and Iron Furnaces block entities also need their config switch turned
                // on.
                if ((tile instanceof FurnaceBlockEntity || (ModList.get().isLoaded("betterfurnacesreforged") && tile instanceof SmeltingBlockEntity && ModConfiguration.BETTER_FURNACE.get()) ||
                        (ModList.get().isLoaded("brickfurnace") && (tile instanceof BrickFurnaceBlockEntity)) || (ModList.get().isLoaded("ironfurnaces") && (tile instanceof BlockIronFurnaceTileBase && ModConfiguration.IRON_FURNACE.get())))) {

                    // handleRegularFurnaceTile returns null unless it pulled entities this tick.
                    // Only non-null boxes are kept for the sound reset.
                    AABB furnaceEffectArea = handleRegularFurnaceTile(world, tile);
                    if (furnaceEffectArea != null) {
                        effectAreas.add(furnaceEffectArea);
                    }
                }
            }

            // Reset the sound flag if the player is no longer in any of the bounding boxes
            boolean soundPlayed = player.getPersistentData().m_128471_("soundPlayed");
            if (soundPlayed && !isInsideEffectArea(player, effectAreas)) {
                player.getPersistentData().m_128379_("soundPlayed", false);
            }
        }
    }

    /**
     * Acts only when the generator has a bound position, the block there is a FurnaceBlock or a
     * loaded mod's BlockIronFurnaceBase or SmeltingBlock, and hasFuel() is true. Otherwise it
     * returns null. The pull box starts one block above the furnace and is as tall as the unbroken
     * Blocks.f_49990_ column there.
     */
    private static AABB handleGeneratorTile(Level world, GeneratorBlockEntity genTile) {
        AABB boundingBox = null;
        BlockPos boundFurnacePos = genTile.getBoundFurnacePos();

        if (boundFurnacePos != null &&

                (world.m_8055_(boundFurnacePos).m_60734_() instanceof FurnaceBlock ||
                        (ModList.get().isLoaded("ironfurnaces")
                                && world.m_8055_(boundFurnacePos).m_60734_() instanceof BlockIronFurnaceBase) || (ModList.get()
                        .isLoaded("betterfurnacesreforged")
                        && world.m_8055_(boundFurnacePos).m_60734_() instanceof SmeltingBlock)) && genTile.hasFuel()) {

            BlockPos immediateAbovePos = boundFurnacePos.m_7494_();
            long worldTime = world.m_46467_();

            // Particles go out on one game tick in ten: time 120 sends, 125 does not.
            if (worldTime % 10 == 0) {
                sendParticleEffectIfWater(world, immediateAbovePos, boundFurnacePos);
                // Passing null makes this the climbing probe. With offset 0 it checks the same
                // block as the line above; each hit moves the next check, ten ticks later, one
                // block higher, until a miss resets it to the first block above the furnace.
                sendParticleEffectIfWater(world, immediateAbovePos.m_7918_(0, currentYOffset, 0), null);
            }

            // Pulling runs every tick, unlike the particles.
            int waterHeight = getWaterHeight(world, immediateAbovePos);
            if (waterHeight > 0) {
                // One block wide on x and z. For example, a start at (5, 70, 8) with height 3
                // gives a box from (5, 70, 8) to (6, 73, 9).
                boundingBox = new AABB(immediateAbovePos.m_123341_(), immediateAbovePos.m_123342_(), immediateAbovePos.m_123343_(),
                        immediateAbovePos.m_123341_() + 1, immediateAbovePos.m_123342_() + waterHeight, immediateAbovePos.m_123343_() + 1);
                applyPullDownEffect(world, boundingBox, 0.009);
            }
        }
        return boundingBox;
    }

    /**
     * Nothing is sent, and currentYOffset is left unchanged, when world.f_46443_ is true. The
     * particle is placed at effectPos when given, otherwise at checkPos. Only calls with a null
     * effectPos move currentYOffset.
     */
    private static void sendParticleEffectIfWater(Level world, BlockPos checkPos, BlockPos effectPos) {
        if (!world.f_46443_) {
            if (world.m_8055_(checkPos).m_60734_() == Blocks.f_49990_) {
                double xOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                double zOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
                PacketHandler.sendToNear(world, checkPos, new CustomParticleEffectPacket(
                        effectPos == null ? checkPos : effectPos, xOffset, zOffset, ParticleTypes.f_123774_));
                if (effectPos == null) currentYOffset++;
            } else {
                if (effectPos == null) currentYOffset = 0;
            }
        }
    }

    /**
     * Counts consecutive Blocks.f_49990_ blocks upward from start, including start itself. It
     * returns 0 when start does not match, and the loop has no cap other than the first
     * non-matching block.
     */
    private static int getWaterHeight(Level world, BlockPos start) {
        int waterHeight = 0;
        while (world.m_8055_(start.m_7918_(0, waterHeight, 0)).m_60734_() == Blocks.f_49990_) {
            waterHeight++;
        }
        return waterHeight;
    }

    /**
     * Sends particles only, never pulls, and returns nothing to the effect-area list.
     */
    private static void handleSmokerAndBlastFurnace(Level world, BlockEntity tile) {
        BlockPos tilePos = tile.m_58899_();
        Block block = world.m_8055_(tilePos).m_60734_();

        if (!(block instanceof SmokerBlock) && !(block instanceof BlastFurnaceBlock)) return;

        // The earlier type check makes sure the state carries AbstractFurnaceBlock.f_48684_, since
        // both accepted blocks are AbstractFurnaceBlock subclasses.
        boolean isLit = world.m_8055_(tilePos).m_61143_(AbstractFurnaceBlock.f_48684_);
        BlockPos abovePos = tilePos.m_7494_();
        BlockState aboveState = world.m_8055_(abovePos);
        long worldTime = world.m_46467_();

        // Fires on even world times only, so at most once every two ticks.
        if (aboveState.m_60734_() == Blocks.f_49990_ && isLit && worldTime % 2 == 0) {
            double xOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
            double zOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
            if (!world.f_46443_) {
                PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123795_));
            }
        }
    }

    /**
     * Returns null, with no particles, when the block is not an accepted type, when a generator is
     * bound to it, or when the block above is not Blocks.f_49990_. When unlit it also returns
     * null, but only after those checks.
     */
    private static AABB handleRegularFurnaceTile(Level world, BlockEntity tile) {
        AABB boundingBox = null;
        BlockPos tilePos = tile.m_58899_();
        BlockState tileState = world.m_8055_(tilePos);
        Block block = tileState.m_60734_();

        if (!(block instanceof FurnaceBlock) &&
                !(ModList.get().isLoaded("ironfurnaces")
                        && block instanceof BlockIronFurnaceBase) &&
                !((ModList.get().isLoaded("betterfurnacesreforged"))
                        && block instanceof SmeltingBlock)) return null;

        // Generator-bound furnaces are left to handleGeneratorTile, so the same column is not
        // pulled twice. Only generators within RADIUS of this furnace are found.
        if (isBoundWithGenerator(world, tilePos)) return null;

        boolean isLit = tileState.m_61143_(AbstractFurnaceBlock.f_48684_);
        BlockPos abovePos = tilePos.m_7494_();
        if (world.m_8055_(abovePos).m_60734_() != Blocks.f_49990_) return null;

        long worldTime = world.m_46467_();

        if (isLit) {
            int waterCount = 0;
            // Counts at most five matching blocks upward and stops at the first gap. Six stacked
            // blocks give 5; three blocks with a gap above give 3.
            for (int i = 0; i < 5; i++) {
                if (world.m_8055_(abovePos.m_7918_(0, i, 0)).m_60734_() == Blocks.f_49990_) {
                    waterCount++;
                } else {
                    break;
                }
            }

            double xOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;
            double zOffset = (world.f_46441_.m_188500_() - 0.5) * 0.8;

            // A column of 1 to 3 blocks only gets particles on even ticks. With 4 or 5 blocks,
            // entities are pulled every tick and a different particle type is sent every fifth
            // tick.
            if (waterCount < 4) {
                if (worldTime % 2 == 0 && !world.f_46443_) {
                    PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123795_));
                }
            } else {
                boundingBox = new AABB(abovePos.m_123341_(), abovePos.m_123342_(), abovePos.m_123343_(),
                        abovePos.m_123341_() + 1, abovePos.m_123342_() + waterCount, abovePos.m_123343_() + 1);
                applyPullDownEffect(world, boundingBox, 0.007);

                if (worldTime % 5 == 0 && !world.f_46443_) {
                    PacketHandler.sendToNear(world, tilePos, new CustomParticleEffectPacket(tilePos, xOffset, zOffset, ParticleTypes.f_123774_));
                }
            }
        }
        return boundingBox;
    }

    /**
     * For each entity in the box, counts matching fluid blocks straight above the entity's block
     * up to boundingBox.f_82292_. It then lowers its y motion by speed*(1 + 0.2*count) and nudges
     * it toward the box's x and z centre. With speed 0.009 and 3 such blocks, newMotionY drops by
     * 0.0144.
     */
    private static void applyPullDownEffect(Level world, AABB boundingBox, double speed) {
        List<Entity> entities = world.m_45976_(Entity.class, boundingBox);
        for (Entity entity : entities) {
            BlockPos entityPos = entity.m_20183_();
            int waterBlocksAbove = 0;
            for (int y = entityPos.m_123342_() + 1; y <= boundingBox.f_82292_; y++) {
                BlockPos checkPos = new BlockPos(entityPos.m_123341_(), y, entityPos.m_123343_());
                Fluid fluidAtPos = world.m_6425_(checkPos).m_76152_();
                if (fluidAtPos == Fluids.f_76193_ || fluidAtPos == Fluids.f_76192_) {
                    waterBlocksAbove++;
                } else {
                    break;
                }
            }
            double effectiveSpeed = speed + (speed * waterBlocksAbove * 0.2);

            double newMotionY = entity.m_20184_().f_82480_ - effectiveSpeed;
            double targetX = boundingBox.m_82399_().f_82479_;
            double targetZ = boundingBox.m_82399_().f_82481_;

            double deltaX = targetX - entity.m_20185_();
            double deltaZ = targetZ - entity.m_20189_();

            double distanceFromBottom = entity.m_20186_() - boundingBox.f_82289_;
            double boxHeight = boundingBox.f_82292_ - boundingBox.f_82289_;
            // The horizontal nudge grows with height in the box: scale is 0 at the bottom and 1 at
            // the top. With height 4, an entity 3 above the bottom and 0.5 off-centre on x gains
            // 0.05*0.5*0.75 = 0.01875.
            double scale = distanceFromBottom / boxHeight;

            double newMotionX = entity.m_20184_().f_82479_ + 0.05 * deltaX * scale;
            double newMotionZ = entity.m_20184_().f_82481_ + 0.05 * deltaZ * scale;

            entity.m_20334_(newMotionX, newMotionY, newMotionZ);

            if (entity instanceof Player) {
                Player player = (Player) entity;
                boolean soundPlayed = player.getPersistentData().m_128471_("soundPlayed");
                // The sound plays once and then waits until onWorldTick clears the flag after the
                // player leaves every box.
                if (!soundPlayed) {
                    player.getPersistentData().m_128379_("soundPlayed", true);
                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11777_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
                // Raises m_20146_() by 2 on every pulled tick, capped at m_6062_().
                player.m_20301_(Math.min(player.m_20146_() + 2, player.m_6062_()));
                player.f_19864_ = true;
            }
            if (entity instanceof LivingEntity) {
                // This cast throws ClassCastException unless every LivingEntity also implements
                // IJumpingEntityAccessor.
                IJumpingEntityAccessor livingEntity = (IJumpingEntityAccessor) entity;
                livingEntity.setJumping(false);
            }
        }
    }

    /**
     * True as soon as any non-null box intersects the player's m_20191_() box; an empty list gives
     * false.
     */
    private static boolean isInsideEffectArea(Player player, List<AABB> effectAreas) {
        for (AABB box : effectAreas) {
            if (box != null && box.m_82381_(player.m_20191_())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans every block entity in chunks overlapping a box built around the furnace from RADIUS.
     * Returns true on the first generator whose bound position equals tilePos exactly.
     */
    private static boolean isBoundWithGenerator(Level world, BlockPos tilePos) {
        AABB searchRadius = new AABB(tilePos).m_82400_(RADIUS);
        List<BlockEntity> nearbyTileEntities = getTileEntitiesWithinAABB(world, searchRadius);
        for (BlockEntity te : nearbyTileEntities) {
            if (te instanceof GeneratorBlockEntity) {
                GeneratorBlockEntity genTile = (GeneratorBlockEntity) te;
                if (genTile.getBoundFurnacePos() != null && genTile.getBoundFurnacePos().equals(tilePos)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the box's x and z bounds to chunk indices, then keeps each block entity of those
     * chunks whose position passes the box's m_82390_ test. floorDiv rounds toward negative
     * infinity, so x = -22 maps to chunk -2 rather than -1. A player box from -22 to 43 covers
     * chunks -2 to 2 on each axis, which is 25 chunks.
     */
    private static List<BlockEntity> getTileEntitiesWithinAABB(Level world, AABB aabb) {
        int CHUNK_SIZE = 16;
        int minChunkX = Math.floorDiv((int) aabb.f_82288_, CHUNK_SIZE);
        int maxChunkX = Math.floorDiv((int) aabb.f_82291_, CHUNK_SIZE);
        int minChunkZ = Math.floorDiv((int) aabb.f_82290_, CHUNK_SIZE);
        int maxChunkZ = Math.floorDiv((int) aabb.f_82293_, CHUNK_SIZE);

        List<BlockEntity> tileEntities = new ArrayList<>();

        for (int x = minChunkX; x <= maxChunkX; x++) {
            for (int z = minChunkZ; z <= maxChunkZ; z++) {
                // m_6325_ is called for every chunk index in range, including chunks with no
                // players nearby.
                LevelChunk chunk = world.m_6325_(x, z);
                Map<BlockPos, BlockEntity> chunkTileEntities = chunk.m_62954_();
                for (Map.Entry<BlockPos, BlockEntity> entry : chunkTileEntities.entrySet()) {
                    BlockPos pos = entry.getKey();
                    if (aabb.m_82390_(Vec3.m_82512_(pos))) {
                        tileEntities.add(entry.getValue());
                    }
                }
            }
        }

        return tileEntities;
    }
}
