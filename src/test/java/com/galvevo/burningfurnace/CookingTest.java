/*
 * Tests driven through Host. Each test calls Host.start, builds blocks with set and generator,
 * drops items or uses a pan, advances ticks and checks items, effects, particles or sounds. Tests
 * that change ModConfiguration values put them back before returning.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.*;

import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.effects.ModEffects;
import com.galvevo.burningfurnace.events.SmokerTransformationHandler;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import host.Host;
import host.Loader;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Cooking: a furnace-type block at F (a pan above it), items dropped on or beside it. */
class CookingTest {
    /**
     * Ticks waited for one timed transformation; foodNearALitFurnaceCooksThenBurns waits it twice,
     * once per step.
     */
    static final int DELAY = 22;
    /**
     * PAN is at F.m_7494_(); COLD is (-3, 1, 0), 5 blocks from F on x, and is used for the
     * unpowered or unlit control cases.
     */
    static final BlockPos F = new BlockPos(2, 1, 0), PAN = F.m_7494_(), COLD = new BlockPos(-3, 1, 0);

    static void set(BlockPos pos, Block block, boolean lit) {
        // The default state of the block, with f_48684_ forced to the given value, placed with
        // flags 3.
        Host.server.m_7731_(pos, block.m_49966_().m_61124_(AbstractFurnaceBlock.f_48684_, lit), 3);
    }

    /**
     * The generator goes at furnace offset by (1, 0, 0), and its fuel is then set directly, so
     * fuel 0 gives an unfuelled generator for control cases.
     */
    static void generator(BlockPos furnace, int fuel) {
        Host.place(Host.player, furnace.m_7918_(1, 0, 0), new ItemStack(ModBlocks.GENERATOR.get()));
        ((GeneratorBlockEntity) Host.server.m_7702_(furnace.m_7918_(1, 0, 0))).setCurrentFuel(fuel);
    }

    static ItemEntity drop(Item item, int count, BlockPos pos) {
        return Host.drop(Host.player, new ItemStack(item, count), pos);
    }

    static boolean dropped(BlockPos pos, Item item) {
        // Searches only the one-block box at pos for an entity holding the given item.
        return Host.server.m_45976_(ItemEntity.class, new AABB(pos)).stream().anyMatch(e -> e.m_32055_().m_41720_() == item);
    }

    static Item item(ItemEntity entity) {
        return entity.m_32055_().m_41720_();
    }

    /**
     * A fuelled generator stands beside F and an empty one beside COLD. The string pair shows that
     * configured pairs are read, salmon shows drying wins over half-cooking, and beef, with no
     * drying pair, half-cooks instead. The apple's count of 3 is kept.
     */
    @Test
    void driesFoodOnAPoweredSmoker() {
        Host.start();
        ModConfiguration.ITEM_ID_PAIRS_SMOKER.set(List.of("minecraft:string=minecraft:diamond"));
        // Called again after the config change so the new pair enters the map.
        SmokerTransformationHandler.populateFoodMap();
        set(F, Blocks.f_50619_, false);
        set(COLD, Blocks.f_50619_, false);
        generator(F, 100);
        generator(COLD, 0);
        ItemEntity apple = drop(Items.f_42410_, 3, PAN), string = drop(Items.f_42401_, 1, PAN), cold = drop(Items.f_42410_, 1, COLD.m_7494_());
        ItemEntity salmon = drop(Items.f_42527_, 1, PAN), beef = drop(Items.f_42579_, 1, PAN);
        Host.tick(DELAY);
        assertEquals(FoodItems.DRY_APPLE.get(), item(apple));
        assertEquals(3, apple.m_32055_().m_41613_());
        assertEquals(Items.f_42415_, item(string));
        assertEquals(Items.f_42410_, item(cold));
        assertEquals(FoodItems.DRY_SALMON.get(), item(salmon)); // dried, not half-cooked by the lit smoker
        assertEquals(FoodItems.HALF_COOKED_BEEF.get(), item(beef)); // no drying pair: it half-cooks
        assertFalse(Host.client.particles.isEmpty());
        // Clears the configured list; the string entry added to the map stays there until the map
        // is rebuilt.
        ModConfiguration.ITEM_ID_PAIRS_SMOKER.set(List.of());
    }

