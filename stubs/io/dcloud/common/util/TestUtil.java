// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TestUtil {
    public static class PointTime {
        public static final List<String> commits = Collections.synchronizedList(new ArrayList<String>());

        public static void commitTid(Context context, String appid, String tid, String adid, int type,
                                     String appKey, String adpid, String dcloudId, HashMap<String, Object> extData) {
            String entry = "appid=" + appid + ",tid=" + tid + ",adid=" + adid + ",type=" + type
                    + ",appKey=" + appKey + ",adpid=" + adpid + ",dcloudId=" + dcloudId + ",ext=" + extData;
            commits.add(entry);
            Log.d("PointTime", "commitTid " + entry);
        }
    }
}
