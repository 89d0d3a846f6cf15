/*
 * Decodes incoming Binder transactions for the custom tabs service interface and sends each one to
 * the hosting service or to the binder itself. Each transaction code has its own argument layout,
 * which is read in a fixed order from the request Parcel. Each nullable Uri or Bundle argument is
 * preceded by an int marker, where a nonzero value means the object follows. Every case casts this
 * to CustomTabsServiceBinder, so the stub relies on being that subclass. Results go back as a
 * no-exception header followed by an int, with booleans written as 1 or 0.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

public interface CustomTabsService extends IInterface {

   abstract class CustomTabsServiceStub extends Binder implements CustomTabsService {

      public CustomTabsServiceStub() {
         // attachInterface registers this object under the descriptor, so a caller in the same
         // process that queries the binder for this descriptor gets this object directly and does
         // not go through a parcel.
         this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      // Each call is forwarded to the hosting service of the binder
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Cases 5, 6 and 8 share this variable for their optional Bundle, and it stays null when
         // the marker int is 0.
         Bundle extras = null;
         boolean result;
         switch (code) {
            case 2:
               // enforceInterface checks the descriptor that the caller wrote at the start of the
               // parcel and throws if it differs, so the transaction is rejected before any
               // argument is read.
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               result = ((CustomTabsServiceBinder) this).hostService.warmup(data.readLong());
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 3:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               // Unlike the other cases, newSession is called on the binder itself rather than on
               // hostService. The callback binder is wrapped by asInterface before it is passed
               // on.
               result = ((CustomTabsServiceBinder) this).newSession(CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder()));
               reply.writeNoException();
               reply.writeInt(result ? 1 : 0);
               return true;
            case 4:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback launchCallback = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               Uri url = null;
               // Reads must follow the writer's order: callback, url marker, url, extras marker,
               // extras, list. For example, a null url with extras present is laid out as
               // callback, int 0, int 1, Bundle, list.
               if(data.readInt() != 0) {
                  url = Uri.CREATOR.createFromParcel(data);
               }

               Bundle launchExtras = null;
               if(data.readInt() != 0) {
                  launchExtras = Bundle.CREATOR.createFromParcel(data);
               }

               // The other likely bundles arrive as a typed list that carries its own length
               // prefix, so no marker int is read for it.
               ArrayList otherLikelyBundles = data.createTypedArrayList(Bundle.CREATOR);
               // Each session-scoped call wraps the caller's callback in a new SessionToken, so
               // the host identifies the session by that callback.
               boolean launchAllowed = ((CustomTabsServiceBinder) this).hostService.mayLaunchUrl(new SessionToken(launchCallback), url, launchExtras, otherLikelyBundles);
               reply.writeNoException();
               reply.writeInt(launchAllowed ? 1 : 0);
               return true;
            case 5:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               String commandName = data.readString();
               if(data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               }

               Bundle commandResult = ((CustomTabsServiceBinder) this).hostService.extraCommand(commandName, extras);
               reply.writeNoException();
               // The reply uses the same marker layout: int 1 then the Bundle, or int 0 alone for
               // null.
               if(commandResult != null) {
                  reply.writeInt(1);
                  // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the Bundle is being
                  // written as a return value.
                  commandResult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
               } else {
                  reply.writeInt(0);
               }

               return true;
            case 6:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               CustomTabsCallback callback = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               if(data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               }

               boolean visualsUpdated = ((CustomTabsServiceBinder) this).hostService.updateVisuals(new SessionToken(callback), extras);
               reply.writeNoException();
               reply.writeInt(visualsUpdated?1:0);
               return true;
            case 7:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               callback = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               Uri postMessageOrigin = null;
               if(data.readInt() != 0) {
                  postMessageOrigin = Uri.CREATOR.createFromParcel(data);
               }

               boolean channelGranted = ((CustomTabsServiceBinder) this).hostService.requestPostMessageChannel(new SessionToken(callback), postMessageOrigin);
               reply.writeNoException();
               reply.writeInt(channelGranted?1:0);
               return true;
            case 8:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               callback = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               String message = data.readString();
               if(data.readInt() != 0) {
                  extras = Bundle.CREATOR.createFromParcel(data);
               }

               // postMessage returns an int status rather than a boolean, and that int is written
               // to the reply unchanged.
               int messageResult = ((CustomTabsServiceBinder) this).hostService.postMessage(new SessionToken(callback), message, extras);
               reply.writeNoException();
               reply.writeInt(messageResult);
               return true;
            case 9:
               data.enforceInterface("android.support.customtabs.ICustomTabsService");
               callback = CustomTabsCallback.CustomTabsCallbackStub.asInterface(data.readStrongBinder());
               // The relation int comes before the origin's marker, so it must be read first for
               // the later reads to line up. For example, with no origin and extras present, the
               // reads are relation, int 0, int 1, Bundle.
               int relation = data.readInt();
               Uri requestedOrigin = null;
               if(data.readInt() != 0) {
                  requestedOrigin = Uri.CREATOR.createFromParcel(data);
               }

               Bundle relationExtras = null;
               if(data.readInt() != 0) {
                  relationExtras = Bundle.CREATOR.createFromParcel(data);
               }

               boolean relationValid = ((CustomTabsServiceBinder) this).hostService.validateRelationship(new SessionToken(callback), relation, requestedOrigin, relationExtras);
               reply.writeNoException();
               reply.writeInt(relationValid ? 1 : 0);
               return true;
            case IBinder.INTERFACE_TRANSACTION:
               // interface descriptor query
               reply.writeString("android.support.customtabs.ICustomTabsService");
               return true;
            default:
               // Unknown codes go to Binder's default handling, which answers the standard system
               // transactions and returns false for the rest.
               return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
