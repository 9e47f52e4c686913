/*
 * Calls a remote Binder service through hand-built parcels. Each call writes the interface token,
 * transacts with a fixed code, rethrows any exception the service reported, then reads the result.
 * getVersion uses the first transaction code and reads back a string. requestFlag uses the next
 * code, sends the flag as 1 or 0, and reads back an int.
 */
package com.quanoren.config;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

final class RemoteServiceProxy implements IInterface {
	private IBinder remote;

	public RemoteServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}

	public final String getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		String version;
		try {
			data.writeInterfaceToken(ByteXorDecoder.xorDecode(new byte[]{}, "")); 
			// Flags of 0 make this a synchronous call, so the reply is filled before it is read.
			remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// Throws any exception the service wrote into the reply before the result is read.
			reply.readException();
			version = reply.readString();
		} finally {
			// Both parcels go back to the pool even when transact or readException throws.
			reply.recycle();
			data.recycle();
		}
		return version;
	}

	public final boolean requestFlag(boolean flag) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result;
		try {
			data.writeInterfaceToken(ByteXorDecoder.xorDecode(new byte[]{}, ""));
			data.writeInt(flag ? 1 : 0);
			remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
			reply.readException();
			// Any nonzero reply counts as true.
			result = reply.readInt() != 0;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
