/*
 * Holds the logged-in user's id and push settings as strings; being Serializable, it can be
 * written to MsgCache and read back from it.
 */
package com.veltera.baseim.model;

import java.io.Serializable;

/**
 * The logged-in user, cached under "user_info". notice and tzPoint are the push server's host and
 * port, noticeId the id the push service registers with.
 */
public class UserInfo implements Serializable {
    /**
     * Fixed, so a cached copy still reads back after the class is rebuilt, as long as its fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String notice;
    private String tzPoint;
    private String noticeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTzPoint() {
        return tzPoint;
    }

    public void setTzPoint(String tzPoint) {
        this.tzPoint = tzPoint;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
