// Stand-in for Minecraft 1.20.1 (the fluid at a position), written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) {
        this.type = type;
        this.source = source;
    }

    public Fluid m_76152_() { return type; }

    public boolean m_76178_() { return type == Fluids.f_76191_; }

    public boolean m_76170_() { return source; }

    /** createLegacyBlock: the block this fluid stands in. */
    public BlockState m_76188_() { return type.block(); }
}
