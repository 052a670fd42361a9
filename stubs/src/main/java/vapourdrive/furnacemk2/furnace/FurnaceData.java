// Stand-in for the Furnace Mk2 mod (its furnace's numbers; 0 is the burn time), written from the mod's calls.
package vapourdrive.furnacemk2.furnace;

import net.minecraft.world.inventory.ContainerData;

public class FurnaceData implements ContainerData {
    private final int[] data = new int[3];

    @Override
    public int m_6413_(int index) { return data[index]; }

    @Override
    public void m_8050_(int index, int value) { data[index] = value; }
}
