// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushMessage): result of a tag/alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    public String alias;
    public int errorCode;
    public int sequence;
}
