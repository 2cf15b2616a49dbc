/*
 * Saves and restores screen snapshots around events. Based on the event type's ordinal, it either
 * stores attribute maps built from the event under one or more snapshot kinds keyed by
 * event.snapshotKey, or reads a stored snapshot back into event.appInfo. Every event, including
 * those matched by no case, is returned as Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.text.TextUtils;

import com.soltefen.mobile.event.EventType2;
import com.soltefen.mobile.event.process.ActiveAnimationTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.EventType;
import com.soltefen.mobile.event.process.SnapshotCache;
import com.soltefen.mobile.model.AppInfoModel;
import com.soltefen.mobile.view.ViewInfo;

import java.util.HashMap;
import java.util.Map;

public final class ReportingHandler extends ChainedEventProcessor {

	public final SnapshotCache sender;

	public ReportingHandler(SnapshotCache snapshotProvider) {
		sender = snapshotProvider;
	}

	@Override
	public final ChainedEventProcessor.ProcessOutcome evaluate(EventType eventType, EventInfo event, ActiveAnimationTracker tracker) {

		// dispatch on the ordinal of the event type
		switch(eventType.ordinal()){
			case 14:
			case 5:
			case 1:
			case 2:
			case 8:
				// A fresh attribute map is built for each addSnapshot call, so no two stored
				// snapshots share one mutable map.
				sender.addSnapshot(EventType2.custom, buildEventAttributes(event), event.snapshotKey);
				// falls through: these events also store crash-report and raw-capture snapshots
			case 0:
			case 4:
			case 6:
				sender.addSnapshot(EventType2.crashReport, buildEventAttributes(event), event.snapshotKey);
				sender.addSnapshot(EventType2.rawCapture, buildEventAttributes(event), event.snapshotKey);
				break;
			case 9:
				// takes the latest preserved crashReport snapshot
				Map<String, Object> snapshot = sender.getSnapshot(EventType2.crashReport, event.snapshotKey);
				if (snapshot != null) {
					event.appInfo = new AppInfoModel(snapshot);
				}
				break;
			case 12:
				// takes the latest preserved rawCapture snapshot
				snapshot = sender.getSnapshot(EventType2.rawCapture, event.snapshotKey);
				if (snapshot != null) {
					event.appInfo = new AppInfoModel(snapshot);
				}
				break;
			case 10:
				// takes the latest preserved custom snapshot unless one is already attached
				if (event.appInfo == null) {
					snapshot = sender.getSnapshot(EventType2.custom, event.snapshotKey);
					if (snapshot != null) {
						event.appInfo = new AppInfoModel(snapshot);
					}
				}
				break;
			default:
				break;
		}

		return ChainedEventProcessor.ProcessOutcome.Processed;
	}

	public static HashMap buildEventAttributes(EventInfo event){
		HashMap map = new HashMap();
		// The action and page keys are always put, even when null, since HashMap accepts null
		// values. The view keys below are added only when TextUtils.isEmpty reports them
		// non-empty, so both null and "" are left out.
		map.put("action", event.eventType.displayName);
		map.put("applicationPage", event.screenName);
		ViewInfo viewInfo = event.viewInfo;
		if (viewInfo != null) {
			String ids = viewInfo.resourceId;
			if (!TextUtils.isEmpty(ids)) {
				map.put("componentId", ids);
			}
			String visualName = viewInfo.displayText;
			if (!TextUtils.isEmpty(visualName)) {
				map.put("visualName", visualName);
			}
			String locator = viewInfo.selector;
			if (!TextUtils.isEmpty(locator)) {
				map.put("selector", locator);
			}
		}
		return map;
	}
}
