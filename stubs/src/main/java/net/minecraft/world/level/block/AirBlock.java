// Stand-in for Minecraft 1.20.1 (air), written from the mod's calls.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties properties) {
        super(properties);
    }
}
