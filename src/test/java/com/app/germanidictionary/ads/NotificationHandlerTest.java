/*
 * Drives NotificationHandler.notificationOpened with hand-built OneSignal results and checks the
 * toast and the log lines it produces. opened() fills in only the action type and the payload's
 * additional data, the fields these cases vary. Log checks read Robolectric's captured lines under
 * the "OneSignalExample" tag.
 */
package com.app.germanidictionary.ads;

import static org.junit.Assert.*;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.MainApplicationClass;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class NotificationHandlerTest {

    private static OSNotificationOpenResult opened(JSONObject data, OSNotificationAction.ActionType type) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = data;
        return result;
    }

    private static boolean logged(String text) {
        // True if any captured message under that tag contains the text. Lines pile up during the
        // test, so a later check also sees earlier lines.
        return ShadowLog.getLogsForTag("OneSignalExample").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void openedNotificationToastsItsDataAndLogsTheCustomKeyAndButton() throws Exception {
        NotificationHandler handler = new NotificationHandler(MainApplicationClass.getAppInstance());
        // Opened with data {"customkey":"v"}: the toast shows the data's JSON text and the key's
        // value is logged, but no button line is.
        handler.notificationOpened(opened(new JSONObject().put("customkey", "v"), OSNotificationAction.ActionType.Opened));
        assertEquals("{\"customkey\":\"v\"}", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("customkey set with value: v"));
        assertFalse(logged("Button pressed"));

        // With null data and ActionTaken, the toast count stays at 1, so no toast is shown without
        // data, yet the button line is logged.
        handler.notificationOpened(opened(null, OSNotificationAction.ActionType.ActionTaken));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(logged("Button pressed"));
    }
}
