/*
 * Checks that RemoteServiceProxy.requestFlag carries its boolean argument across a Binder
 * transaction and returns the boolean the service sends back.
 */
package com.quanoren.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceProxyTest {
    @Test
    public void requestFlagSendsTheFlagItIsGiven() throws Exception {
        // A service that answers with the flag that it received.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                reply.writeNoException();
                // Echoing the received int makes the returned flag equal the one sent, so the
                // checks pass only if the proxy both writes the argument and reads the reply.
                reply.writeInt(data.readInt());
                return true;
            }
        };
        RemoteServiceProxy proxy = new RemoteServiceProxy(service);
        // Testing both values catches a proxy that always sends or returns one fixed flag.
        assertFalse(proxy.requestFlag(false));
        assertTrue(proxy.requestFlag(true));
    }
}
