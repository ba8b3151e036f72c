/*
 * Plain holder for one message, four String fields with getters and setters; TeaCultureAdapter3
 * shows its title and addtime in each row, while itemid and content are not read there.
 */
package com.evrorex.tp005.bean;

/**
 * A message: its id, title, content and time.
 */
public class ZixunBean {
    private String itemid;
    private String title;
    private String content;
    private String addtime;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
