/*
 * Holds a pushed message's id, title, text and time as public strings.
 */
package com.veltera.baseim.model;

/**
 * One pushed message.
 */
public class MessageEntity {
    public String id;
    public String title;
    public String info;
    public String ctime;
}
