package app.customtabs;

/**
 * The Custom Tabs binder stub that CustomTabsHostService hands out; hostService is that service.
 */
public class CustomTabsServiceBinder extends CustomTabsService.CustomTabsServiceStub {

   public final CustomTabsHostService hostService;

   public CustomTabsServiceBinder(CustomTabsHostService service) {
      this.hostService = service;
   }

   // Opens the session the client's callback names.
   public boolean newSession(CustomTabsCallback callback) {
      return hostService.newSession(new SessionToken(callback));
   }
}
