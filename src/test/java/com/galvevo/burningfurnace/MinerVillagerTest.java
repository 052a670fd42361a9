/*
 * Checks the miner villager in the Host world: spawning it from its egg, priming TNT toward a
 * tempting player it cannot reach, picking random walk targets, and keeping the night village
 * siege away. spawn uses the egg on a block, then requires exactly one miner inside WORLD and
 * returns it. tnt lists primed TNT in the same box.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galvevo.burningfurnace.entity.minervillager.MinerVillagerEntity;
import com.galvevo.burningfurnace.entity.minervillager.proprities.goals.RandomWalkingGoal;
import com.galvevo.burningfurnace.items.EggItem;

import host.Host;
import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The miner villager: its egg, its wandering and its TNT; no village siege near it. */
class MinerVillagerTest {
    /**
     * Search box for miners, TNT and zombies, reaching 24 blocks each way from the origin, so the
     * miner at x = 20 falls inside it.
     */
    private static final AABB WORLD = new AABB(-24, -5, -24, 24, 20, 24);

    private static MinerVillagerEntity spawn(ServerPlayer player, BlockPos ground) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(EggItem.MINER_VILLAGER.get()));
        Host.useOn(player, InteractionHand.MAIN_HAND, ground, Direction.UP);
        List<MinerVillagerEntity> miners = Host.server.m_45976_(MinerVillagerEntity.class, WORLD);
        assertEquals(1, miners.size());
        return miners.get(0);
    }

    private static List<PrimedTnt> tnt() {
        return Host.server.m_45976_(PrimedTnt.class, WORLD);
    }

    @Test
    void eggSpawnsAMinerThatPrimesTntAtAnUnreachableTempter() {
        ServerPlayer player = Host.start();
        MinerVillagerEntity miner = spawn(player, new BlockPos(2, 0, 3));
        // Fills the 3 by 2 by 3 box around the miner except its own column at x = 2, z = 3, so it
        // is walled in.
        for (BlockPos wall : BlockPos.m_121940_(new BlockPos(1, 1, 2), new BlockPos(3, 2, 4))) {
            if (wall.m_123341_() != 2 || wall.m_123343_() != 3) Host.server.m_46597_(wall, Blocks.f_50069_.m_49966_());
        }
        player.m_6034_(8.5, 1, 3.5); // 6 blocks away, out of the miner's reach
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Host.tick(420);
        assertTrue(tnt().isEmpty(), "no tempt item, no TNT");

        // Holding Items.f_42415_ tempts the miner: there is no TNT after 150 ticks and exactly one
        // after 170, and it lands on the player's side.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42415_));
        Host.tick(150);
        assertTrue(tnt().isEmpty(), "standing still less than 160 ticks");
        Host.tick(20);
        assertEquals(1, tnt().size());
        PrimedTnt first = tnt().get(0);
        assertTrue(first.m_20185_() > miner.m_20185_(), "thrown toward the player");
        // Once the first TNT is removed, none appears for 380 ticks and one is back by 410,
        // consistent with a gap of at most 400 ticks.
        first.m_146870_();
        Host.tick(380);
        assertTrue(tnt().isEmpty(), "at most every 400 ticks");
        Host.tick(30);
        assertEquals(1, tnt().size());
    }

    @Test
    void randomWalkingPicksAReachableSpotWithinTenBlocks() throws Exception {
        ServerPlayer player = Host.start();
        // A 23 by 23 square of blocks at y = 0 around the origin gives the walk goal ground to
        // choose from.
        for (BlockPos floor : BlockPos.m_121940_(new BlockPos(-11, 0, -11), new BlockPos(11, 0, 11))) {
            Host.server.m_46597_(floor, Blocks.f_50069_.m_49966_());
        }
        MinerVillagerEntity miner = spawn(player, BlockPos.f_121853_);
        // m_7037_ is called by reflection with access forced. Each of the 20 draws must lie within
        // 10 blocks of the miner on x and z, and the miner's navigation must return a path to it
        // whose m_77403_ is true.
        Method position = RandomWalkingGoal.class.getDeclaredMethod("m_7037_");
        position.setAccessible(true);
        RandomWalkingGoal goal = new RandomWalkingGoal(miner, 0.6D);
        for (int i = 0; i < 20; i++) {
            Vec3 spot = (Vec3) position.invoke(goal);
            assertTrue(Math.abs(spot.f_82479_ - miner.m_20185_()) <= 10 && Math.abs(spot.f_82481_ - miner.m_20189_()) <= 10, spot.toString());
            assertTrue(miner.m_21573_().m_7864_(BlockPos.m_274446_(spot), 0).m_77403_());
        }
    }

    @Test
    void aLivingMinerWithin32BlocksKeepsTheVillageSiegeAway() {
        // Runs once without a miner and once with one 20 blocks from a bell at (1, 1, 0). At day
        // time 18000, one tick must bring 20 zombies without the miner and none with it.
        for (boolean miner : new boolean[] {false, true}) {
            ServerPlayer player = Host.start();
            Host.server.m_46597_(new BlockPos(1, 1, 0), Blocks.BELL.m_49966_());
            if (miner) {
                Host.server.m_46597_(new BlockPos(20, 0, 0), Blocks.f_50069_.m_49966_());
                spawn(player, new BlockPos(20, 0, 0));
            }
            Host.setDayTime(18000);
            Host.tick();
            assertEquals(miner ? 0 : 20, Host.server.m_45976_(Zombie.class, WORLD).size(), miner ? "miner 20 blocks away" : "no miner");
        }
    }
}
