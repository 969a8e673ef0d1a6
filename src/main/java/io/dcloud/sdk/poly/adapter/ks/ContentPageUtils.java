/*
 * Holds a process-wide map from an integer page id to a Fragment, so one component can register a
 * content page fragment and a separately launched activity can find it by the id passed in its
 * Intent.
 */
package io.dcloud.sdk.poly.adapter.ks;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class ContentPageUtils {
    public static ContentPageUtils instance;
    public final Map<Integer, Fragment> fragments = new HashMap<>();

    public static ContentPageUtils getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (ContentPageUtils.class) {
                if (instance == null) {
                    instance = new ContentPageUtils();
                }
            }
        }
        return instance;
    }

    public Fragment get(int pageId) {
        return fragments.get(pageId);
    }

    public void insert(int pageId, Fragment fragment) {
        fragments.put(pageId, fragment);
    }

    public void remove(int pageId) {
        try {
            fragments.remove(pageId);
        } catch (Exception ignored) {
        }
    }
}
