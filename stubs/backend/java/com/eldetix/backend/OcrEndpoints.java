// Part of the backend stand-in: tencent/ocrByUrl, reading a certificate photo that was uploaded here.
package com.eldetix.backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * No served package reads an ID card, so this stand-in cannot read a real photo. It reads text that
 * the image itself carries: a "card code" of black and white cells (COLUMNS cells a row, 2 bytes of
 * length, then UTF-8 text of key=value lines, one line "type=idcard|drivingLicense|..."). Cells
 * survive the app's JPEG compression where a PNG text chunk would not. {@link #cardImage} draws such
 * a card. The answer holds the card's fields; those the app decrypts (an ID card's name and number,
 * a licence's plate, a bank card's number) come AES-encrypted.
 */
public final class OcrEndpoints {

    static final int COLUMNS = 32;
    static final int CELL = 8;

    private OcrEndpoints() {
    }

    static void register(Backend b) {
        b.secured("tencent/ocrByUrl", OcrEndpoints::ocr);
    }

    /** json OcrParamvo {type, url = a pathPub that upload answered}: the fields on the card. */
    private static Reply ocr(Request r) {
        String type = r.paramStr("type");
        String url = r.paramStr("url");
        String prefix = r.backend.url() + FileEndpoints.FILES;
        State.StoredFile f = url == null || !url.startsWith(prefix) ? null : r.backend.state().file(url.substring(prefix.length()));
        if (f == null) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "图片不存在，请重新上传");
        String text = readCard(f.bytes);
        JsonObject o = new JsonObject();
        if (text != null) {
            for (String line : text.split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) o.addProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        if (type == null || !type.equals(Request.str(o, "type"))) return Reply.fail(Reply.VALIDATE_PARAMETERS_ERROR, "未能识别证件信息，请上传清晰的证件照片");
        o.remove("type");
        for (String key : "idcard".equals(type) ? new String[] {"name", "identityCard"} : new String[] {"plateNo", "cardNo"}) {
            if (o.has(key)) o.addProperty(key, Crypto.aesEncrypt(Request.str(o, key)));
        }
        return Reply.ok(o);
    }

    /** A PNG carrying text as a card code (what a test photographs). */
    public static byte[] cardImage(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int bits = (data.length + 2) * 8;
        int rows = (bits + COLUMNS - 1) / COLUMNS;
        BufferedImage img = new BufferedImage(COLUMNS * CELL, rows * CELL, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < rows * COLUMNS; i++) {
            int b = i / 8 < 2 ? data.length >> (8 * (1 - i / 8)) : i / 8 < data.length + 2 ? data[i / 8 - 2] : 0;
            int rgb = i < bits && (b >> (7 - i % 8) & 1) == 1 ? 0 : 0xFFFFFF;
            for (int y = 0; y < CELL; y++) {
                for (int x = 0; x < CELL; x++) img.setRGB(i % COLUMNS * CELL + x, i / COLUMNS * CELL + y, rgb);
            }
        }
        return Media.png(img);
    }

    /** The text of an image's card code, or null when it carries none. */
    static String readCard(byte[] image) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            return null;
        }
        if (img == null || img.getWidth() < COLUMNS) return null;
        int cell = img.getWidth() / COLUMNS;
        int cells = img.getHeight() / cell * COLUMNS;
        byte[] bytes = new byte[cells / 8];
        for (int i = 0; i < bytes.length * 8; i++) {
            int rgb = img.getRGB(i % COLUMNS * cell + cell / 2, i / COLUMNS * cell + cell / 2);
            int luma = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
            if (luma < 128) bytes[i / 8] |= (byte) (0x80 >> (i % 8));
        }
        int length = bytes.length < 2 ? -1 : (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF;
        if (length <= 0 || length > bytes.length - 2) return null;
        return new String(bytes, 2, length, StandardCharsets.UTF_8);
    }
}
