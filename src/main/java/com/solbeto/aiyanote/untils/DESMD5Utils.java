/*
 * Provides an MD5 hex digest and DES encryption in CBC mode with PKCS5 padding, with the
 * ciphertext carried as uppercase hex. The one-argument encrypt and decrypt pass DESKEY to the
 * two-argument forms. Both directions build the same fixed IV, so a given key and text always give
 * the same hex. byte2hex and hex2byte are inverses that link the cipher bytes to that text form.
 * Any failure is printed, and the input is returned unchanged.
 */
package com.solbeto.aiyanote.untils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 类说明：加密的utils，提供MD5摘要与DES加解密。
 */
public class DESMD5Utils {


    /**
     * The transformation is shared by encrypt and decrypt, and both must use the same one for a
     * round trip to work.
     */
    public static String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

    /**
     * 默认DES秘钥
     */
    public static String DESKEY= "HaOyoNg!";

    /**
     * MD5 加密算法
     */
    public static String MD5(String data,boolean isUpper) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Each char is cut down to its low byte instead of being encoded with a charset; for ASCII
        // text this gives the same bytes as UTF-8.
        char[] charArray = data.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++) {
            byteArray[i] = (byte) charArray[i];
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, which prints as ff.
            int val = ((int) md5Bytes[i]) & 0xff;


            if (val < 16) {
                /**
                 * 如果小于16，那么val值的16进制形式必然为一位，
                 * 因为十进制0,1...9,10,11,12,13,14,15 对应的 16进制为 0,1...9,a,b,c,d,e,f;
                 * 此处高位补0。
                 */
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        if (isUpper) {
            return hexValue.toString().toUpperCase();
        } else {
            return hexValue.toString();
        }
    }

    /**
     * 加密
     *
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    public  static String encrypt(String data) {
        return encrypt(DESKEY, data);
    }

    /**
     * 解密
     *
     * @param data
     *            待解密的数据
     * @return 解密后的数据
     */
    public  static String decrypt(String data) {
        return decrypt(DESKEY, data);
    }

    /**
     * 加密
     *
     * @param key 秘钥
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    public  static String encrypt(String key, String data) {
        if (data == null)
            return null;
        try {
            // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException when
            // fewer are given. That exception, like any other here, is caught, and the plain data
            // is returned.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey secretKey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher
                    .getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new IvParameterSpec("!GnoYoAh".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] bytes = cipher.doFinal(data.getBytes());

            return byte2hex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    /**
     * 解密
     *
     * @param key
     *            秘钥
     * @param data
     *            待解密的数据
     * @return 解密后的数据
     */
    public  static String decrypt(String key, String data) {
        if (data == null)
            return null;
        try {
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey secretKey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher
                    .getInstance(ALGORITHM_DES);
            IvParameterSpec iv = new IvParameterSpec("!GnoYoAh".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            // The hex text must have an even length, or hex2byte throws and the input string comes
            // back unchanged.
            return new String(cipher.doFinal(hex2byte(data.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }


    private  static String byte2hex(byte[] b) // 二进制转字符串
    {
        StringBuilder sb = new StringBuilder();
        String stmp = "";
        for (int n = 0; b != null && n < b.length; n++) {
            // Single-digit values get a leading zero, so bytes 0x0A and 0xF3 become "0AF3".
            stmp = Integer.toHexString(b[n] & 0XFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().toUpperCase();
    }

    private  static byte[] hex2byte(byte[] b) {
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException();
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Each pair of characters is read as base 16, so "F3" gives 243, which the cast stores
            // as byte -13.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }


}
