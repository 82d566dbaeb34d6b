/*
 * Stores a login number and password in the "user" SharedPreferences, encrypted with Triple DES,
 * and checks new passwords against a format rule. The key is serialized to the file yhcm/a.a under
 * the app files directory. savePassword and saveUserName create that key on first use through
 * getPath, readKey, get3DESKey and saveKey, and every read decrypts with the key in that same
 * file. Stored values are Base64 ciphertext under "number" and "password", next to the plain
 * boolean "isRemember". isPassword combines a regular expression with hasNoAscendingRun.
 */
package com.eldetix.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.valsavan.base.app.App;
import com.valsavan.base.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class PasswordHelper {

    /**
     * 加密保存账号和密码
     *
     * @param context
     */
    public static void savePassword(Context context, String number, String passType, boolean ischeck) {
        // Encrypts number and passType with one shared key, Base64-encodes both and writes them
        // with isRemember in one asynchronous apply().
        byte[] numberEncrypt;
        byte[] etPassEncrypt;

        String numberEncryptStr;
        String etPassEncryptStr;
        //sharedPreferences
        SharedPreferences usersp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = usersp.edit();
        //读取文件
        SecretKey key = readKey(PasswordHelper.getPath("a.a"));
        //首次运行生成key并保存到本地文件
        if (key == null) {
            key = PasswordHelper.get3DESKey();
            // The key is saved before anything is encrypted with it, since every later read takes
            // the key from this file.
            PasswordHelper.saveKey(key, PasswordHelper.getPath("a.a"));
        }
        //对字符串加密
        numberEncrypt = PasswordHelper.encrypt3DES(number, key);
        // An empty passType still encrypts to one padded 8-byte block, so the stored password is
        // non-empty Base64 that decrypts back to "".
        etPassEncrypt = PasswordHelper.encrypt3DES(passType, key);
        //字符串通过Base64转码
        numberEncryptStr = Base64.encodeToString(numberEncrypt, android.util.Base64.DEFAULT);
        etPassEncryptStr = Base64.encodeToString(etPassEncrypt, android.util.Base64.DEFAULT);
        //保存结果
        edit.putString("number", numberEncryptStr);
        edit.putString("password", etPassEncryptStr);
        edit.putBoolean("isRemember",ischeck);
        edit.apply();
    }

    /**
     * Like savePassword but writes only "number" and isRemember, leaving any stored "password"
     * entry as it is.
     */
    public static void saveUserName(Context context, String number, boolean ischeck) {
        byte[] numberEncrypt;
        String numberEncryptStr;
        //sharedPreferences
        SharedPreferences usersp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = usersp.edit();
        //读取文件
        SecretKey key = readKey(PasswordHelper.getPath("a.a"));
        //首次运行生成key并保存到本地文件
        if (key == null) {
            key = PasswordHelper.get3DESKey();
            PasswordHelper.saveKey(key, PasswordHelper.getPath("a.a"));
        }
        //对字符串加密
        numberEncrypt = PasswordHelper.encrypt3DES(number, key);
        //字符串通过Base64转码
        numberEncryptStr = Base64.encodeToString(numberEncrypt, android.util.Base64.DEFAULT);
        //保存结果
        edit.putString("number", numberEncryptStr);
        edit.putBoolean("isRemember",ischeck);
        edit.apply();
    }


    public static String[] readPassword(Context context) {
        //sharedPreferences
        SharedPreferences usersp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Index 0 holds the decrypted number, 1 the decrypted password, and 2 the text "true" or
        // "false" of isRemember, which defaults to false.
        String[] values = new String[3];
        //读取数据
        values[0] = usersp.getString("number", "");
        values[1] = usersp.getString("password", "");
        values[2] = String.valueOf(usersp.getBoolean("isRemember", false));

        // Missing entries read as "" and stay "" after decryptStoredValue, so a fresh install
        // yields {"", "", "false"}.
        values[0] = decryptStoredValue(values[0]);
        values[1] = decryptStoredValue(values[1]);
        return values;
    }

    /**
     * 清除密码存储的数据，把密码存储设为空 ， 用户名仍保留
     */
    public static void clearPassword(Context context) {
        // Rewrites only when a non-empty password is stored: the number is saved again, the
        // password becomes the encryption of "", and isRemember is set to true whatever it was
        // before.
        String[] strings = readPassword(context);
        if (null != strings && strings.length > 1) {
            String passType = strings[1];
            if (!TextUtils.isEmpty(passType)) {
                String userName = strings[0];
                savePassword(context, userName, "", true);
            }
        }
    }

    private static String decryptStoredValue(String encryptedValue) {
        // Returns the input unchanged when it is empty or no key can be read, and null when
        // decoder3DES fails.
        String decryptedValue = encryptedValue;
        if (!TextUtils.isEmpty(encryptedValue)) {
            SecretKey readKey = readKey(getPath("a.a"));
            if (readKey != null) {
                decryptedValue = PasswordHelper.decoder3DES(Base64.decode(encryptedValue.getBytes(), android.util.Base64.DEFAULT), readKey);
            }
        }
        return decryptedValue;
    }


    /**
     * 保存key到本地
     *
     * @param key
     * @return
     */
    public static boolean saveKey(SecretKey key, String stringPath) {
        // Writes the key with Java serialization, replacing the file's contents; any exception is
        // logged and reported as false.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(stringPath);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(key);
            objectOutputStream.flush();//刷新缓存区
            objectOutputStream.close();
            return true;
        } catch (Exception e) {
            Log.d("测试", e.toString());
            return false;
        }
    }

    /*
            从文件中读取key
     */
    public static SecretKey readKey(String strPath) {
        // Returns null whenever the file can't be opened or holds no serialized SecretKey,
        // including when it is empty; the finally block closes the file stream in every case.
        SecretKey key = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(strPath);
            ObjectInputStream inputStream = new ObjectInputStream(fileInputStream);
            key = (SecretKey) inputStream.readObject();
            inputStream.close();
        } catch (Exception e) {
            Log.d("测试:读取key:", e.toString());
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return key;
    }

    /**
     * 获得path
     * @param name
     * @return
     */
    public static String getPath(String name) {
        // Returns null for an empty name or when the file can't be created. Otherwise it makes
        // sure the yhcm directory and the named file exist and returns the path, keeping an
        // existing file's contents.
        String strpath = null;
        if (TextUtils.isEmpty(name))
            return strpath;

        File some = new File(App.mContext.getFilesDir() + "/yhcm");
        if (!some.exists() || !some.isDirectory()) {
            some.mkdirs();
        }
        some = new File(some, name);
        if (!some.exists() || !some.isFile()) {
            try {
                some.createNewFile();
            } catch (IOException e) {
                Log.d("测试:文件创建失败：", e.toString());
                return strpath;
            }
        }
        strpath = some.getPath();
        return strpath;
    }

    /*
        获得key
    */
    public static SecretKey get3DESKey() {
        // Generates a random 168-bit DESede key and rebuilds it from its 24 encoded bytes through
        // DESedeKeySpec and SecretKeyFactory; returns null if any step throws.
        SecretKey deskey = null;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("DESede");
            keyGenerator.init(168);
            SecretKey secretKey = keyGenerator.generateKey();
            byte[] encoded = secretKey.getEncoded();

            DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(encoded);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            deskey = keyFactory.generateSecret(deSedeKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("测试", e.toString());
        }
        return deskey;
    }

    private static byte[] encrypt3DES(String src, SecretKey deskey) {//正文
        try {
            // PKCS5 padding fills out the last 8-byte block, so a 5-byte UTF-8 number gives 8
            // bytes of ciphertext and an 8-byte one gives 16. Any failure, including a null src,
            // returns null.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            return cipher.doFinal(src.getBytes("utf-8"));

        } catch (Exception e) {
            Log.d("加密出错：" + e.getMessage());
            return null;
        }
    }

    private static String decoder3DES(byte[] dest, SecretKey deskey) {//加密后的字节数组
        try {
            // Uses the same transformation as encrypt3DES. A wrong key or corrupted bytes usually
            // fail the padding check, which is caught and returned as null.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            byte[] bOut = cipher.doFinal(dest);
            return new String(bOut, "utf-8");
        } catch (Exception e) {
            Log.d("解密出错:" + e.getMessage());
            return null;
        }
    }




    /*** 是否不含三位正序连续字符
     *
     * @param password
     * @return true  没有三位正序连续
     * false 有三位正序连续
     */
    public static boolean hasNoAscendingRun(String password) {
        // split("") yields one string per char, so "ab1" becomes ["a","b","1"]. An empty password
        // gives [""], the loop never runs, and the result is true.
        String[] pass = password.split("");
        //正序数数
        int i = 0;
        int count = 0;
        while (i < pass.length - 1) {
            String current = pass[i];
            i++;
            // count is the number of consecutive ascending pairs ending at index i, so 2 means
            // three ascending characters. For "x123", 1→2 gives 1, 2→3 gives 2, and the loop
            // stops.
            if (isPositiveContinuous(current, pass[i])) {
                count++;
            } else {
                count = 0;
            }
            if (count >= 2) {
                break;
            }
        }

        return count < 2;
    }

    /**
     * @param first 第一个数字
     * @param second  第二个数字
     * @return 两个数字是/否正序连续
     */
    public static boolean isPositiveContinuous(String first, String second) {
        // For a one-char string, hashCode equals that char's code, so this is true when second is
        // the next character, as with "1","2" or "a","b", and false for "9","0" or "z","a".
        return (second.hashCode() - first.hashCode()) == 1;
    }
    /**
     * @param first 第一个数字
     * @param second  第二个数字
     * @return 两个数字是/否倒序连续
     */
    public static boolean isReverseContinuous(String first, String second) {
        // Mirror test of isPositiveContinuous, true for "2","1" or "b","a".
        return (second.hashCode() - first.hashCode()) == -1;
    }

    /**
     * 是否是正确的密码规则
     * @param pass
     * @return
     */
    public static boolean isPassword(String pass) {
        if (pass.matches("(?!^\\d+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)(?!^.*[\\u4E00-\\u9FA5].*$)^\\S{6,20}$")) {
            return hasNoAscendingRun(pass);
        }
        return false;
    }
}
