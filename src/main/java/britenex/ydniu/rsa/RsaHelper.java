/*
 * Static helpers over the two keys held in SoftApplication. encrypt turns request text into bytes
 * with the public key, decrypt turns reply bytes back into text with the private key, and verify
 * checks a Base64 signature. Both keys must be loaded before any call. Text is encoded with
 * App.charset on both sides.
 */
package britenex.ydniu.rsa;

import android.util.Base64;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.Signature;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * The app's side of the body encryption: requests are encrypted with the public key, replies decrypted with the
 * private key (SoftApplication loads both from RsaKey), block by block, since a body is longer than one RSA block.
 * A plain reply is accepted only with a signature of its ResponseSign that the public key verifies.
 */
public class RsaHelper {

    /**
     * Output is a whole number of key-sized blocks. For example, a 2048-bit key takes 245 input
     * bytes per block and emits 256, so 500 bytes of text become three blocks, 768 bytes.
     */
    public static byte[] encrypt(String data) throws IOException {
        return crypt(Cipher.ENCRYPT_MODE, SoftApplication.publicKey, data.getBytes(App.charset));
    }

    /**
     * data must be whole key-sized blocks as encrypt produces them. A partial last block makes
     * doFinal fail, which surfaces as IOException.
     */
    public static String decrypt(byte[] data) throws IOException {
        return new String(crypt(Cipher.DECRYPT_MODE, SoftApplication.privateKey, data), App.charset);
    }

    /** Whether sign (Base64, SHA1withRSA) is the signature of data under the public key. */
    public static boolean verify(String data, String sign) {
        // Any failure, including a malformed Base64 string or an unloaded key, returns false
        // rather than throwing.
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(SoftApplication.publicKey);
            signature.update(data.getBytes(App.charset));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] crypt(int mode, Key key, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            // Block size comes from the modulus, so any key length works. The key must implement
            // RSAKey, or the cast fails.
            int keyBytes = ((RSAKey) key).getModulus().bitLength() / 8;
            // PKCS#1 padding takes 11 bytes of each block on the way in.
            int block = mode == Cipher.ENCRYPT_MODE ? keyBytes - 11 : keyBytes;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Each chunk is a separate doFinal on the same initialised cipher. An empty input
            // writes nothing and returns an empty array.
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toByteArray();
        } catch (GeneralSecurityException e) {
            // Cryptographic failures are wrapped so that callers handle a single checked
            // IOException type.
            throw new IOException(e);
        }
    }
}
