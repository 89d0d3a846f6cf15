package app.customtabs;

/**
 * A Custom Tabs session, known by the binder of the client's callback: two tokens made from
 * callbacks of the same client binder are the same session.
 */
public class SessionToken {

   private final CustomTabsCallback callback;

   public SessionToken(CustomTabsCallback callback) {
      this.callback = callback;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof SessionToken && ((SessionToken) o).callback.asBinder().equals(callback.asBinder());
   }

   @Override
   public int hashCode() {
      return callback.asBinder().hashCode();
   }
}
