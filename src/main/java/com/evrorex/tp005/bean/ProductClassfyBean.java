/*
 * Serializable holder for one category, six String fields with plain getters and setters; being
 * Serializable it can travel in an Intent extra or a Bundle. Nested categories are not objects
 * here, so a caller parses the cat text itself.
 */
package com.evrorex.tp005.bean;

import java.io.Serializable;

/**
 * A category: its name, module id, id, title, logo address and, in cat, its child categories as
 * a JSON array.
 */
public class ProductClassfyBean implements Serializable {
    private String name;
    private String moduleid;
    private String catid;
    private String catname;
    private String cat;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
