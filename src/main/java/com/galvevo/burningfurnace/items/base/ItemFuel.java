/*
 * A furnace fuel item: getBurnTime returns the tick count given to the constructor for every stack
 * and every recipe type, null included, with nothing read from the stack itself.
 */
package com.galvevo.burningfurnace.items.base;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * An item that burns in furnaces for the ticks given.
 */
public class ItemFuel extends Item {
    private final int burnTime;

    public ItemFuel(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return burnTime;
    }
}
