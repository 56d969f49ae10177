/*
 * Reads a PEM text file from the app's assets, keeps its text, and turns its Base64 blocks into
 * RSA keys. pem() loads the text on first use, block() finds the n-th block of a given type and
 * decodes its body, and the public getters hand that body to KeyFactory as PKCS#8 or X.509. Any
 * failure in reading or parsing makes a getter return null.
 */
package britenex.ydniu.rsa;

import android.util.Base64;

import britenex.ydniu.SoftApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The RSA key pair the app ships in assets/rsa_key.pem (a PRIVATE KEY block, PKCS#8, and PUBLIC KEY blocks, X.509).
 */
public class RsaKey {
    /**
     * Created on the first getInstance call, under the class lock so concurrent first calls share
     * one object.
     */
    private static RsaKey instance;
    /**
     * Stays null until a read succeeds, so a failed read is tried again on the next call.
     */
    private String pem;

    public static synchronized RsaKey getInstance() {
        if (instance == null) {
            instance = new RsaKey();
        }
        return instance;
    }

    /**
     * Copies the whole asset in 1024-byte chunks; an exception here leaves pem null and goes up to
     * the getter's catch.
     */
    private String pem() throws Exception {
        if (pem == null) {
            InputStream in = SoftApplication.getContext().getAssets().open("rsa_key.pem");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            pem = out.toString("US-ASCII");
        }
        return pem;
    }

    /** The body of the index-th block of the given type (from 1). */
    private byte[] block(String type, int index) throws Exception {
        String begin = "-----BEGIN " + type + "-----";
        int start = -1;
        // Each pass searches from one past the previous hit, so index 2 skips the first marker and
        // stops at the second.
        for (int i = 0; i < index; i++) {
            start = pem().indexOf(begin, start + 1);
        }
        // The search starts at this block's BEGIN, so the END found is this block's and not an
        // earlier one.
        int end = pem().indexOf("-----END " + type + "-----", start);
        // All whitespace, line breaks included, is removed before decoding the Base64 body.
        return Base64.decode(pem().substring(start + begin.length(), end).replaceAll("\\s", ""), Base64.DEFAULT);
    }

    /** The private key; null if it cannot be read. */
    public PrivateKey getPrivateKey() {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(block("PRIVATE KEY", 1)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The index-th public key of the file (from 1); null if it cannot be read. */
    public PublicKey getPublicKey(int index) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(block("PUBLIC KEY", index)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
