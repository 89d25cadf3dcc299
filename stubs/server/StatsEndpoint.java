// Stand-in for the stats SDK's config and stats servers: decodes each request as the SDK encodes
// it (form fields d and i: Base64 of AES/CBC over gzip JSON) and answers from its content.
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class StatsEndpoint {

    /** Events received by /stats, by name, each event id counted once, for the run to inspect. */
    public static final Map<String, Integer> received = new HashMap<>();
    private static final Set<String> seen = new HashSet<>();

    /** The config requests /config decoded, in order. */
    public static final List<JSONObject> configs = Collections.synchronizedList(new ArrayList<>());

    // The client id is derived from the app and device ids the request carries.
    static void config(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = decode(exchange).getJSONObject("command").getJSONObject("config");
            configs.add(request);
            String cgid = request.optString("cgid", "");
            if (cgid.isEmpty() || "null".equals(cgid)) {
                String seed = request.optString("package") + request.optString("apid") + request.optString("acid") + request.optString("advid");
                cgid = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            }
            JSONObject answer = new JSONObject().put("command", new JSONObject().put("config",
                    new JSONObject().put("ret", 0).put("config-params", new JSONObject().put("cgid", cgid).put("log_batch", 50))));
            LocalServer.send(exchange, 200, encode(answer.toString()));
        } catch (Exception e) {
            LocalServer.send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // Acknowledges the events it could read; a request it can't decode is refused.
    static void stats(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = decode(exchange).getJSONObject("stats");
            JSONArray events = request.optJSONArray("events");
            int count = events == null ? 0 : events.length();
            synchronized (received) {
                for (int i = 0; i < count; i++) {
                    JSONObject event = events.getJSONObject(i);
                    if (seen.add(event.optString("id"))) {
                        received.merge(event.optString("name"), 1, Integer::sum);
                    }
                }
            }
            LocalServer.send(exchange, 200, new JSONObject().put("ret", 0).put("received", count).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LocalServer.send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject decode(HttpExchange exchange) throws Exception {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] data = Base64.getMimeDecoder().decode(fields.get("d"));
        byte[] iv = Base64.getMimeDecoder().decode(fields.get("i"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(iv));
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(data)))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // Base64 of the IV followed by AES/CBC over the gzip text.
    private static byte[] encode(String text) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(zipped.toByteArray());
        byte[] all = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(sealed, 0, all, 16, sealed.length);
        return Base64.getEncoder().encode(all);
    }

    private static SecretKeySpec key() throws Exception {
        String password = System.getProperty("pelririx.stats.password", "pelririx-stats");
        String salt = System.getProperty("pelririx.stats.salt", "pelririx-stats-salt");
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 128, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), "AES");
    }
}
