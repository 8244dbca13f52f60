package app.download;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Formats byte counts in powers of 1024. It also holds two TLS helpers that delegate to the
 * platform.
 */
public final class SizeFormatter {
    public static final SizeFormatter INSTANCE = new SizeFormatter();

    public static String divideScaled(SizeFormatter mm, String v1, String v2, int scale, int mask) {
        // Mask bit 4 forces one decimal place whatever scale is passed. Rounding mode 5 is
        // HALF_DOWN, so 0.25 becomes "0.2".
        if ((mask & 4) != 0) {
            scale = 1;
        }
        Intrinsics.checkNotNullParameter(v1, "v1");
        Intrinsics.checkNotNullParameter(v2, "v2");
        // Throws NumberFormatException for non-numeric text and ArithmeticException when v2 is
        // zero.
        String bigDecimal = new BigDecimal(v1).divide(new BigDecimal(v2), scale, 5).toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "divide.toString()");
        return bigDecimal;
    }

    /**
     * Examples: 1536 gives "1.5 kb", 1023 gives "1023 b", and 1,100,000 gives "1.0 MB". Units are
     * "kb" and "b" in lower case.
     */
    public final String formatSize(long size) {
        String str;
        if (size >= 1073741824) {
            str = divideScaled(this, String.valueOf(size), String.valueOf(1073741824), 0, 4) + " GB";
        } else if (size >= 1048576) {
            str = divideScaled(this, String.valueOf(size), String.valueOf(1048576), 0, 4) + " MB";
        } else if (size >= 1024) {
            str = divideScaled(this, String.valueOf(size), String.valueOf(1024), 0, 4) + " kb";
        } else {
            str = size + " b";
        }
        return str;
    }

    /**
     * Uses the same thresholds as formatSize but with per-second units. For example, 2,621,440
     * gives size "2.5" and unit "mb/s". Values below 1024 keep the raw count.
     */
    public final HashMap<String, String> formatSizeParts(long size) {
        String unit;
        if (size >= 1073741824) {
            unit = "gb/s";
        } else if (size >= 1048576) {
            unit = "mb/s";
        } else if (size >= 1024) {
            unit = "kb/s";
        } else {
            unit = "b/s";
        }
        String sizeString = String.valueOf(size);
        if (size >= 1073741824) {
            sizeString = divideScaled(this, String.valueOf(size), String.valueOf(1073741824), 0, 4);
        } else if (size >= 1048576) {
            sizeString = divideScaled(this, String.valueOf(size), String.valueOf(1048576), 0, 4);
        } else if (size >= 1024) {
            sizeString = divideScaled(this, String.valueOf(size), String.valueOf(1024), 0, 4);
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("size", sizeString);
        result.put("unit", unit);
        return result;
    }

    public static final class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String str, SSLSession sSLSession) {
            // Defers to the platform default hostname verifier.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
        }
    }

    /**
     * Defers every check to the platform's default X509 trust manager.
     */
    public static final class SystemTrustManager implements X509TrustManager {
        // Checks are delegated to the platform's default trust store.
        private final X509TrustManager delegate = platformTrustManager();

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trust anchors.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            // Reached when the factory yields no X509TrustManager.
            throw new IllegalStateException("No default X509TrustManager");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            delegate.checkClientTrusted(certificates, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            delegate.checkServerTrusted(certificates, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
