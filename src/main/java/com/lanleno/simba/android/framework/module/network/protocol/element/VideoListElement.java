package com.lanleno.simba.android.framework.module.network.protocol.element;

import com.lanleno.simba.android.framework.module.network.protocol.ProtocolBase;

import java.util.ArrayList;

public class VideoListElement extends ProtocolBase {

    /**
     * items has no initializer, so it is null until assigned.
     */
    public ArrayList<VideoListElement$VideoItem> items;
}
