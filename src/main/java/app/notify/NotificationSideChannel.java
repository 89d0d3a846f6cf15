/*
 * Accepts notify, cancel and cancel-all requests over Binder on behalf of a named package and
 * forwards them to the hosting service. Each case reads its arguments and asks the host to check
 * the calling uid against that package. It then clears the calling identity, so the host's call
 * runs as this process, and restores the identity in a finally block. The stub casts itself to
 * NotificationCompatSideChannelService.NotificationSideChannelStub to reach hostService.
 */
package app.notify;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {

   abstract class NotificationSideChannelStub extends Binder implements NotificationSideChannel {

      public NotificationSideChannelStub() {
         this.attachInterface(this, "android.support.v4.app.INotificationSideChannel");
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      // The caller is checked first, then the call runs with this process's identity
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         NotificationCompatSideChannelService.NotificationSideChannelStub service;
         long identity;
         switch (code) {
            case 1:
               data.enforceInterface("android.support.v4.app.INotificationSideChannel");
               String updatePackage = data.readString();
               int updateId = data.readInt();
               String updateTag = data.readString();
               Notification n;
               // A nonzero marker means a Notification follows; otherwise n stays null and notify
               // receives null.
               if (data.readInt() != 0) {
                  n = Notification.CREATOR.createFromParcel(data);
               } else {
                  n = null;
               }

               service = (NotificationCompatSideChannelService.NotificationSideChannelStub) this;
               // getCallingUid must be read before clearCallingIdentity, because afterwards it
               // would report this process's own uid instead of the caller's.
               service.hostService.checkPermission(Binder.getCallingUid(), updatePackage);
               identity = Binder.clearCallingIdentity();
               // The finally block restores the caller's identity even if notify throws, so later
               // code on this thread does not keep running as this process.
               try {
                  service.hostService.notify(updatePackage, updateId, updateTag, n);
               } finally {
                  Binder.restoreCallingIdentity(identity);
               }
               return true;
            // Cancel reads package, id and tag in the same order as notify, but without a
            // notification.
            case 2:
               data.enforceInterface("android.support.v4.app.INotificationSideChannel");
               String cancelPackage = data.readString();
               int cancelId = data.readInt();
               String cancelTag = data.readString();
               service = (NotificationCompatSideChannelService.NotificationSideChannelStub) this;
               service.hostService.checkPermission(Binder.getCallingUid(), cancelPackage);
               identity = Binder.clearCallingIdentity();
               try {
                  service.hostService.cancel(cancelPackage, cancelId, cancelTag);
               } finally {
                  Binder.restoreCallingIdentity(identity);
               }
               return true;
            case 3:
               data.enforceInterface("android.support.v4.app.INotificationSideChannel");
               String cancelAllPackage = data.readString();
               service = (NotificationCompatSideChannelService.NotificationSideChannelStub) this;
               service.hostService.checkPermission(Binder.getCallingUid(), cancelAllPackage);
               identity = Binder.clearCallingIdentity();
               try {
                  service.hostService.cancelAll(cancelAllPackage);
               } finally {
                  Binder.restoreCallingIdentity(identity);
               }
               return true;
            case IBinder.INTERFACE_TRANSACTION:
               // interface descriptor query
               reply.writeString("android.support.v4.app.INotificationSideChannel");
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
