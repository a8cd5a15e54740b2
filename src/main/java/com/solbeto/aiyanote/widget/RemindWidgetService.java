/*
 * Hands each bound widget list a new RemindRemoteViewsFactory built from the binding intent.
 */
package com.solbeto.aiyanote.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class RemindWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RemindRemoteViewsFactory(this,intent);
    }
}
