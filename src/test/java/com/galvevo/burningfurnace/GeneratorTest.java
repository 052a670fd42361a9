/*
 * Runs the generator block through the Host harness, which keeps a server level and a client
 * level. It covers furnace binding on placement and its undoing on removal, fuel intake from the
 * slot and the signal the block emits, the menu and drawn screen, lightning and explosion
 * outcomes, network messages, and the looping sound. The helpers place generators through the
 * player so placement logic runs, and onClient reads the client copy at GEN to check what was
 * synced. No config reset runs here, so the test that turns SMOKER_TRANSFORMATION_HANDLER off
 * turns it back on itself.
 */
package com.galvevo.burningfurnace;

import static host.Host.*;

import host.Host;
import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.block.GeneratorBlock;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.galvevo.burningfurnace.gui.generator.GeneratorScreen;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.packets.packet.UpdateGeneratorPacket;
import com.galvevo.burningfurnace.packets.packetsevent.*;
import com.galvevo.burningfurnace.sounds.GeneratorSound;
import java.time.Duration;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The generator, run through the host: binding, fuel, screen, lightning, the explosive smoker, packets and sound. */
class GeneratorTest {
    /**
     * SMOKER is derived from GEN and is the neighbour the tests expect a newly placed generator to
     * bind.
     */
    static final BlockPos GEN = new BlockPos(2, 1, 2), SMOKER = GEN.m_7918_(1, 0, 0);

    @BeforeEach
    void begin() {
        start();
    }

    static GeneratorBlockEntity place(BlockPos pos) {
        Host.place(player, pos, new ItemStack(ModBlocks.GENERATOR.get()));
        return (GeneratorBlockEntity) server.m_7702_(pos);
    }

    static GeneratorBlockEntity onClient() {
        return (GeneratorBlockEntity) client.m_7702_(GEN);
    }

