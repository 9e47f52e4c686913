/*
 * Wraps the first X509TrustManager from the default TrustManagerFactory and forwards each check to
 * it; HttpClient shares one instance across all its connections.
 */
package com.quanoren.placement.transport;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Checks certificates against the platform's default trust store. */
final class PlatformTrustManager implements X509TrustManager {
   private final X509TrustManager delegate;

   /**
    * A null KeyStore makes the factory load the platform's default trust store. If setup throws or
    * no X509 manager is found, delegate stays null.
    */
   PlatformTrustManager() {
      X509TrustManager found = null;
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               found = (X509TrustManager) manager;
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.delegate = found;
   }

   @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Without a delegate, every chain is rejected rather than accepted.
      if (this.delegate == null) {
         throw new CertificateException("No platform trust manager available");
      }
      this.delegate.checkClientTrusted(chain, authType);
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Same rule for server chains: with no delegate, every server chain fails the check.
      if (this.delegate == null) {
         throw new CertificateException("No platform trust manager available");
      }
      this.delegate.checkServerTrusted(chain, authType);
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      // Returns an empty array, never null, when there is no delegate.
      return this.delegate == null ? new X509Certificate[0] : this.delegate.getAcceptedIssuers();
   }
}
