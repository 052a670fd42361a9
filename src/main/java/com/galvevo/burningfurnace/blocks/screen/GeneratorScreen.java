package com.galvevo.burningfurnace.blocks.screen;

import com.galvevo.burningfurnace.blocks.menu.GeneratorMenu;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class GeneratorScreen extends AbstractContainerScreen<GeneratorMenu> {
    /**
     * The bar's fill blends from this orange at the left edge toward the dark red. startColor only
     * paints the empty background behind it.
     */
    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("burningfurnace", "textures/gui/generator.png");

    public GeneratorScreen(GeneratorMenu screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }

    @Override
    public void m_86412_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(matrixStack);
        super.m_86412_(matrixStack, mouseX, mouseY, partialTicks);
        this.m_7025_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void m_7027_(PoseStack matrixStack, int mouseX, int mouseY) {
        this.f_96547_.m_92883_(matrixStack, this.f_96539_.getString(), 8.0F, 6.0F, 4210752);
    }

    @Override
    protected void m_7286_(PoseStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.m_157438_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, BACKGROUND_TEXTURE);
        int leftPos = (this.f_96543_ - this.f_97726_) / 2;
        int topPos = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(matrixStack, leftPos, topPos, 0, 0, this.f_97726_, this.f_97727_);

        // Define progress bar coordinates
        int progressBarX = leftPos + 37; // Starting X position of the progress bar
        int progressBarY = topPos + 55; // Starting Y position of the progress bar
        int progressBarWidth = 100; // Total width of the progress bar
        int progressBarHeight = 10; // Total height of the progress bar

        // Calculate the percentage of fuel filled
        int fuelPercentage = (int) (((double) this.f_97732_.getBlockEntity().getCurrentFuel() / this.f_97732_.getBlockEntity().getMaxFuel()) * 100);

        // Map the percentage to the progress bar width
        int progressBarCurrentWidth = (int) ((fuelPercentage / 100.0) * progressBarWidth);

        // Define the gradient colors
        int startColor = 0xFF000000; // Black
        int endK = 0xFFFF8C00; // Orange
        int endR = 0xFF8B0000; // Dark red

        // Draw the background of the progress bar
        this.m_93172_(matrixStack, progressBarX, progressBarY, progressBarX + progressBarWidth, progressBarY + progressBarHeight, startColor); // Black background

        // Draws one 1-pixel column per filled pixel. The ratio divides by the full bar width, not
        // the filled width, so a given column always has the same color. Column 50 is always
        // halfway between orange and dark red, whatever the fuel level.
        for (int col = 0; col < progressBarCurrentWidth; col++) {
            // Runs from 0 to 0.99 at most, so the last column stops just short of pure dark red.
            float ratio = (float) col / (float) progressBarWidth;
            int gradientColor = interpolateColor(endK, endR, ratio);

            // Use fillGradient to apply the vertical gradient within this column
            // fillGradient(PoseStack matrixStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo)
            this.m_93179_(matrixStack,
                    progressBarX + col, // x-start of the current column
                    progressBarY,       // y-start
                    progressBarX + col + 1, // x-end (1 pixel wide)
                    progressBarY + progressBarHeight,
                    gradientColor,
                    gradientColor); // Solid color for the 1-pixel wide column
        }
    }
    /**
     * Blends each channel linearly and truncates toward zero. percentage 0 returns startColor and
     * 1 returns endColor, so callers keep it within 0..1. Example: orange to dark red at 0.5 gives
     * R = 255 + (139 - 255) * 0.5 = 197, G = 140 - 70 = 70, B = 0.
     */
    private int interpolateColor(int startColor, int endColor, double percentage) {
        // Extract color components (alpha, red, green, blue)
        // Use >>> 24 to treat it as an unsigned byte
        int startA = (startColor >>> 24) & 0xFF; // This will give 0xFF for fully opaque
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endA = (endColor >>> 24) & 0xFF;   // This will give 0xFF for fully opaque
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        // Interpolate each component
        int interpolatedA = (int) (startA + (endA - startA) * percentage);
        int interpolatedR = (int) (startR + (endR - startR) * percentage);
        int interpolatedG = (int) (startG + (endG - startG) * percentage);
        int interpolatedB = (int) (startB + (endB - startB) * percentage);

        // Reconstruct the color
        // Use bitwise OR and left shifts to put components back in their respective positions
        return (interpolatedA << 24) | (interpolatedR << 16) | (interpolatedG << 8) | interpolatedB;
    }
}
