/* Stand-in for the chat SDK (io.rong): how many of a group read a message. */
package io.rong.imlib.model;

import java.util.List;

public class ReadReceiptInfoV4 {
    private int readCount;
    private int totalCount;
    private List<GroupMessageReader> respondUserIdList;

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GroupMessageReader> getRespondUserIdList() {
        return respondUserIdList;
    }

    public void setRespondUserIdList(List<GroupMessageReader> respondUserIdList) {
        this.respondUserIdList = respondUserIdList;
    }
}
