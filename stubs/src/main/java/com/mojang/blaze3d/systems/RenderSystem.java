// Stand-in for Minecraft 1.20.1 (render state), written from the mod's calls.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

/** The shader state a draw call reads: bound textures and the fog colour. */
public class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];
    private static final float[] SHADER_FOG_COLOR = {0, 0, 0, 0};

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    public static void setShaderFogColor(float red, float green, float blue, float alpha) {
        SHADER_FOG_COLOR[0] = red;
        SHADER_FOG_COLOR[1] = green;
        SHADER_FOG_COLOR[2] = blue;
        SHADER_FOG_COLOR[3] = alpha;
    }
}
