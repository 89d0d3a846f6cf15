package app.customtabs;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service that hosts the Custom Tabs binder stub. It keeps the sessions clients open and grants a
 * request only to an open session; it runs no browser, so warmup has nothing to prepare and no
 * extra command is known.
 */
public class CustomTabsHostService extends Service {

   public static final int RESULT_SUCCESS = 0;
   public static final int RESULT_FAILURE_DISALLOWED = -1;

   // Binder calls arrive on several threads.
   private final Set<SessionToken> sessions = Collections.synchronizedSet(new HashSet<>());

   @Override
   public IBinder onBind(Intent intent) {
      return new CustomTabsServiceBinder(this);
   }

   public boolean warmup(long flags) {
      return true;
   }

   public boolean newSession(SessionToken session) {
      return sessions.add(session);
   }

   public boolean mayLaunchUrl(SessionToken session, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
      return sessions.contains(session);
   }

   public Bundle extraCommand(String commandName, Bundle args) {
      return null;
   }

   public boolean updateVisuals(SessionToken session, Bundle bundle) {
      return sessions.contains(session);
   }

   public boolean requestPostMessageChannel(SessionToken session, Uri postMessageOrigin) {
      return sessions.contains(session);
   }

   public int postMessage(SessionToken session, String message, Bundle extras) {
      return sessions.contains(session) ? RESULT_SUCCESS : RESULT_FAILURE_DISALLOWED;
   }

   public boolean validateRelationship(SessionToken session, int relation, Uri origin, Bundle extras) {
      return sessions.contains(session);
   }
}
