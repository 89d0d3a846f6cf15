/*
 * Wraps a messaging service and a message payload as a Runnable, so the static runTopActivityCheck
 * can be run later wherever a Runnable is accepted. Both values are fixed at construction.
 */
package app.messaging;

import com.quanerel.cricfun.firebase.MyFirebaseMessagingService;

import java.util.Map;

/** Hands the message payload to the messaging service when run. */
public class MessageRunnable implements Runnable
{
    public final MyFirebaseMessagingService messagingService;
    public final Map payload;

    public MessageRunnable(MyFirebaseMessagingService messagingService, Map payload)
    {
        this.messagingService = messagingService;
        this.payload = payload;
    }

    @Override
    public void run()
    {
        MyFirebaseMessagingService.runTopActivityCheck(messagingService, payload);
    }
}
