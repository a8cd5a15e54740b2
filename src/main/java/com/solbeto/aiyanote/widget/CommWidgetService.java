/*
 * Gives each widget's list a new CommRemoteViewsFactory built from the bound intent, which carries
 * the widget id and the linked note id.
 */
package com.solbeto.aiyanote.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * 普通便签widget的服务
 * RemoteViewsService为远程Views提供了Factory方式的Adapter
 * 类似于ListView 与 ListAdapter的关系
 * RemoteViewsService为RemoteViews提供了一个RemoteViewsFactory的
 * 实例对象,而RemoteViewsFactory负责将数据与RemoteViews进行绑定
 */

public class CommWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CommRemoteViewsFactory(this, intent);
    }
}
