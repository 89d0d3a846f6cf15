package app.customtabs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a Custom Tabs client's callback. The stubs of this package hand channel
 * events on to it; the callback lives in the client, so calls go out through the proxy.
 */
public interface CustomTabsCallback extends IInterface {

   void onMessageChannelReady(Bundle extras) throws RemoteException;

   void onPostMessage(String message, Bundle extras) throws RemoteException;

   // Only the calling side: this program holds no callback of its own.
   final class CustomTabsCallbackStub {

      static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

      // Always a proxy: the callback lives in the client.
      public static CustomTabsCallback asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         }
         return new Proxy(obj);
      }

      // One-way calls: the client answers nothing, so no reply parcel is passed.
      public static class Proxy implements CustomTabsCallback {
         private final IBinder remote;

         Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return remote;
         }

         @Override
         public void onMessageChannelReady(Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               if (extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
            } finally {
               data.recycle();
            }
         }

         @Override
         public void onPostMessage(String message, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
               data.writeInterfaceToken(DESCRIPTOR);
               data.writeString(message);
               if (extras != null) {
                  data.writeInt(1);
                  extras.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }
               remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
            } finally {
               data.recycle();
            }
         }
      }
   }
}
