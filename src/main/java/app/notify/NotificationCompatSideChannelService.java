package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that hosts the notification side-channel stub: it posts and cancels the notifications
 * a caller sends through it, once the caller is found to own the package it names.
 */
public class NotificationCompatSideChannelService extends Service {

   @Override
   public IBinder onBind(Intent intent) {
      return new NotificationSideChannelStub(this);
   }

   // Throws SecurityException unless the package belongs to the calling uid.
   public void checkPermission(int callingUid, String packageName) {
      String[] packages = getPackageManager().getPackagesForUid(callingUid);
      if (packages != null) {
         for (String validPackage : packages) {
            if (validPackage.equals(packageName)) {
               return;
            }
         }
      }
      throw new SecurityException("Uid " + callingUid + " is not authorized for package " + packageName);
   }

   public void notify(String packageName, int id, String tag, Notification notification) {
      notificationManager().notify(tag, id, notification);
   }

   public void cancel(String packageName, int id, String tag) {
      notificationManager().cancel(tag, id);
   }

   public void cancelAll(String packageName) {
      notificationManager().cancelAll();
   }

   private NotificationManager notificationManager() {
      return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
   }

   /**
    * The side-channel binder stub this service hands out; hostService is the service.
    */
   public static class NotificationSideChannelStub extends NotificationSideChannel.NotificationSideChannelStub {

      public final NotificationCompatSideChannelService hostService;

      public NotificationSideChannelStub(NotificationCompatSideChannelService service) {
         this.hostService = service;
      }
   }
}
