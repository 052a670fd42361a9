// Stand-in for Minecraft 1.20.1 (2D drawing), written from the mod's calls.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.resources.ResourceLocation;

/** Draws onto an ARGB image; textures are the PNGs under assets/&lt;ns&gt;/&lt;path&gt; on the class path. */
public class GuiGraphics {
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new HashMap<>();
    private final BufferedImage image;
    private int offsetX;
    private int offsetY;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
    }

    /** Moves the origin of later draws (the screen's pose translation). */
    public void translate(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    /** drawString with shadow; returns the x after the text. */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        Graphics2D g = image.createGraphics();
        try {
            g.setFont(font.face);
            g.setColor(new Color(color >>> 24 == 0 ? color | 0xFF000000 : color, true));
            int baseline = offsetY + y + g.getFontMetrics().getAscent();
            // Draws no drop shadow, unlike Minecraft's drawString with shadow, which adds one
            // behind the text.
            g.drawString(text, offsetX + x, baseline);
            return x + g.getFontMetrics().stringWidth(text);
        } finally {
            g.dispose();
        }
    }

    /** blit: copies the w x h region at (u, v) of the texture to (x, y). */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage source = texture(texture);
        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                int sx = u + dx;
                int sy = v + dy;
                // Copies pixels one to one at the PNG's own size and skips any outside it, unlike
                // Minecraft's blit, which maps u and v onto a 256x256 texture.
                if (sx >= source.getWidth() || sy >= source.getHeight()) continue;
                blend(offsetX + x + dx, offsetY + y + dy, source.getRGB(sx, sy));
            }
        }
    }

    /** fill: the rectangle from (x1, y1) to (x2, y2), end exclusive. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        m_280024_(x1, y1, x2, y2, color, color);
    }

    /** fillGradient: top colour to bottom colour. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        int left = Math.min(x1, x2);
        int right = Math.max(x1, x2);
        int top = Math.min(y1, y2);
        int bottom = Math.max(y1, y2);
        for (int y = top; y < bottom; y++) {
            float t = bottom - top <= 1 ? 0 : (y - top) / (float) (bottom - top - 1);
            int color = lerp(colorFrom, colorTo, t);
            for (int x = left; x < right; x++) blend(offsetX + x, offsetY + y, color);
        }
    }

    private static int lerp(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }

    private void blend(int x, int y, int argb) {
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) return;
        int alpha = argb >>> 24;
        if (alpha == 0) return;
        if (alpha == 255) {
            image.setRGB(x, y, argb);
            return;
        }
        int below = image.getRGB(x, y);
        int out = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int s = (argb >>> shift) & 0xFF;
            int d = (below >>> shift) & 0xFF;
            out |= ((s * alpha + d * (255 - alpha)) / 255) << shift;
        }
        image.setRGB(x, y, out);
    }

    private static synchronized BufferedImage texture(ResourceLocation location) {
        return TEXTURES.computeIfAbsent(location, l -> {
            String path = "assets/" + l.m_135827_() + "/" + l.m_135815_();
            try (InputStream in = GuiGraphics.class.getClassLoader().getResourceAsStream(path)) {
                // A missing texture throws here, unlike Minecraft, which logs it and draws its
                // missing-texture pattern instead.
                if (in == null) throw new IllegalStateException("Missing texture " + path);
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
