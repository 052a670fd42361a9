// Stand-in for Minecraft 1.20.1 (the vanilla items the mod names), written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42409_ = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    /**
     * Bone meal is a plain item here, so using it on a block does nothing special, unlike
     * Minecraft, where it is its own item class that grows crops and plants.
     */
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42516_ = register("paper", new Item(new Item.Properties()));
    /**
     * This and the other foods below have bare properties and no food values, so they cannot be
     * eaten in this stub, unlike Minecraft, where each is edible.
     */
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties()));
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties()));
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties()));
    public static final Item f_42732_ = register("beetroot", new Item(new Item.Properties()));
    public static final Item f_42780_ = register("sweet_berries", new Item(new Item.Properties()));
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties()));
    public static final Item f_42575_ = register("melon_slice", new Item(new Item.Properties()));
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties()));
    public static final Item f_42674_ = register("baked_potato", new Item(new Item.Properties()));
    public static final Item f_42485_ = register("porkchop", new Item(new Item.Properties()));
    public static final Item f_42486_ = register("cooked_porkchop", new Item(new Item.Properties()));
    public static final Item f_42526_ = register("cod", new Item(new Item.Properties()));
    public static final Item f_42530_ = register("cooked_cod", new Item(new Item.Properties()));
    public static final Item f_42527_ = register("salmon", new Item(new Item.Properties()));
    public static final Item f_42531_ = register("cooked_salmon", new Item(new Item.Properties()));
    public static final Item f_42528_ = register("tropical_fish", new Item(new Item.Properties()));
    public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties()));
    public static final Item f_42579_ = register("beef", new Item(new Item.Properties()));
    public static final Item f_42580_ = register("cooked_beef", new Item(new Item.Properties()));
    public static final Item f_42581_ = register("chicken", new Item(new Item.Properties()));
    public static final Item f_42582_ = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item f_42658_ = register("mutton", new Item(new Item.Properties()));
    public static final Item f_42659_ = register("cooked_mutton", new Item(new Item.Properties()));
    public static final Item f_42697_ = register("rabbit", new Item(new Item.Properties()));
    public static final Item f_42698_ = register("cooked_rabbit", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
