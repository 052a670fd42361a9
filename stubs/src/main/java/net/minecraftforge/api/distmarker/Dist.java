// Stand-in for Forge 1.20.1 (physical side), written from the mod's calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT
}
