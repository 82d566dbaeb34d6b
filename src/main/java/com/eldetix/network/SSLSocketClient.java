/*
 * Builds SSLSocketFactory and HostnameVerifier objects for HTTPS connections. The no-argument
 * factory trusts the platform's default certificate authorities, and the verifier delegates to the
 * default HTTPS hostname check. The InputStream overload instead trusts only the single
 * certificate read from the stream. getInputStream supplies such a stream from the app's assets,
 * and its result can be passed straight to that overload, which closes it.
 */
package com.eldetix.network;

import com.valsavan.base.app.App;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 及身份认证
 */

public class SSLSocketClient {
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, getTrustManager(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked security exceptions are rethrown as unchecked, so callers either get a
            // factory or see an exception, never a null return.
            throw new RuntimeException(e);
        }
    }

    // 使用系统默认信任库校验服务端证书
    private static TrustManager[] getTrustManager() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising with a null KeyStore makes the factory fall back to the platform's default
        // set of trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    public static HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is looked up on every call, so it follows any later change
                // made through HttpsURLConnection.setDefaultHostnameVerifier.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        return hostnameVerifier;
    }

    public static SSLSocketFactory getSSLSocketFactory(InputStream inputStream) {
        SSLSocketFactory ssfFactory = null;
        SSLContext sc = null;
        try {
            //服务端证书存入到本地keystore的步骤 ----- 1.加载证书
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // 传入服务端证书文件流InputStream
            Certificate certificate;
            try {
                certificate = certificateFactory.generateCertificate(inputStream);
            } finally {
                // Closing in finally releases the stream even when parsing fails. A null stream
                // makes close throw a NullPointerException, which the outer catch turns into a
                // null result.
                inputStream.close();
            }
            //服务端证书存入到本地keystore的步骤 ----- 2.创建包含证书的keystore
            String keyStoreType = KeyStore.getDefaultType();
            // 创建一个密匙库
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // load(null, null) creates an empty keystore; without it, setCertificateEntry throws
            // KeyStoreException. The store then holds only the "ca" entry, so only that
            // certificate is trusted.
            keyStore.load(null, null);
            // 设置证书项
            keyStore.setCertificateEntry("ca", certificate);
            //服务端证书存入到本地keystore的步骤 ----- 3.创建信任服务器证书的信任库
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            // 创建TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            // 传入证书库
            tmf.init(keyStore);

            //服务端证书存入到本地keystore的步骤 ----- 4.创建SSL上下文
            // Create an SSLContext that uses our TrustManager
            sc = SSLContext.getInstance("SSL");
            // 设置上文产生的TrustManagers
            sc.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures are only logged. sc stays null when the error occurs before the context is
        // created, and the method then returns null, so callers must check the result.
        if (sc != null) {
            //5.获取Socket工厂
            ssfFactory = sc.getSocketFactory();
        }
        return ssfFactory;
    }

    public static InputStream getInputStream() {
        // 读取assets中的服务端证书
        InputStream is = null;
        try {
            is = App.mContext.getAssets().open("yunshun56.com.crt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the asset cannot be opened. The caller owns the returned stream, which
        // getSSLSocketFactory(InputStream) closes after reading.
        return is;
    }

}
