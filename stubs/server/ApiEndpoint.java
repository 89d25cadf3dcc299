// Stand-in for the image API: serves the app's lists from the data files beside it, runs AI tasks
// by computing a picture from the prompt or the uploaded picture, and draws the pictures its
// lists name.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

final class ApiEndpoint {

    private static final AtomicInteger nextTask = new AtomicInteger(1);
    // Task id -> computed picture (PNG), and how many polls each task has had.
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private static final Map<String, Integer> polls = new ConcurrentHashMap<>();

    // GET /<list>: the data file of that name, with "${base}" replaced by this server's address.
    static void list(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        InputStream in = name.contains("/") ? null : ApiEndpoint.class.getResourceAsStream("content/api/" + name + ".json");
        if (in == null) {
            LocalServer.send(exchange, 404, new byte[0]);
            return;
        }
        try (InputStream body = in) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String text = new String(body.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base);
            LocalServer.send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // POST /task: {"prompt", "negative_prompt", "model"}, {"image": base64, "module", "filter",
    // "template"} (an AI tool) or {"image", "mask"} (in-paint) -> {"task_id"}.
    static void submit(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BufferedImage picture;
            if (body.has("image")) {
                picture = read(body.getString("image"));
                picture = body.has("mask") ? inpaint(picture, read(body.getString("mask")))
                        : tool(picture, body.optString("module"), body.optInt("filter"), body.optString("template"));
            } else if (!body.optString("prompt").trim().isEmpty()) {
                picture = draw(body.getString("prompt") + "|" + body.optString("model"), 512, 512);
            } else {
                LocalServer.send(exchange, 400, new JSONObject().put("status", 400).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String id = "task-" + nextTask.getAndIncrement();
            results.put(id, png(picture));
            LocalServer.send(exchange, 200, new JSONObject().put("task_id", id).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LocalServer.send(exchange, 400, new byte[0]);
        }
    }

    // GET /task/status?task_id=: 102 (running) on the first poll, then 200 with the picture.
    static void status(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("task_id=") ? query.substring("task_id=".length()) : "";
        byte[] result = results.get(id);
        JSONObject answer = new JSONObject();
        try {
            if (result == null) {
                answer.put("status", 404);
            } else if (polls.merge(id, 1, Integer::sum) < 2) {
                answer.put("status", 102);
            } else {
                answer.put("status", 200).put("image", Base64.getEncoder().encodeToString(result));
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        LocalServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    // POST /image-to-image: {"prompt", "base64image", "model_id", ...} -> {"image": the URL of the
    // uploaded picture, inverted and tinted with a colour from the prompt}.
    static void imageToImage(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BufferedImage picture = invert(read(body.getString("base64image")));
            Graphics2D g = picture.createGraphics();
            g.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.3f));
            g.setColor(new Color(body.optString("prompt").hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
            g.dispose();
            String id = "remix-" + nextTask.getAndIncrement();
            results.put(id, png(picture));
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + id + ".png";
            LocalServer.send(exchange, 200, new JSONObject().put("image", url).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LocalServer.send(exchange, 400, new byte[0]);
        }
    }

    // GET /images/<name>.png: a remix result, or a picture drawn from its name.
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] stored = results.get(name.replace(".png", ""));
        LocalServer.send(exchange, 200, stored != null ? stored : png(draw(name, 256, 256)));
    }

    // POST /face-swap: {"source_image": a face's URL or a photo as base64, "target_image": base64}
    // -> {"image": the URL of the target photo with the face (a URL's face drawn from its name)
    // set in a circle at its centre}.
    static void faceSwap(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BufferedImage target = read(body.getString("target_image"));
            String source = body.getString("source_image");
            BufferedImage face = source.startsWith("http") ? draw(source, 64, 64) : read(source);
            String id = "swap-" + nextTask.getAndIncrement();
            results.put(id, png(inCircle(target, face)));
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + id + ".png";
            LocalServer.send(exchange, 200, new JSONObject().put("image", url).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LocalServer.send(exchange, 400, new byte[0]);
        }
    }

    // POST /report: a generation report (form fields id, module, action), kept in
    // LocalServer.reports.
    static void report(HttpExchange exchange) throws IOException {
        LocalServer.reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        LocalServer.send(exchange, 200, "{\"status\":200}".getBytes(StandardCharsets.UTF_8));
    }

    // The picture set in a circle at the target's centre, half its size.
    private static BufferedImage inCircle(BufferedImage target, BufferedImage face) {
        int size = Math.min(target.getWidth(), target.getHeight()) / 2;
        Graphics2D g = target.createGraphics();
        g.setClip(new java.awt.geom.Ellipse2D.Float((target.getWidth() - size) / 2f, (target.getHeight() - size) / 2f, size, size));
        g.drawImage(face, (target.getWidth() - size) / 2, (target.getHeight() - size) / 2, size, size, null);
        g.dispose();
        return target;
    }

    // An AI tool's change of the uploaded picture: enhance raises the contrast, remove background
    // clears the pixels near the corner's colour, restore smooths (3x3 mean), colorize tints the
    // grey levels warm, an AI filter tints with a hue from its id, face swap sets the template (one
    // of this server's /images/ pictures, drawn from its name) in the middle; any other module
    // inverts.
    private static BufferedImage tool(BufferedImage in, String module, int filter, String template) {
        if (module.equals("FACE_SWAP")) {
            return inCircle(in, draw(template.substring(template.lastIndexOf("/images/") + "/images/".length()), 256, 256));
        }
        int corner = in.getRGB(0, 0);
        int hue = Color.HSBtoRGB(filter * 0.38f, 1f, 1f);
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y);
                int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                int grey = (r * 299 + g * 587 + b * 114) / 1000;
                switch (module) {
                    case "ENHANCE_PHOTOS": rgb = pack((r - 128) * 3 / 2 + 128, (g - 128) * 3 / 2 + 128, (b - 128) * 3 / 2 + 128); break;
                    case "REMOVE_BG":
                        rgb = Math.abs(r - (corner >> 16 & 0xFF)) + Math.abs(g - (corner >> 8 & 0xFF)) + Math.abs(b - (corner & 0xFF)) < 60 ? 0 : rgb;
                        break;
                    case "RESTORE_PHOTOS": rgb = pack(mean(in, x, y, 16), mean(in, x, y, 8), mean(in, x, y, 0)); break;
                    case "COLORIZE_PHOTOS": rgb = pack(grey + 40, grey, grey - 40); break;
                    case "AI_FILTERS": rgb = 0xFF000000 | (rgb >> 1 & 0x7F7F7F) + (hue >> 1 & 0x7F7F7F); break;
                    default: rgb = ~rgb | 0xFF000000;
                }
                out.setRGB(x, y, rgb);
            }
        }
        return out;
    }

    // An opaque colour of the channels, each clamped to 0..255.
    private static int pack(int r, int g, int b) {
        return 0xFF000000 | Math.max(0, Math.min(255, r)) << 16 | Math.max(0, Math.min(255, g)) << 8 | Math.max(0, Math.min(255, b));
    }

    // The mean of one channel over the pixel's 3x3 neighbourhood.
    private static int mean(BufferedImage in, int x, int y, int shift) {
        int sum = 0, n = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (x + dx >= 0 && y + dy >= 0 && x + dx < in.getWidth() && y + dy < in.getHeight()) {
                    sum += in.getRGB(x + dx, y + dy) >> shift & 0xFF;
                    n++;
                }
            }
        }
        return sum / n;
    }

    private static BufferedImage draw(String seed, int width, int height) {
        int hash = seed.hashCode();
        Color from = new Color(hash & 0xFFFFFF);
        Color to = new Color(Integer.rotateLeft(hash, 12) & 0xFFFFFF);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, from, width, height, to));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    private static BufferedImage read(String base64) throws IOException {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        if (picture == null) {
            throw new IOException("not a picture");
        }
        return picture;
    }

    // In-paint: the pixels where the mask is not dark (brushed) are filled from the pixels around
    // them, ring by ring from the edge of the masked area inwards.
    private static BufferedImage inpaint(BufferedImage source, BufferedImage mask) {
        int w = source.getWidth();
        int h = source.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.util.List<Integer> hole = new java.util.ArrayList<>();
        boolean[] empty = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out.setRGB(x, y, source.getRGB(x, y));
                if ((mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h) & 0xFF) > 63) {
                    empty[y * w + x] = true;
                    hole.add(y * w + x);
                }
            }
        }
        while (!hole.isEmpty()) {
            java.util.List<int[]> ring = new java.util.ArrayList<>();
            for (int i : hole) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int x = i % w + dx, y = i / w + dy;
                        if (x >= 0 && y >= 0 && x < w && y < h && !empty[y * w + x]) {
                            int rgb = out.getRGB(x, y);
                            r += rgb >> 16 & 0xFF;
                            g += rgb >> 8 & 0xFF;
                            b += rgb & 0xFF;
                            n++;
                        }
                    }
                }
                if (n > 0) {
                    ring.add(new int[]{i, (r / n) << 16 | (g / n) << 8 | b / n});
                }
            }
            if (ring.isEmpty()) {
                break;
            }
            for (int[] p : ring) {
                out.setRGB(p[0] % w, p[0] / w, p[1]);
                empty[p[0]] = false;
            }
            hole.removeIf(i -> !empty[i]);
        }
        return out;
    }

    private static BufferedImage invert(BufferedImage source) {
        BufferedImage out = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                out.setRGB(x, y, ~source.getRGB(x, y) & 0xFFFFFF);
            }
        }
        return out;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
