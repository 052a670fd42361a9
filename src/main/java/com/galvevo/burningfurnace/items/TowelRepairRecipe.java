/*
 * Defines a special crafting recipe that takes exactly one towel with a func_77952_i value above
 * zero and one needle, in any slots, with nothing else in the grid. matches checks the grid,
 * getCraftingResult returns a copy of the towel with 0 passed to func_196085_b, and
 * getRemainingItems leaves one needle behind.
 */
package com.galvevo.burningfurnace.items;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class TowelRepairRecipe extends SpecialRecipe
{

	public TowelRepairRecipe(ResourceLocation id) {
		super(id);
	}

	@Override
	public boolean matches(CraftingInventory inv, World worldIn) 
	{
		boolean foundTowel = false;
		boolean foundNeedle = false;
		for (int i = 0; i < inv.func_70302_i_(); ++i) {
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b()) {
				// The !foundTowel and !foundNeedle guards send a second towel or needle to the
				// else branch, so duplicates reject the grid; a towel whose value is 0 is rejected
				// too.
				if (stack.func_77973_b() == Towel.TOWEL.get() && stack.func_77952_i() > 0 && !foundTowel) {
					foundTowel = true;
				}
				else if (stack.func_77973_b() == Towel.NEEDLE.get() && !foundNeedle) {
					foundNeedle = true;
				} else {
					return false;
				}
			}
		}

		return foundTowel && foundNeedle;
	}

	@Override
	public ItemStack getCraftingResult(CraftingInventory inv) {
		ItemStack towel = ItemStack.field_190927_a;

		for (int i = 0; i < inv.func_70302_i_(); ++i) {
			ItemStack stack = inv.func_70301_a(i);
			// The first towel slot wins, and only the copy is changed; if no towel is found, the
			// empty stack is returned.
			if (stack.func_77973_b() == Towel.TOWEL.get()) {
				towel = stack.func_77946_l();
				towel.func_196085_b(0);
				break;
			}
		}

		return towel;
	}

	@Override
	public boolean func_194133_a(int width, int height) {
		// Two cells are enough for the pair, for example a 1x2 grid gives 2.
		return width * height >= 2;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingInventory inv){
		NonNullList<ItemStack> remainingItems = NonNullList.func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);
		for (int i = 0; i < remainingItems.size(); i++) {
			ItemStack itemstack = inv.func_70301_a(i);

			// Automatically preserve only the needles
			if(itemstack.func_77973_b() == Towel.NEEDLE.get())
			{
				// A new one-item needle stack goes back in the slot, whatever the slot's count
				// was.
				ItemStack singleNeedle = new ItemStack((IItemProvider) Towel.NEEDLE.get(), 1);
				remainingItems.set(i, singleNeedle);
			}

		}

		return remainingItems;
	}

	@Override
	public IRecipeSerializer<?> func_199559_b() {
		return Towel.TOWEL_REPAIR_SERIALIZER.get();
	}

	@Override
	public boolean func_192399_d() {
		return true;
	}

}
