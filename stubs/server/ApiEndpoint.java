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

    // POST /task: {"prompt", "negative_prompt", "model"} or {"image": base64} -> {"task_id"}.
    static void submit(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            BufferedImage picture;
            if (body.has("image")) {
                picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(body.getString("image"))));
                if (picture == null) {
                    throw new IOException("not a picture");
                }
                picture = invert(picture);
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

    // GET /images/<name>.png: a picture drawn from its name.
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        LocalServer.send(exchange, 200, png(draw(name, 256, 256)));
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
