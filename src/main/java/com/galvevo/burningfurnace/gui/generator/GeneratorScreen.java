/*
 * Draws the generator's container screen: a centred background texture, the title text, and a
 * horizontal fuel bar. The bar's fill follows the menu's block entity, current fuel over maximum
 * fuel, and is read again on every background draw, so the screen keeps no fuel state of its own.
 * interpolateColor shades the filled part column by column from orange to dark red.
 */
package com.galvevo.burningfurnace.gui.generator;

import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GeneratorScreen extends AbstractContainerScreen<GeneratorMenu> {
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("burningfurnace","textures/gui/generator.png");

    public GeneratorScreen(GeneratorMenu screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int x, int y) {
        // Only the title is drawn here, at offset (8, 6) in dark grey; the x and y parameters are
        // unused and the superclass version is not called.
        guiGraphics.m_280488_(this.f_96547_, this.f_96539_.getString(), 8, 6, 0x404040);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int x, int y) {
        RenderSystem.setShaderFogColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, BACKGROUND_TEXTURE);
        // Centres the image by taking half of the screen space left over beside it, horizontally
        // and vertically.
        int leftPos = (this.f_96543_ - this.f_97726_) / 2;
        int topPos = (this.f_96544_ - this.f_97727_) / 2;
        guiGraphics.m_280218_(BACKGROUND_TEXTURE, leftPos, topPos, 0, 0, this.f_97726_, this.f_97727_);

        int progressBarX = leftPos + 37;
        int progressBarY = topPos + 55;
        int progressBarWidth = 100;
        int progressBarHeight = 10;
        // The ratio is truncated to a whole percentage before it is scaled to pixels; for example,
        // 750 of 1000 fuel gives 75, so 75 of the 100 columns are filled.
        int fuelPercentage = (int) (f_97732_.getBlockEntity().getCurrentFuel() * 1.0 / f_97732_.getBlockEntity().getMaxFuel() * 100);
        int progressBarCurrentWidth = (int) ((fuelPercentage / 100.0) * progressBarWidth);

        // Colore di sfondo del progress bar (nero)
        int backgroundColor = 0xFF000000;
        // Colore di inizio del gradiente (arancione)
        int startColor = 0xFFFF8C00;
        // Colore di fine del gradiente (rosso scuro)
        int endColor = 0xFF8B0000;

        // Disegna lo sfondo del progress bar
        guiGraphics.m_280509_(progressBarX, progressBarY, progressBarX + progressBarWidth, progressBarY + progressBarHeight, backgroundColor);

        // Disegna il progress bar con il gradiente arancione-rosso scuro
        for (int col = 0; col < progressBarCurrentWidth; col++) {
            // The fraction is taken over the full bar width, not the filled width, so a column
            // keeps its colour as fuel changes; column 50 is always halfway between orange and
            // dark red.
            int gradientColor = interpolateColor(startColor, endColor, col / (float) progressBarWidth);
            guiGraphics.m_280024_(progressBarX + col, progressBarY, progressBarX + col + 1, progressBarY + progressBarHeight, gradientColor, gradientColor);
        }
    }

    /**
     * Splits both colours into 8-bit channels, blends each one linearly and packs them again. At
     * 0.5, red is 255 + (139 - 255) × 0.5 = 197 and green is 140 - 70 = 70. Alpha stays 255
     * because both ends are opaque, which makes the packed int negative as expected.
     */
    private int interpolateColor(int startColor, int endColor, double percentage) {
        int startA = (startColor >> 24) & 0xFF;
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endA = (endColor >> 24) & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        int interpolatedA = (int) (startA + ((endA - startA) * percentage));
        int interpolatedR = (int) (startR + ((endR - startR) * percentage));
        int interpolatedG = (int) (startG + ((endG - startG) * percentage));
        int interpolatedB = (int) (startB + ((endB - startB) * percentage));

        return (interpolatedA << 24) | (interpolatedR << 16) | (interpolatedG << 8) | interpolatedB;
    }

}
