/*
 * Turns incoming GCM push intents into Android notifications, then reports each gcm-type message
 * through analytics and login-track calls. onHandleWork stores the intent's extras in the shared
 * extras field and adds a pushData JSON copy. When all seven required keys are present, it calls
 * sendNotification. sendNotification gets the tap target from notificationLanding, which fills the
 * shared contentIntent when IsUserLoggedIn is false, and builds up to two action PendingIntents
 * for NotificationActionReceiver. It posts through commonRichNotification only when the receiver
 * matches the stored UserMatriId or msgType is 70. Called with IsUserLoggedIn true and an
 * Activity, notificationLanding instead starts the matching screen directly.
 */
package com.brinora.ui.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.activities.PushWebview;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.receivers.GcmBroadcastReceiver;
import com.brinora.ui.receivers.NotificationActionReceiver;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.GAAnalyticsOperations;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;

import app.splash.SplashActivity;

/**
 * This {@code JobIntentService} does the actual handling of the GCM message. When the service is finished, it calls
 * {@code GcmBroadcastReceiver.completeWakefulIntent()} to release the wake lock.
 */
public class GCMNotificationIntentService extends JobIntentService {

	/**
	 * JobIntentService expects one fixed job id per service class; enqueueWork below always passes
	 * this value, so every push for this service goes into the same work queue.
	 */
	static final int JOB_ID = 1000;

