/*
 * Checks mod start-up after Host.start: the config file written from the spec and how a reload
 * treats edited values, registry entries, recipes, the network channel, the generator's render
 * type and glove colours, the contents and order of both creative tabs, the delayed task
 * scheduler, and the per-tick player flag. Host.start runs once for the whole class, so these
 * tests share one state. The config test therefore puts the file back and reloads in a finally
 * block.
 */
package com.galvevo.burningfurnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.galvevo.burningfurnace.blocks.ModBlocks;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.EggItem;
import com.galvevo.burningfurnace.items.FoodItems;
import com.galvevo.burningfurnace.items.Glove;
import com.galvevo.burningfurnace.items.ItemGroupMod;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;
import com.galvevo.burningfurnace.items.Towel;
import com.galvevo.burningfurnace.packets.PacketHandler;
import com.galvevo.burningfurnace.util.generalutil.TickHandler;

import host.Host;
import host.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The start, the creative tabs, delayed tasks and the player tick flag. */
class StartTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    @Test
    void loaderBuildsTheModWithItsConfigRegistriesAndSetup() throws Exception {
        // Deleting the config file and reloading makes the loader write it anew, so every spec
        // value must appear there with its default and a comment.
        Path file = Loader.configFile(BurningFurnace.MOD_ID);
        Files.delete(file);
        Loader.reloadConfig();
        String original = Files.readString(file);
        CommentedConfig written = new TomlParser().parse(original);
        for (ForgeConfigSpec.ConfigValue<?> value : ModConfiguration.SPEC.getValues()) {
            assertEquals(value.getDefault(), written.get(value.getPath()), String.join(".", value.getPath()));
            assertNotNull(written.getComment(value.getPath()), String.join(".", value.getPath()));
        }
        try {
            // Shrink_amount 5 is taken as written, while Action_delay 999 is refused: the value
            // stays 20 and the file is rewritten with 20.
            Files.writeString(file, original.replace("Shrink_amount = 1", "Shrink_amount = 5").replace("Action_delay = 20", "Action_delay = 999"));
            Loader.reloadConfig();
            assertEquals(5, ModConfiguration.SHRINK_AMOUNT.get());
            assertEquals(20, ModConfiguration.ACTION_DELAY.get());
            assertTrue(Files.readString(file).contains("Action_delay = 20"));
        } finally {
            // Restores the first text and reloads even when an assertion fails, so later tests see
            // the defaults.
            Files.writeString(file, original);
            Loader.reloadConfig();
        }

        assertSame(Towel.TOWEL.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("burningfurnace", "towel")));
        assertSame(ModScreen.GENERATOR.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("burningfurnace", "generator")));
        assertTrue(EggItem.MINER_VILLAGER.isPresent());
        // Exactly nine active registries hold at least one key in the mod's namespace.
        assertEquals(9, RegistryManager.ACTIVE.getRegistries().stream()
                .filter(r -> r.getKeys().stream().anyMatch(id -> id.m_135827_().equals(BurningFurnace.MOD_ID))).count());

        assertTrue(Loader.recipes().containsKey(new ResourceLocation("burningfurnace", "towel_repair")));
        assertFalse(Loader.recipes().containsKey(new ResourceLocation("burningfurnace", "cooked_beef_from_half_cooked_beef")));
        assertSame(PacketHandler.INSTANCE, NetworkRegistry.getChannels().get(new ResourceLocation("burningfurnace", "main")));
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(ModBlocks.GENERATOR.get().m_49966_()));
        // The first glove stands in for all of them: its colour for layer 0 must be something
        // other than -1.
        Item glove = Glove.getAllGloves().iterator().next().get();
        assertTrue(Minecraft.m_91087_().getItemColors().m_92676_(new ItemStack(glove), 0) != -1);
    }

    @Test
    void creativeTabsHoldTheModsItemsInOrder() {
        // Expected order of the food tab. Both sides pass through items(), so suppliers and stacks
        // compare as plain Item lists.
        List<Supplier<? extends ItemLike>> food = List.of(FoodItems.DRY_APPLE, FoodItems.DRY_BEETROOT,
                FoodItems.DRY_BERRIES, FoodItems.DRY_CARROT, FoodItems.DRY_ENCHANTED_GOLDEN_APPLE, FoodItems.DRY_GOLDEN_APPLE,
                FoodItems.DRY_MELON, FoodItems.DRY_PUFFERFISH, FoodItems.DRY_SALMON, FoodItems.DRY_TROPICAL_FISH,
                FoodItems.HALF_COOKED_PORKCHOP, FoodItems.HALF_COOKED_COD, FoodItems.HALF_COOKED_SALMON, FoodItems.HALF_COOKED_BEEF,
                FoodItems.HALF_COOKED_CHICKEN, FoodItems.HALF_COOKED_RABBIT, FoodItems.HALF_COOKED_MUTTON, FoodItems.HALF_BAKED_POTATO,
                FoodItems.BURNED_PORKCHOP, FoodItems.BURNED_COD, FoodItems.BURNED_SALMON, FoodItems.BURNED_BEEF,
                FoodItems.BURNED_CHICKEN, FoodItems.BURNED_RABBIT, FoodItems.BURNED_MUTTON, FoodItems.BURNED_POTATO);
        assertEquals(items(food), items(Loader.tabContents(CreativeModeTabs.f_256839_)));

        List<Supplier<? extends ItemLike>> ours = new ArrayList<>(List.of(Towel.TOWEL, Towel.NEEDLE,
                PowderAndFuelItems.BURNED_FOOD_POWDER, PowderAndFuelItems.COMBUSTIBLE_WASTE_FOOD, PowderAndFuelItems.MOLTEN_FOOD_WASTE,
                ModBlocks.COOKING_PAN, ModBlocks.GENERATOR, ModBlocks.HANGER));
        for (RegistryObject<Item> glove : Glove.getAllGloves()) ours.add(glove);
        // Eight fixed entries plus the gloves must come to 24, so the glove list is expected to
        // hold 16.
        assertEquals(24, ours.size());
        ResourceKey<CreativeModeTab> tab = ResourceKey.m_135785_(Registries.f_279569_, ItemGroupMod.BURNING_FURNACE_GROUP.getId());
        assertEquals(items(ours), items(Loader.tabContents(tab)));
        assertSame(Towel.TOWEL.get(), ItemGroupMod.BURNING_FURNACE_GROUP.get().m_40787_().m_41720_());
    }

    @Test
    void scheduledTaskRunsAfterItsDelayInServerTicks() {
        // A one-element array lets the lambda change the counter. With delay 3 the task has not
        // run after 2 ticks and has run once after the third.
        int[] runs = {0};
        TickHandler.getDelayedTaskScheduler().scheduleTask(() -> runs[0]++, 3);
        Host.tick(2);
        assertEquals(0, runs[0]);
        Host.tick(1);
        assertEquals(1, runs[0]);
        // The outer task runs on the first tick and schedules the inner one with delay 1, which
        // runs on the second tick. This shows tasks added while tasks run are kept.
        TickHandler.getDelayedTaskScheduler().scheduleTask(() -> TickHandler.getDelayedTaskScheduler().scheduleTask(() -> runs[0]++, 1), 1);
        Host.tick(1);
        Host.tick(1);
        assertEquals(2, runs[0], "a task may schedule the next");
    }

    @Test
    void effectAppliedFlagIsClearedAtTheEndOfAPlayerTick() {
        // The flag is written into persistent data before the tick and must be gone from it
        // afterwards.
        Host.player.getPersistentData().m_128379_("effectApplied", true);
        Host.tick(1);
        assertFalse(Host.player.getPersistentData().m_128441_("effectApplied"));
    }

    private static List<Item> items(List<?> entries) {
        List<Item> items = new ArrayList<>();
        for (Object entry : entries) {
            // Tab contents arrive as ItemStacks and expectations as suppliers of ItemLike, so both
            // become Items here. Any other entry type fails the cast.
            items.add(entry instanceof ItemStack stack ? stack.m_41720_() : ((ItemLike) ((Supplier<?>) entry).get()).m_5456_());
        }
        return items;
    }
}
