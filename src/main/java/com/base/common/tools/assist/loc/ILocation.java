package com.base.common.tools.assist.loc;

import com.baidu.location.BDAbstractLocationListener;
import com.base.common.tools.assist.LocationWrapper;

/** A location source: the last fix kept, and starting/stopping fixes for listeners. */
public interface ILocation {
    LocationWrapper getCachedLocation();

    BDAbstractLocationListener startLocation();

    void stopLocation();

    void registerListener(BDAbstractLocationListener listener);

    void unregisterListener(BDAbstractLocationListener listener);
}
