/*
 * Declares every tunable value of the mod as one common config spec, built once when the class is
 * first loaded and saved by Forge as a sectioned file. A static initializer walks a builder
 * through named sections. Each comment it adds is attached to the value defined right after it.
 * Typed handles are kept in public static fields that other code reads at run time.
 * BurningFurnace's constructor calls registerConfig, which hands the finished spec to Forge.
 */
package com.galvevo.burningfurnace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Each final field below must be assigned exactly once in the static block. A new setting
 * therefore needs both a declaration here and a define call inside one of the push/pop sections
 * before build().
 */
public class ModConfiguration {
    // Common config (shared between server/client)
    public static final ForgeConfigSpec SPEC;
    /**
     * Plain ConfigValue<Double> handles come from define without a range, so any double, including
     * zero or a negative number, passes validation.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> DAMAGE_TAKEN;
    public static final ForgeConfigSpec.ConfigValue<Double> FURNACE_SURFACE_DAMAGE;
    /**
     * The list handles are defined without an element validator, so entries are not checked
     * against the id or pair format described in their config comments.
     */
    public static final ForgeConfigSpec.ConfigValue<List<String>> ALTERNATE_ITEMS;
    /**
     * IntValue and DoubleValue handles come from defineInRange. Values in the file outside the
     * given bounds fail validation and are corrected when the file loads.
     */
    public static final ForgeConfigSpec.IntValue SHRINK_AMOUNT;
    public static final ForgeConfigSpec.IntValue ACTION_DELAY;
    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_COOKING_PAN;
    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_SMOKER;
    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK;
    public static final ForgeConfigSpec.ConfigValue<List<String>> ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK;
    public static final ForgeConfigSpec.BooleanValue SMELTING_RECIPES;
    public static final ForgeConfigSpec.BooleanValue ADVANCED_FLINT_AND_STEEL;
    public static final ForgeConfigSpec.DoubleValue BURNED_FOOD_PROBABILITY;
    public static final ForgeConfigSpec.ConfigValue<String> FLINT_AND_STEEL_MESSAGE;
    public static final ForgeConfigSpec.ConfigValue<String> BYPASS_ITEM_MESSAGE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FURNACE_HANDLER;
    public static final ForgeConfigSpec.BooleanValue FURNACE_UNDERWATER_HANDLER;
    public static final ForgeConfigSpec.BooleanValue SMOKER_TRANSFORMATION_HANDLER;
    public static final ForgeConfigSpec.BooleanValue BLAST_FURNACE_COOKING_EVENT;
    public static final ForgeConfigSpec.BooleanValue FURNACE_DAMAGE_HANDLER;
    public static final ForgeConfigSpec.BooleanValue FURNACE_HOT_SURFACE;
    public static final ForgeConfigSpec.BooleanValue EXPLOSIVE_SMOKER;
    public static final ForgeConfigSpec.BooleanValue NEARBY_WOOD_BURNER;
    public static final ForgeConfigSpec.DoubleValue MINER_SPAWN_PROBABILITY;
    public static final ForgeConfigSpec.BooleanValue IRON_FURNACE;
    public static final ForgeConfigSpec.BooleanValue BETTER_FURNACE;
    public static final ForgeConfigSpec.BooleanValue MK2_FURNACE;
    public static final ForgeConfigSpec.BooleanValue FLINT_AND_STEEL_FURNACE_EXECUTOR;

