/*
 * Encrypts or decrypts with SM4 in CBC mode with PKCS5 padding through the "BC" provider, after
 * checking key, data and IV and mapping each bad input to its own SdkException code. Any value of
 * type other than ENCRYPT_MODE is validated as decryption. Every exception leaves through
 * sneakyThrow, so callers see SdkException and provider errors unchecked.
 */
package sdk;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.unicom.online.account.kernel.ErrorCode;
import com.unicom.online.account.kernel.SdkException;

public final class Sm4Util {

    /**
     * 加密/解密
     *
     * @param key   16字节的密钥
     * @param iv    16字节的初始向量
     * @param data  对于加密，该字段为原文字节数组；对于解密，该字段为密文字节数组
     * @param type  Cipher.ENCRYPT_MODE 加密，否则解密
     */
    public static byte[] sm4Crypt(byte[] key, byte[] iv, byte[] data, int type)
    {
        try {
            // The key must be exactly 16 bytes, since SM4 uses a 128-bit key.
            if (key == null || key.length != 16)
                throw new SdkException(ErrorCode.E10410);

            if (data == null)
                throw new SdkException(ErrorCode.E10400);

            // A null IV is rejected here, before the data length checks, and its 16-byte length is
            // checked only after them.
            if (iv == null)
                throw new SdkException(ErrorCode.E10411);

            int t = data.length;

            if (type == Cipher.ENCRYPT_MODE) {
                if (t <= 0)
                    throw new SdkException(ErrorCode.E10408);
            } else {
                // Ciphertext must be a non-empty multiple of the 16-byte block: 32 bytes pass, 20
                // bytes fail, while plaintext of any positive length is accepted because padding
                // fills the last block.
                if ((t <= 0) || ((t % 16) != 0))
                    throw new SdkException(ErrorCode.E10409);
            }

            if (iv.length != 16)
                throw new SdkException(ErrorCode.E10411);

            Key sm4Key = new SecretKeySpec(key, "SM4");

            AlgorithmParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            try {
                Cipher cipher = Cipher.getInstance("SM4/CBC/PKCS5Padding", "BC");
                // 初始化
                cipher.init(type, new SecretKeySpec(key, "SM4"), ivParameterSpec);
                // 执行
                return cipher.doFinal(data);
            }
            catch (Exception e) {
                // Any provider or cipher failure is wrapped with an encrypt or decrypt code chosen
                // by mode, keeping the original as the cause.
                throw new SdkException((type == Cipher.ENCRYPT_MODE) ? ErrorCode.E10204 : ErrorCode.E10205, e);
            }
        } catch (Throwable thrown) {
            // Rethrows validation and wrapped errors unchanged, without declaring checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, and the
        // RuntimeException return type lets the caller write it after throw.
        throw (T) thrown;
    }
}
