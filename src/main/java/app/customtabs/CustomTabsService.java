package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Binder interface for the Custom Tabs service. The stub decodes incoming transactions and hands
 * them to the service that hosts it.
 */
public interface CustomTabsService extends IInterface {

   abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {

      public CustomTabsServiceStub() {
         // Registers this object under the descriptor, so a caller in the same process gets it
         // back from queryLocalInterface. The descriptor must match the one the client proxy
         // writes.
         this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      // Each call is forwarded to the hosting service of the binder
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Shared by several cases. It starts as null, so a case whose Bundle flag is 0 passes
         // null on.
         Bundle result1 = null;
         boolean result;
         switch (code) {
            case 2:
               // enforceInterface throws SecurityException if the caller wrote a different
               // descriptor. Every case checks it before reading anything.
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               // Reads must follow the order the proxy wrote its arguments. The boolean result
               // goes back as int 1 or 0.
               result = ((CustomTabsServiceBinder) this).hostService.warmup(data.readLong());
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 3:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               // Unlike the other codes, this one is handled by the stub's own newSession and not
               // by the hosting service.
               result = ((CustomTabsServiceBinder) this).newSession(CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback cb4 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               Uri url = null;
               // Each nullable Parcelable is preceded by an int marker. 0 means null and nothing
               // follows. Any other value means the object follows.
               if(data.readInt() != 0) {
                  url = Uri.CREATOR.createFromParcel(data);
               }

               Bundle cb3 = null;
               if(data.readInt() != 0) {
                  cb3 = Bundle.CREATOR.createFromParcel(data);
               }

               // Parcel.createTypedArrayList returns null when the written length is negative, so
               // the list may be null.
               ArrayList otherLikeyBundles = data.createTypedArrayList(Bundle.CREATOR);
               boolean result6 = ((CustomTabsServiceBinder) this).hostService.mayLaunchUrl(new SessionToken(cb4), url, cb3, otherLikeyBundles);
               reply.writeNoException();
               reply.writeInt(result6 ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               String commandName = data.readString();
               if(data.readInt() != 0) {
                  result1 = Bundle.CREATOR.createFromParcel(data);
               }

               Bundle result3 = ((CustomTabsServiceBinder) this).hostService.extraCommand(commandName, result1);
               reply.writeNoException();
               // The reply uses the same marker layout: int 1 then the Bundle, or int 0 alone for
               // null. Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
               if(result3 != null) {
                  reply.writeInt(1);
                  result3.writeToParcel(reply, 1);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 6:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback cb2 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               if(data.readInt() != 0) {
                  result1 = Bundle.CREATOR.createFromParcel(data);
               }

               boolean result2 = ((CustomTabsServiceBinder) this).hostService.updateVisuals(new SessionToken(cb2), result1);
               reply.writeNoException();
               reply.writeInt(result2?1:0);
               return true;
            case 7:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               cb2 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               Uri uri1 = null;
               if(data.readInt() != 0) {
                  uri1 = Uri.CREATOR.createFromParcel(data);
               }

               boolean result5 = ((CustomTabsServiceBinder) this).hostService.requestPostMessageChannel(new SessionToken(cb2), uri1);
               reply.writeNoException();
               reply.writeInt(result5?1:0);
               return true;
            case 8:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               cb2 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               String result4 = data.readString();
               if(data.readInt() != 0) {
                  result1 = Bundle.CREATOR.createFromParcel(data);
               }

               // The int result is passed back unchanged, not folded into 1 or 0.
               int messageResult = ((CustomTabsServiceBinder) this).hostService.postMessage(new SessionToken(cb2), result4, result1);
               reply.writeNoException();
               reply.writeInt(messageResult);
               return true;
            case 9:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               cb2 = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               // The relation int comes before the origin's marker, matching the write order.
               int relation = data.readInt();
               Uri requestedOrigin = null;
               if(data.readInt() != 0) {
                  requestedOrigin = Uri.CREATOR.createFromParcel(data);
               }

               Bundle uri = null;
               if(data.readInt() != 0) {
                  uri = Bundle.CREATOR.createFromParcel(data);
               }

               boolean result7 = ((CustomTabsServiceBinder) this).hostService.validateRelationship(new SessionToken(cb2), relation, requestedOrigin, uri);
               reply.writeNoException();
               reply.writeInt(result7 ? 1 : 0);
               return true;
            // Equals IBinder.INTERFACE_TRANSACTION.
            case 1598968902:
               // interface descriptor query
               reply.writeString("android.support.customtabs.ICustomTabsService");
               return true;
            default:
               // Unknown codes go to Binder's default handling, which returns false for codes it
               // does not serve.
               return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
