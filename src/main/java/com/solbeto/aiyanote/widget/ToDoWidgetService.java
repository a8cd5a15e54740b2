package com.solbeto.aiyanote.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ToDoWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// One list factory per adapter intent; the intent carries the widget id and the note id.
		return (new ToDoRemoteViewsFactory(this,
				intent));
	}

}
