/*
 * Runs the attendance upload as a foreground service. onStartCommand reads the "attendance_data"
 * string extra, creates the notification channel and posts a foreground notification, then parses
 * the extra as JSON and hands it to postAttendance. postAttendance puts the JSON text into a form
 * body with one "data" field, adds the stored token as a bearer value, and enqueues an
 * asynchronous POST through the ApiClient's HttpClient. The channel id "AttendanceServiceChannel"
 * has to be the same in the channel and in the builder.
 */
package cynetro.attendanceapp.school.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Api36Notifications;
import unnamed.ApiClient;
import unnamed.Errors;
import unnamed.FormData;
import unnamed.HeaderUtils;
import unnamed.HeadersBuilder;
import unnamed.HttpCall;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.RequestBuilder;
import unnamed.PreferenceStore;
import unnamed.TaggedWrapper;
import unnamed.UrlEncoder;

public class AttendanceService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The extra is read first but used only after startForeground. A missing extra gives null,
        // and the upload step below is then skipped.
        String data = intent.getStringExtra("attendance_data");

        // This runs on every start. Creating a channel that already exists with the same values
        // does nothing, so repeated starts add no duplicate channels.
        NotificationChannel serviceChannel = new NotificationChannel(
                "AttendanceServiceChannel",
                "Attendance Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
        );
        NotificationManager manager = getSystemService(NotificationManager.class);
        // getSystemService may return null. In that case no channel is created, but the builder
        // still names the channel id.
        if (manager != null) {
            manager.createNotificationChannel(serviceChannel);
        }

        // Foreground notification without actions, persons or invisible actions
        ArrayList actions = new ArrayList<>();
        ArrayList persons = new ArrayList<>();
        ArrayList invisibleActions = new ArrayList<>();
        // This bare Notification only supplies default field values to the builder chain. Its
        // flags are 0, so each flag test below is false. For example, (0 & FLAG_ONGOING_EVENT) !=
        // 0 gives setOngoing(false).
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList people = new ArrayList<>();
        String titleText = "\u0985\u09cd\u09af\u09be\u099f\u09c7\u09a8\u09a1\u09c7\u09a8\u09cd\u09b8 \u09aa\u09cd\u09b0\u09b8\u09c7\u09b8 \u09b9\u099a\u09cd\u099b\u09c7";
        // Title and body are capped at 5120 characters. Both literals are a few dozen characters,
        // so they pass through unchanged.
        CharSequence title = titleText.length() > 5120 ? titleText.subSequence(0, 5120) : titleText;
        String bodyText = "\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...";
        CharSequence body = bodyText.length() > 5120 ? bodyText.subSequence(0, 5120) : bodyText;
        notification.icon = R.drawable.school_logo;
        Bundle extras = new Bundle();
        Notification.Builder builder = new Notification.Builder(this, "AttendanceServiceChannel");
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults)
                .setContentTitle(title).setContentText(body).setContentInfo(null).setContentIntent(null)
                .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0).setProgress(0, 0, false);
        builder.setLargeIcon((Icon) null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
        // actions was just created empty, so hasNext() is false, the branch is skipped, and
        // control goes on to setShowWhen.
        Iterator actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next().getClass();
            Errors.fail();
            return 0;
        }
        builder.setShowWhen(true);
        builder.setLocalOnly(false);
        builder.setGroup(null);
        builder.setSortKey(null);
        builder.setGroupSummary(false);
        builder.setCategory(null);
        builder.setColor(0);
        builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        builder.setPublicVersion(null);
        builder.setSound(notification.sound, notification.audioAttributes);
        if (!people.isEmpty()) {
            int size = people.size();
            int index = 0;
            while (index < size) {
                Object person = people.get(index);
                index++;
                builder.addPerson((String) person);
            }
        }
        Bundle carExtras;
        // invisibleActions is empty here, so this takes the else branch, carExtras is null, and
        // setExtras receives null.
        if (invisibleActions.size() > 0) {
            carExtras = new Bundle();
            Bundle carExtensions = carExtras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisibleActionsBundle = new Bundle();
            if (invisibleActions.size() > 0) {
                Integer.toString(0);
                if (invisibleActions.get(0) == null) {
                    new Bundle();
                    throw null;
                }
                Errors.fail();
                return 0;
            }
            carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", invisibleActionsBundle);
            carExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        } else {
            carExtras = null;
        }
        builder.setExtras(carExtras);
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
        // The channel id is a non-empty literal, so this branch always runs. It clears sound,
        // defaults, lights and vibration on the builder, leaving those to the channel.
        if (!TextUtils.isEmpty("AttendanceServiceChannel")) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        Iterator personIterator = persons.iterator();
        if (personIterator.hasNext()) {
            personIterator.next().getClass();
            Errors.fail();
            return 0;
        }
        builder.setAllowSystemGeneratedContextualActions(true);
        builder.setBubbleMetadata(null);
        if (Build.VERSION.SDK_INT >= 36) {
            Api36Notifications.configure(builder);
        }

        // Promotes the service with notification id 1 before any network work starts. A foreground
        // notification id must be non-zero.
        startForeground(1, builder.build());

        // Convert to JSONObject
        if (data != null) {
            // A JSON string that fails to parse stops the service. A valid one keeps it running
            // after the request is enqueued, because nothing in this method calls stopSelf on that
            // path.
            try {
                JSONObject jsonObject = new JSONObject(data);
                postAttendance(jsonObject);
            } catch (JSONException e) {
                stopSelf();
            }
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // requests.
        return null;
    }

    public final void postAttendance(JSONObject data) {
        // The path starts with a slash, so the website_url resource is expected to have no
        // trailing slash.
        String url = getString(R.string.website_url) + "/api/teacher/put/class/student-attendance-process.php";
        ApiClient apiClient = new ApiClient(getApplicationContext(), 7);
        TaggedWrapper listener = new TaggedWrapper(10, this);
        PreferenceStore session = new PreferenceStore(apiClient.context, 3);
        // The token comes from the "token" preference, with an empty default when none is stored.
        String token = session.preferences.getString("token", "");

        // Form body with a single "data" field
        ArrayList names = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        // The whole JSON object is serialized into one string, so {"a":1} becomes the value of the
        // data field.
        String body = data.toString();
        // The name and the value go through the same encoding arguments and are added in the same
        // order, so names and values each hold one entry at matching positions.
        names.add(UrlEncoder.encode("data", 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
        values.add(UrlEncoder.encode(body, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91));
        FormData form = new FormData(names, values);

        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        String authorization = "Bearer " + token;
        HeadersBuilder headers = requestBuilder.headers;
        // The header name and value are checked before being added. The header sent is
        // "Authentication" carrying "Bearer " followed by the token.
        HeaderUtils.checkName("Authentication");
        HeaderUtils.checkValue(authorization, "Authentication");
        HeaderUtils.addHeader(headers, "Authentication", authorization);
        // POST with the form as the request body. The request object is then built from this
        // builder.
        requestBuilder.method("POST", form);
        HttpRequest request = new HttpRequest(requestBuilder);

        HttpClient client = apiClient.httpClient;
        // enqueue does not block this method. The callback is a new ApiClient built from
        // apiClient, the listener wrapping this service, and the session.
        new HttpCall(client, request).enqueue(new ApiClient(apiClient, listener, session, 6));
    }

}
