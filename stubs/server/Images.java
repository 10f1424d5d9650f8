// Part of the small replacement of the app's backend: any GET of an image path is answered with a
// small generated solid-colour PNG, its colour taken from the URL so each image looks alike each time.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Images {

    private static final int SIZE = 64;

    private Images() {
    }

    static boolean isImagePath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp");
    }

    static byte[] png(String url) {
        int h = url.hashCode();
        // Mid-tone colours, so text drawn over them stays readable.
        int rgb = ((0x40 + ((h >>> 16) & 0x7f)) << 16) | ((0x40 + ((h >>> 8) & 0x7f)) << 8) | (0x40 + (h & 0x7f));
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
