package com.galvevo.burningfurnace.util.gloveutil;

import com.galvevo.burningfurnace.items.Glove;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.DyeColor;

/**
 * Client side: tints each glove's first layer with the colour of the dye it is named after.
 */
public class ItemColorHandler {

    public static void registerAllGloveColors(ItemColors itemColors) {
        // Glove keys are the DyeColor constant names, e.g. "LIGHT_BLUE".
        for (DyeColor dye : DyeColor.values()) {
            float[] rgb = dye.m_41068_();
            int color = Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? color : -1, Glove.getGlove(dye.name()).get());
        }
    }
}
