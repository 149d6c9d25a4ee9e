package standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * Stand-in for CCAvenue's payment page, a billing service that isn't rebuilt here. It hands out an
 * RSA key for each order (the backend's ccavenue/get-rsa passes it on), reads the encrypted amount
 * from the form that the app's WebView posts to the page, and answers every payment as not made:
 * it sends the browser back to the form's cancel_url with order_status "Aborted". Only a test may
 * set it to take payments (paid), which sends the browser to redirect_url with "Success".
 */
public class CCAvenueGateway {

    /** Set by tests alone. */
    public static volatile boolean paid;

    private static final Map<String, PrivateKey> keys = new ConcurrentHashMap<>();

    /** A new key pair for the order; the public key as Base64 text of its X.509 form. */
    static String publicKey(String orderId) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            keys.put(orderId, pair.getPrivate());
            return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the form posted to the page (access_code, merchant_id, order_id, enc_val, redirect_url,
     * cancel_url, merchant_param1..5) and gives the address the page sends the browser to, with
     * the order's outcome and its decrypted amount in the query.
     */
    public static String submit(String form) {
        Map<String, String> fields = parse(form);
        PrivateKey key = keys.get(fields.get("order_id"));
        if (key == null) {
            throw new IllegalArgumentException("No key was given out for order " + fields.get("order_id"));
        }
        Map<String, String> order;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            order = parse(new String(cipher.doFinal(Base64.getMimeDecoder().decode(fields.get("enc_val"))), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("enc_val is not for this order's key", e);
        }
        StringBuilder back = new StringBuilder(fields.get(paid ? "redirect_url" : "cancel_url"))
                .append("?order_id=").append(encode(fields.get("order_id")))
                .append("&order_status=").append(paid ? "Success" : "Aborted")
                .append("&amount=").append(encode(order.get("amount")))
                .append("&currency=").append(encode(order.get("currency")));
        for (int i = 1; i <= 5; i++) {
            back.append("&merchant_param").append(i).append('=').append(encode(fields.get("merchant_param" + i)));
        }
        return back.toString();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
