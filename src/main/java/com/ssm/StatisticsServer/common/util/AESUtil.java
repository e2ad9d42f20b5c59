/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a hex-encoded key
 * and a fixed IV built from IVStr. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it. Both build the key through toKey, and they log each checked crypto or hex error
 * before wrapping it in the unchecked AESException. Blank input returns an empty string in both
 * directions.
 */
package com.ssm.StatisticsServer.common.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Description:AES加密工具 </p>
 */
public class AESUtil {

    private static final Logger log = LoggerFactory.getLogger(AESUtil.class);
    private static final String CHARSET = "utf-8"; // 字符集
    private static final String ALGORITHM = "AES";  // 算法类型
    private static final int KEYSIZE = 128; // 指定密钥长度
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * CBC needs a 16-byte IV, and this string's 16 ASCII characters supply it; any other length
     * makes cipher.init throw InvalidAlgorithmParameterException, which surfaces as AESException.
     */
    private static String IVStr = "time20180120java";

    /**
     * AES加密
     *
     * @param source 原始字符串
     * @param key    密钥
     * @return 返回字符串
     */
    public static String encrypt(String source, String key) throws AESException {
        // Null, empty or whitespace-only input gives an empty string instead of an error.
        if (StringUtils.isBlank(source)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec ivspec = new IvParameterSpec(IVStr.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, toKey(key), ivspec);
            // Padding rounds the UTF-8 bytes up to the next 16-byte block: a 5-byte input gives 16
            // bytes of ciphertext, which Base64 renders as 24 characters, while a 16-byte input
            // gains a whole extra block.
            byte[] bytes = cipher.doFinal(source.getBytes(CHARSET));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException | IllegalBlockSizeException
                | BadPaddingException | UnsupportedEncodingException | DecoderException e) {
            log.error("AES加解密失败", e);
            throw new AESException("AES加密失败");
        }
    }

    /**
     * AES解密
     *
     * @param source 加密字符串
     * @param key    密钥
     * @return 原始字符串
     */
    public static String decrypt(String source, String key) throws AESException {
        if (StringUtils.isBlank(source)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] encrypted = Base64.getDecoder().decode(source);
            IvParameterSpec ivspec = new IvParameterSpec(IVStr.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, toKey(key), ivspec);
            // A wrong key or altered ciphertext usually fails the padding check here with
            // BadPaddingException, which becomes AESException.
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, CHARSET);
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidKeyException | IllegalBlockSizeException | BadPaddingException
                | UnsupportedEncodingException | DecoderException e) {
            log.error("AES解密失败,可能输入密文格式不正确", e);
            throw new AESException("AES解密失败,可能输入密文格式不正确");
        }
    }

    /**
     * KeyGenerator 生成密钥
     */
    @SuppressWarnings("unused")
    private static void keyGenerator() throws NoSuchAlgorithmException {
        SecureRandom random = new SecureRandom();
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
        generator.init(KEYSIZE, random);
        Key key = generator.generateKey();
        System.out.println(Hex.encodeHexString(key.getEncoded()));
    }

    /**
     * 转换密钥
     */
    private static Key toKey(String key) throws DecoderException {
        // The key text must decode from hex to 16, 24 or 32 bytes; odd length or non-hex
        // characters raise DecoderException, and other byte lengths raise InvalidKeyException at
        // cipher.init.
        return new SecretKeySpec(Hex.decodeHex(key.toCharArray()), ALGORITHM);
    }

    /**
     * Unchecked, so the throws clauses document it without forcing callers to catch it.
     */
    public static class AESException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public AESException(String msg) {
            super(msg);
        }
    }
}
