// Stand-in for the JPush Android SDK (cn.jpush.android.api.CustomMessage): a custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