    @Test
    void blastFurnaceCooksAnimalsAndSoulBurnsPlayers() {
        Host.start();
        set(F, Blocks.f_50620_, false);
        generator(F, 100);
        Cow cow = new Cow(EntityType.COW, Host.server);
        cow.m_6034_(2.5, 1, 3.5);
        Host.server.m_7967_(cow);
        ServerPlayer other = new ServerPlayer(Host.server); // a second player near the generator
        other.m_6034_(4.5, 1, 0.5);
        Host.server.m_7967_(other);
        // Stops as soon as the cow is no longer alive, or after 101 ticks.
        for (int i = 0; i < 101 && cow.m_6084_(); i++) Host.tick();
        assertFalse(cow.m_6084_());
        // The cow stood at (2.5, 1, 3.5), so its drop is looked for in block (2, 1, 3).
        assertTrue(dropped(new BlockPos(2, 1, 3), Items.f_42580_));
        assertNotNull(Host.player.m_21124_(ModEffects.SOUL_BURNED_1.get()));
        // Exactly one matching sound, even with two players near the generator.
        assertEquals(1, Host.server.sounds.stream().filter(s -> s == SoundEvents.f_11936_).count(), "one event per pulse");
    }

    /**
     * Lights F, places a cooking pan at PAN and puts the stack in the main hand. The same stack
     * object is returned so the test can watch its count.
     */
    static ItemStack pan(ItemStack held) {
        set(F, Blocks.f_50094_, true);
        Host.server.m_7731_(PAN, ModBlocks.COOKING_PAN.get().m_49966_(), 3);
        Host.player.m_21008_(InteractionHand.MAIN_HAND, held);
        return held;
    }

    static void usePan() {
        Host.useOn(Host.player, InteractionHand.MAIN_HAND, PAN, Direction.UP);
    }

    @Test
    void burnedFoodPowderOnAPan() {
        Host.start();
        ItemStack powder = pan(new ItemStack(PowderAndFuelItems.BURNED_FOOD_POWDER.get(), 3));
        Host.player.m_20260_(true);
        usePan();
        Host.player.m_20260_(false);
        set(F, Blocks.f_50094_, false);
        usePan();
        // Neither the use with m_20260_(true) nor the use beside an unlit F consumed powder.
        assertEquals(3, powder.m_41613_());
        set(F, Blocks.f_50094_, true);
        usePan();
        assertEquals(2, powder.m_41613_());
        assertTrue(dropped(PAN.m_7494_(), Items.f_42499_));
        assertTrue(Host.player.m_36335_().m_41519_(powder.m_41720_()));
    }

