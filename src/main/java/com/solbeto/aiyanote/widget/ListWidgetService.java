/*
 * Creates a ListRemoteViewsFactory from each binding intent, which carries the widget and note
 * ids.
 */
package com.solbeto.aiyanote.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListRemoteViewsFactory(this, intent);
    }

}
