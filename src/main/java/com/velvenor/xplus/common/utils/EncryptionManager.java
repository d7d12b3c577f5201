/*
 * Builds a fixed IV and secret key once at class load from StringDecoder output, and uses them to
 * decrypt Base64 text. decrypt Base64-decodes its input, decrypts it with a Cipher whose
 * transformation name also comes from StringDecoder, then Base64-decodes the plain text again. Any
 * exception inside decrypt is rethrown wrapped in a RuntimeException.
 */
package com.velvenor.xplus.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vb.StringDecoder;

public class EncryptionManager {

    public static final AlgorithmParameterSpec ivSpec;
    public static final Key secretKey;

    // IV, key and algorithm are decoded once when the class is loaded
    static {
        int seed;
        // For any nonzero seed, seed * 5 is a multiple of seed, so the first string literal is
        // passed to decode.
        ivSpec = new IvParameterSpec(StringDecoder.decode(3,
                (seed = StringDecoder.seed()) * 5 % seed == 0 ? "3456789:;<=>? !\""
                : StringDecoder.decode(68, "")).getBytes(StandardCharsets.UTF_8));
        int keySeed;
        int algorithmSeed;
        // The key bytes use the platform default charset, while the IV above uses UTF-8.
        secretKey = new SecretKeySpec(StringDecoder.decode(4,
                (keySeed = StringDecoder.seed()) * 2 % keySeed == 0 ? ""
                : StringDecoder.decode(30, "")).getBytes(),
                StringDecoder.decode(2, (algorithmSeed = StringDecoder.seed()) * 5 % algorithmSeed == 0 ? "" : StringDecoder.decodeShifted("", 58)));
    }

    // Decrypts the Base64 cipher text, then Base64-decodes the resulting plain text
    public static String decrypt(String input) {
        String str = "";
        try {
            int parseInt = Integer.parseInt(str);
            int value = 1;
            int divisor;
            int mode;
            if (parseInt != 0) {
                divisor = 1;
                mode = 1;
            } else {
                divisor = StringDecoder.seed();
                value = divisor;
                mode = 5;
            }
            String transformation = StringDecoder.decode(mode, value * 3 % divisor == 0 ? str : StringDecoder.decodeShifted(str, 75));
            Cipher cipher = null;
            if (!(Integer.parseInt(str) != 0)) {
                cipher = Cipher.getInstance(transformation);
                // A new Cipher is created on each call, so calls share only the static key and IV.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            }
            String decryptedText = new String(cipher.doFinal(Base64.decode(input, Base64.DEFAULT)));
            // The decrypted text is itself Base64, so the returned string comes from a second
            // decode.
            return new String(Base64.decode(decryptedText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }

}
