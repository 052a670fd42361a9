/*
 * Builds the container menu for a generator block entity: one fuel slot backed by the block
 * entity, then 27 player inventory slots and 9 hotbar slots laid out on an 18-pixel grid. The
 * order in which slots are added fixes their indices, and m_7648_ relies on that to tell
 * block-entity slots (index below m_6643_()) from player slots. getServerMenu wraps the
 * constructor in a MenuConstructor bound to one block entity, and m_6875_ hands the player check
 * to that same block entity.
 */
package com.galvevo.burningfurnace.blocks.menu;

import com.galvevo.burningfurnace.blocks.blockentities.GeneratorBlockEntity;
import com.galvevo.burningfurnace.gui.generator.ModScreen;
import com.galvevo.burningfurnace.items.PowderAndFuelItems;

import javax.annotation.Nonnull;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GeneratorMenu extends AbstractContainerMenu {
    private final GeneratorBlockEntity blockEntity;

    public GeneratorMenu(int windowId, Inventory playerInventory, GeneratorBlockEntity tileEntity) {
        super(ModScreen.GENERATOR.get(), windowId);
        this.blockEntity = tileEntity;

        // Burning fuel slot
        this.m_38897_(new Slot(tileEntity, 0, 80, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Only two items pass this check, Items.f_42403_ and the burned food powder; any
                // other stack is refused for this slot.
                return stack.m_41720_() == Items.f_42403_ || stack.m_41720_() == PowderAndFuelItems.BURNED_FOOD_POWDER.get();
            }
        });

        // Player's inventory
        int startX = 8;
        int startY = 84;
        int slotSizePlus2 = 18;

        // Inventory index column + row * 9 + 9 skips indices 0 to 8, which the hotbar loop below
        // uses; e.g. row 1, column 2 gives index 20 placed at x 44, y 102.
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInventory,
                        column + row * 9 + 9,
                        startX + column * slotSizePlus2,
                        startY + row * slotSizePlus2));
            }
        }

        // Player's hotbar
        int hotbarY = 142;

        // Hotbar indices 0 to 8 sit in one row at y 142, below the last inventory row at y 120.
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory,
                    column,
                    startX + column * slotSizePlus2,
                    hotbarY));
        }
    }


    @Override
    public boolean m_6875_(@Nonnull Player playerIn) {
        return this.blockEntity.m_6542_(playerIn);
    }

    @Nonnull
    @Override
    public ItemStack m_7648_(@Nonnull Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // A source index below m_6643_() counts as a block-entity slot, so its stack is
            // offered to the player range from m_6643_() to the end (with true as the last
            // argument); any other slot's stack is offered to the block-entity range.
            if (index < this.blockEntity.m_6643_()) {
                if (!this.m_38903_(itemstack1, this.blockEntity.m_6643_(), this.f_38839_.size(), true)) {
                    // When m_38903_ reports false, the empty stack is returned instead of the
                    // copy.
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 0, this.blockEntity.m_6643_(), false)) {
                return ItemStack.f_41583_;
            }
            // itemstack holds a copy taken before the move and is what gets returned; the slot is
            // set to the empty stack if nothing remains, otherwise m_6654_ is called on it.
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }

    public static MenuConstructor getServerMenu(GeneratorBlockEntity blockEntity) {
        // The lambda ignores its player argument and always wraps the block entity captured here.
        return (id, inventory, player) -> new GeneratorMenu(id, inventory, blockEntity);
    }


    public GeneratorBlockEntity getBlockEntity() {
        return this.blockEntity;
    }
}
