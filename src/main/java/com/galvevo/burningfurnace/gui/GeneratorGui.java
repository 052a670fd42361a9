/*
 * Draws the generator's screen: a centered background texture, the title, and a horizontal fuel
 * bar whose filled width follows the tile entity's current fuel against its maximum. The bar is
 * painted one pixel column at a time, each column colored by interpolateColor along a gradient
 * fixed to the bar's full width.
 */
package com.galvevo.burningfurnace.gui;

import com.galvevo.burningfurnace.blocks.container.GeneratorContainer;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class GeneratorGui extends ContainerScreen<GeneratorContainer> {

    private static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation("burningfurnace", "textures/gui/generator.png");

    public GeneratorGui(GeneratorContainer screenContainer, PlayerInventory inv, ITextComponent titleIn) {
        super(screenContainer, inv, titleIn);
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Each pass draws over the one before, so this call order decides what ends up on top.
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int x, int y) {
        // super is not called, so the title at offset 8, 6 is the only label this layer draws.
        this.field_230712_o_.func_238421_b_(matrixStack, this.field_230704_d_.getString(), 8.0F, 6.0F, 0x404040);
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int x, int y) {
        // Resets the tint to opaque white so the texture keeps its own colors.
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_230706_i_.func_110434_K().func_110577_a(BACKGROUND_TEXTURE);
        // i and j center the panel by halving the leftover space, e.g. (400 - 176) / 2 = 112.
        int i = (this.field_230708_k_ - this.field_146999_f) / 2;
        int j = (this.field_230709_l_ - this.field_147000_g) / 2;

        this.func_238474_b_(matrixStack, i, j, 0, 0, this.field_146999_f, this.field_147000_g);

        // Draw the progress bar
        int progressBarX = i + 37;
        int progressBarY = j + 55;
        int progressBarWidth = 100;
        int progressBarHeight = 10;
        // Multiplying by 1.0 makes the division floating point, since integer division would give
        // 0 until the tank is full. Example: 250 of 1000 fuel gives 25 percent, then a filled
        // width of 25 of the 100 pixels.
        int fuelPercentage = (int) (this.field_147002_h.getTileEntity().getCurrentFuel() * 1.0 / this.field_147002_h.getTileEntity().getMaxFuel() * 100);
        int progressBarCurrentWidth = (int) (fuelPercentage / 100.0 * progressBarWidth);

        // Define the colors for the gradient
        int backgroundColor = 0xFF000000;
        int startColor = 0xFFFF8C00; // Dark orange
        int endColor = 0xFF8B0000; // Dark red

        // Draw the background of the progress bar
        this.func_238467_a_(matrixStack, progressBarX, progressBarY, progressBarX + progressBarWidth, progressBarY + progressBarHeight, backgroundColor);

        // Draw the progress bar with a gradient
        for (int col = 0; col < progressBarCurrentWidth; col++) {
            // Dividing by the full width, not the filled width, keeps each column's color fixed as
            // the fuel changes, so a half-full bar shows only the first half of the gradient.
            int gradientColor = interpolateColor(startColor, endColor, col / (float) progressBarWidth);
            this.func_238468_a_(matrixStack, progressBarX + col, progressBarY, progressBarX + col + 1, progressBarY + progressBarHeight, gradientColor, gradientColor);
        }
    }

    private int interpolateColor(int startColor, int endColor, double percentage) {
        // The 0xFF mask is needed because >> keeps the sign: with an alpha of 0xFF the shifted
        // value stays negative until masked.
        int startA = (startColor >> 24) & 0xFF;
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endA = (endColor >> 24) & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        // Each channel moves linearly and the cast truncates, e.g. a red of 255 heading to 139 at
        // 0.5 gives 197.
        int interpolatedA = (int) (startA + (endA - startA) * percentage);
        int interpolatedR = (int) (startR + (endR - startR) * percentage);
        int interpolatedG = (int) (startG + (endG - startG) * percentage);
        int interpolatedB = (int) (startB + (endB - startB) * percentage);

        return (interpolatedA << 24) | (interpolatedR << 16) | (interpolatedG << 8) | interpolatedB;
    }

}
