// Stand-in for Minecraft 1.20.1 (a few ints a menu mirrors), written from the mod's calls.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void m_8050_(int index, int value);
}
