/*
 * Builds view-interaction event JSON through ViewEventBuilder. Its setters write touch coordinates
 * and view content straight into the builder's object and control details into a nested object,
 * and build wraps the result in a ViewEventModel. The nested control object is created lazily by
 * getControl and shared by every control setter. It is attached under "control" only by build,
 * unless the wrapped object already had that key, in which case the setters edit the existing
 * object in place.
 */
package com.soltefen.mobile.model;

import static com.soltefen.mobile.utils.JsonUtils.pointToJson;
import static com.soltefen.mobile.utils.JsonUtils.safePut;

import android.graphics.Point;

import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.touch.MotionEventClone;
import com.soltefen.mobile.event.touch.MotionEventCloner;
import com.soltefen.mobile.model.json.JsonSupplier;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewEventModel implements JsonSupplier {

    public static final JSONObject EMPTY_JSON = new JSONObject();

    public JSONObject json;

    /**
     * Returns the builder's object itself, not a copy, and is null until build assigns it.
     */
    @Override
    public final JSONObject newJson() {
        return json;
    }

    @Override
    public final String toString() {
        return json.toString();
    }

    public static final class ViewEventBuilder {

        public static final List CONTROL_LIST = Collections.singletonList("control");

        public final JSONObject json;

        public JSONObject control;

        public ViewEventBuilder() {
            this(new JSONObject());
        }

        public ViewEventBuilder(JSONObject jsonObject) {
            this.json = jsonObject;
        }

        public final void setLocation(Point point) {
            // UNSET_POINT is a sentinel compared by identity, so both it and null leave the
            // control untouched.
            if(point != null && point != EventInfo.UNSET_POINT) {
                final JSONObject control = getControl();
                safePut("location", control, pointToJson(point));
            }
        }

        public final void setTouchEnd(EventInfo eventInfo) {
            MotionEventClone touchEndClone = eventInfo.endTouch;
            Point point = eventInfo.touchPoint;
            JSONObject touchEndOuter = new JSONObject();
            // An explicit touchPoint wins over the recorded end event. UNSET_POINT, or no source
            // at all, writes nothing; otherwise "touchEnd" gets {"coordinates": [...]} with one
            // point, or one point per pointer.
            if (point != null) {
                if (point == EventInfo.UNSET_POINT)
                    return;
                JSONArray coordinates = new JSONArray();
                coordinates.put(pointToJson(point));
                safePut("coordinates", touchEndOuter, coordinates);
            } else if(touchEndClone != null) {
                    safePut("coordinates", touchEndOuter, toCoordinatesArray(touchEndClone));
            } else {
                return;
            }
            safePut("touchEnd", json, touchEndOuter);
        }

        public final void setTouchStart(EventInfo eventInfo) {
            Point point = eventInfo.touchPoint;
            JSONArray coordinates;
            // touchPoint again takes priority. Without it, the start event's pointers fill the
            // array and its first pointer becomes the single "coordinate", which needs at least
            // one pointer.
            if (point != null) {
                if (point == EventInfo.UNSET_POINT)
                    return;
                coordinates = new JSONArray();
                coordinates.put(pointToJson(point));
            } else {
                MotionEventClone touchStartClone = eventInfo.startTouch;
                if (touchStartClone != null) {
                    coordinates = toCoordinatesArray(touchStartClone);
                    point = ((MotionEventCloner.MotionEventCloneImpl) touchStartClone).pointerLocations[0];
                } else {
                    return;
                }
            }
            JSONObject locationJson = pointToJson(point);

            // Both the single "coordinate" and the "touchStart" array are written; a touchPoint,
            // for example, gives a one-element array holding the same point.
            safePut("coordinate", json, locationJson);

            JSONObject touchStartOuter = new JSONObject();
            safePut("coordinates", touchStartOuter, coordinates);
            safePut("touchStart", json, touchStartOuter);
        }

        public final void setViewContent(ArrayList viewContent) {
            // An empty list adds no "viewContent" key.
            if (!CollectionUtils.isNullOrEmpty(viewContent)) {
                JSONArray jsonArray = new JSONArray(viewContent);
                safePut("viewContent", json, jsonArray);
            }
        }

        public final ViewEventModel build() {
            final JSONObject json = this.json;
            // A control made by getControl is attached only here, and an existing "control" key is
            // never replaced.
            if (!json.has("control") && control != null) {
                safePut("control", json, control);
            }

            final ViewEventModel viewEvent = new ViewEventModel();
            viewEvent.json = json;
            return viewEvent;
        }

        public final JSONObject getControl() {
            // Re-reads an existing "control" object on each call so that setters edit it in place.
            // If that key holds something other than an object, the exception is ignored and a new
            // object is used.
            if (json.has("control")) {
                try {
                    control = json.getJSONObject("control");
                } catch (JSONException je) {
                    // do nothing
                }
            }
            // when control is not present
            if (control == null) {
                control = new JSONObject();
            }
            return control;
        }

        public final void setClassName(String className) {
            JSONObject control = getControl();
            safePut("className", control, className);
        }

        public final void setDescription(String description) {
            JSONObject control = getControl();
            safePut("description", control, description);
        }

        public final void setParentPage(String parentPage) {
            JSONObject control = getControl();
            // The same page name goes into both "parent" and "applicationPage".
            safePut("parent", control, parentPage);
            safePut("applicationPage", control, parentPage);
        }

        public static JSONArray toCoordinatesArray(MotionEventClone eventClone) {
            JSONArray coordinates = new JSONArray();
            // The clone must be a MotionEventCloneImpl; its first pointerCount points are listed
            // in pointer order.
            for (int i = 0; i < ((MotionEventCloner.MotionEventCloneImpl) eventClone).pointerCount; i++) {
                coordinates.put(pointToJson(((MotionEventCloner.MotionEventCloneImpl) eventClone).pointerLocations[i]));
            }
            return coordinates;
        }
    }

}
