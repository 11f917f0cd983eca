// Local stand-in for the app's REST backend, which can't be had here: draws the seed users' photos, one solid
// shape in one colour on a plain background, as 400x400 PNGs (headless AWT + ImageIO).
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images {

    static final int SIZE = 400;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Images() {
    }

    /** shape: circle, square, triangle, diamond, hexagon or star; colours as #RRGGBB. */
    static byte[] png(String shape, String color, String background) {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(background == null ? Color.WHITE : Color.decode(background));
            g.fillRect(0, 0, SIZE, SIZE);
            g.setColor(color == null ? Color.GRAY : Color.decode(color));
            int c = SIZE / 2;
            int r = SIZE * 3 / 10;
            String kind = shape == null ? "circle" : shape;
            switch (kind) {
                case "circle":
                    g.fillOval(c - r, c - r, 2 * r, 2 * r);
                    break;
                case "square":
                    g.fillRect(c - r, c - r, 2 * r, 2 * r);
                    break;
                case "triangle":
                    g.fillPolygon(regular(3, r, -Math.PI / 2, 1));
                    break;
                case "diamond":
                    g.fillPolygon(regular(4, r, -Math.PI / 2, 1));
                    break;
                case "hexagon":
                    g.fillPolygon(regular(6, r, 0, 1));
                    break;
                case "star":
                    g.fillPolygon(regular(10, r, -Math.PI / 2, 0.45));
                    break;
                default:
                    throw new IllegalArgumentException("unknown shape " + shape);
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A polygon of n corners around the centre; every second corner at inner*radius (stars). */
    private static Polygon regular(int n, int radius, double start, double inner) {
        Polygon polygon = new Polygon();
        for (int i = 0; i < n; i++) {
            double angle = start + 2 * Math.PI * i / n;
            double rr = i % 2 == 1 ? radius * inner : radius;
            polygon.addPoint((int) Math.round(SIZE / 2 + rr * Math.cos(angle)),
                    (int) Math.round(SIZE / 2 + rr * Math.sin(angle)));
        }
        return polygon;
    }
}