    /**
     * Probability 0.0 and then 1.0 forces each branch: of 2 beef, the first use leaves 1 and drops
     * the cooked item, and the second drops burned powder. The probability is set back to 0.3 at
     * the end.
     */
    @Test
    void cookingPanTurnsAConfiguredPair() {
        Host.start();
        ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.set(List.of("minecraft:beef=minecraft:cooked_beef"));
        ItemStack beef = pan(new ItemStack(Items.f_42579_, 2));
        ModConfiguration.BURNED_FOOD_PROBABILITY.set(0.0);
        usePan();
        assertEquals(1, beef.m_41613_());
        assertTrue(dropped(PAN.m_7494_(), Items.f_42580_));
        ModConfiguration.BURNED_FOOD_PROBABILITY.set(1.0);
        usePan();
        assertTrue(dropped(PAN.m_7494_(), PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
        ModConfiguration.BURNED_FOOD_PROBABILITY.set(0.3);
        ModConfiguration.ITEM_ID_PAIRS_COOKING_PAN.set(List.of());
    }

    @Test
    void foodNearALitFurnaceCooksThenBurns() {
        Host.start();
        set(F, Blocks.f_50094_, true);
        set(COLD, Blocks.f_50094_, false);
        // (3, 1, 0) is a horizontal neighbour of lit F; (-4, 1, 0) is a horizontal neighbour of
        // unlit COLD.
        ItemEntity beef = drop(Items.f_42579_, 2, F.m_7918_(1, 0, 0)), cold = drop(Items.f_42579_, 1, COLD.m_7918_(-1, 0, 0));
        Host.tick(DELAY);
        assertEquals(FoodItems.HALF_COOKED_BEEF.get(), item(beef));
        assertFalse(Host.client.particles.isEmpty());
        Host.tick(DELAY);
        assertEquals(FoodItems.BURNED_BEEF.get(), item(beef));
        assertEquals(2, beef.m_32055_().m_41613_());
        assertEquals(Items.f_42579_, item(cold));
        ModConfiguration.ENABLE_FURNACE_HANDLER.set(false);
        ItemEntity off = drop(Items.f_42579_, 1, PAN);
        Host.tick(DELAY);
        // Re-enabled before the assertion, so a failure there does not leave the handler off.
        ModConfiguration.ENABLE_FURNACE_HANDLER.set(true);
        assertEquals(Items.f_42579_, item(off));
    }

    static void smeltingRecipes(boolean on) {
        // Sets, saves and reloads the config, so that Loader.recipes reflects the new value.
        ModConfiguration.SMELTING_RECIPES.set(on);
        ModConfiguration.SMELTING_RECIPES.save();
        Loader.reloadConfig();
    }

    @Test
    void smeltingRecipesFollowTheirOption() {
        ResourceLocation id = new ResourceLocation("burningfurnace", "cooked_beef_from_half_cooked_beef");
        Host.start();
        assertFalse(Loader.recipes().containsKey(id));
        smeltingRecipes(true);
        assertTrue(Loader.recipes().containsKey(id));
        smeltingRecipes(false);
        assertFalse(Loader.recipes().containsKey(id));
    }

    @Test
    void fuelsBurnForTheirTicks() {
        Host.start();
        // Turns on the smelting recipes so the furnace has a half-cooked beef recipe to run;
        // finally turns them off even when an assertion fails.
        smeltingRecipes(true);
        try {
            assertEquals(240, burnTicks(FoodItems.BURNED_BEEF.get()));
            assertEquals(260, burnTicks(PowderAndFuelItems.COMBUSTIBLE_WASTE_FOOD.get()));
            assertEquals(1300, burnTicks(PowderAndFuelItems.MOLTEN_FOOD_WASTE.get()));
            assertEquals(440, burnTicks(PowderAndFuelItems.BURNED_FOOD_POWDER.get()));
        } finally {
            smeltingRecipes(false);
        }
    }

    /** Ticks a furnace stays lit on one fuel while it cooks a half-cooked beef. */
    static int burnTicks(Item fuel) {
        set(F, Blocks.f_50094_, false);
        AbstractFurnaceBlockEntity furnace = (AbstractFurnaceBlockEntity) Host.server.m_7702_(F);
        // Slot 0 gets the input and slot 1 a single fuel item, so exactly one fuel's burn is
        // measured.
        furnace.m_6836_(0, new ItemStack(FoodItems.HALF_COOKED_BEEF.get()));
        furnace.m_6836_(1, new ItemStack(fuel));
        int ticks = 0;
        // Ticks until the lit property reads false, capped at 2000 ticks.
        do {
            Host.tick();
        } while (++ticks < 2000 && Host.server.m_8055_(F).m_61143_(AbstractFurnaceBlock.f_48684_));
        // The last tick counted is the one that found the furnace out, so it is taken off.
        return ticks - 1;
    }

    @Test
    void foodsHaveTheirValuesAndTheDriedGoldenAppleGlints() {
        Host.start();
        var apple = FoodItems.DRY_ENCHANTED_GOLDEN_APPLE.get().m_41473_();
        assertEquals(4, apple.m_38744_());
        assertEquals(1.2f, apple.m_38745_());
        // The effect list of the dried enchanted golden apple has 5 entries.
        assertEquals(5, apple.m_38749_().size());
        assertTrue(apple.m_38747_());
        assertTrue(FoodItems.BURNED_BEEF.get().m_41473_().m_38746_());
        // The enchanted variant reports true and the plain dried golden apple false.
        assertTrue(new ItemStack(FoodItems.DRY_ENCHANTED_GOLDEN_APPLE.get()).m_41790_());
        assertFalse(new ItemStack(FoodItems.DRY_GOLDEN_APPLE.get()).m_41790_());
    }
}
