/*
 * Tests furnace behaviour through the shared Host harness. Each test starts a player, builds a
 * furnace at the fixed position F with the furnace() and generator() helpers, advances server
 * ticks, and then checks the lit flag at F, the player's m_21223_ reading and effects, and the
 * furnace slots. Tests that loop over block kinds or options call Host.start again inside the
 * loop, so each case gets a new player in p. Several tests switch ModConfiguration options off,
 * and the after-each hook puts every config value back to its default so one test's changes do not
 * carry into the next.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.*;

import cech12.brickfurnace.block.BrickSmokerBlock;
import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.damage.ModDamageSource;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.mixins.AbstractFurnaceTileEntity;
import host.Host;
import ironfurnaces.blocks.furnaces.BlockIronFurnaceBase;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vapourdrive.furnacemk2.furnace.FurnaceMk2Block;
import wily.betterfurnaces.blocks.SmeltingBlock;

/** Powered and hot furnaces: generators driving furnaces, Burned and Soul Burned, hot surfaces, touching lit or bound furnaces, the furnace executor. */
class FurnaceTest {
    /**
     * Fixed furnace position used by every helper: generator() places its generator beside F, and
     * lit() reads the block at F.
     */
    static final BlockPos F = new BlockPos(6, 1, 6);
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * Player for the current test. It is reassigned whenever a loop restarts the host, so helpers
     * that read p act on the newest player.
     */
    ServerPlayer p;

    @BeforeEach
    void start() {
        p = Host.start();
    }

    @AfterEach
    void restore() {
        // Resets every value in the mod's config spec, because the config values are shared by all
        // tests and several tests switch options off.
        for (ForgeConfigSpec.ConfigValue<?> v : ModConfiguration.SPEC.getValues()) reset(v);
    }

    /**
     * Captures the wildcard ConfigValue<?> as one type T, so set accepts the value returned by
     * getDefault.
     */
    static <T> void reset(ForgeConfigSpec.ConfigValue<T> v) {
        v.set(v.getDefault());
    }

    /** A generator placed east of F (it binds to F), with this fuel. */
    GeneratorBlockEntity generator(int fuel) {
        // Places the generator through the player so its placement logic runs, then reads back the
        // block entity at the same spot and sets its fuel directly, skipping the fuel slot. The
        // cast assumes the placement left a GeneratorBlockEntity there.
        Host.place(p, F.m_122029_(), new ItemStack(ModBlocks.GENERATOR.get()));
        GeneratorBlockEntity gen = (GeneratorBlockEntity) Host.server.m_7702_(F.m_122029_());
        gen.setCurrentFuel(fuel);
        return gen;
    }

