// Stand-in for the ad host (io.dcloud.host.core); a plain stand-in, not the real host.
package io.dcloud.host.core.channel.event.listener;

import java.util.List;

import io.dcloud.host.core.channel.ads.base.entry.AdEntryBase;
import io.dcloud.host.core.channel.ads.base.entry.AdLoaderBase;

public interface AdLoadListener {
    void onLoadSuccess(AdLoaderBase loader, List<? extends AdEntryBase> entries);

    void onLoadFail(AdLoaderBase loader, int code, String message);
}
