package com.galvevo.burningfurnace.items.base;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The dried enchanted golden apple, which glints like the fresh one.
 */
public class DryEnchantedGoldenApple extends Item {
    public DryEnchantedGoldenApple(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
