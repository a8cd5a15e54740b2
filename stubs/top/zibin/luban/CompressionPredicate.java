// Replacement for Luban (top.zibin.luban.CompressionPredicate): whether a path is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
