package app.customtabs;

/**
 * The post-message binder stub that PostMessageHostService hands out.
 */
public class PostMessageServiceBinder extends PostMessageService.PostMessageServiceStub {
}
