/*
 * A Forge recipe condition that passes when its stored boolean equals the current SMELTING_RECIPES
 * config value. A recipe marked true therefore loads only while that setting is on, and one marked
 * false only while it is off. The nested Serializer builds instances from the JSON value field.
 */
package com.galvevo.burningfurnace.util;

import com.galvevo.burningfurnace.ModConfiguration;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public class RecipeCondition implements ICondition {
    private final boolean value;
    private final ResourceLocation id;

    public RecipeCondition(boolean value, ResourceLocation id) {
        this.value = value;
        this.id = id;
    }

    @Override
    public ResourceLocation getID() {
        return id;
    }

    @Override
    public boolean test(IContext context) {
        return this.value == ModConfiguration.SMELTING_RECIPES.get().booleanValue();
    }

    public static class Serializer implements IConditionSerializer<RecipeCondition> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public void write(JsonObject json, RecipeCondition value) {
            json.addProperty("value", value.value);
        }

        @Override
        public RecipeCondition read(JsonObject json) {
            // A missing value field makes json.get return null, so the getAsBoolean call throws.
            boolean value = json.get("value").getAsBoolean();
            // The id is fixed rather than read from JSON and matches Serializer.getID; write emits
            // only value.
            ResourceLocation id = new ResourceLocation("burningfurnace", "config_value");
            return new RecipeCondition(value, id);
        }

        @Override
        public ResourceLocation getID() {
            return new ResourceLocation("burningfurnace", "config_value");
        }
    }
}
