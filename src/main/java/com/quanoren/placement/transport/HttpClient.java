/*
 * Sends one HTTP request per call to a fixed URL and hands a 200 response body to a StreamParser.
 * post can wrap the body, first with cipher.xorKeyOrderAB and then GzipUtils.compress, and sends
 * it with 120-second timeouts; download sends no body and uses 60-second timeouts. For URLs
 * matching the secure prefix, both install a socket factory built on PlatformTrustManager and a
 * hostname verifier that defer to the platform defaults. Errors are logged through TraceLog and
 * reported as -1 or false.
 */
package com.quanoren.placement.transport;

import com.quanoren.config.DigestXorCodec;
import com.quanoren.config.GzipUtils;
import com.quanoren.config.StreamParser;
import com.quanoren.config.TraceLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class HttpClient {
    /**
     * Built once at class load and shared by every instance, so one PlatformTrustManager serves
     * all connections.
     */
    private static final TrustManager[] trustManagers = new TrustManager[]{new PlatformTrustManager()};
    private static final HostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
    /**
     * May be null; post then sends the body unchanged and the target receives a null codec.
     */
    private DigestXorCodec cipher;
    private String url;
    private StreamParser target;

    public HttpClient(String url, StreamParser target) {
        // Trimmed once here, so leading or trailing spaces reach neither URL nor the prefix test;
        // a null url throws NullPointerException.
        this.url = url.trim();
        this.target = target;
    }

    public HttpClient(String url, StreamParser target, DigestXorCodec cipher) {
        this.url = url.trim();
        this.target = target;
        this.cipher = cipher;
    }

    /** Installs a socket factory built from {@link #trustManagers}; returns the previous factory. */
    private static SSLSocketFactory applyTrustManagers(HttpsURLConnection connection) {
        SSLSocketFactory previous = connection.getSSLSocketFactory();

        try {
            SSLContext context = SSLContext.getInstance(TextDecoder.decode(new byte[0], ""));
            context.init(null, trustManagers, new SecureRandom());
            connection.setSSLSocketFactory(context.getSocketFactory());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return previous;
    }

    public final int post(String body) {
        // Encodes with the platform default charset before delegating.
        return this.post(body.getBytes());
    }

    /** Returns 1 when the server answered 200, otherwise -1. */
    public final int post(byte[] body) {
        int result = -1;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        try {
            // Order matters: the plain body goes through xorKeyOrderAB and the result is then
            // compressed, and the request classes undo this in reverse.
            if (this.cipher != null) {
                body = GzipUtils.compress(this.cipher.xorKeyOrderAB(body));
            }

            connection = (HttpURLConnection) new URL(this.url).openConnection();
            // Only URLs starting with the secure prefix are cast to HttpsURLConnection; other URLs
            // keep the default connection handling.
            if (this.url.startsWith(TextDecoder.decode(new byte[0], ""))) {
                HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
                applyTrustManagers(secureConnection);
                secureConnection.setHostnameVerifier(hostnameVerifier);
            }

            connection.setRequestMethod(TextDecoder.decode(new byte[0], ""));
            connection.addRequestProperty(TextDecoder.decode(new byte[0], ""), TextDecoder.decode(new byte[0], ""));
            connection.setRequestProperty(TextDecoder.decode(new byte[0], ""), TextDecoder.decode(new byte[0], ""));
            // The length comes from the final, possibly wrapped, body, so this line must follow
            // the wrapping above.
            connection.setRequestProperty(TextDecoder.decode(new byte[0], ""), String.valueOf(body.length));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // 120000 ms, two minutes, for connecting and for each read.
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            connection.connect();
            output = new DataOutputStream(connection.getOutputStream());
            output.write(body);
            output.flush();
            output.close();

            // The status is read only after the whole body has been written and closed. Any other
            // status, such as 404, leaves result at -1 and the target untouched.
            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                if (this.target != null) {
                    input = connection.getInputStream();
                    this.target.parse(input, this.cipher);
                }

                // Set only after parse returns, so a parse failure after a 200 still reports -1.
                result = 1;
            }
        } catch (Throwable e) {
            TraceLog.logThrowable(e);
        } finally {
            // Close failures are swallowed; disconnect still runs because it sits outside this
            // try.
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }

            if (connection != null) {
                connection.disconnect();
            }

        }

        return result;
    }

    /**
     * Sends no body and applies no wrapping; the cipher is only passed on to the target. Returns
     * true after a 200 whose stream the target has parsed.
     */
    public final boolean download() {
        boolean success = false;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            if (this.url.startsWith(TextDecoder.decode(new byte[0], ""))) {
                HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
                applyTrustManagers(secureConnection);
                secureConnection.setHostnameVerifier(hostnameVerifier);
            }

            connection.setRequestMethod(TextDecoder.decode(new byte[0], ""));
            // 60000 ms timeouts, half of those used by post.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.connect();

            if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                if (this.target != null) {
                    InputStream input = connection.getInputStream();
                    this.target.parse(input, this.cipher);
                    // The stream is closed here only when parse returns normally.
                    input.close();
                }

                success = true;
            }

            connection.disconnect();
        } catch (Throwable e) {
            TraceLog.logThrowable(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

        }

        return success;
    }
}
