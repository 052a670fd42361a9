/*
 * Implements a shapeless crafting recipe that needs exactly one towel with m_41773_ above zero,
 * one needle and one string, and outputs a copy of that towel with m_41773_ reset to zero. matches
 * checks the grid, assemble builds the result and getRemainingItems returns the needle. The
 * Container overloads at the end only cast and delegate to these.
 */
package com.galvevo.burningfurnace.util.towelutil;

import com.galvevo.burningfurnace.items.Towel;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class TowelRepairRecipe extends CustomRecipe {


    /**
     * Kept here so getCategory can hand it to the serializer.
     */
    private final CraftingBookCategory category;

    public TowelRepairRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
        this.category = category;
    }

    public boolean matches(CraftingContainer inv, Level worldIn) {
        boolean hasTowel = false;
        boolean hasNeedle = false;
        boolean hasString = false;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (!stack.m_41619_()) {
                // A towel whose m_41773_ is zero falls to the final else and rejects the whole
                // grid, as does any second towel, needle or string; towel, needle and string give
                // true, and adding a second string gives false.
                if (stack.m_41720_() == Towel.TOWEL.get() && stack.m_41773_() > 0) {
                    if (hasTowel) return false;
                    hasTowel = true;
                } else if (stack.m_41720_() == Towel.NEEDLE.get()) {
                    if (hasNeedle) return false;
                    hasNeedle = true;
                } else if (stack.m_41720_() == Items.f_42401_) {
                    if (hasString) return false;
                    hasString = true;
                } else {
                    return false;
                }
            }
        }
        return hasTowel && hasNeedle && hasString;
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        // Copies the first towel found; matches allows only one, and the empty stack is returned
        // when there is none.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() == Towel.TOWEL.get()) {
                ItemStack repairedTowel = stack.m_41777_();
                repairedTowel.m_41721_(0);  // Full repair
                return repairedTowel;
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Three ingredients need three slots, so a 1x2 grid (2) is rejected while 1x3 or 2x2 (4)
        // is accepted.
        return width * height >= 3;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        NonNullList<ItemStack> remainingItems = NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);

        // The needle is kept; everything else is consumed
        for (int i = 0; i < inv.m_6643_(); i++) {
            // Each needle slot gets a fresh one-needle stack rather than the original; other slots
            // stay empty.
            if (inv.m_8020_(i).m_41720_() == Towel.NEEDLE.get()) {
                remainingItems.set(i, new ItemStack(Towel.NEEDLE.get(), 1));
            }
        }
        return remainingItems;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Towel.TOWEL_REPAIR_SERIALIZER.get();
    }

    public CraftingBookCategory getCategory() {
        return category;
    }

    /**
     * The cast throws ClassCastException for any container that is not a CraftingContainer, as do
     * the two methods below.
     */
    public NonNullList m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