	/**
	 * Hands a push intent to JobIntentService, which later passes it to onHandleWork on a
	 * background worker thread.
	 */
	public static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, GCMNotificationIntentService.class, JOB_ID, work);
	}

	/**
	 * Bundle of the message being handled. It is set at the start of onHandleWork and read
	 * afterwards by extraOrEmpty, sendNotification and notificationLanding, so those must only run
	 * after it is set. The pushData entry added to this bundle travels with every later
	 * putExtras(extras).
	 */
	private Bundle extras;

	/**
	 * Tap target for the notification about to be posted. sendNotification or notificationLanding
	 * assigns it before commonRichNotification reads it. Being a field, it keeps the previous
	 * message's value if no branch replaces it.
	 */
	private PendingIntent contentIntent = null;
	/**
	 * Request code for the PendingIntents of one notification, set to NOTIFICATION_ID + 1 in
	 * sendNotification. PendingIntents that match on Intent and request code are shared, so with
	 * FLAG_UPDATE_CURRENT a fixed code would let a new notification overwrite an older one's
	 * extras; a per-call code keeps them apart.
	 */
	private int UNIQUE_INT_PER_CALL = 0;

	/**
	 * Runs on the worker thread for each queued intent. Only message type gcm leads to a posted
	 * notification and to the label, analytics and login-track steps; send_error and
	 * deleted_messages go to the single-argument sendNotification. Any exception is printed, and
	 * the rest of the method is skipped.
	 */
	@Override
	protected void onHandleWork(Intent intent) {
		try {
			extras = intent.getExtras();
			// getMessageType classifies the intent. The checks below compare it case-insensitively
			// with send_error, deleted_messages and gcm, and any other value does nothing further.
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			String messageType = gcm.getMessageType(intent);
			// The splash that a tap opens reads the push as one JSON text, "pushData".
			if (extras != null && !extras.containsKey("pushData")) {
				// Every value is stored as text via String.valueOf, so a numeric extra 3 becomes
				// "3" and a null value becomes "null". A bundle that already carries pushData
				// keeps its existing value unchanged.
				JSONObject pushData = new JSONObject();
				for (String key : extras.keySet()) {
					pushData.put(key, String.valueOf(extras.get(key)));
				}
				extras.putString("pushData", pushData.toString());
			}
			// Any non-null bundle reaches here with pushData added, so it is not empty. An
			// incoming bundle with no keys gains pushData "{}" and still goes on to the type
			// checks.
			if (!extras.isEmpty()) {
				String messtype;
				if ("send_error".equalsIgnoreCase(messageType)) {
					messtype = "Send error: " + extras.toString();
					sendNotification(messtype);
				} else if ("deleted_messages".equalsIgnoreCase(messageType)) {
					messtype ="Deleted messages on server: " + extras.toString();
					sendNotification(messtype);
				} else if ("gcm".equalsIgnoreCase(messageType)) {
					// The notification is built only when message, sender, title, receiver,
					// msgType, soundname and sound are all present. The remaining fields are
					// optional and arrive as empty strings through extraOrEmpty. soundname and
					// sound are required but not passed on.
					if (extras.get("message") != null && extras.get("sender") != null && extras.get("title") != null
							&& extras.get("receiver") != null && extras.get("msgType") != null && extras.get("soundname") != null
							&& extras.get("sound") != null) {
						sendNotification(extras.get("message").toString(), extras.get("title").toString(), extras.get("sender").toString(),
								extras.get("receiver").toString(), extras.get("msgType").toString(), extraOrEmpty("oppimg"),
								extraOrEmpty("cta1_button"), extraOrEmpty("cta1_action"), extraOrEmpty("cta2_button"),
								extraOrEmpty("cta2_action"), extraOrEmpty("phonenumber"), extraOrEmpty("messagetype"),
								extraOrEmpty("bigimgurl"), extraOrEmpty("PrcaseSaltId"));
					}
					// Label used for analytics, chosen from msgType and, for msgType 1, from
					// messagetype. It stays empty for any type not listed, and it is worked out
					// even when the notification above was not posted.
					String showlabel = "";

					String msgType = extraOrEmpty("msgType");

					String messageTypeNew = extraOrEmpty("messagetype");
					// String.valueOf turns a missing key into the text "null", which is why the
					// check before eventlabel tests for that string as well as for empty.
					String strBigImage = String.valueOf(extras.get("bigimgurl")).trim();
					// Within this group, msgType 57 and 58 decide the label by themselves; only
					// msgType 1 looks at messagetype. Example: msgType 1 with messagetype 5 gives
					// label_PM_Received, and messagetype 3 leaves the label empty.
					if ((msgType.equalsIgnoreCase("1")) || (msgType.equalsIgnoreCase("57")) || (msgType.equalsIgnoreCase("58"))) {
						if ((msgType.equalsIgnoreCase("57"))) {
							showlabel = getResources().getString(R.string.label_Shortlisted);
						} else if ((msgType.equalsIgnoreCase("58"))) {
							showlabel = getResources().getString(R.string.label_Profile_Viewed);
						} else if ((messageTypeNew.equalsIgnoreCase("1"))) {
							showlabel = getResources().getString(R.string.label_EI_Received);
						} else if ((messageTypeNew.equalsIgnoreCase("2"))) {
							showlabel = getResources().getString(R.string.label_EI_Accepted);
						} else if ((messageTypeNew.equalsIgnoreCase("5"))) {
							showlabel = getResources().getString(R.string.label_PM_Received);
						} else if ((messageTypeNew.equalsIgnoreCase("6"))) {
							showlabel = getResources().getString(R.string.label_PM_Replied);
						} else if ((messageTypeNew.equalsIgnoreCase("9"))) {
							showlabel = getResources().getString(R.string.label_Photo_Request_Received);
						} else if ((messageTypeNew.equalsIgnoreCase("10"))) {
							showlabel = getResources().getString(R.string.label_Photo_Request);
						}
					} else if (msgType.equalsIgnoreCase("3")) {
						showlabel = getResources().getString(R.string.category_Today_Matches);
					} else if (msgType.equalsIgnoreCase("6")) {
						showlabel = getResources().getString(R.string.ln_DailyRecommend);

					} else if (msgType.equalsIgnoreCase("7")) {
						showlabel = getResources().getString(R.string.label_App_Upgrade);

					} else if (msgType.equalsIgnoreCase("9")) {
						showlabel = getResources().getString(R.string.label_Add_Photo);
					} else if (msgType.equalsIgnoreCase("8")) {
						showlabel = getResources().getString(R.string.label_Payment);
					} else if (msgType.equalsIgnoreCase("81")) {
						showlabel = getResources().getString(R.string.label_Payment_Lead);
					} else if (msgType.equalsIgnoreCase("82")) {
						showlabel = getResources().getString(R.string.label_Payment_Failure);
					} else if (msgType.equalsIgnoreCase("66")) {
						showlabel = getResources().getString(R.string.label_Yet_to_be_Viewed);

					} else if (msgType.equalsIgnoreCase("67")) {
						showlabel = getResources().getString(R.string.label_Photo_Match_Watch);
					} else if (msgType.equalsIgnoreCase("91")) {
						showlabel = getResources().getString(R.string.Label_Members_Looking_For_Me);

					} else if (msgType.equalsIgnoreCase("92")) {
						showlabel = getResources().getString(R.string.Label_5thDay_EI_Reminder);
					} else if (msgType.equalsIgnoreCase("94")) {
						showlabel = getResources().getString(R.string.Label_City_Mailer);
					} else if (msgType.equalsIgnoreCase("96")) {
						showlabel = getResources().getString(R.string.Label_Last_Week_Joined);

					} else if (msgType.equalsIgnoreCase("97")) {
						showlabel = getResources().getString(R.string.Label_Horomatches);

					} else if (msgType.equalsIgnoreCase("68")) {
						// msgType 68 needs a MailerType extra; when it is absent, toString throws
						// and control jumps to the catch at the end of onHandleWork. EIP and PMP
						// pick specific labels, and any other value picks the combined one.
						if ((extras.get("MailerType").toString().equalsIgnoreCase("EIP"))) {
							showlabel = getResources().getString(R.string.label_ei_pending);

						} else if (extras.get("MailerType").toString().equalsIgnoreCase("PMP")) {
							showlabel = getResources().getString(R.string.label_pm_pending);
						} else {
							showlabel = getResources().getString(R.string.label_Ei_Pm_Pending);
						}
					} else if (msgType.equalsIgnoreCase("70")) {
						showlabel = getResources().getString(R.string.label_Prcase_login);
					} else if (msgType.equalsIgnoreCase("90")) {
						// The label is built rather than looked up: "Request_" followed by the
						// name CommonServiceCodes.getRequestName returns for messagetype.
						showlabel = "Request_"+ CommonServiceCodes.getInstance().getRequestName(getApplicationContext(),messageTypeNew);
					} else if (msgType.equalsIgnoreCase("100")) {
						showlabel = getResources().getString(R.string.label_csat_notification);
					} else if (msgType.equalsIgnoreCase("95")){
						showlabel = getResources().getString(R.string.label_Payment_ParentCreated);
					}else if (msgType.equalsIgnoreCase("98")){
						showlabel = getResources().getString(R.string.label_ExtendedMatches);
					}

					// The big-image marker is appended only for a real URL. Example: label text L
					// with bigimgurl set gives L, then " - ", then the big_img_notification text.
					// With bigimgurl absent the value is "null" and the label stays L.
					String eventlabel = showlabel;
					if(strBigImage != null && !strBigImage.isEmpty() && !strBigImage.equals("null") && strBigImage.length()>0) {
						eventlabel = showlabel + " - " + getResources().getString(R.string.big_img_notification);
					}else {
						eventlabel = showlabel;
					}
					// Resets the static Constants.isSelfProfile flag for every gcm message,
					// whether or not a notification was posted.
					Constants.isSelfProfile = false;
					//  AnalyticsTracking code
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GCMNotificationIntentService.this, getResources().getString(R.string.category_Push_Notification), eventlabel, getResources().getString(R.string.action_impression), (long) 1);

					//  AnalyticsLoginTrack code
					String loginTime = "";
					// google.sent_time is passed on as text when present; otherwise loginTime
					// stays empty.
					if (extras.get("google.sent_time") != null) {
						loginTime = String.valueOf(extras.get("google.sent_time"));
					}
					// Both tag arguments get a PUSH_ prefix, so a label L is reported as PUSH_L,
					// and an unlisted msgType is reported as just PUSH_. The last argument marks
					// this as the receive step.
					CommonServiceCodes.getInstance().callLoginTrackAPI("PUSH_"+eventlabel, "", eventlabel, "", loginTime, "PUSH_"+eventlabel, "","" ,"receive");
				}

			}
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
		catch (Exception e){
			// Exceptions from any step, including a missing MailerType or a failed label lookup,
			// are printed here.
			e.printStackTrace();
		}
	}


	// Returns the extra's text, or an empty string when the key is absent.
	private String extraOrEmpty(String key) {
		// Non-String extras are converted with toString, so an int extra 5 comes back as "5".
		// Callers can therefore compare, switch on and trim the result without null checks.
		Object value = extras.get(key);
		return value != null ? value.toString() : "";
	}

	// Put the GCM message into a notification and post it.
	private void sendNotification(String msg) {}
	/**
	 * Builds the tap intent and up to two action buttons, then posts. UNIQUE_INT_PER_CALL must be
	 * set first, because notificationLanding reads it. All string arguments come from onHandleWork
	 * and are non-null: required ones were null-checked there and optional ones default to empty.
	 * The switch statements below rely on this, since switching on a null String throws.
	 */
	private void sendNotification(String msg, String title, String sender,
								  String receiver, String msgType, String oppIMage,
								  String cta1Button, String cta1Action, String cta2Button,
								  String cta2Action, String phoneNumber,String messageType,String strBigImage, String prcaseSaltId) {

		//Create the intent that’ll fire when the user taps the notification//
		try {
			// Casting the millisecond clock to int keeps only its low 32 bits, so the id may be
			// negative. Two posts within the same millisecond share it, and notify makes the
			// second replace the first.
			int NOTIFICATION_ID = (int) System.currentTimeMillis();
			// Offset by one from the notification id and reused as the request code for the tap
			// intent and both action intents of this notification.
			UNIQUE_INT_PER_CALL = NOTIFICATION_ID + 1;

			/* If opposite matriid is same as usermatriid, calling traylogin page, implies, if upgraded from one matriid to another one should get log in page*/
			if (receiver.trim().equalsIgnoreCase(SharedPreferenceData.getInstance().getDataInSharedPreferences(getApplicationContext(),"UserMatriId"))) {
				// For the signed-in user's own message, notificationLanding runs in its
				// not-logged-in mode. It only stores a SplashActivity PendingIntent in
				// contentIntent, so the null Activity argument is never used. Bundle.getString
				// yields null for any of these keys that is absent or not stored as a String.
				notificationLanding(
						sender,
						receiver,
						msgType,
						messageType,
						extras.getString("MailerType"),
						extras.getString("SourceType"),
						extras.getString("ModuleType"),
						extras.getString("MailDate"),
						extras.getString("MatchesCount"),
						extras.getString("ExcludeMatriId"),
						extras.getString("MatchesId"),
						extras.getString("moduletitle"),

						false,
						null
				);

			}else if(msgType.equalsIgnoreCase("70")) {

				Intent notificationIntent;
				// msgType 70 for a receiver other than the stored user opens the splash with
				// PrcaseMatriId and PrcaseSaltId, so the tap carries the receiver's id rather than
				// the stored user's.
				notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
				notificationIntent.putExtra("from", "frompush");
				notificationIntent.putExtra("PrcaseMatriId", receiver);
				notificationIntent.putExtra("PrcaseSaltId", prcaseSaltId);
				notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Prcase_login));
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			} else {
				Intent notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, 0, notificationIntent, 0);
			}

			PendingIntent cta1PendingIntent = null;
			int cta1iconImage = 0;
			// An unrecognised or empty cta1_action leaves the intent null and the icon 0. Whether
			// a button shows depends only on the cta1_button text checked in
			// commonRichNotification. Every case targets NotificationActionReceiver with its own
			// action and carries NotiId, the posted notification's id.
			switch (cta1Action) {
				case "action_viewprofile":
					// The action string keeps these PendingIntents apart from the tap intent and
					// from each other, even though all share UNIQUE_INT_PER_CALL, since
					// PendingIntent matching compares the Intent's action. FLAG_ONE_SHOT lets each
					// button fire once.
					cta1PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("LoginId", receiver)
							.putExtra("NotiId", NOTIFICATION_ID).setAction("ViewProfile"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta1iconImage = R.drawable.eye;
					break;

				case "action_viewreply":
					cta1PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("Reply"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta1iconImage = R.drawable.view_and_reply;
					break;
				case "action_upgrade":
					cta1PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("Upgrade"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta1iconImage = android.R.drawable.ic_menu_upload;
					break;
				case "action_shortlist":
					// Unlike the other buttons, this one also copies the whole push bundle,
					// pushData included, into the broadcast.
					cta1PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("Shortlist").putExtras(extras), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

					cta1iconImage = R.drawable.shortlist;
					break;
				case "action_adddetails":
					cta1PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("MessageType", messageType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("AddDetails"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

					cta1iconImage = android.R.drawable.ic_menu_edit;
					break;

			}

			PendingIntent cta2PendingIntent = null;
			int cta2iconImage = 0;
			// The second button is chosen from cta2_action in the same way; unknown values leave
			// the intent null and the icon 0.
			switch (cta2Action) {
				case "action_interest":
					cta2PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("Yes"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta2iconImage = R.drawable.ic_interest;
					break;
				case "action_addphoto":
					cta2PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("AddPhoto"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta2iconImage = R.drawable.add_photo_rich;

					break;
				case "action_shortlist":
					cta2PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("Shortlist"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta2iconImage = R.drawable.shortlist;
					break;
				case "action_mail":
					cta2PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("Sender", sender)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("LoginId", receiver)
							.setAction("SendMail"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta2iconImage = R.drawable.ic_sendmail;
					break;
				case "action_call":
					// Only this action carries PhoneNo, taken from the phonenumber extra, which is
					// empty when absent.
					cta2PendingIntent = PendingIntent.getBroadcast(this, UNIQUE_INT_PER_CALL, new Intent(GCMNotificationIntentService.this, NotificationActionReceiver.class)
							.putExtra("MsgType", msgType)
							.putExtra("NotiId", NOTIFICATION_ID)
							.putExtra("Sender", sender)
							.putExtra("LoginId", receiver)
							.setAction("Call")
							.putExtra("PhoneNo", phoneNumber), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
					cta2iconImage = android.R.drawable.ic_menu_call;
					break;
			}

			/* If opposite matriid is same as usermatriid, calling notification, else notification page doesn't come at all*/
			if (receiver.trim().equalsIgnoreCase(SharedPreferenceData.getInstance().getDataInSharedPreferences(getApplicationContext(), "UserMatriId")) || msgType.equalsIgnoreCase("70")) {
				// contentIntent here is the value just set by notificationLanding or by the
				// msgType 70 branch.
				commonRichNotification(title, msg, oppIMage, cta1Button, cta2Button,
						contentIntent, cta1PendingIntent, cta2PendingIntent, cta1iconImage, cta2iconImage,
						NOTIFICATION_ID, strBigImage);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Assembles and posts the notification. Image URLs are fetched synchronously on the calling
	 * worker thread, so a slow server delays the post. The identifier passed to notify is the same
	 * id put into the NotiId extra of the action intents.
	 */
	private void commonRichNotification(String title, String message, String oppImageUrl,
										String cta1Button, String cta2Button,
										PendingIntent intent, PendingIntent cta1PendingIntent,
										PendingIntent cta2PendingIntent, int cta1iconImage, int cta2iconImage,
										int identifier, String bigImageUrl) {
		try {

			/* The “content” of the notification is defined by using a NotificationCompat builder object. When we’re using this object, we have to give
			it a small icon, a title, and the body text — but these values aren’t all actually displayed in the notification.	*/
			String NOTIFICATION_CHANNEL_ID = "channel-01";
			// Every notification uses this fixed channel id. On API 26 and above the channel is
			// created below, before notify.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
					NOTIFICATION_CHANNEL_ID);
			NotificationCompat.BigTextStyle notificationStyle = null;
			notificationBuilder.setContentTitle(title);
			notificationBuilder.setContentText(message);

			notificationBuilder.setSmallIcon(R.drawable.notification_icon);

			notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

			notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

			Bitmap bitmapLarge;
			// A blank oppimg falls back to the launcher icon. Otherwise the image is downloaded,
			// and a failed download gives null, which leaves the notification without a large
			// icon.
			if (oppImageUrl.trim().length() != 0)
			{
				bitmapLarge = getBitmapFromURL(oppImageUrl);
			}
			else{
				bitmapLarge = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			}

			notificationBuilder.setLargeIcon(bitmapLarge);

			notificationBuilder.setContentIntent(intent);

			// Sets the default notification sound as a Uri object //
			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notificationBuilder.setSound(alarmSound);

			// A blank bigimgurl gives the expanded text layout. Otherwise the downloaded image
			// becomes the expanded picture, with the message as summary text.
			if(bigImageUrl.trim().length()==0)
			{
				notificationStyle = new NotificationCompat.BigTextStyle();
				notificationStyle.setBigContentTitle(title);
				notificationStyle.setSummaryText(message);
				notificationBuilder.setStyle(notificationStyle);
			}
			else {
			Bitmap bitmapBigPicture = getBitmapFromURL(bigImageUrl);
			notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
			.bigPicture(bitmapBigPicture)
			.setBigContentTitle(title)
			.setSummaryText(message));
			}

			// Buttons are added in order, cta1 then cta2, and only when their label has non-blank
			// text. Each button's icon and intent come from the matching switch in
			// sendNotification.
			if (cta1Button.trim().length() != 0) {
				notificationBuilder.addAction(cta1iconImage, cta1Button, cta1PendingIntent);
			}
			if (cta2Button.trim().length() != 0) {
				notificationBuilder.addAction(cta2iconImage, cta2Button, cta2PendingIntent);
			}

			NotificationManager mNotificationManager = (NotificationManager)
					getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

			//for API level 26 and above
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				// The channel name is the notification's title. Creating a channel whose id
				// already exists does not reset the user's settings for it.
				NotificationChannel notFCMChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
				mNotificationManager.createNotificationChannel(notFCMChannel);
			}

			//Pass the notification to the NotificationManager//
			if (mNotificationManager != null) {
				// Calling notify with an id that is already showing replaces that notification.
				mNotificationManager.notify(identifier, notificationBuilder.build());
			}


		} catch (Exception e) {
			// Any failure while building or posting ends here without logging. Nothing is posted
			// if the failure happens before notify.
			e.getMessage();
		}
	}

	/**
	 * Opens a connection to the URL and decodes the response body as a bitmap. It returns null on
	 * IOException, which includes a malformed URL since MalformedURLException is a subclass.
	 * BitmapFactory also returns null when the body is not an image.
	 */
	private Bitmap getBitmapFromURL(String strURL) {
		try {
			URL url = new URL(strURL);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap myBitmap = BitmapFactory.decodeStream(input);
			return myBitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Chooses where a push leads. With IsUserLoggedIn false it only stores in contentIntent a
	 * SplashActivity PendingIntent marked pushLogin, carrying all push extras plus an analytics
	 * category. With true it starts the target screen from callactivity, which must then be
	 * non-null. The first mode reads the shared extras and UNIQUE_INT_PER_CALL, so those must
	 * already be set.
	 */
	public void notificationLanding(
								String sender,
								String receiver,
								String msgType,
								String messageType,
								 String mailerType,
								 String srcType,
								 String moduleType,
								 String mailDate,
								 String matchesCount,
								 String excludeMatriId,
								 String matchesId,
								 String moduletitle,

								 boolean IsUserLoggedIn,
								 Activity callactivity
								) {

		try {
			switch (msgType) {

				case "57":
				case "58":
				case "1":
					if (!IsUserLoggedIn) {
						Intent notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtras(extras);
						// This switch is keyed on messageType, not msgType. Example: msgType 57
						// with messagetype 1 is tagged label_EI_Received, and a messagetype not
						// listed adds no category.
						switch (messageType) {
							case "57":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Shortlisted));
								break;
							case "58":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Profile_Viewed));
								break;
							case "1":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_EI_Received));
								break;
							case "2":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_EI_Accepted));
								break;
							case "5":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_PM_Received));
								break;
							case "6":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_PM_Replied));
								break;
							case "9":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Photo_Request_Received));
								break;
							case "10":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Photo_Request));
								break;
						}

						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {

						// Signed in: opens the sender's profile directly; only msgType 58 adds
						// pushMsgType.
						Intent MsgPopIntent = new Intent(callactivity, ViewProfileActivity.class);
						MsgPopIntent.putExtra("matriId", sender);
						MsgPopIntent.putExtra("UserName", "");
						MsgPopIntent.putExtra("from", "searchbyid");
						MsgPopIntent.putExtra("push", "frompush");
						MsgPopIntent.putExtra("RichAction", "yes");
						MsgPopIntent.putExtra("LoginId", receiver);
						MsgPopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						if (msgType.equalsIgnoreCase("58"))
							MsgPopIntent.putExtra("pushMsgType", msgType);

						callactivity.startActivity(MsgPopIntent);
					}
					break;
				case "90":

					if(!IsUserLoggedIn){
						Intent notificationIntent;
						notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), "Request_Profile");
						notificationIntent.putExtras(extras);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {

						Intent mIhome;
						// CommonServiceCodes.CommonLanding builds the intent from messageType and
						// receiver; this code then adds CallFrom=Notify and CLEAR_TOP before
						// starting it.
						mIhome = CommonServiceCodes.getInstance().CommonLanding(callactivity, messageType, receiver);
						mIhome.putExtra("CallFrom", "Notify");
						mIhome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(mIhome);
					}
					break;
				case "6":
					if (!IsUserLoggedIn) {
						Intent notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.ln_DailyRecommend));
						notificationIntent.putExtras(extras);
						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {

						Intent DailyMatchIntent = new Intent(callactivity, DailymatchesMainActivity.class);
						DailyMatchIntent.putExtra("matriId", sender);
						DailyMatchIntent.putExtra("UserName", "");
						DailyMatchIntent.putExtra("from", "frompush");
						DailyMatchIntent.putExtra("LoginId", receiver);
						DailyMatchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(DailyMatchIntent);
					}
					break;
				case "7":
					String packageName = Constants.PackageName;
					// The upgrade push ignores IsUserLoggedIn: it always stores a store link for
					// Constants.PackageName as contentIntent. The click event is sent here, when
					// the landing is built, not when the user taps.
					Intent AppintentUpg = new Intent(Intent.ACTION_VIEW);
					AppintentUpg.setData(Uri.parse("market://details?id=" + packageName));

					int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
					GAAnalyticsOperations.getInstance().sendAnalyticsEvent(GCMNotificationIntentService.this, getResources().getString(R.string.category_Push_Notification_Hits), getResources().getString(R.string.action_click), getResources().getString(R.string.label_App_Upgrade), (long) 1);
					contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, AppintentUpg, flags);

					break;
				case "3":
				case "66":
				case "67":
				case "91":
				case "92":
				case "94":
				case "96":
				case "97":
				case "68":
				case "98":
					if (!IsUserLoggedIn) {
						Intent notificationIntent;

						notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtras(extras);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

						// msgType 68 uses the mailerType parameter. A null value throws in
						// equalsIgnoreCase and falls into the catch below, leaving contentIntent
						// unchanged.
						switch (msgType) {
							case "3":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.category_Today_Matches));
								break;
							case "68":
								if (mailerType.equalsIgnoreCase("EIP")) {
									notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getString(R.string.label_ei_pending));
								} else if (mailerType.equalsIgnoreCase("PMP")) {
									notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getString(R.string.label_pm_pending));
								} else {
									notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getString(R.string.label_Ei_Pm_Pending));
								}
								break;
							case "67":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Photo_Match_Watch));
								break;
							case "66":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Yet_to_be_Viewed));

								break;
							case "91":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.Label_Members_Looking_For_Me));

								break;
							case "92":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.Label_5thDay_EI_Reminder));

								break;
							case "94":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.Label_City_Mailer));

								break;
							case "96":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.Label_Last_Week_Joined));

								break;
							case "97":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.Label_Horomatches));

								break;
							case "98":
								notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_ExtendedMatches));

								break;
						}

						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						// Signed in: these list-view extras go to ViewProfileActivity as one
						// bundle, with from set to listorgrid.
						Bundle basket = new Bundle();
						basket.putString("from", "listorgrid");
						basket.putString("push", "frompush");
						basket.putString("RichAction", "yes");
						basket.putString("MailerType", mailerType);
						basket.putString("SourceType", srcType);
						basket.putString("ModuleType", moduleType);
						basket.putString("MailDate", mailDate);
						basket.putString("MatchesCount", matchesCount);
						basket.putString("ExcludeMatriId", excludeMatriId);
						basket.putString("MatchesId", matchesId);
						basket.putString("ModuleTitle", moduletitle);
						basket.putString("LoginId", receiver);
						Intent notificationIntent;
						notificationIntent = new Intent(callactivity, ViewProfileActivity.class);

						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						notificationIntent.putExtras(basket);
						callactivity.startActivity(notificationIntent);
					}

					break;
				case "8":
				case "81":
				case "82":
				case "95":
					// For payment pushes, the static Constants.ADDON_SEPERATE flag is cleared
					// before either branch runs.
					Constants.ADDON_SEPERATE = false;

					if (!IsUserLoggedIn) {
						Intent notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtras(extras);
						if (msgType.equalsIgnoreCase("8")) {
							notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Payment));
						} else if (msgType.equalsIgnoreCase("81")) {
							notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Payment_Lead));
						} else if (msgType.equalsIgnoreCase("82")) {
							notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Payment_Failure));
						} else if (msgType.equalsIgnoreCase("95")) {
							notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Payment_ParentCreated));
						}

						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {

						Intent PaymntIntent = new Intent(callactivity, PaymentOffersActivity.class);
						PaymntIntent.putExtra("from", "frompush");
						PaymntIntent.putExtra("LoginId", receiver);
						PaymntIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(PaymntIntent);
					}
					break;

				case "9":

					if (!IsUserLoggedIn) {
						Intent notificationIntent;
						notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_Add_Photo));
						notificationIntent.putExtras(extras);
						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {

						Intent ManagePhotoIntent = new Intent(callactivity, ManagePhotosActivity.class);
						ManagePhotoIntent.putExtra("from", "frompush");
						ManagePhotoIntent.putExtra("LoginId", receiver);
						ManagePhotoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(ManagePhotoIntent);
					}
					break;
				case "100":
					if (!IsUserLoggedIn) {
						Intent notificationIntent;
						notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtra(getResources().getString(R.string.ga_event_category), getResources().getString(R.string.label_csat_notification));
						notificationIntent.putExtras(extras);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					}else {
						// Signed in: msgType 100 opens PushWebview with the matches id, the module
						// title and the login id.
						Bundle basket = new Bundle();
						basket.putString("MatchesId", matchesId);
						basket.putString("ModuleTitle", moduletitle);
						basket.putString("LoginId", receiver);
						Intent notificationIntent;
						notificationIntent = new Intent(callactivity, PushWebview.class);
						notificationIntent.putExtras(basket);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(notificationIntent);
					}
					break;
				// When not signed in, any other msgType goes to the splash with no analytics
				// category. When signed in, it goes to HomeScreenActivity with from set to home.
				default:
					if (!IsUserLoggedIn) {
						Intent notificationIntent;
						notificationIntent = new Intent(GCMNotificationIntentService.this, SplashActivity.class);
						notificationIntent.putExtra("pushLogin", "pushLogin");
						notificationIntent.putExtras(extras);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						contentIntent = PendingIntent.getActivity(GCMNotificationIntentService.this, UNIQUE_INT_PER_CALL, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						Bundle basket = new Bundle();
						basket.putString("from", "home");
						Intent mIhome = new Intent(callactivity, HomeScreenActivity.class);
						mIhome.putExtras(basket);
						mIhome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						callactivity.startActivity(mIhome);
					}
					break;

			}
		}
		catch (Exception e)
		{
			// Errors are printed, and contentIntent keeps whatever it held before.
			e.printStackTrace();
		}

	}

}
