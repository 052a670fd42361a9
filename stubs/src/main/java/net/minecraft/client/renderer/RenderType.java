// Stand-in for Minecraft 1.20.1 (block render layers), written from the mod's calls.
package net.minecraft.client.renderer;

/** A named render layer. */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType CUTOUT = new RenderType("cutout");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /** solid: the layer of a block that names none. */
    public static RenderType m_110451_() {
        return SOLID;
    }

    /** cutout. */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    @Override
    public String toString() {
        return name;
    }
}
