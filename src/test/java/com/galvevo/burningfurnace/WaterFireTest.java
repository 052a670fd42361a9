/*
 * Checks three behaviours around a lit furnace set at FURNACE. A jumping player in the water above
 * it is pulled down, gets air back, sees bubbles and hears one sound per stay. The mod's flint and
 * steel needs powder or gunpowder and takes the powder first. When its config option is on, the
 * wood burner sets fire beside a log. Each test begins with Host.start() and drives the game
 * through Host ticks. Results are read from what the harness records, such as Host.server.sounds,
 * Host.client.particles and the client player's messages.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.mixins.IJumpingEntityAccessor;

import host.Host;
import java.lang.reflect.Field;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The underwater furnace, the advanced flint and steel and the wood burner. */
class WaterFireTest {
    /**
     * Used for the furnace, for the water column above it and as the base for the wood burner
     * test's log.
     */
    private static final BlockPos FURNACE = new BlockPos(3, 1, 0);

    private static void litFurnace() {
        Host.server.m_46597_(FURNACE, Blocks.f_50094_.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, true));
    }

    /** Motion y after one tick in the water column, from rest at the same spot, jumping. */
    private static double pull(ServerPlayer player) {
        // At 3.5, 4, 0.5 the player is inside the furnace's x and z cell and three above its y of
        // 1, in the water column.
        player.m_6034_(3.5, 4, 0.5);
        player.m_20334_(0, 0, 0);
        ((IJumpingEntityAccessor) player).setJumping(true);
        Host.tick();
        return player.m_20184_().f_82480_;
    }

    private static long count(Object sound) {
        // Compares by identity with ==, counting each recorded play of that exact sound object.
        return Host.server.sounds.stream().filter(s -> s == sound).count();
    }

    @Test
    void litFurnaceUnderWaterPullsDownRefillsAirAndSoundsOncePerStay() throws Exception {
        ServerPlayer player = Host.start();
        litFurnace();
        // These five blocks make up the water column that pull relies on.
        for (int y = 1; y <= 5; y++) Host.server.m_46597_(FURNACE.m_6630_(y), Blocks.f_49990_.m_49966_());
        // Air starts at 100 so that a reading above 100 afterwards shows it was refilled.
        player.m_20301_(100);
        double furnacePull = pull(player);
        assertTrue(furnacePull < 0, "pulled down: " + furnacePull);
        // The list is cleared just before the 10 ticks so only their bubble packets count: one
        // every 5 ticks gives 10 / 5 = 2.
        Host.client.particles.clear();
        Host.tick(10);
        assertEquals(2, Host.client.particles.size(), "one bubble packet every 5 ticks");
        // The private field is read by reflection because the accessor is only used here to set
        // it; false shows the jump was ended.
        Field jumping = LivingEntity.class.getDeclaredField("jumping");
        jumping.setAccessible(true);
        assertFalse(jumping.getBoolean(player));
        assertTrue(player.m_20146_() > 100, "air refilled: " + player.m_20146_());
        ServerPlayer other = new ServerPlayer(Host.server); // a second player near the furnace
        other.m_6034_(0.5, 1, 0.5);
        Host.server.m_7967_(other);
        // The pull matches the one-player value within 1e-9, so a second player nearby does not
        // make the furnace act twice on the first.
        assertEquals(furnacePull, pull(player), 1e-9, "the furnace pulls once, however many players are near");
        assertEquals(1, count(SoundEvents.f_11777_));
        // Moving far off and ticking once ends the stay, so the next pull starts a new stay and
        // the sound count goes from 1 to 2.
        player.m_6034_(-5.5, 1, -5.5);
        Host.tick();
        pull(player);
        assertEquals(2, count(SoundEvents.f_11777_));

        Host.place(player, FURNACE.m_122024_(), new ItemStack(ModBlocks.GENERATOR.get()));
        GeneratorBlockEntity generator = (GeneratorBlockEntity) Host.server.m_7702_(FURNACE.m_122024_());
        // The generator placed next to the furnace has to report FURNACE as its bound position
        // without being told.
        assertEquals(FURNACE, generator.getBoundFurnacePos());
        generator.setCurrentFuel(100);
        // With fuel at 100, the pull has to come out more negative than the plain furnace's.
        assertTrue(pull(player) < furnacePull, "a generator's furnace pulls harder");
    }

    private static void hold(ServerPlayer player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // A copy, so a change to one side's stack does not show on the other.
        Host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_()); // the game syncs the held stack
    }

    private static BlockPos strike(ServerPlayer player) {
        BlockPos ground = new BlockPos(3, 0, 3);
        Host.tick(); // the durability checker's baseline
        // The tool is used on the top face of the ground block at 3, 0, 3, and the block above it,
        // where any fire should appear, is returned.
        Host.useOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
        Host.tick(2);
        return ground.m_7494_();
    }

    @Test
    void flintAndSteelNeedsPowderAndWithGunpowderOnlyBurnsPlantsAndSpreads() {
        ServerPlayer player = Host.start();
        hold(player, new ItemStack(Items.f_42409_));
        BlockPos fire = strike(player);
        // With neither powder nor gunpowder, the block above stays air and the configured message
        // is the client's first one.
        assertSame(Blocks.f_50016_, Host.server.m_8055_(fire).m_60734_(), "no powder: the use is cancelled");
        assertEquals(ModConfiguration.FLINT_AND_STEEL_MESSAGE.get(), Host.clientPlayer.messages.get(0).getString());

        // Three gunpowder, so that one strike below should leave 2.
        player.m_150109_().m_36054_(new ItemStack(Items.f_42403_, 3));
        // Two plants at x − 2 and one at x + 2 from the fire; with the level's random fixed by
        // seed 7, the two at x − 2 are expected to burn and the third not.
        BlockPos[] plants = {fire.m_7918_(-2, 0, -2), fire.m_7918_(-2, 0, 2), fire.m_7918_(2, 0, 0)};
        for (BlockPos plant : plants) Host.server.m_46597_(plant, Blocks.f_50111_.m_49966_());
        Host.server.f_46441_.m_188584_(7);
        strike(player);
        assertSame(Blocks.f_50083_, block(fire));
        assertSame(Blocks.f_50083_, block(plants[0]), "first two plants in scan order burn");
        assertSame(Blocks.f_50083_, block(plants[1]));
        assertSame(Blocks.f_50111_, block(plants[2]));
        int spread = 0;
        // Two positions are checked per horizontal direction, eight in all, and fire is expected
        // on between 1 and 4 of them.
        for (Direction d : Direction.Plane.HORIZONTAL) {
            if (block(fire.m_121945_(d)) == Blocks.f_50083_) spread++;
            if (block(fire.m_121945_(d).m_121945_(d.m_122427_())) == Blocks.f_50083_) spread++;
        }
        assertTrue(spread >= 1 && spread <= 4, "2-4 tries around the fire: " + spread);
        assertEquals(2, count(player, Items.f_42403_), "one gunpowder per use");
    }

    @Test
    void flintAndSteelTakesPowderBeforeGunpowderExceptInCreative() {
        ServerPlayer player = Host.start();
        Item powder = PowderAndFuelItems.BURNED_FOOD_POWDER.get();
        hold(player, new ItemStack(Items.f_42409_));
        // Two of each, so after one strike powder drops to 1 while gunpowder stays at 2, which
        // shows powder is taken first.
        player.m_150109_().m_36054_(new ItemStack(Items.f_42403_, 2));
        player.m_150109_().m_36054_(new ItemStack(powder, 2));
        BlockPos fire = strike(player);
        assertSame(Blocks.f_50083_, block(fire));
        assertEquals(1, count(player, powder));
        assertEquals(2, count(player, Items.f_42403_));

        Host.server.m_46597_(fire, Blocks.f_50016_.m_49966_());
        // With this flag set for the creative case, the strike still has to light but must leave
        // powder at 1.
        player.m_150110_().f_35937_ = true;
        strike(player);
        assertSame(Blocks.f_50083_, block(fire));
        assertEquals(1, count(player, powder), "creative keeps it");

        player.m_150110_().f_35937_ = false;
        Host.server.m_46597_(fire, Blocks.f_50016_.m_49966_());
        // The client is shown the stack from before the use for one tick, then the server's stack,
        // so the two sides briefly disagree; even so, this single use may take only the last
        // powder.
        ItemStack shown = Host.clientPlayer.m_21205_().m_41777_();
        // Unlike strike, no baseline tick comes before this use.
        Host.useOn(player, InteractionHand.MAIN_HAND, fire.m_7495_(), Direction.UP);
        Host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, shown); // the client learns the new damage a tick later
        Host.tick();
        Host.clientPlayer.m_21008_(InteractionHand.MAIN_HAND, player.m_21205_().m_41777_());
        Host.tick(2);
        assertEquals(0, count(player, powder));
        assertEquals(2, count(player, Items.f_42403_), "one item per use while the client catches up");

        Host.server.m_46597_(fire, Blocks.f_50016_.m_49966_());
        // With the inventory's powder used up, powder in the offhand alone has to be taken while
        // gunpowder stays at 2.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(powder));
        strike(player);
        assertTrue(player.m_21206_().m_41619_(), "powder in the offhand is taken");
        assertEquals(2, count(player, Items.f_42403_));
    }

    private static Block block(BlockPos pos) {
        return Host.server.m_8055_(pos).m_60734_();
    }

    private static int count(ServerPlayer player, Item item) {
        // Sums stack sizes over this list, so several stacks of one item add up; the offhand is
        // checked separately where it matters.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    /**
     * Scans (100 ticks each) until a fire stands beside the log, at most max. The client, whose
     * first roll is under the 3% chance, shows only the server's fires.
     */
    private static int scansToFire(int max) {
        Host.start();
        litFurnace();
        BlockPos log = FURNACE.m_7918_(0, 0, 2);
        Host.server.m_46597_(log, Blocks.f_49999_.m_49966_());
        long seed = 0;
        while (new Random(seed).nextDouble() >= 0.03) seed++;
        // With this seed, a client placing fire by its own roll would show up in the comparison
        // made each scan.
        Host.client.f_46441_.m_188584_(seed);
        for (int scan = 1; scan <= max; scan++) {
            Host.tick(100);
            for (BlockPos near : BlockPos.m_121940_(log.m_7918_(-1, 0, -1), log.m_7918_(1, 1, 1))) {
                // Every position in the box is compared between server and client before any fire
                // is looked for, so a client-made fire fails the test even in the scan that finds
                // the server's fire.
                assertSame(block(near), Host.client.m_8055_(near).m_60734_(), "no fire of the client's own");
            }
            for (BlockPos near : BlockPos.m_121940_(log.m_7918_(-1, 0, -1), log.m_7918_(1, 1, 1))) {
                if (block(near) == Blocks.f_50083_) return scan;
            }
        }
        // Returned when max scans of 100 ticks each pass without a fire.
        return -1;
    }

    @Test
    void woodBurnerSetsFireBesideWoodOnlyWhenOn() {
        // 60 scans are 6000 ticks without fire while the option is off.
        assertEquals(-1, scansToFire(60), "Wood_burner is off by default");
        ModConfiguration.NEARBY_WOOD_BURNER.set(true);
        try {
            // Up to 400 scans, or 40000 ticks, once the option is on; finally sets the shared
            // option back to false so other tests see the default.
            assertTrue(scansToFire(400) > 0);
        } finally {
            ModConfiguration.NEARBY_WOOD_BURNER.set(false);
        }
    }
}
