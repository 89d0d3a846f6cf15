package app.customtabs;

/**
 * The Custom Tabs binder stub that CustomTabsHostService hands out; this$0 is that service.
 */
public class CustomTabsService$a extends CustomTabsService.CustomTabsServiceStub {

   public final CustomTabsHostService this$0;

   public CustomTabsService$a(CustomTabsHostService service) {
      this.this$0 = service;
   }

   // Opens the session the client's callback names.
   public boolean newSession(CustomTabsCallback callback) {
      return this$0.newSession(new SessionToken(callback));
   }
}
