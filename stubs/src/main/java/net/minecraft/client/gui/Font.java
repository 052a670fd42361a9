// Stand-in for Minecraft 1.20.1 (the text font), written from the mod's calls.
package net.minecraft.client.gui;

/** The game's 8-pixel text font, drawn with the platform's monospaced face. */
public class Font {
    final java.awt.Font face = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
}
