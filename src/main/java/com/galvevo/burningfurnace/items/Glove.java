/*
 * Registers one item per entry of COLORS, named "<lowercase color>_glove", in this class's own
 * deferred register. Each returned handle is kept in a map keyed by the uppercase color, so
 * getGlove("red") and getGlove("RED") find the same entry, and an unknown color yields null. No
 * glove exists until register attaches ITEMS to the event bus.
 */
package com.galvevo.burningfurnace.items;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Glove {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "burningfurnace");

    private static final Map<String, RegistryObject<Item>> GLOVES = new HashMap<>();
    private static final String[] COLORS = {
            "WHITE", "ORANGE", "MAGENTA", "LIGHT_BLUE", "YELLOW", "LIME", "PINK", "GRAY",
            "LIGHT_GRAY", "CYAN", "PURPLE", "BLUE", "BROWN", "GREEN", "RED", "BLACK"
    };

    static {
        for (String color : COLORS) {
            GLOVES.put(color, registerGlove(color.toLowerCase()));
        }
    }

    private static RegistryObject<Item> registerGlove(String colorName) {
        return ITEMS.register(colorName + "_glove", () -> new Item(new Item.Properties()
                .m_41503_(250) // 设置耐久
        ));
    }

    public static RegistryObject<Item> getGlove(String color) {
        return GLOVES.get(color.toUpperCase());
    }

    public static Collection<RegistryObject<Item>> getAllGloves() {
        // The collection follows HashMap order, not the order of COLORS.
        return GLOVES.values();
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