    AbstractFurnaceBlockEntity furnace(Block kind, boolean lit) {
        Host.server.m_46597_(F, kind.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, lit));
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) Host.server.m_7702_(F);
        // A lit furnace also gets 10000 burn time through the mixin accessor, so its own tick
        // finds fire left and it stays lit for the whole test.
        if (lit) ((AbstractFurnaceTileEntity) furnace).setBurnTime(10000);
        return furnace;
    }

    /**
     * Assumes the block at F carries AbstractFurnaceBlock's f_48684_ property, which includes the
     * other mods' furnace kinds used below.
     */
    static boolean lit() {
        return Host.server.m_8055_(F).m_61143_(AbstractFurnaceBlock.f_48684_);
    }

    void use() {
        Host.useOn(p, MAIN, F, Direction.UP);
    }

    @Test
    void generatorDrivesSmokerAndBlastFurnace() {
        // For both vanilla kinds, a generator with 0 fuel must leave the furnace unlit, and 100
        // fuel must light it within 3 ticks. Slot 1 still holding all 4 items shows the furnace's
        // own tick did not take from that slot while the generator powered it.
        for (Block kind : List.of(Blocks.f_50619_, Blocks.f_50620_)) {
            p = Host.start();
            AbstractFurnaceBlockEntity furnace = furnace(kind, false);
            furnace.m_6836_(0, new ItemStack(Items.f_42579_));
            furnace.m_6836_(1, new ItemStack(Items.f_42413_, 4));
            GeneratorBlockEntity gen = generator(0);
            Host.tick(3);
            assertFalse(lit());
            gen.setCurrentFuel(100);
            Host.tick(3);
            assertTrue(lit());
            assertEquals(4, furnace.m_8020_(1).m_41613_(), "own tick skipped");
        }
    }

    @Test
    void otherModsFurnacesFollowGeneratorWhileTheirOptionIsOn() {
        // kinds and options are parallel: index i pairs each other mod's furnace with the option
        // that enables its handling, so reordering one list alone breaks the pairing.
        Block[] kinds = {BlockIronFurnaceBase.INSTANCE, SmeltingBlock.INSTANCE, BrickSmokerBlock.INSTANCE, FurnaceMk2Block.INSTANCE};
        List<ForgeConfigSpec.BooleanValue> options = List.of(ModConfiguration.IRON_FURNACE, ModConfiguration.BETTER_FURNACE,
                ModConfiguration.SMOKER_TRANSFORMATION_HANDLER, ModConfiguration.MK2_FURNACE);
        for (int i = 0; i < kinds.length; i++) {
            p = Host.start();
            // Uses the block's default state rather than furnace(), so no burn time is given and
            // any light must come from the generator.
            Host.server.m_46597_(F, kinds[i].m_49966_());
            generator(100).setBoundFurnacePos(F);
            Host.tick(2);
            assertTrue(lit(), kinds[i] + " powered");
            // With the option off, the furnace is back on its own tick, and with no burn time that
            // tick must leave it unlit two ticks later.
            options.get(i).set(false);
            Host.tick(2);
            assertFalse(lit(), kinds[i] + " option off: its own tick");
        }
    }

    @Test
    void soulBurnedThreeKillsAfter100TicksAndTwoRollsOnce() {
        // Soul Burned III with a near-endless duration: m_21224_ must still be false after 100
        // ticks, then turn true within 2 more ticks with a SOUL damage source.
        p.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_3.get(), Integer.MAX_VALUE, 0));
        Host.tick(100);
        assertFalse(p.m_21224_());
        Host.tick(2);
        assertTrue(p.m_21224_() && p.m_21225_().m_276093_(ModDamageSource.SOUL));

        // Each player given II rolls (20%: f_19604_, 5%: death) on its first tick, and only then.
        int rolls = 0;
        for (int i = 0; i < 100; i++) {
            p = Host.start();
            p.m_7292_(new MobEffectInstance(ModEffects.SOUL_BURNED_2.get(), 300, 0));
            Host.tick();
            if (p.m_21224_() || p.m_21023_(MobEffects.f_19604_)) {
                rolls++;
                continue;
            }
            // A player whose first tick rolled nothing gets 5 more ticks and must still show
            // neither outcome, which shows the roll happens only on that first tick.
            Host.tick(5);
            assertFalse(p.m_21224_() || p.m_21023_(MobEffects.f_19604_), "rolled once");
        }
        assertTrue(rolls > 1, "later players roll too: " + rolls);
    }

    @Test
    void burnedDamageCadence() {
        // amp 0 expects a hit every 40 ticks costing 1, and amp 1 a hit every 20 ticks costing 2.
        // Gap and size are checked only from the second hit on, because last starts at 0 and the
        // first hit has no earlier hit to measure from.
        for (int amp = 0; amp < 2; amp++) {
            p = Host.start();
            p.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), 200, amp));
            ServerPlayer other = new ServerPlayer(Host.server); // burning at the other level meanwhile
            Host.server.m_7967_(other);
            // The second player carries the other amplifier, so p's cadence is checked while both
            // amplifiers run at once.
            other.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), 200, 1 - amp));
            float before = p.m_21223_();
            int hits = 0, last = 0;
            for (int t = 0; t < 200; t++) {
                Host.tick();
                // Per-tick loss: before is updated every tick, so a fall from 20 to 19 gives hit 1
                // on that tick only. Ticks with no loss are skipped.
                float hit = before - p.m_21223_();
                before = p.m_21223_();
                if (hit == 0) continue;
                if (++hits > 1) {
                    assertEquals(amp == 0 ? 40 : 20, t - last);
                    assertEquals(amp == 0 ? 1 : 2, hit);
                }
                last = t;
            }
            // With the 40-tick gap, 200 ticks allow five hits, so at least four must appear for
            // either amplifier.
            assertTrue(hits >= 4);
        }
        p = Host.start();
        // With the m_21223_ reading put at 2, 100 ticks of Burned II must leave it at 2: the
        // effect stops short of taking those last points.
        p.m_21153_(2);
        p.m_7292_(new MobEffectInstance(ModEffects.BURNED.get(), 200, 1));
        Host.tick(100);
        assertEquals(2, p.m_21223_());
    }

    @Test
    void hotSurfaceHurtsPlayersNotSpared() {
        // spares[0] does nothing. Each other entry sets one condition that must spare the player:
        // the f_35937_ ability flag, an effect, a call on p, or FURNACE_HOT_SURFACE turned off.
        Runnable[] spares = {() -> { }, () -> p.m_150110_().f_35937_ = true,
                () -> p.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0)),
                () -> p.m_20260_(true), () -> ModConfiguration.FURNACE_HOT_SURFACE.set(false)};
        for (Runnable spare : spares) {
            p = Host.start();
            furnace(Blocks.f_50094_, true);
            // (6.5, 2, 6.5) is the centre of the top face of F at (6, 1, 6).
            p.m_6034_(6.5, 2, 6.5);
            spare.run();
            Host.tick(5);
            // The identity test spare == spares[0] makes the do-nothing case the only one that
            // expects a drop below 20.
            assertEquals(spare == spares[0], p.m_21223_() < 20);
        }
    }

    @Test
    void litFurnaceTouch() {
        furnace(Blocks.f_50094_, true);
        // First bare-hand touch of a lit furnace: 20 drops to 18, Burned is applied at amplifier
        // 0, and the last chat message is the configured bypass-item text.
        use();
        assertEquals(18, p.m_21223_());
        assertEquals(0, p.m_21124_(ModEffects.BURNED.get()).m_19564_());
        assertEquals(ModConfiguration.BYPASS_ITEM_MESSAGE.get(), p.messages.get(p.messages.size() - 1).getString());
        p.m_21195_(ModEffects.BURNED.get());
        // Burned is removed, and the 30 ticks outlast the 20-tick default Action_delay checked in
        // StartTest, so the next touch counts as a new one.
        Host.tick(30);
        // Holding three of the bypass item, the touch uses one up (the default Shrink_amount is 1)
        // and costs nothing.
        p.m_21008_(MAIN, new ItemStack(Items.f_42516_, 3));
        use();
        assertEquals(2, p.m_21205_().m_41613_(), "bypass item shrinks");
        assertEquals(18, p.m_21223_());
        p.m_21008_(MAIN, ItemStack.f_41583_);
        // Bare hand again: 18 drops to 16, Burned goes up to amplifier 1, and MobEffects.f_19599_
        // is added.
        use();
        assertEquals(16, p.m_21223_());
        assertEquals(1, p.m_21124_(ModEffects.BURNED.get()).m_19564_(), "repeat: Burned II");
        assertTrue(p.m_21023_(MobEffects.f_19599_));

        p = Host.start();
        // New player: one touch with the f_35937_ flag set, then one with FURNACE_DAMAGE_HANDLER
        // off, must both leave 20 and no Burned.
        furnace(Blocks.f_50094_, true);
        p.m_150110_().f_35937_ = true;
        use();
        p.m_150110_().f_35937_ = false;
        ModConfiguration.FURNACE_DAMAGE_HANDLER.set(false);
        use();
        assertEquals(20, p.m_21223_());
        assertFalse(p.m_21023_(ModEffects.BURNED.get()));
    }

    @Test
    void boundFurnaceTouch() {
        furnace(Blocks.f_50619_, false);
        // Placing the generator beside an unlit smoker at F binds that smoker, and 25 ticks with
        // 100 fuel light it.
        assertEquals(F, generator(100).getBoundFurnacePos());
        Host.tick(25);
        assertTrue(lit());
        // The use result must fail m_19077_, marking the interaction as cancelled, while the touch
        // still costs 2, applies Burned and sends the remove-the-generator message.
        assertFalse(Host.useOn(p, MAIN, F, Direction.UP).m_19077_(), "cancelled");
        assertEquals(18, p.m_21223_());
        assertTrue(p.m_21023_(ModEffects.BURNED.get()));
        assertTrue(p.messages.get(p.messages.size() - 1).getString().startsWith("Remove the generator"));
        p.m_21195_(ModEffects.BURNED.get());
        // Eleven ticks after the first touch is still inside the 20-tick Action_delay, so that
        // touch costs nothing. Ten more ticks, 21 in all, pass the delay, and the next touch costs
        // 2 again.
        Host.tick(11);
        use();
        assertEquals(18, p.m_21223_(), "within Action_delay");
        Host.tick(10);
        use();
        assertEquals(16, p.m_21223_());
    }

    @Test
    void furnaceExecutor() {
        // With the executor option on, a furnace with input in slot 0 and two fuel items in slot 1
        // must stay unlit for 5 ticks until a player ignites it.
        ModConfiguration.FLINT_AND_STEEL_FURNACE_EXECUTOR.set(true);
        AbstractFurnaceBlockEntity furnace = furnace(Blocks.f_50094_, false);
        furnace.m_6836_(0, new ItemStack(Items.f_42579_, 8));
        furnace.m_6836_(1, new ItemStack(Items.f_42413_, 2));
        Host.tick(5);
        assertFalse(lit(), "not ignited");
        ItemStack flint = new ItemStack(Items.f_42409_);
        p.m_21008_(MAIN, flint);
        p.m_150109_().f_35974_.set(1, new ItemStack(Items.f_42403_, 4)); // flint and steel needs gunpowder
        // Using flint and steel must bring the held stack's m_41773_ to 1. On the next tick the
        // furnace lights, burns one of the two fuel items, and writes IgnitedByPlayer into its
        // saved tag.
        use();
        assertEquals(1, flint.m_41773_());
        Host.tick();
        assertTrue(lit());
        assertEquals(1, furnace.m_8020_(1).m_41613_());
        assertTrue(furnace.m_187482_().m_128471_("IgnitedByPlayer"));
        // Emptying the fuel slot and cutting burn time to 1 lets the fire end within two ticks,
        // and the tag must be cleared when it does.
        furnace.m_6836_(1, ItemStack.f_41583_);
        ((AbstractFurnaceTileEntity) furnace).setBurnTime(1);
        Host.tick(2);
        assertFalse(furnace.m_187482_().m_128471_("IgnitedByPlayer"), "cleared when the fire ends");

        // With the option off, putting fuel back relights the furnace on the next tick without any
        // player.
        ModConfiguration.FLINT_AND_STEEL_FURNACE_EXECUTOR.set(false);
        furnace.m_6836_(1, new ItemStack(Items.f_42413_));
        Host.tick();
        assertTrue(lit(), "option off: burns as usual");
    }
}
