// Stand-in for Minecraft 1.20.1 (the client), written from the mod's calls.
package net.minecraft.client;

import java.awt.image.BufferedImage;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

/** The one client: its level and player (set by the host), open screen, item tints and sounds. */
public class Minecraft {
    /** The scaled size of the game window that screens lay themselves out in. */
    public static final int GUI_WIDTH = 400;
    public static final int GUI_HEIGHT = 300;
    private static final Minecraft INSTANCE = new Minecraft();

    /** level. */
    public ClientLevel f_91073_;
    /** player. */
    public LocalPlayer f_91074_;
    /** screen. */
    public Screen f_91080_;
    /** font. */
    public final Font f_91062_ = new Font();
    private final ItemColors itemColors = new ItemColors();
    private final SoundManager soundManager = new SoundManager();

    /** getInstance. */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** getSoundManager. */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** setScreen: the new screen is laid out in the window. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** tick: the client tick's sound update. */
    public void m_91398_() {
        soundManager.m_120389_(false);
    }

    /** Draws the open screen (mouse at the given point) onto a new window-sized image. */
    public BufferedImage drawScreen(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        if (f_91080_ != null) f_91080_.m_88315_(new GuiGraphics(image), mouseX, mouseY, 0.0F);
        return image;
    }
}
