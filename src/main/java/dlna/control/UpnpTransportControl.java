/*
 * Drives a UPnP AVTransport renderer through the CyberGarage control API. Each method finds the
 * AVTransport service on the device, looks up one action, sets its InstanceID argument and posts
 * the action synchronously. A failed step notifies the callback, if one is given, and also returns
 * false or null, so callers can use either channel. The class keeps no state between calls and
 * shares only constants, so its methods need no particular order. Each query returns one named
 * output argument of the posted action as a string.
 */
package dlna.control;

import android.text.TextUtils;

import com.dorrotor.lib.upnp.core.action.exception.ActionFailException;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.Service;

import upnp.action.ActionCallback;

public class UpnpTransportControl implements TransportControl {


    private static final String SERVICE_STRING = "AVTransport";
    /**
     * This builds urn:schemas-upnp-org:service:AVTransport:1, the string every method passes to
     * getService to find the transport service.
     */
    private static final String SERVICE_TYPE = "urn:schemas-upnp-org:service"
            + ":"
            + SERVICE_STRING
            + ":"
            + 1;

    //InstanceID
    private static final String InstanceIDString = "InstanceID";
    //Speed
    private static final String SPEED = "Speed";

    //CurrentURI
    private static final String CurrentURI = "CurrentURI";
    //CurrentURIMetaData
    private static final String CurrentURIMetaData = "CurrentURIMetaData";
    /**
     * Loads the URL with SetAVTransportURI and then starts it with Play at speed 1. If
     * SetAVTransportURI fails, Play is never posted. If Play itself fails, the callback still gets
     * onSuccess with false rather than onFailure.
     */
    @Override
    public boolean play(Device device, String url, ActionCallback<Boolean> callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play device为空"));
            }
            return false;
        }
        Service service = device.getService(SERVICE_TYPE);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play AVTransport1 service获取为空"));
            }
            return false;
        }
        Action action = service.getAction("SetAVTransportURI");
        if (action == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play SetAVTransportURI service获取为空"));
            }
            return false;
        }
        // Both actions are looked up before the URL is checked. A device lacking either action
        // therefore reports that problem before an empty URL would be reported, and nothing has
        // been posted yet.
        Action playAction = service.getAction("Play");
        if (playAction == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play playAction获取为空"));
            }
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play 播放地址为空"));
            }
            return false;
        }
        // Both actions in this method are sent to transport instance 0.
        action.setArgumentValue(InstanceIDString, 0);
        action.setArgumentValue(CurrentURI, url);
        action.setArgumentValue(CurrentURIMetaData, 0);
        // A false result stops here, so Play is never sent for a URI that the renderer did not
        // accept.
        if (!action.postControlAction()) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("play 播放地址设置失败"));
            }
            return false;
        }

        playAction.setArgumentValue(InstanceIDString, 0);
        playAction.setArgumentValue(SPEED, "1");
        boolean result = playAction.postControlAction();
        if (callback != null) {
            callback.onSuccess(result);
        }
        return result;
    }

    /**
     * Posts GetTransportInfo and returns its CurrentTransportState output argument. A missing
     * device, service or action, or a failed post, gives null and a call to onFailure.
     */
    @Override
    public String getTransportState(Device device, ActionCallback<String> callback) {
        //CurrentTransportState
        String currentTransportState = "CurrentTransportState";
        if (device == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getTransportState device为空"));
            }
            return null;
        }
        Service service = device.getService(SERVICE_TYPE);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getTransportState AVTransport1 service获取为空"));
            }
            return null;
        }

        Action action = service.getAction("GetTransportInfo");
        if (action == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getTransportState action获取为空"));
            }
            return null;
        }
        action.setArgumentValue(InstanceIDString, "0");
        boolean result = action.postControlAction();
        // Output arguments are read only after a successful post. The value goes to onSuccess and
        // is returned as is, with no check that it is non-empty.
        if (result) {
            String getTransportInfo = action.getArgumentValue(currentTransportState);
            if (callback != null) {
                callback.onSuccess(getTransportInfo);
            }
            return getTransportInfo;
        } else {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getTransportState获取为空"));
            }
        }
        return null;
    }


    /**
     * Posts GetPositionInfo and returns its AbsTime output, the playback position string reported
     * by the renderer. Failures are handled the same way as in getTransportState.
     */
    @Override
    public String getPositionInfo(Device device, ActionCallback<String> callback) {
        String absTime = "AbsTime";
        if (device == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getPositionInfo device为空"));
            }
            return null;
        }
        Service service = device.getService(SERVICE_TYPE);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getPositionInfo AVTransport1 service获取为空"));
            }
            return null;
        }
        Action action = service.getAction("GetPositionInfo");
        if (action == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getPositionInfo action获取为空"));
            }
            return null;
        }
        action.setArgumentValue(InstanceIDString, "0");
        boolean result = action.postControlAction();
        if (result) {
            String getPositionInfo = action.getArgumentValue(absTime);
            if (callback != null) {
                callback.onSuccess(getPositionInfo);
            }
            return getPositionInfo;
        } else {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getPositionInfo获取为空"));
            }
        }
        return null;
    }

    /**
     * Posts Stop for instance 0. As in play, a failed post is reported through onSuccess with
     * false. Only a missing device, service or action goes to onFailure.
     */
    @Override
    public boolean stop(Device device, ActionCallback<Boolean> callback) {
        if (device == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("stop device为空"));
            }
            return false;
        }
        Service service = device.getService(SERVICE_TYPE);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("stop AVTransport1 service获取为空"));
            }
            return false;
        }
        Action action = service.getAction("Stop");
        if (action == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("stop stopAction获取为空"));
            }
            return false;
        }
        action.setArgumentValue(InstanceIDString, 0);
        boolean result = action.postControlAction();
        if (callback != null) {
            callback.onSuccess(result);
        }
        return result;
    }


    /**
     * Posts GetMediaInfo and returns only its MediaDuration output. Failures yield null and
     * onFailure, as in the other queries.
     */
    @Override
    public String getMediaDuration(Device device, ActionCallback<String> callback) {
        String duration = "MediaDuration";
        if (device == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getMediaDuration device为空"));
            }
            return null;
        }
        Service service = device.getService(SERVICE_TYPE);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getMediaDuration AVTransport1 service获取为空"));
            }
            return null;
        }
        Action action = service.getAction("GetMediaInfo");
        if (action == null) {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getMediaDuration action获取为空"));
            }
            return null;
        }
        action.setArgumentValue(InstanceIDString, "0");
        boolean result = action.postControlAction();
        if (result) {
            String getDurationInfo = action.getArgumentValue(duration);
            if (callback != null) {
                callback.onSuccess(getDurationInfo);
            }
            return getDurationInfo;
        } else {
            if (callback != null) {
                callback.onFailure(ActionFailException.create("getMediaDuration获取为空"));
            }
        }
        return null;
    }


}
