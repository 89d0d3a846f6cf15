/*
 * Receives post-message transactions and relays each one to the CustomTabsCallback whose binder
 * arrives in the same parcel. Case 2 reports that a message channel is ready, and case 3 delivers
 * a message string. Both cases read an optional Bundle behind an int marker and reply with only a
 * no-exception header.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PostMessageService extends IInterface {

   abstract class PostMessageServiceStub extends Binder implements PostMessageService {

      public PostMessageServiceStub() {
         this.attachInterface(this, "android.support.customtabs.IPostMessageService");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      // Messages are passed straight on to the remote callback
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Both branches of each case assign this variable, so it is null whenever the marker int
         // is 0.
         Bundle extras;
         switch (code) {
            case 2:
               data.enforceInterface("android.support.customtabs.IPostMessageService");
               CustomTabsCallback cb = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               if (data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               } else {
                  extras = null;
               }

               // The stub stores no callback: it is taken from each request, so every transaction
               // can target a different callback.
               cb.onMessageChannelReady(extras);
               reply.writeNoException();
               return true;
            case 3:
               data.enforceInterface("android.support.customtabs.IPostMessageService");
               CustomTabsCallback cb1 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               // The message string comes before the extras marker, which matches the writer's
               // order.
               String message = data.readString();
               if (data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               } else {
                  extras = null;
               }

               cb1.onPostMessage(message, extras);
               reply.writeNoException();
               return true;
            case IBinder.INTERFACE_TRANSACTION:
               // interface descriptor query
               reply.writeString("android.support.customtabs.IPostMessageService");
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
