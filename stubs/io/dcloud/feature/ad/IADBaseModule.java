// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.feature.ad;

public interface IADBaseModule {
    interface RewardResultListener {
        void error(int code, String msg, boolean isShow);

        void load();

        void click();

        void close(boolean isDone);

        void verify(String json);
    }
}
