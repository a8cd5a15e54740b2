/*
 * Empty subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.solbeto.aiyanote.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
