// Stand-in for Minecraft 1.20.1 (the fluids), written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid(false, () -> Blocks.f_50016_.m_49966_());
    public static final Fluid f_76192_ = new Fluid(false, () -> Blocks.f_49990_.m_49966_());
    public static final Fluid f_76193_ = new Fluid(true, () -> Blocks.f_49990_.m_49966_());
}