    // Static block running only once at Mod Startup
    static {
        // A single builder collects every section. Reusing it after build() would not change SPEC.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push opens a named section and pop closes it. Each push needs a matching pop, or the
        // later values would be nested inside the wrong section.
        builder.push("Stats Handler");
        builder.comment("Damage taken when interacting with a lit furnace/smoker/blast furnace without paper. Every 2 points = 1 heart of damage.");
        // With the default 2.0, a hit takes one heart. A value of 5.0 would take two and a half
        // hearts.
        DAMAGE_TAKEN = builder.define("Lit_furnace_damage", 2.0);
        builder.comment("Amount of the bypass item to shrink when using the item for the interaction with a lit furnace/smoker/blast furnace.");
        // The bounds 1 to 64 keep at least one item consumed per use and never more than a full
        // stack of 64.
        SHRINK_AMOUNT = builder.defineInRange("Shrink_amount",1, 1, 64);
        builder.comment("Delay in ticks between each particle emissions, sound and Item transformation feature when interacting with a lit furnace/smoker/blast furnace.");
        // Minecraft runs 20 ticks per second, so the default of 20 gives one action per second,
        // and the maximum of 200 gives one every ten seconds.
        ACTION_DELAY = builder.defineInRange("Action_delay", 20, 1, 200);
        builder.comment("Surface damage over lit furnace blocks. Every 2 points = 1 heart of damage.");
        // The default 1.0 is half a heart per hit.
        FURNACE_SURFACE_DAMAGE = builder.define("Furnace_surface_damage", 1.0);
        builder.comment("Configurable value of the percentage for burned food output from the cooking pan.");
        // Treated as a fraction: the default 0.30 means about 30 of every 100 cooking pan outputs
        // are burned, 0.0 disables burned output and 1.0 makes every output burned.
        BURNED_FOOD_PROBABILITY = builder.defineInRange("Burned_food_probability_output",0.30,0.0,1.0);
        builder.comment("Chance to spawn Miner Villager in mineshaft. Range: 0.0 (never) to 1.0 (always). Default: 0.04 (4%)");
        // The default 0.04 means a spawn on about 4 of every 100 chances.
        MINER_SPAWN_PROBABILITY = builder.defineInRange("Miner_villager_spawn_rate",0.04,0.0,1.0);
        builder.pop();

        builder.push("Custom List");
        builder.comment("List of alternate items that can be used to bypass damage from a lit furnace/smoker/blast furnace. To implement an item, put minecraft's ID system in the brackets with Ditto marks and use comma to separate list of items inside the brackets. Durability Items can't be used as a bypass event.");
        // The default list holds a single entry. A mutable ArrayList is passed so the default
        // value can hold further entries.
        ALTERNATE_ITEMS = builder.define("Bypass_hot_furnace_event_item_list", new ArrayList<>(Arrays.asList("minecraft:paper")));
        builder.comment("The pairs of items to be transformed when the player right click on the cooking pan. The items should be written in the following form minecraft:stick=minecraft:diamond.The first element defines the input and the second one defines the output.");
        // Every pair list defaults to empty, so no custom transformation applies until entries are
        // added. The input=output strings are stored as-is here and are not split or checked in
        // this class.
        ITEM_ID_PAIRS_COOKING_PAN = builder.define("Item_pairs_cooking_pan", new ArrayList<>());
        builder.comment("The pairs of items to be transformed when the player drops the item over smoker, when it's powered by generator block. The items should be written in the following form minecraft:stick=minecraft:diamond.The first element defines the input and the second one defines the output.");
        ITEM_ID_PAIRS_SMOKER = builder.define("Item_pairs_smoker", new ArrayList<>());
        builder.comment("The pairs of items to be transformed when the player drops the item near the lit block. This is the first step before the second transformation. The items should be written in the following form minecraft:stick=minecraft:diamond.The first element defines the input and the second one defines the output.");
        ITEM_ID_PAIRS_HALF_COOKED_NEAR_LIT_BLOCK = builder.define("Item_pairs_half_cooked_near_furnace", new ArrayList<>());
        builder.comment("The pairs of items to be transformed when the player drops the item near the lit block. This is the second step for the transformation after the half_cooked event. The items should be written in the following form minecraft:stick=minecraft:diamond.The first element defines the input and the second one defines the output.");
        ITEM_ID_PAIRS_BURNED_NEAR_LIT_BLOCK = builder.define("Item_pairs_burned_near_furnace", new ArrayList<>());
        builder.pop();

        builder.push("Functionality Handler");
        builder.comment("Enable or disable custom vanilla smelting recipes provided by the mod. It's preferable to use this option as it syncs with the 'Cooking Pan transformation' event.");
        // This is the only feature switch besides Wood_burner and Flint_and_steel_furnace_executor
        // that is off by default.
        SMELTING_RECIPES = builder.define("Custom_smelting_recipes", false);
        builder.comment("Enable or disable flint and steel advanced right-click interaction.");
        ADVANCED_FLINT_AND_STEEL = builder.define("Advanced_flint_and_steel_interaction", true);
        builder.comment("Enable or disable half food drop transformation near the lit furnace/smoker/blast furnace.");
        ENABLE_FURNACE_HANDLER = builder.define("Food_drop_transformation", true);
        builder.comment("Enable or disable the furnace's pulling and particle effects underwater.");
        FURNACE_UNDERWATER_HANDLER = builder.define("Furnace_underwater_effect", true);
        builder.comment("Enable or disable the cooking system for the smoker when powered by the generator.");
        SMOKER_TRANSFORMATION_HANDLER = builder.define("Smoker_cooking_transformation", true);
        builder.comment("Enable or disable nearby cooking event for the blast furnace block.");
        BLAST_FURNACE_COOKING_EVENT = builder.define("Blast_furnace_nearby_cooking_event", true);
        builder.comment("Enable or disable damage feature of the mod when interacting with a lit block (furnace, smoker, blast furnace).");
        FURNACE_DAMAGE_HANDLER = builder.define("Lit_block_damage_interaction", true);
        builder.comment("Enable or disable the damage feature when standing on top of a lit block.");
        FURNACE_HOT_SURFACE = builder.define("Lit_block_hot_surface_damage", true);
        builder.comment("Enable or disable the explosion when the smoker is powered by a generator block and there is a solid block above the smoker. This value won't work if Smoker_cooking_transformation is set to false.");
        EXPLOSIVE_SMOKER = builder.define("Explosive_smoker_block", true);
        builder.comment("Enable or disable the ability of wood to be ignited by a furnace block.");
        NEARBY_WOOD_BURNER = builder.define("Wood_burner", false);
        builder.comment("Enable or disable the need to ignite a furnace/smoker/blast furnace with flint and steel before it can burn its fuel.");
        FLINT_AND_STEEL_FURNACE_EXECUTOR = builder.define("Flint_and_steel_furnace_executor", false);
        builder.pop();

        builder.push("Status Message");
        builder.comment("Personalized message for missing items when using advanced flint and steel interaction");
        // Both messages are free text with no validation, so an empty string is accepted.
        FLINT_AND_STEEL_MESSAGE = builder.define("Message_fling_and_steel","Missing: Burned Food Powder or Gunpowder!");
        builder.comment("Personalized message for missing item when interacting with a lit furnace/smoker/blast furnace");
        BYPASS_ITEM_MESSAGE = builder.define("Message_bypass_item","Caution! It's hot! Use something to prevent injuries.");
        builder.pop();

        builder.push("Compatibility Handler");
        builder.comment("Enable or disable compatibility with the Iron Furnaces mod. Link: https://www.curseforge.com/minecraft/mc-mods/iron-furnaces");
        // The three compatibility switches default to true.
        IRON_FURNACE = builder.define("Iron_furnaces_mod_compatibility",true);
        builder.comment("Enable or disable compatibility with the Better Furnace Reforged mod. Link: https://www.curseforge.com/minecraft/mc-mods/better-furnaces-reforged");
        BETTER_FURNACE = builder.define("Better_Furnaces_Reforged_mod_compatibility",true);
        builder.comment("Enable or disable compatibility with the Furnace Mk2 mod.");
        MK2_FURNACE = builder.define("Furnace_Mk2_mod_compatibility",true);
        builder.pop();

        // build() must come last, after every define, because values defined afterwards would not
        // belong to SPEC. It also assigns the last final field.
        SPEC = builder.build();
    }

    /**
     * Silences removal warnings for the registration call below.
     */
    @SuppressWarnings("removal")

    public static void registerConfig() {
        // Registered as COMMON, so the same spec is loaded on both client and server. This must
        // run during mod construction, which is why BurningFurnace calls it first in its
        // constructor.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

}
