// Part of the backend stand-in: captcha/get and captcha/check, the slide puzzle before SMS codes.
package com.eldetix.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Envelope {repCode, repMsg, repData, success}; repCode "0000" is success. The background is
 * WIDTH x HEIGHT, the piece image PIECE x HEIGHT with the piece at its true height, so only x is
 * to be found: check passes when pointJson's x (the piece's left edge in background pixels) is
 * within TOLERANCE of the hole's.
 */
public final class CaptchaEndpoints {

    public static final int WIDTH = 310;
    public static final int HEIGHT = 155;
    public static final int PIECE = 47;
    public static final int TOLERANCE = 5;
    static final String BLOCK_PUZZLE = "blockPuzzle";

    private CaptchaEndpoints() {
    }

    static void register(Backend b) {
        b.open("captcha/get", CaptchaEndpoints::get);
        b.open("captcha/check", CaptchaEndpoints::check);
    }

    /** Body {captchaType}: repData {captchaType, token, secretKey, originalImageBase64, jigsawImageBase64}. */
    private static Reply get(Request r) throws IOException {
        String type = Request.str(r.jsonBody(), "captchaType");
        if (type != null && !BLOCK_PUZZLE.equals(type)) return rep("9999", "暂不支持该验证方式", null);
        Random random = new Random();
        int x = PIECE + 10 + random.nextInt(WIDTH - 2 * PIECE - 15);
        int y = 5 + random.nextInt(HEIGHT - PIECE - 10);
        State.Captcha c = r.backend.state().newCaptcha(x, y);
        BufferedImage background = background(random);
        Shape hole = AffineTransform.getTranslateInstance(x, y).createTransformedShape(pieceShape());

        BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = piece.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Shape inPiece = AffineTransform.getTranslateInstance(0, y).createTransformedShape(pieceShape());
        g.setClip(inPiece);
        g.drawImage(background, -x, 0, null);
        g.setClip(null);
        g.setColor(new Color(255, 255, 255, 220));
        g.setStroke(new BasicStroke(1.5f));
        g.draw(inPiece);
        g.dispose();

        g = background.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.55f));
        g.setColor(Color.BLACK);
        g.fill(hole);
        g.setComposite(AlphaComposite.SrcOver);
        g.setColor(new Color(255, 255, 255, 160));
        g.draw(hole);
        g.dispose();

        JsonObject data = new JsonObject();
        data.addProperty("captchaType", BLOCK_PUZZLE);
        data.addProperty("token", c.token);
        data.addProperty("secretKey", c.secretKey);
        data.addProperty("originalImageBase64", png(background));
        data.addProperty("jigsawImageBase64", png(piece));
        return rep("0000", "success", data);
    }

    /**
     * Body {captchaType, token, pointJson}; pointJson is {"x":..,"y":..} as JSON text, the same
     * AES-encrypted with the secretKey (Base64), or a JSON object. On success repData carries
     * result true and captchaVerification, which one later SMS or login call may carry.
     */
    private static Reply check(Request r) {
        JsonObject body = r.jsonBody();
        String token = Request.str(body, "token");
        JsonObject data = new JsonObject();
        data.addProperty("captchaType", BLOCK_PUZZLE);
        data.addProperty("token", token);
        data.addProperty("result", false);
        State.Captcha c = r.backend.state().takeCaptcha(token);
        if (c == null) return rep("6110", "验证码已失效，请重新获取", data);
        String pointText = pointText(body.get("pointJson"), c.secretKey);
        Double x = null;
        try {
            JsonElement xe = pointText == null ? null : JsonParser.parseString(pointText).getAsJsonObject().get("x");
            if (xe != null && !xe.isJsonNull()) x = xe.getAsDouble();
        } catch (RuntimeException ignored) {
            // not a point: fails below
        }
        if (x == null || Math.abs(x - c.x) > TOLERANCE) return rep("6111", "验证失败", data);
        String verification = Crypto.aesEncrypt(token + "---" + pointText, c.secretKey);
        r.backend.state().addCaptchaVerification(verification);
        data.addProperty("result", true);
        data.addProperty("captchaVerification", verification);
        return rep("0000", "success", data);
    }

    private static String pointText(JsonElement e, String secretKey) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return e.toString();
        String s = e.getAsString().trim();
        return s.startsWith("{") ? s : Crypto.aesDecrypt(s, secretKey);
    }

    private static Reply rep(String repCode, String repMsg, JsonObject repData) {
        JsonObject o = new JsonObject();
        o.addProperty("repCode", repCode);
        o.addProperty("repMsg", repMsg);
        if (repData != null) o.add("repData", repData);
        o.addProperty("success", "0000".equals(repCode));
        return Reply.json(o);
    }

    /** A 37px square with round tabs on top and right, inside a PIECE x PIECE box. */
    private static Shape pieceShape() {
        Area a = new Area(new Rectangle2D.Double(0, 10, 37, 37));
        a.add(new Area(new Ellipse2D.Double(10.5, 2, 16, 16)));
        a.add(new Area(new Ellipse2D.Double(29, 20.5, 16, 16)));
        return a;
    }

    private static BufferedImage background(Random random) {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, randomColor(random, 90), WIDTH, HEIGHT, randomColor(random, 90)));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 14; i++) {
            g.setColor(new Color(random.nextInt(256), random.nextInt(256), random.nextInt(256), 90 + random.nextInt(120)));
            int d = 15 + random.nextInt(60);
            if (random.nextBoolean()) {
                g.fillOval(random.nextInt(WIDTH) - d / 2, random.nextInt(HEIGHT) - d / 2, d, d);
            } else {
                g.fillRect(random.nextInt(WIDTH) - d / 2, random.nextInt(HEIGHT) - d / 2, d, d / 2 + 5);
            }
        }
        g.dispose();
        return img;
    }

    private static Color randomColor(Random random, int min) {
        return new Color(min + random.nextInt(256 - min), min + random.nextInt(256 - min), min + random.nextInt(256 - min));
    }

    private static String png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
