/*
 * Fetches a notice from the server and posts it as a big-picture notification, once per notice id.
 * onCreate starts a text download. onResult parses a title, text and id separated by commas, stops
 * if that id is already stored in preferences, and otherwise starts an image download.
 * onImageLoaded builds and posts the notification. In every outcome, including parse failures,
 * repeats and errors, the service ends with stopSelf.
 */
package com.torlaria.cppprowess;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

public class MyNotiService extends Service implements LoadImageTask.Listener, ServiceExcecuted {
String notititle, notitext, notiid;
NotificationCompat.BigPictureStyle  notiStyle;
NotificationCompat.Builder b;
NotificationManager nm;
@Override

public void onCreate() {
    super.onCreate();
    try {
        b = new NotificationCompat.Builder(this);
        b.setSmallIcon(R.drawable.notilogo);
        b.setAutoCancel(true);
        // Any exception while setting up the builder or starting the download stops the service at
        // once.
        String dataurl = MarketingPage.server(this) + "cpp-notidata.html";
        LoadTextTask hitweb = new LoadTextTask(this, dataurl,this);
        hitweb.execute();
    } catch (Exception e) {
        stopSelf();
    }
}

@Override
public IBinder onBind(Intent intent) {
    return null;
}

@Override
public void onImageLoaded(Bitmap bitmap) {
    Intent ma = new Intent(this, MarketingPage.class);
    // Tapping the notification or its action opens MarketingPage.
    PendingIntent pma = PendingIntent.getActivity(this, 0, ma, 0);
    b.setContentTitle(notititle);
    b.setContentText(notitext);
    notiStyle = new NotificationCompat.BigPictureStyle();
    notiStyle.setBigContentTitle(notititle);
    notiStyle.setSummaryText(notitext);
    notiStyle.bigPicture(bitmap);
    b.setContentIntent(pma);
    b.addAction(android.R.drawable.ic_dialog_info, "CLICK TO VIEW DETAILS", pma);
    b.setStyle(notiStyle);
    Notification n = b.build();
    // Adds the device's default lights and vibration on top of what the builder already set.
    n.defaults |= Notification.DEFAULT_LIGHTS;
    n.defaults |= Notification.DEFAULT_VIBRATE;
    nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // The fixed id 1002 replaces any earlier notice from this service instead of adding another.
    nm.notify(1002, n);
    stopSelf();
}

@Override
public void onError() {
    Toast.makeText(this, "Error Loading Image !", Toast.LENGTH_SHORT).show();
    stopSelf();
}

@Override
public void onResult(String result, int reqCode) {
    try {

        // A result such as Title,Body,7 splits into three fields. Any other count stops the
        // service without notifying; for example, a comma inside the title gives four fields.
        String[] data = result.split("[,]");
        if (data.length == 3) {
            notititle = data[0];
            notitext = data[1];
            notiid = data[2];
            SharedPreferences idpref = getSharedPreferences("prowess", MODE_PRIVATE);
            // The default "-1" means no notice has been stored yet.
            String prefid = idpref.getString("id", "-1");
            // Only notify once per notice id
            if (!prefid.equals(notiid)) {
                // The id is saved before the image loads, so a notice whose image fails to load is
                // not tried again.
                SharedPreferences.Editor e = idpref.edit();
                e.putString("id", notiid);
                // commit writes synchronously, so the id is stored before the image task starts.
                e.commit();
            String imgurllink = MarketingPage.server(this) + "notification.jpg";
            new LoadImageTask(this).execute(imgurllink);
            }
            else{
              stopSelf();
            }

        }
        else {
            stopSelf();
        }
    } catch (Exception e) {
        stopSelf();
    }
}
}