    /**
     * Smoker state with only the lit property chosen. It is written straight into the world, so no
     * generator logic places it.
     */
    static BlockState smoker(boolean lit) {
        return Blocks.f_50619_.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, lit);
    }

    /**
     * Checks the block class, so any GeneratorBlock state counts, and the result turns false once
     * the block is removed or replaced.
     */
    static boolean isGenerator(BlockPos pos) {
        return server.m_8055_(pos).m_60734_() instanceof GeneratorBlock;
    }

    @Test
    void bindsAFreeFurnaceAndGivesBackItsLitState() {
        server.m_46597_(SMOKER, smoker(true));
        // A generator placed beside a lit smoker binds it and records that it was lit.
        GeneratorBlockEntity gen = place(GEN);
        assertEquals(SMOKER, gen.getBoundFurnacePos());
        assertTrue(gen.getBoundFurnaceWasLit());
        // A second generator next to the same smoker gets no binding, because the smoker is
        // already taken.
        GeneratorBlockEntity rival = place(SMOKER.m_7918_(1, 0, 0));
        assertNull(rival.getBoundFurnacePos());
        server.m_46597_(SMOKER, smoker(false));
        // Breaking the first generator must restore the lit state it recorded, even though the
        // smoker was unlit just before.
        server.m_46961_(GEN, false);
        assertTrue(server.m_8055_(SMOKER).m_61143_(AbstractFurnaceBlock.f_48684_));
        server.m_46597_(SMOKER, smoker(false)); // a neighbour change binds the free furnace
        assertEquals(SMOKER, rival.getBoundFurnacePos());
        server.m_46597_(SMOKER, Blocks.f_50069_.m_49966_()); // gone, then a lit one bound by the neighbour change
        server.m_46597_(SMOKER, smoker(true));
        server.m_46597_(SMOKER, smoker(false));
        // Breaking the rival must likewise restore the lit state it recorded when the neighbour
        // change bound the lit smoker.
        server.m_46961_(SMOKER.m_7918_(1, 0, 0), false);
        assertTrue(server.m_8055_(SMOKER).m_61143_(AbstractFurnaceBlock.f_48684_));
        // Second arrangement, away from the first, with one smoker west of the generator and one
        // north.
        BlockPos second = new BlockPos(-3, 1, 2), west = second.m_7918_(-1, 0, 0), north = second.m_7918_(0, 0, -1);
        server.m_46597_(west, smoker(true));
        place(second);
        server.m_46597_(north, smoker(false));
        server.m_46597_(west, Blocks.f_50069_.m_49966_()); // the bound one goes: the unlit one beside is bound
        server.m_46597_(north, smoker(true));
        // The north smoker was unlit when it was bound, so breaking the generator turns it back to
        // unlit although it was lit in between.
        server.m_46961_(second, false);
        assertFalse(server.m_8055_(north).m_61143_(AbstractFurnaceBlock.f_48684_));
    }

    @Test
    void fuelBurnsDecaysSignalsAndSurvivesSaving() {
        server.m_46597_(SMOKER, smoker(false));
        GeneratorBlockEntity gen = place(GEN);
        // Slot 0 of the menu is the generator's fuel slot. It takes burned food powder and refuses
        // Items.f_42415_.
        GeneratorMenu menu = new GeneratorMenu(1, player.m_150109_(), gen);
        var fuelSlot = menu.f_38839_.get(0);
        assertTrue(fuelSlot.m_5857_(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get())));
        assertFalse(fuelSlot.m_5857_(new ItemStack(Items.f_42415_)));
        // Two gunpowder placed in inventory slot 9 are carried by m_7648_ on menu slot 1 into the
        // generator's slot 0.
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_42403_, 2));
        menu.m_7648_(player, 1);
        assertEquals(2, gen.m_8020_(0).m_41613_());

        // After 20 ticks one gunpowder is taken: fuel reads 10 on both server and client, and
        // m_6378_ reports 1 facing north.
        tick(20);
        assertEquals(10, gen.getCurrentFuel());
        assertEquals(10, onClient().getCurrentFuel());
        GeneratorBlock block = (GeneratorBlock) ModBlocks.GENERATOR.get();
        assertEquals(1, block.m_6378_(gen.m_58900_(), server, GEN, Direction.NORTH));
        // From 97, the 10 from gunpowder does not fit, so the stack keeps its one item while fuel
        // falls from 97 to 95 over 20 ticks.
        gen.setCurrentFuel(97);
        tick(20);
        assertEquals(95, gen.getCurrentFuel()); // gunpowder's 10 does not fit
        assertEquals(1, gen.m_8020_(0).m_41613_());
        // Burned food powder does fit: with 2 in the slot, 20 ticks take fuel from 95 to 98, leave
        // one item, and raise m_6378_ to 14.
        gen.m_6836_(0, new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), 2));
        tick(20);
        assertEquals(98, gen.getCurrentFuel());
        assertEquals(14, block.m_6378_(gen.m_58900_(), server, GEN, Direction.NORTH));

        // A new block entity loaded from the live one's saved tag must come back with the same
        // fuel, slot contents and binding.
        GeneratorBlockEntity loaded = new GeneratorBlockEntity(GEN, gen.m_58900_());
        loaded.m_142466_(gen.m_187482_());
        assertEquals(98, loaded.getCurrentFuel());
        assertEquals(1, loaded.m_8020_(0).m_41613_());
        assertEquals(SMOKER, loaded.getBoundFurnacePos());
    }

    @Test
    void usingTheGeneratorOpensItsScreenWithAFuelBar() {
        GeneratorBlockEntity gen = place(GEN);
        // Using the block opens the generator menu on both sides, each holding its own side's
        // block entity, and the client shows a GeneratorScreen.
        useOn(player, InteractionHand.MAIN_HAND, GEN, Direction.UP);
        assertSame(gen, ((GeneratorMenu) player.f_36096_).getBlockEntity());
        assertSame(onClient(), ((GeneratorMenu) clientPlayer.f_36096_).getBlockEntity());
        assertInstanceOf(GeneratorScreen.class, Minecraft.m_91087_().f_91080_);
        // With client fuel at 50 the bar is half drawn: column 49 past barX is coloured and column
        // 50 is black. 112 and 67 are the image offsets shared by all three probes, and the first
        // probe expects the panel grey.
        onClient().setCurrentFuel(50);
        var image = Minecraft.m_91087_().drawScreen(0, 0);
        int barX = 112 + 37, barY = 67 + 60;
        assertEquals(0xFFC6C6C6, image.getRGB(112 + 170, 67 + 70));
        assertNotEquals(0xFF000000, image.getRGB(barX + 49, barY));
        assertEquals(0xFF000000, image.getRGB(barX + 50, barY));
    }

    @Test
    void lightningOnAGeneratorRemovesItWithAnExplosionAndSevenFires() {
        GeneratorBlockEntity lone = place(GEN.m_6630_(60)); // no block to set fire on around it
        setRaining(true);
        setDayTime(23000);
        // Rain at day time 23000, then up to 3000 ticks with fuel topped back to 100 each tick,
        // stopping as soon as the generator is gone. The 20-second timeout bounds the wall time of
        // that loop.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            for (int i = 0; i < 3000 && isGenerator(lone.m_58899_()); i++) {
                lone.setCurrentFuel(100);
                tick();
            }
        });
        assertFalse(isGenerator(lone.m_58899_()));
        setRaining(false);
        place(GEN);
        // A bolt placed at the block above GEN must remove the generator as soon as the bolt is
        // added, leave m_46859_ true below it, and leave exactly seven Blocks.f_50083_ within five
        // blocks on each axis.
        var bolt = EntityType.f_20465_.m_20615_(server);
        bolt.m_146884_(Vec3.m_82539_(GEN.m_7494_()));
        server.m_7967_(bolt);
        assertFalse(isGenerator(GEN));
        assertTrue(server.m_46859_(GEN.m_7495_()));
        int fires = 0;
        for (BlockPos p : BlockPos.m_121940_(GEN.m_7918_(-5, -5, -5), GEN.m_7918_(5, 5, 5))) {
            if (server.m_8055_(p).m_60734_() == Blocks.f_50083_) fires++;
        }
        assertEquals(7, fires);
    }

    @Test
    void aFuelledGeneratorExplodesASmokerWithABlockAbove() {
        server.m_46597_(SMOKER, smoker(false));
        // A block two above the smoker is the condition the test name gives for the explosion.
        server.m_46597_(SMOKER.m_6630_(2), Blocks.f_50069_.m_49966_());
        place(GEN).setCurrentFuel(100);
        // With SMOKER_TRANSFORMATION_HANDLER off, 110 fuelled ticks cause nothing. Once it is on,
        // the smoker is still there after 109 ticks with SoundEvents.f_12637_ already played, and
        // the next tick clears both the smoker and the generator.
        ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.set(false);
        tick(110);
        ModConfiguration.SMOKER_TRANSFORMATION_HANDLER.set(true);
        assertTrue(isGenerator(GEN)); // the explosion needs the smoker transformation on too
        tick(109);
        assertSame(Blocks.f_50619_, server.m_8055_(SMOKER).m_60734_());
        assertTrue(server.sounds.contains(SoundEvents.f_12637_));
        tick();
        assertTrue(server.m_46859_(SMOKER));
        assertFalse(isGenerator(GEN));
    }

    @Test
    void everyMessageCrossesTheChannelAndActsOnTheClient() {
        place(GEN);
        // A broadcast update sets the client copy's fuel to 42, while the server copy keeps its
        // own value of 0.
        PacketHandler.sendToAll(new UpdateGeneratorPacket(GEN, 42));
        assertEquals(42, onClient().getCurrentFuel());
        PacketHandler.INSTANCE.sendToServer(new UpdateGeneratorPacket(GEN, 100)); // the fuel is the server's own
        assertEquals(0, ((GeneratorBlockEntity) server.m_7702_(GEN)).getCurrentFuel());
        server.m_46597_(new BlockPos(4, 1, 0), Blocks.f_50069_.m_49966_());
        for (Object message : List.of(new CustomParticleEffectPacket(GEN, 0.1, 0, ParticleTypes.f_123795_),
                new SignPacket(2.5, 2, 2.5), new OutlineParticlesPacket(0, 1, 0), new OutlineDamageParticlePacket(GEN, Direction.UP),
                new DryingEffectPacket(GEN), new TransformationPacket(GEN))) {
            // The particle count is read before each send, so each message must add at least one
            // client particle on its own.
            int before = client.particles.size();
            PacketHandler.sendToNear(server, GEN, message);
            assertTrue(client.particles.size() > before, message.getClass().getSimpleName());
        }
    }

    @Test
    void theSoundLoopsWhileFuelledAndStopsWithoutFuelOrGenerator() {
        GeneratorBlockEntity gen = place(GEN);
        // One gunpowder: the sound is playing after 20 ticks. After 100 more ticks the client fuel
        // is 0 and the sound has stopped. Refuelling restarts it, and breaking the generator stops
        // it within one tick.
        gen.m_6836_(0, new ItemStack(Items.f_42403_));
        tick(20);
        assertTrue(playing());
        tick(100);
        assertEquals(0, onClient().getCurrentFuel());
        assertFalse(playing());
        gen.m_6836_(0, new ItemStack(Items.f_42403_));
        tick(20);
        assertTrue(playing());
        server.m_46961_(GEN, false);
        tick();
        assertFalse(playing());
    }

    /**
     * True while any sound returned by getPlaying is a GeneratorSound.
     */
    static boolean playing() {
        return Minecraft.m_91087_().m_91106_().getPlaying().stream().anyMatch(s -> s instanceof GeneratorSound);
    }
}
