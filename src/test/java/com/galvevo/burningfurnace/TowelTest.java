/*
 * Checks the towel hanger block, the hanger-with-towel block's facing and shape, the towel repair
 * crafting recipe and the dyed gloves' item colours, all through the Host harness. Host gives a
 * server level and a player, and each test calls Host.start() before anything else. The hanger
 * tests then place blocks with Host.place and act with Host.useOn as a player would. Two static
 * helpers are shared: one counts dropped towels near a position, and the other builds a walled
 * hanger that already holds a towel.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.HangerBlockEntity;
import com.galvevo.burningfurnace.blocks.blocklib.HangerLib;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.items.Towel;
import com.galvevo.burningfurnace.util.towelutil.TowelRepairRecipe;
import com.galvevo.burningfurnace.util.towelutil.TowelRepairRecipeSerializer;
import host.Host;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class TowelTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /** Towels lying as item entities in the block at pos. */
    static int towelsAt(BlockPos pos) {
        // Counts matching entities with the stream's count(), not the items inside them, so a
        // single entity holding two towels would count as one.
        return (int) Host.server.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(0.5)).stream()
                .filter(e -> e.m_32055_().m_41720_() == Towel.TOWEL.get()).count();
    }

    /** A hanger placed at pos on a stone wall south of it (the player faces south), holding a towel. */
    static void hangerWithTowel(ServerPlayer player, BlockPos pos) {
        // The wall is set before the hanger is placed, since the hanger stands against it and
        // breaks once it is gone.
        Host.server.m_7731_(pos.m_122019_(), Blocks.f_50069_.m_49966_(), 3);
        Host.place(player, pos, new ItemStack(ModBlocks.HANGER.get()));
        // The towel goes in the main hand only after placing; using the hanger's north face with
        // it then hangs it, as hangerHoldsATowel checks step by step.
        player.m_21008_(MAIN, new ItemStack(Towel.TOWEL.get()));
        Host.useOn(player, MAIN, pos, Direction.NORTH);
    }

    @Test
    void hangerHoldsATowel() {
        ServerPlayer player = Host.start();
        ServerLevel level = Host.server;
        BlockPos pos = new BlockPos(0, 1, 1);
        level.m_7731_(pos.m_122019_(), Blocks.f_50069_.m_49966_(), 3);
        Host.place(player, pos, new ItemStack(ModBlocks.HANGER.get()));
        // Two towels are held so that the one left in hand shows exactly one was taken.
        player.m_21008_(MAIN, new ItemStack(Towel.TOWEL.get(), 2));
        Host.useOn(player, MAIN, pos, Direction.NORTH);
        // The cast fails the test with a ClassCastException if the block entity at pos is of
        // another class.
        HangerBlockEntity hanger = (HangerBlockEntity) level.m_7702_(pos);
        assertEquals(1, player.m_21205_().m_41613_());
        assertSame(Towel.TOWEL.get(), hanger.getTowel().m_41720_());
        // Both the entity's stack and the block state's HAS_TOWEL property are checked, because
        // the two are held separately.
        assertTrue(level.m_8055_(pos).m_61143_(HangerLib.HAS_TOWEL));
        // Another towel does not replace the hung one; anything else takes it back.
        Host.useOn(player, MAIN, pos, Direction.NORTH);
        assertEquals(1, player.m_21205_().m_41613_());
        player.m_21008_(MAIN, new ItemStack(Items.f_42401_));
        Host.useOn(player, MAIN, pos, Direction.NORTH);
        assertTrue(hanger.getTowel().m_41619_());
        assertFalse(level.m_8055_(pos).m_61143_(HangerLib.HAS_TOWEL));
        assertTrue(player.m_150109_().m_36063_(new ItemStack(Towel.TOWEL.get())));
        // With a full inventory the towel taken back drops at the block.
        hanger.setTowel(new ItemStack(Towel.TOWEL.get()));
        // All 36 slots, 0 to 35, are filled, so the towel taken back has nowhere to go and has to
        // drop.
        for (int i = 0; i < 36; i++) player.m_150109_().m_6836_(i, new ItemStack(Items.f_42401_));
        Host.useOn(player, MAIN, pos, Direction.NORTH);
        assertEquals(1, towelsAt(pos));
        // Saved and loaded, the towel stays.
        hanger.setTowel(new ItemStack(Towel.TOWEL.get()));
        // A new entity is made from pos and the current state and then fed the first entity's
        // saved data, so any towel it reports can only have come through that data.
        HangerBlockEntity loaded = new HangerBlockEntity(pos, level.m_8055_(pos));
        loaded.m_142466_(hanger.m_187482_());
        assertSame(Towel.TOWEL.get(), loaded.getTowel().m_41720_());
        // Its wall gone, the hanger breaks and drops its towel.
        level.m_7731_(pos.m_122019_(), Blocks.f_50016_.m_49966_(), 3);
        assertTrue(level.m_8055_(pos).m_60795_());
        // Two towels: the one dropped with the full inventory, plus the one the breaking hanger
        // held.
        assertEquals(2, towelsAt(pos));
        // Water beside breaks it too.
        BlockPos wet = new BlockPos(3, 1, 1);
        player.m_150109_().m_6211_();
        hangerWithTowel(player, wet);
        assertTrue(level.m_8055_(wet).m_61143_(HangerLib.HAS_TOWEL));
        level.m_7731_(wet.m_122029_(), Blocks.f_49990_.m_49966_(), 3);
        assertTrue(level.m_8055_(wet).m_60795_());
        assertEquals(1, towelsAt(wet));
    }

    @Test
    void hangerTowelFacesThePlayer() {
        ServerPlayer player = Host.start();
        BlockPos south = new BlockPos(0, 1, 2), west = new BlockPos(-2, 1, 0);
        Host.place(player, south, new ItemStack(ModBlocks.HANGER_TOWEL.get()));
        // Turning the player between the two placements is what gives the second block EAST
        // instead of NORTH.
        player.m_146922_(90);
        Host.place(player, west, new ItemStack(ModBlocks.HANGER_TOWEL.get()));
        assertEquals(Direction.NORTH, Host.server.m_8055_(south).m_61143_(HorizontalDirectionalBlock.f_54117_));
        assertEquals(Direction.EAST, Host.server.m_8055_(west).m_61143_(HorizontalDirectionalBlock.f_54117_));
        // Each shape hangs on the side opposite its facing.
        AABB north = Host.server.m_8055_(south).m_60808_(Host.server, south).m_83215_();
        AABB east = Host.server.m_8055_(west).m_60808_(Host.server, west).m_83215_();
        assertTrue(north.f_82290_ > 0.5 && north.f_82288_ > 0.2 && north.f_82291_ < 0.8);
        assertTrue(east.f_82291_ < 0.5 && east.f_82290_ > 0.2 && east.f_82293_ < 0.8);
        // The same block that breaks the hanger as water beside it in hangerHoldsATowel is set on
        // top here, and it removes this block too.
        Host.server.m_7731_(south.m_7494_(), Blocks.f_49990_.m_49966_(), 3);
        assertTrue(Host.server.m_8055_(south).m_60795_());
    }

    @Test
    void towelRepair() {
        Host.start();
        ServerLevel level = Host.server;
        // A bare 3 by 3 grid with no menu behind it; slots run row by row, so 0, 4 and 8 are the
        // top-left corner, the centre and the bottom-right corner.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        ItemStack towel = new ItemStack(Towel.TOWEL.get());
        // The value 40 is what sets this towel apart from the fresh towel that later fails to
        // match.
        towel.m_41721_(40);
        grid.m_6836_(0, towel);
        grid.m_6836_(4, new ItemStack(Towel.NEEDLE.get()));
        grid.m_6836_(8, new ItemStack(Items.f_42401_));
        // The lookup has to find this mod's recipe, or orElseThrow fails the test; the cast also
        // checks its class.
        TowelRepairRecipe recipe = (TowelRepairRecipe) level.m_7465_().m_44015_(RecipeType.f_44107_, grid, level).orElseThrow();
        assertEquals(new ResourceLocation("burningfurnace", "towel_repair"), recipe.m_6423_());
        assertEquals(CraftingBookCategory.MISC, recipe.getCategory());
        ItemStack repaired = recipe.m_5874_(grid, level.m_9598_());
        assertSame(Towel.TOWEL.get(), repaired.m_41720_());
        assertEquals(0, repaired.m_41773_());
        // The leftovers for the same grid keep the needle in the centre slot, while the towel's
        // slot and the other ingredient's slot come back empty.
        var left = level.m_7465_().m_44069_(RecipeType.f_44107_, grid, level);
        assertSame(Towel.NEEDLE.get(), left.get(4).m_41720_());
        assertTrue(left.get(0).m_41619_() && left.get(8).m_41619_());
        // A second towel, or an undamaged one, does not match.
        grid.m_6836_(1, towel.m_41777_());
        assertFalse(recipe.m_5818_(grid, level));
        grid.m_6836_(1, ItemStack.f_41583_);
        // With slot 1 emptied again, only the fresh towel in slot 0 differs from the grid that
        // matched.
        grid.m_6836_(0, new ItemStack(Towel.TOWEL.get()));
        assertFalse(recipe.m_5818_(grid, level));
        // The network round trip keeps the category.
        TowelRepairRecipeSerializer serializer = (TowelRepairRecipeSerializer) Towel.TOWEL_REPAIR_SERIALIZER.get();
        // The recipe is written to a new unpooled buffer and read back under the same id; only the
        // category is compared.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buf, recipe);
        assertEquals(CraftingBookCategory.MISC, serializer.m_8005_(recipe.m_6423_(), buf).getCategory());
    }

    @Test
    void glovesTintedWithTheirDye() {
        Host.start();
        for (DyeColor dye : DyeColor.values()) {
            float[] rgb = dye.m_41068_();
            // Each float channel is scaled to 0–255, rounded by adding 0.5 before the int cast
            // truncates, and packed as red, green, blue; channels 1.0, 0.5 and 0.0 give 255, 128
            // (127.5 + 0.5) and 0, which is 0xFF8000.
            int expected = (int) (rgb[0] * 255 + 0.5F) << 16 | (int) (rgb[1] * 255 + 0.5F) << 8 | (int) (rgb[2] * 255 + 0.5F);
            ItemStack glove = new ItemStack(Glove.getGlove(dye.name()).get());
            // The dye's name serves both as the key for the glove lookup and as the failure
            // message.
            assertEquals(expected, Minecraft.m_91087_().getItemColors().m_92676_(glove, 0), dye.name());
        }
    }
}
