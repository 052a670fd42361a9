// Stand-in for Minecraft 1.20.1 (how a block is drawn), written from the mod's calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
