package com.app.germanidictionary.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.germanidictionary.MainApplicationClass;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public final class NotificationHandler implements OneSignal.NotificationOpenedHandler {
    public NotificationHandler(MainApplicationClass application) {
        super();
        this.application = application;
        this.context = application;
    }

    private MainApplicationClass application;



    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        Log.i("OneSignalExample", "customkey set with value: " + data);
        if (data != null) {
            // context starts as the application given to the constructor.
            Toast.makeText(context, data.toString(),Toast.LENGTH_LONG).show();
        }
// Get custom datas from notification
        if (data != null) {
            // The null fallback makes customValue null when "customkey" is missing, so the log below
            // fires only when the key is present.
            String customValue = data.optString("customkey", null);
            if (customValue != null)
                Log.i("OneSignalExample", "customkey set with value: " + customValue);
        }
        // ActionTaken means a button on the notification was pressed rather than its body.
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

    }

    public Context context;
}
