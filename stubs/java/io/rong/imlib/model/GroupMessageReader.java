/* Stand-in for the chat SDK (io.rong): one member who read a group message, and when. */
package io.rong.imlib.model;

public class GroupMessageReader {
    private final String userId;
    private final long readTime;

    public GroupMessageReader(String userId, long readTime) {
        this.userId = userId;
        this.readTime = readTime;
    }

    public String getUserId() {
        return userId;
    }

    public long getReadTime() {
        return readTime;
    }
}
