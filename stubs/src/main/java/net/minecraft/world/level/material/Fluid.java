// Stand-in for Minecraft 1.20.1 (a kind of fluid), written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final FluidState defaultState;
    private final Supplier<BlockState> block;

    Fluid(boolean source, Supplier<BlockState> block) {
        this.defaultState = new FluidState(this, source);
        this.block = block;
    }

    public FluidState m_76145_() { return defaultState; }

    /** The block that holds this fluid. */
    BlockState block() { return block.get(); }
}
