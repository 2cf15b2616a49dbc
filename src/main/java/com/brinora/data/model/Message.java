package com.brinora.data.model;

/**
 * One row of the one-to-one chat: a message (view type 1), a chat request (2), its acceptance (3)
 * or decline (4), or a date between days (5); self marks the logged-in member's own rows.
 */
public class Message {
    /**
     * The no-argument constructor leaves these texts null, the flags false and viewType 0, which
     * is none of the row kinds 1 to 5.
     */
    private String message, sentTime, messageId, userName, middleDate;
    private boolean self, sent, read, delivered;
    private int viewType;

    public Message() {
    }

    /**
     * Sets only the text, the owner flag and the kind; sentTime, messageId, userName and
     * middleDate stay null, and sent, read and delivered stay false.
     */
    public Message(String message, boolean self, int viewType) {
        this.message = message;
        this.self = self;
        this.viewType = viewType;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Accessor names keep their mixed case (getsentTime, setmessageId), so callers must use them
     * exactly as spelled.
     */
    public String getsentTime() { return sentTime; }
    public void setsentTime(String sentTime) { this.sentTime = sentTime; }
    public String getmessageId() { return messageId; }
    public void setmessageId(String messageId) { this.messageId = messageId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getmiddleDate() { return middleDate; }
    public void setmiddleDate(String middleDate) { this.middleDate = middleDate; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
    public boolean isSelf() { return self; }
    public void setSelf(boolean self) { this.self = self; }
    public boolean isSent() { return sent; }
    /**
     * The setters carry an "is" prefix (setisSent) that the getters (isSent) do not.
     */
    public void setisSent(boolean sent) { this.sent = sent; }
    public boolean isRead() { return read; }
    public void setisRead(boolean read) { this.read = read; }
    public boolean isDelivered() { return delivered; }
    public void setisDelivered(boolean delivered) { this.delivered = delivered; }
}
