// Stand-in for Forge 1.20.1 (recipe condition), written from the mod's calls.
package net.minecraftforge.common.crafting.conditions;

import net.minecraft.resources.ResourceLocation;

public interface ICondition {
    ResourceLocation getID();

    boolean test(IContext context);

    /** What a condition may consult while data loads. */
    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
