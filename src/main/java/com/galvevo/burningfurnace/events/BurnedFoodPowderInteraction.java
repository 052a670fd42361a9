/*
 * Item that works as fuel and as a tool used on a CookingPanBlock sitting above a burning furnace,
 * as judged by FurnaceDefine.isBlockBelowBurningFurnace. A successful use takes one item from the
 * held stack, passes this item and 20 to the player's func_184811_cZ tracker, shows 50 particles
 * around the pan, drops one new item entity just above it and plays two sounds. Every other use
 * returns FAIL and changes nothing.
 */
package com.galvevo.burningfurnace.events;

import com.galvevo.burningfurnace.blocks.block.CookingPanBlock;
import com.galvevo.burningfurnace.util.furnaceutil.FurnaceDefine;

import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeItem;

public class BurnedFoodPowderInteraction extends Item implements IForgeItem {
	/**
	 * Fixed for each instance by the constructor, and returned for any stack by getBurnTime.
	 */
	private final int burnTime;

	public BurnedFoodPowderInteraction(Properties properties, int burnTime) {
		super(properties);
		this.burnTime = burnTime;
	}

	@Override
	public ActionResultType func_195939_a(ItemUseContext context) {
		World world = context.func_195991_k();
		BlockPos pos = context.func_195995_a();
		BlockState state = world.func_180495_p(pos);
		PlayerEntity player = context.func_195999_j();
		Hand hand = context.func_221531_n();

		// With no player there is no hand to read the stack from, so the use fails.
		if (player == null) {
			return ActionResultType.FAIL;
		}

		ItemStack stack = player.func_184586_b(hand);
		Random random = new Random();

		// When this player check is true the use fails before the block is looked at.
		if (player.func_225608_bj_()) {
			return ActionResultType.FAIL;
		}

		// Both conditions must hold, so a pan that is not above a burning furnace does nothing.
		if (state.func_177230_c() instanceof CookingPanBlock && FurnaceDefine.isBlockBelowBurningFurnace(world, pos)) {
			stack.func_190918_g(1); // Consume the used item
			player.func_184811_cZ().func_185145_a(this, 20);

			// Spawn particles around the pan
			for (int i = 0; i < 50; i++) {
				// Offsets fall in [-0.6, 0.6), so particles spread 0.6 either side of the block
				// centre; sideways motion stays within ±0.05 and upward motion in [0, 0.2).
				double offsetX = (random.nextDouble() * 1.2) - 0.6;
				double offsetZ = (random.nextDouble() * 1.2) - 0.6;
				double motionX = (random.nextDouble() * 0.1) - 0.05;
				double motionY = random.nextDouble() * 0.2;
				double motionZ = (random.nextDouble() * 0.1) - 0.05;

				// Particles start between the block's base and half a block above it.
				double yPos = pos.func_177956_o() + random.nextDouble() * 0.5;

				world.func_195594_a(ParticleTypes.field_218417_ae, pos.func_177958_n() + 0.5 + offsetX, yPos, pos.func_177952_p() + 0.5 + offsetZ, motionX, motionY, motionZ);
			}

			// Create a bone meal item entity
			ItemStack boneMeal = new ItemStack(Items.field_196106_bc);
			// Centred on the block and one unit above its base, so the item appears on top of the
			// pan.
			ItemEntity boneMealEntity = new ItemEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5, boneMeal);
			world.func_217376_c(boneMealEntity);

			// Play sound effects
			world.func_184133_a(null, pos, SoundEvents.field_187665_Y, SoundCategory.NEUTRAL, 0.5F, random.nextFloat() * 0.4F + 0.8F);
			// The second sound's pitch falls in [0.9, 1.1), against [0.8, 1.2) for the first.
			world.func_184133_a(null, pos, SoundEvents.field_232803_mR_, SoundCategory.BLOCKS, 0.3F, random.nextFloat() * 0.2F + 0.9F);

			return ActionResultType.SUCCESS;
		}

		return ActionResultType.FAIL;
	}

	/**
	 * Returns the constructor's value whatever the stack, so a burn time is never computed per
	 * stack.
	 */
	public int getBurnTime(ItemStack itemStack) {
		return burnTime;
	}
}
