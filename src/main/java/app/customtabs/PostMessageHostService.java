package app.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that hosts the post-message binder stub: a browser binds to it to hand message-channel
 * events on to the client's callback.
 */
public class PostMessageHostService extends Service {

   @Override
   public IBinder onBind(Intent intent) {
      return new PostMessageServiceBinder();
   }
}
