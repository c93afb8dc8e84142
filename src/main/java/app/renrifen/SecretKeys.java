/*
 * Recovers a string by AES-decrypting a fixed list of bytes with a key made from the UTF-8 bytes
 * of a fixed string. On a key, padding, block-size, algorithm or cipher-state failure it logs the
 * error and returns an empty string.
 */
package app.renrifen;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.logging.Logger;

public class SecretKeys {
  public static final String TAG = "l";

  public static String decryptSecret() {
    // The text must be a bracketed, comma-separated list of signed byte values.
    byte[] encryptedString = parseByteArray("[84, 62, 27, -76, -3, -39, 104, 75, -83, -78, -22, 110, 113, -18, 68, 75, -111, -91, 111, -100, 4, 41, -45, -43, 73, -73, -55, 20, 100, 123, 11, 22]");
    final String k = "YOUR_AES_KEY_16B";
    SecretKeySpec key = new SecretKeySpec(k.getBytes(Charset.forName("UTF-8")), "AES");
    String nuevaSecret = "";
    try {
      // Cipher.getInstance("AES") uses the provider's default mode and padding.
      Cipher aes = Cipher.getInstance("AES");
      aes.init(Cipher.DECRYPT_MODE, key);
      nuevaSecret = new String(aes.doFinal(encryptedString), Charset.forName("UTF-8"));
    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | IllegalStateException e) {
      Logger.logError(TAG, "Keys error: ", e);
      return "";
    }
    return nuevaSecret;
  }

  /**
   * Drops the first and last characters, splits on commas, and parses each trimmed piece as a byte
   * from -128 to 127. A non-numeric or out-of-range piece throws NumberFormatException, and so
   * does "[]", which yields one empty piece.
   */
  public static byte[] parseByteArray(final String textVal) {
    String noBrackets = textVal.substring(1, textVal.length() - 1);

    String[] parts = noBrackets.split(",");
    byte[] retval = new byte[parts.length];
    for (int i = 0; i < retval.length; i++) {
      retval[i] = Byte.valueOf(parts[i].trim()).byteValue();
    }

    return retval;
  }
}
