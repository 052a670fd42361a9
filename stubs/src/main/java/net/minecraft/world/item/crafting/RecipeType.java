// Stand-in for Minecraft 1.20.1 (a kind of recipe), written from the mod's calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    RecipeType<SmeltingRecipe> f_44109_ = m_44119_("blasting");
    RecipeType<SmeltingRecipe> f_44110_ = m_44119_("smoking");

    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) {
        return new RecipeType<T>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
