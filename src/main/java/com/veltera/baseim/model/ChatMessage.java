/*
 * Carries one message's owner, sender id and nickname, text, time and type as strings, with a
 * getter and setter for each. IMChatManager writes each field to the recent_chat column of the
 * same name, and master, fromuser and type together decide which earlier row a save replaces.
 */
package com.veltera.baseim.model;

/**
 * A chat message kept in the recent-chats store; master is the user who owns it.
 */
public class ChatMessage {
    private String master;
    private String time;
    private String fromusernick;
    private String fromuser;
    private String content;
    private String type;

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stored as text exactly as set; nothing here parses it.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getFromusernick() {
        return fromusernick;
    }

    public void setFromusernick(String fromusernick) {
        this.fromusernick = fromusernick;
    }

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
